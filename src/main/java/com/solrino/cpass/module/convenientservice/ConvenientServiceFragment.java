/*
 * Shows a page of service entries and launches the matching screen when one is tapped.
 * onCreateView inflates the layout and binds the annotated views and click handlers, then
 * onViewCreated sets up the toolbar. Taps on the twelve ids named in the first click annotation
 * reach onClick, and taps on the nineteen in the second reach onClick2. Most entries open
 * WebViewActivity with a 'type' extra naming the entry, while a few open their own activities, one
 * after a login check and one after a location permission request. Whenever the page becomes the
 * visible pager item, it takes over the host's main-page icon so that a tap returns to page 0.
 */
package com.solrino.cpass.module.convenientservice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.convenience.MIConvenienceActivity;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.firstpage.activities.WebViewActivity;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ConvenientServiceFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these from the inflated layout, and they stay null
     * until then; the fragment lifecycle runs onViewCreated only after that binding.
     */
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_mail)
    ImageView mIvMail;
    @BindView(R.id.red_point)
    TextView mRedPoint;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The framework re-creates fragments through this no-argument constructor, for example when
     * the activity is restored, so the fragment takes no constructor arguments and keeps no state
     * set here.
     */
    public ConvenientServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_convenient_service, container, false);
        // Binding has to happen before the view is returned, because onViewCreated runs right
        // after and dereferences the bound fields; every bound id must exist in this layout or
        // binding throws.
        ButterKnife.bind(ConvenientServiceFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the right-hand toolbar slot with the edit selector drawable on the mail icon and
        // hides the red point badge; nothing in this class shows the badge again.
        mFlRight.setVisibility(View.VISIBLE);
        mRedPoint.setVisibility(View.GONE);
        mIvMail.setBackgroundResource(R.drawable.selector_edit);
        mTvTitle.setText("服务");
    }

    /**
     * 初始化切换监听
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time this page becomes the visible pager item. It re-points the host's
        // main-page icon to this fragment's listener, replacing whatever another page set. The
        // cast requires the host activity to be MainActivity. A page made primary before it is
        // added has no activity yet and leaves the icon as it is.
        if (isVisibleToUser && getActivity() != null){
            ((MainActivity)getActivity()).getMainPageIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回首页
                    ((MainActivity)getActivity()).vpPager.setCurrentItem(0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the twelve ids in the annotation above. The intent built first targets
     * WebViewActivity, and ten cases only add a 'type' extra copied from the id suffix, so
     * R.id.ll_library sends 'library'. The breakrule check and society service cases start their
     * own intents instead and drop the prepared one.
     */
    @OnClick({R.id.ll_check_breakrule,R.id.ll_breakrule_slove,R.id.ll_preselect,R.id.ll_select_num,
            R.id.ll_check_pre_book,R.id.ll_enrol_students,R.id.ll_skill_train,R.id.ll_library,
            R.id.ll_child_places,R.id.ll_school_kitchen,R.id.ll_entrance_exam,R.id.ll_society_serve})
    public void onClick(View view){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        switch (view.getId()){
            case R.id.ll_check_breakrule:
                // Uses BreakRuleActivity's own factory instead of the shared intent, so no 'type'
                // extra is sent.
                startActivity(BreakRuleActivity.newIntent(getActivity()));
                break;
            case R.id.ll_breakrule_slove:
                intent.putExtra("type","breakrule_slove");
                startActivity(intent);
                break;
            case R.id.ll_preselect:
                intent.putExtra("type","preselect");
                startActivity(intent);
                break;
            case R.id.ll_select_num:
                intent.putExtra("type","select_num");
                startActivity(intent);
                break;
            case R.id.ll_check_pre_book:
                intent.putExtra("type","check_pre_book");
                startActivity(intent);
                break;
            case R.id.ll_enrol_students:
                intent.putExtra("type","enrol_students");
                startActivity(intent);
                break;
            case R.id.ll_skill_train:
                intent.putExtra("type","skill_train");
                startActivity(intent);
                break;
            case R.id.ll_library:
                intent.putExtra("type","library");
                startActivity(intent);
                break;
            case R.id.ll_child_places:
                intent.putExtra("type","child_places");
                startActivity(intent);
                break;
            case R.id.ll_school_kitchen:
                intent.putExtra("type","school_kitchen");
                startActivity(intent);
                break;
            case R.id.ll_entrance_exam:
                intent.putExtra("type","entrance_exam");
                startActivity(intent);
                break;
            case R.id.ll_society_serve:
                // Opens a fixed page with a fixed title through FreshWebViewActivity.newIntent
                // rather than passing a 'type' key to WebViewActivity.
                startActivity(FreshWebViewActivity.newIntent(getActivity(),"http://203.0.113.10:8015/app/zhuye.php","社区服务"));
                break;
            // An id not matched above still opens WebViewActivity, but with no 'type' extra.
            default:
                startActivity(intent);
                break;
        }
    }

    /**
     * Follows the same pattern as onClick for the nineteen ids above: sixteen cases add a 'type'
     * extra equal to the id suffix, so R.id.ll_shebao sends 'shebao'. Work instruction, smart city
     * and bus check open other screens, the last two only after a login or permission check.
     */
    @OnClick({R.id.ll_medical_tongchou,R.id.ll_medical_guahao,R.id.ll_shebao,R.id.ll_public_fund,
            R.id.ll_exit_and_in,R.id.ll_gang_ao,R.id.ll_huzheng_paidui,R.id.ll_government_law_help,
            R.id.ll_government_shui_wu,R.id.ll_government_work_instruction,R.id.ll_government_banshi_dating,
            R.id.ll_government_smart_city,R.id.ll_government_city_win,R.id.ll_life_phone_charge,
            R.id.ll_life_electric_charge,R.id.ll_life_water_charge,R.id.ll_life_gas_charge,
            R.id.ll_life_travel_instruction,R.id.ll_life_bus_check})
    public void onClick2(View view){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        switch (view.getId()){
            case R.id.ll_medical_tongchou:
                intent.putExtra("type","medical_tongchou");
                startActivity(intent);
                break;
            case R.id.ll_medical_guahao:
                intent.putExtra("type","medical_guahao");
                startActivity(intent);
                break;
            case R.id.ll_shebao:
                intent.putExtra("type","shebao");
                startActivity(intent);
                break;
            case R.id.ll_public_fund:
                intent.putExtra("type","public_fund");
                startActivity(intent);
                break;
            case R.id.ll_exit_and_in:
                intent.putExtra("type","exit_and_in");
                startActivity(intent);
                break;
            case R.id.ll_gang_ao:
                intent.putExtra("type","gang_ao");
                startActivity(intent);
                break;
            case R.id.ll_huzheng_paidui:
                intent.putExtra("type","huzheng_paidui");
                startActivity(intent);
                break;
            case R.id.ll_government_law_help:
                intent.putExtra("type","government_law_help");
                startActivity(intent);
                break;
            case R.id.ll_government_shui_wu:
                intent.putExtra("type","government_shui_wu");
                startActivity(intent);
                break;
            case R.id.ll_government_work_instruction:
                // Starts MIConvenienceActivity directly; the prepared web view intent goes unused
                // on this path.
                Intent convenienceIntent = new Intent(getContext(), MIConvenienceActivity.class);
                startActivity(convenienceIntent);
                break;
            case R.id.ll_government_banshi_dating:
                intent.putExtra("type","government_banshi_dating");
                startActivity(intent);
                break;
            case R.id.ll_government_smart_city:
                // Login state is read from the BTTModel singleton each time the entry is tapped,
                // not cached by the fragment.
                if (BTTModel.getInstance().hasLogin) {
                    Intent urbanIntent = new Intent(getContext(), MIIntelligentUrbanActivity.class);
                    startActivity(urbanIntent);
                }else {
                    Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
                    // Reassigning intent discards the web view target. The login screen gets an
                    // 'Origin' extra of 'urban', and the intelligent urban screen is not opened on
                    // this tap.
                    intent = new Intent(getContext(), MPLoginActivity.class);
                    intent.putExtra("Origin","urban");
                    startActivity(intent);
                }
                break;
            case R.id.ll_government_city_win:
                intent.putExtra("type","government_city_win");
                startActivity(intent);
                break;
            case R.id.ll_life_phone_charge:
                intent.putExtra("type","life_phone_charge");
                startActivity(intent);
                break;
            case R.id.ll_life_electric_charge:
                intent.putExtra("type","life_electric_charge");
                startActivity(intent);
                break;
            case R.id.ll_life_water_charge:
                intent.putExtra("type","life_water_charge");
                startActivity(intent);
                break;
            case R.id.ll_life_gas_charge:
                intent.putExtra("type","life_gas_charge");
                startActivity(intent);
                break;
            case R.id.ll_life_travel_instruction:
                intent.putExtra("type","life_travel_instruction");
                startActivity(intent);
                break;
            case R.id.ll_life_bus_check:
                //权限请求检测
                RxPermissions.getInstance(getContext()).request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent trafficIntent = new Intent(getActivity(), MITrafficActivity.class);
                                    startActivity(trafficIntent);
                                } else {
                                    Toast.makeText(getContext(),"请先授予定位权限",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            default:
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.iv_mail)
    public void onClick() {
    }
}
