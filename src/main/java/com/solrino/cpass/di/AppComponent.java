/*
 * Dagger component that joins AppModule and NetModule under the Singleton scope, so the app's
 * activities, fragments and one service can have their dependencies filled in. Each Android object
 * is passed to the inject overload for its exact type during its own lifecycle. The four provision
 * methods at the end hand out the shared Context, ACacheUtil, Gson and TestService directly.
 * Singleton-scoped bindings are held by a component instance, so sharing them depends on every
 * caller using the same instance.
 */
package com.solrino.cpass.di;

import android.content.Context;

import com.google.gson.Gson;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.app.Application;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.affairs.MIAffairActivity;
import com.solrino.cpass.module.citywindow.fragment.MICMsgFragment;
import com.solrino.cpass.module.convenientservice.ConvenienceServiceFragment;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.firstpage.activities.ReviewVideoActivity;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.personal.activity.MPAboutActivity;
import com.solrino.cpass.module.personal.fragment.MPersonalFragment;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.activity.MITSearchActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.fragment.MITCollectFragment;
import com.solrino.cpass.module.traffic.fragment.MITRealtimeBusFragment;
import com.solrino.cpass.module.traffic.fragment.MITRouteSelectFragment;
import com.solrino.cpass.module.traffic.fragment.MITWaitFragment;
import com.solrino.cpass.module.traffic.sevice.ArrivalReminderService;
import com.solrino.cpass.module.urban.activity.MIIIssueDetailActivity;
import com.solrino.cpass.module.urban.activity.MIINotifyActivity;
import com.solrino.cpass.module.urban.activity.MIINotifyDetailActivity;
import com.solrino.cpass.module.urban.activity.MIIReportActivity;
import com.solrino.cpass.module.urban.activity.MIISearchActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.solrino.cpass.module.urban.fragment.UrbanBottomSheetDiaolgFragment;
import com.solrino.cpass.net.TestService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * <b>包名：</b>com.solrino.cpass.di <br>
 * <b>文件名：</b>AppComponent.java<br>
 * <b>功能描述：</b><br>
 * 组件:App全局单例管理类,用于连接AppModule和NetModule提供的适配对象。
 */
@Component(modules = {AppModule.class, NetModule.class})
@Singleton
public interface AppComponent {
    // Dagger fills only the @Inject fields and methods of the declared parameter type, so an
    // object passed through a supertype's overload gets only that supertype's members. This is why
    // each screen needs its own overload.
    void inject(Application app);

    // Through this overload only BaseActivity's own injected members are set. A subclass with
    // injected fields of its own must be listed below with a method taking its exact type.
    void inject(BaseActivity activity);

    void inject(MIAffairActivity activity);

    void inject(MICMsgFragment fragment);

    void inject(ConvenienceServiceFragment fragment);

    void inject(BreakRuleActivity activity);

    void inject(ReviewVideoActivity activity);

    void inject(MainActivity activity);

    void inject(MPAboutActivity activity);

    void inject(MPersonalFragment fragment);

    void inject(MITRouteDetailActivity activity);

    void inject(MITSearchActivity activity);

    void inject(MITrafficActivity activity);

    void inject(MITCollectFragment fragment);

    void inject(MITRealtimeBusFragment fragment);

    void inject(MITRouteSelectFragment fragment);

    void inject(MITWaitFragment fragment);

    // The service is injected the same way as the screens, so it shares this component's scoped
    // bindings with the activities and fragments.
    void inject(ArrivalReminderService service);

    void inject(MIIIssueDetailActivity activity);

    void inject(MIINotifyActivity activity);

    void inject(MIINotifyDetailActivity activity);

    void inject(MIIReportActivity activity);

    void inject(MIISearchActivity activity);

    void inject(MIIntelligentUrbanActivity activity);

    void inject(UrbanBottomSheetDiaolgFragment fragment);

    // Provision methods expose bindings without an injection target, for callers outside Dagger or
    // for components that depend on this one. Each returns whatever the modules bind for that
    // type.
    Context context();
    ACacheUtil acacheUtil();
    Gson gson();
    TestService testService();
}
