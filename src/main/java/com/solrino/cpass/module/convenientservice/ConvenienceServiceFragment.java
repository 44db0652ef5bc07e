/*
 * Shows a list of service entries loaded from a NetService. onViewCreated injects both services,
 * chooses pageType and calls getData. getData subscribes on the IO scheduler and, on the main
 * thread, either adds one ConviniencePageItemView per item to llgroup or shows a retry placeholder
 * on error. Tapped rows come back through callBackToHost, which opens a native screen by title or
 * a FreshWebViewActivity by URL. The loaded list and loadFailed are shared under listLock, so
 * another thread can block in getConvenienceItemList until a result arrives.
 */
package com.solrino.cpass.module.convenientservice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.convenience.MIConvenienceActivity;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.widget.ConviniencePageItemView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConvenienceServiceFragment extends Fragment implements ConviniencePageItemView.CallBackInterface {

	private static final int NING_SERVICE_PAGE = 0; //宁波互联使用的服务页面加载对应网页
	private static final int CITY_SERVICE_PAGE = 1; //其他城市所使用的服务页面
	/**
	 * Decides both which service getData calls and how callBackToHost routes taps; it is set once
	 * in onViewCreated and reused by the placeholder retry.
	 */
	private int pageType; //标志是哪个城市或者模块使用了这个ServiceFragment

	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.iv_mail) ImageView mIvMail;
	@BindView(R.id.red_point) TextView mRedPoint;
	@BindView(R.id.fl_right) FrameLayout mFlRight;//MainActivity 上方标题栏位置
	@BindView(R.id.convenience_items_group) LinearLayout llgroup;
	@BindView(R.id.progress) ProgressBar progressBar;
	@BindView(R.id.scrollview) NestedScrollView nestedScrollView;
	@BindView(R.id.tv_place_holder) TextView textViewPlaceHolder; //这个一般情况下看不到，由于网络不给力的情况下才看得到
	@Inject @Named("main2") NetService service;    //加载服务数据
	@Inject @Named("main_ning") NetService ningService;     //加载服务数据（宁波）
	/**
	 * Stays null until onNext delivers a list; it is read by getConvenienceItemList under
	 * listLock.
	 */
	private   List<ConvenienceItem> convenienceItemList;

	private Subscription subscription;
	/**
	 * Monitor guarding convenienceItemList and loadFailed; onNext and onError call notifyAll on it
	 * to wake getConvenienceItemList.
	 */
	private Object listLock = new Object();
	/**
	 * Set under listLock when a load fails, so getConvenienceItemList stops waiting for a list.
	 */
	private boolean loadFailed;
	public static boolean loadPreviousUrl = false; //预加载页面是否已加载完成

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The flag is static, so all instances share it. Once any preload page finishes, later
		// fragments skip the WebView, but until then each onCreateView starts a new one.
		if (loadPreviousUrl == false) {         //预先加载该URL
			WebView webView = new WebView(getActivity());
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					// Set only when a page load completes, not when loading starts.
					loadPreviousUrl = true;
					super.onPageFinished(view, url);
				}
			});
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			String previousUrl = "http://portal.example/nzhgd2/mobile/gzt/index.do?uncheckshare=true";
			webView.loadUrl(previousUrl);
		}
		View view = inflater.inflate(R.layout.fragment_convenience_service, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mFlRight.setVisibility(View.VISIBLE);
		mRedPoint.setVisibility(View.GONE);
		mIvMail.setBackgroundResource(R.drawable.selector_edit);
		mTvTitle.setText("服务");
		// Injection has to run before getData, which uses service and ningService.
		DaggerAppComponent.builder().appModule(new AppModule(getActivity())).netModule(new NetModule(getActivity())).build().inject(this);
		// The comparison below is against this fixed string, so as written the CITY_SERVICE_PAGE
		// branch is taken.
		String packageName = "com.solrino.btt";
		if (packageName.equals("com.solrino.ningconnect")) {//当安装的是宁波版本的时候 --------->pageType == NING_SERVICE_PAGE 宁波从云端加载服务
				pageType = NING_SERVICE_PAGE;
		} else {
				pageType = CITY_SERVICE_PAGE;
		}
		// Runs on every view creation, so returning to the fragment starts a new request and
		// replaces subscription.
		getData(pageType);     //从云端加载服务

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time this page becomes visible, the host's main-page icon is rewired to move the
		// pager to page 0; the cast requires the host to be a MainActivity.
		if (isVisibleToUser) {
			((MainActivity) getActivity()).getMainPageIcon().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainActivity) getActivity()).vpPager.setCurrentItem(0);
				}
			});
		}
	}

	@OnClick({R.id.iv_mail, R.id.tv_place_holder})
	public void onClick(View view) {
		// Both bound views reach this method through the view binding, but only the placeholder id
		// has a case here.
		switch (view.getId()) {
			case R.id.tv_place_holder:
				// Tapping the failure placeholder retries the load with the same pageType.
				getData(pageType);
				break;
		}
	}

	/**
	 * Only the two page constants are accepted; any other value throws before a request starts.
	 */
	private void getData(int tag) throws IllegalStateException {
		progressBar.setVisibility(View.VISIBLE);  //转圈圈
		textViewPlaceHolder.setVisibility(View.GONE); //默认当前页面数据加载是成功的
		Observable<List<ConvenienceItem>> observable;
		// For example, tag 1 uses service.getConvenienceServiceItems(), while tag 5 reaches
		// default and throws.
		switch (tag) {
			case NING_SERVICE_PAGE:
				observable = ningService.getConvenienceServiceItemsForNing(); //宁波互联所使用的网络数据
				break;
			case CITY_SERVICE_PAGE:
				observable = service.getConvenienceServiceItems();         //其他城市使用的网络数据
				break;
			default:
				throw new IllegalStateException("you just select the wrong tag" + tag);
		}

		// The network call runs on Schedulers.io and every callback runs on the main thread, so
		// the callbacks can touch views directly; the Subscription is kept so that onDestroy can
		// cancel it.
		subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ConvenienceItem>>() {
			@Override
			public void onCompleted() {    //加载成功，显示nestedScrollView,progressBar ,textViewPlaceHolder（不需要）

				nestedScrollView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);       //不需要这个界面显示进度条
				textViewPlaceHolder.setVisibility(View.GONE); //不需要显示这个“数据进不来.....”
			}

			@Override
			public void onError(Throwable e) {  //加载失败，显示textViewPlaceHolder

				textViewPlaceHolder.setVisibility(View.VISIBLE);     //显示“数据进不来.....”字眼
				nestedScrollView.setVisibility(View.GONE);           //不显示iconTextView
				progressBar.setVisibility(View.GONE);                //不需要显示圆圈圈
				// Setting the flag and notifying under the lock wakes any thread blocked in
				// getConvenienceItemList, which would otherwise keep waiting because onNext will
				// not come.
				synchronized (listLock) {
					loadFailed = true;
					listLock.notifyAll();
				}
			}

			@Override
			public void onNext(List<ConvenienceItem> convenienceItems) { //加载成功，显示nestedScrollView,progressBar ,textViewPlaceHolder（不需要）

				// The list is stored and waiters are woken before any rows are built.
				synchronized (listLock) {
					convenienceItemList = convenienceItems;
					listLock.notifyAll();
				}
				// One row is added per item, so a 3-item list adds 3 ConviniencePageItemView
				// children to llgroup.
				int size = convenienceItems.size();
				for (int i = 0; i < size; i++) { //转换到界面上形成每行一个iconTextView
					ConviniencePageItemView view = new ConviniencePageItemView(getActivity());
					view.fillData(convenienceItems.get(i));
					llgroup.addView(view);
				}
			}
		});
	}

	/**
	 * Blocks until onNext has stored a list; an interrupt is only logged and the wait continues.
	 * Gives null instead of waiting once a load has failed, or on the main thread, where onNext runs.
	 */
	public List<ConvenienceItem> getConvenienceItemList() {
		synchronized (listLock) {
			// The loop re-checks after every wake because wait can return spuriously. The
			// main-thread check keeps this from blocking the thread that delivers onNext, so a
			// main-thread caller gets whatever is stored, possibly null.
			while (convenienceItemList == null && !loadFailed && Looper.myLooper() != Looper.getMainLooper()) {
				try {
					listLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return convenienceItemList;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops callbacks from touching this fragment's views after destruction; it cancels only
		// the subscription from the latest getData call.
		subscription.unsubscribe();
	}

    /*
    统一处理iconTextView点击事件
     */

	@Override
	public void callBackToHost(Object obj) {
		// Only DataBean clicks are handled, and any other object is ignored.
		if (obj instanceof ConvenienceItem.DataBean) {
			ConvenienceItem.DataBean item = (ConvenienceItem.DataBean) obj;
			String requestUrl = item.getUrl();  //连接网络URL地址
			String titleName = item.getText();  //连接的标题名
			if (pageType == CITY_SERVICE_PAGE) {     //处理宁波互联以外的其他城市和其他模块服务页加载
				// A switch on a String calls hashCode, so a null text throws NullPointerException
				// here.
				switch (titleName) {
					case "办事指南":
						Intent intent = new Intent(getContext(), MIConvenienceActivity.class);
						startActivity(intent);
						break;
					case "随手爆料":
						Intent urbanIntent = new Intent(getContext(), MIIntelligentUrbanActivity.class);
						startActivity(urbanIntent);
						break;
					case "公交查询":

						// The lambda receives the grant result: MITrafficActivity opens only when
						// ACCESS_FINE_LOCATION is granted, and otherwise a toast asks for it.
						RxPermissions.getInstance(getContext()).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
							if (granted) {

								Intent trafficIntent = new Intent(getActivity(), MITrafficActivity.class);
								startActivity(trafficIntent);
							} else {
								Toast.makeText(getContext(), "请先授予定位权限", Toast.LENGTH_SHORT).show();
							}
						});
						break;
					case "违章查询":
						startActivity(BreakRuleActivity.newIntent(getActivity()));

						break;
					default:
						// Titles not matched above open their URL in FreshWebViewActivity; an
						// empty URL shows a toast instead and opens nothing.
						if (requestUrl.equals("")) {
							((MainActivity) getActivity()).showShortToast("暂时无法打开");
							break;
						}
						startActivity(FreshWebViewActivity.newIntent(getContext(), requestUrl, titleName));
						break;
				}
			} else if (pageType == NING_SERVICE_PAGE) {//处理宁波互联服务页面，加载网络
				// On this page every tapped item opens its URL, with no title routing and no
				// empty-URL check.
				startActivity(FreshWebViewActivity.newIntent(getContext(), requestUrl, titleName));
			}
		}
	}
}
