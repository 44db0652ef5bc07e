/*
 * Runs the traffic-violation search screen: the user enters a plate prefix and number, car type,
 * frame and engine numbers and a verification code, and the activity sends them to a search
 * service and opens a detail screen with the reply. On creation a background thread fetches the
 * list that maps plate prefixes to the carorg code the search needs; the search click reads that
 * list under the same lock. Each completed search is saved to a history table shown in a grid, and
 * tapping a grid entry repeats its search. The two nested dialog adapters write the chosen car
 * type and province into static fields that the activity reads back when searching.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.utils.DensityUtil;
import com.solrino.core.utils.ScreenUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.firstpage.fragments.MyDialogFragment;
import com.solrino.cpass.module.firstpage.model.CarOrg;
import com.solrino.cpass.module.firstpage.model.CarType;
import com.solrino.cpass.module.firstpage.model.EnterCarHistory;
import com.solrino.cpass.module.firstpage.model.ProvinceToAbbreviation;
import com.solrino.cpass.module.firstpage.model.TraficRuleEntity;
import com.solrino.cpass.module.firstpage.model.TraficRuleEntity2;
import com.solrino.cpass.module.firstpage.presenter.CommonPresenter;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.widget.VerifyView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BreakRuleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.ll_car_type)
    LinearLayout mLlCarType;
    @Inject
    @Named("trafficsearch")
    NetService mNetService;
    @BindView(R.id.iv_toolbar_leftiv)
    ImageView mIvToolbarLeftiv;
    @BindView(R.id.tv_cartype)
    TextView mTvCarType;
    @BindView(R.id.ed_car_reg_num)
    EditText mEdCarFramNum;
    @BindView(R.id.ed_car_num)
    EditText mEdCarNum;
    @BindView(R.id.tv_lsprefix)
    TextView mTvLsPrefix;
    @BindView(R.id.ed_car_engine)
    EditText mEdCarEngine;
    @BindView(R.id.tv_ver)
    VerifyView mTvVer;
    @BindView(R.id.ed_ver_num)
    EditText mEdVerNum;
    @BindView(R.id.bt_search)
    Button mBtSearch;
    @BindView(R.id.iv_lsprefix)
    ImageView mIvLsPrefix;
    @BindView(R.id.gridLayout)
    GridView mGridView;

    /**
     * Static so that CarTypeAdapter, a static nested class, can read and replace the chosen type;
     * onCreate resets it on every launch.
     */
    private static CarType selectedcar;
    /**
     * Read by both dialog adapters: rows slide in only while this is true, and the click handler
     * turns it off for the first 600 ms of each dialog.
     */
    private static boolean IfUseAnimator;

    private MyDialogFragment mCarTypeDialog;
    private MyDialogFragment mCityDialog;
    /**
     * Passed to MyDialogFragment.newInstance to choose which list the dialog shows.
     */
    public static final int TYPE_CARTYPE = 0;
    public static final int TYPE_PROVINCE = 1;
    /**
     * Request parameters for getTrafficInfo, filled either from the input fields on search or from
     * a history entry on grid tap.
     */
    private String mLsprefix;
    private String mLstype;
    private String mCarorg;
    private String mLsnum;
    private String mFrmeno;
    private String mEngine;

    /**
     * The history rows behind the grid; insert and delete change this list and then call
     * notifyDataSetChanged on mGridAdapter.
     */
    private List<EnterCarHistory> mEnterCarHistories;
    private GridAdapter mGridAdapter;

    /**
     * Held so that cancelDialog can unsubscribe a search still running.
     */
    private Subscription mSubscription;

    /**
     * Serialises the background carorg fetch against the search click, which reads sDataBeanList
     * inside the same lock.
     */
    private final Object preWorkLock = new Object();

    public static Intent newIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, BreakRuleActivity.class);
        return intent;
    }


    /**
     * Overrides BaseActivity's hook; unsubscribing stops the pending search callbacks, so neither
     * the history update nor the navigation runs.
     */
    @Override
    protected void cancelDialog() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Static and shared by all instances; it starts empty, and until the fetch replaces it, a
     * search shows "service error" and sends no request.
     */
    private static List<CarOrg.ResultBean.DataBean> sDataBeanList = new ArrayList<>();

    /**
     * dp值转像素值
     */
    private static int dpToPx(int dp, Context context) {
        // The result is truncated toward zero: 39 dp at density 3.0 gives 117 px, and 13 dp at
        // density 1.5 gives 19 px from 19.5.
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density);
        return px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mNetService and must come before the getCarOrg call below.
        DaggerAppComponent.builder().appModule(new AppModule(this))
                .netModule(new NetModule(this)).build().inject(this);

        // 在后台线程获取车牌前缀与 carorg 的对应列表
        final Observable<CarOrg> orgObservable = mNetService.getCarOrg("0");
        // The thread holds preWorkLock while it subscribes, so a search click arriving during that
        // time waits at its own synchronized block rather than reading a half-filled list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (preWorkLock) {
                    // No schedulers are applied here, so these callbacks run on whatever thread
                    // the observable emits on; onError posts the toast to mHandler to reach the
                    // main thread.
                    final Subscriber carOrgSubscriber = new Subscriber<CarOrg>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(final Throwable e) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(e.getMessage());
                                }
                            });
                        }
                        @Override
                        public void onNext(CarOrg carOrg) {
                            // Replaces the shared list as a whole rather than appending, so a
                            // later launch's fetch discards the earlier one.
                            sDataBeanList = carOrg.getResult().getData();
                        }
                    };
                    orgObservable.subscribe(carOrgSubscriber);
                }
            }
        }).start();

        setContentView(R.layout.activity_break_rule_search);
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        mTvTitle.setText("违章查询");
        mLlLeft.setVisibility(View.VISIBLE);
        mIvToolbarLeftiv.setImageResource(R.drawable.ic_common_back);
        mCarTypeDialog = MyDialogFragment.newInstance(TYPE_CARTYPE);
        mCityDialog = MyDialogFragment.newInstance(TYPE_PROVINCE);

        mCarTypeDialog.setStyle(MyDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        mCityDialog.setStyle(MyDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);

        // The car type list is static and keeps checked flags from earlier launches, so every flag
        // is cleared before index 1 is made the default choice.
        for (CarType carType : CarType.getCarList()) {
            carType.setChecked(false);
        }
        selectedcar = CarType.getCarList().get(1);
        selectedcar.setChecked(true);
        mTvCarType.setText(selectedcar.getName());
        // The province defaults to the first entry, and changeHint must run after this assignment
        // because it switches on sSelectedProvince.
        sSelectedProvince = CarType.getProvince().get(0);
        changeHint();

        // 获取历史记录，并初始化GridView
        mEnterCarHistories = CommonPresenter.sEnterCarHistoryDao.loadAll();
        mGridAdapter = new GridAdapter(this, mEnterCarHistories);

        // 以下是动态设置 GridView Item的宽高以及动态计算行列数操作
        int windowWidth = ScreenUtil.getScreenWidth(this);
        // Columns are derived from the screen width minus a fixed margin. Suppose the conversions
        // give 1080 px width, 162 px margin, 270 px item and 39 px spacing: NUM_COLUMN = 918 / 270
        // = 3, and COLUMN_WIDTH = (918 - 2 * 39) / 3 = 280, so each cell is 280 by 93.
        final int HORIZONTAL_INVSESPCING = DensityUtil.dp2px(this, 13f);
        final int ITEM_WIDTH = DensityUtil.dp2px(this, 90f);
        final int NUM_COLUMN = (windowWidth - DensityUtil.dp2px(this, 54f)) / ITEM_WIDTH;
        final int COLUMN_WIDTH = (windowWidth - DensityUtil.dp2px(this, 54f) - (NUM_COLUMN - 1) * HORIZONTAL_INVSESPCING) / NUM_COLUMN;
        // Set before setAdapter so that the first rows drawn already use the computed size.
        mGridAdapter.setItemLayoutParams(new GridView.LayoutParams(COLUMN_WIDTH, COLUMN_WIDTH / 3));

        mGridView.setNumColumns(NUM_COLUMN);
        mGridView.setColumnWidth(COLUMN_WIDTH);
        mGridView.setAdapter(mGridAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a saved entry loads its values into the fields and inputs and searches
                // at once, without the empty-field checks or the verification code used by the
                // search button.
                EnterCarHistory enterCarHistoryitem = mEnterCarHistories.get(position);
                mEngine = enterCarHistoryitem.getEngine();
                mFrmeno = enterCarHistoryitem.getRecogNum();
                mLsnum = enterCarHistoryitem.getLsNum();
                mLsprefix = enterCarHistoryitem.getLsPrefix();
                mLstype = enterCarHistoryitem.getCarType();
                mCarorg = enterCarHistoryitem.getCarorg();

                mEdCarEngine.setText(mEngine);
                mEdCarFramNum.setText(mFrmeno);
                mEdCarNum.setText(mLsnum);
                mTvLsPrefix.setText(mLsprefix);



                // The current type is unchecked first; when a type's number matches the entry, it
                // becomes selectedcar, and when none matches, selectedcar keeps the earlier type
                // with its flag cleared.
                selectedcar.setChecked(false);
                for (CarType carType : CarType.getCarList()) {
                    if (mLstype.equals(carType.getNum())) {
                        selectedcar = carType;
                        selectedcar.setChecked(true);
                        break;
                    }
                }
                mTvCarType.setText(selectedcar.getName());

                // Maps the saved prefix back to its province by scanning the map's values;
                // sSelectedProvince is left unchanged if no value matches.
                for (Map.Entry<String, String> entry : ProvinceToAbbreviation.getConvinienceMap().entrySet()) {
                    if (mLsprefix.equals(entry.getValue())) {
                        sSelectedProvince = entry.getKey();
                        break;
                    }
                }

                // Uses the carorg saved with the entry, not a fresh lookup in sDataBeanList.
                getTrafficInfo(mCarorg);
            }
        });
    }


    //按所选省份改变提示内容
    public void  changeHint(){
        // Sets both input hints and whether each field may be left empty for the chosen province;
        // for example, 广东 requires both fields and 上海 allows an empty frame number. A province
        // missing from this switch keeps the hints and flags set by the previous call, and a null
        // province throws here.
        switch (sSelectedProvince) {
            case "广东":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "新疆":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后四位");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "上海":
                mEdCarEngine.setHint("全部输入");
                mEdCarFramNum.setHint("选填");
                canEneginEmpty = false;
                canCarFramNumEmpty = true;
                break;
            case "重庆":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "北京":
                mEdCarEngine.setHint("全部输入");
                mEdCarFramNum.setHint("选填");
                canEneginEmpty = false;
                canCarFramNumEmpty = true;
                break;
            case "安徽":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("选填");
                canEneginEmpty = false;
                canCarFramNumEmpty = true;
                break;
            case "福建":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "甘肃":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("全部输入");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "广西":
                mEdCarEngine.setHint("后四位（必填）");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "贵州":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("选填");
                canEneginEmpty = false;
                canCarFramNumEmpty = true;
                break;
            case "海南":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后四位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "河北":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后四位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "河南":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "黑龙江":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("全部输入");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "湖北":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "吉林":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后四位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "江苏":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("选填");
                canEneginEmpty = false;
                canCarFramNumEmpty = true;
                break;
            case "辽宁":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "宁夏":
                mEdCarEngine.setHint("后四位（必填）");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "青海":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("全部输入");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "山东":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
            case "山西":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "云南":
                mEdCarEngine.setHint("后六位（必填）");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = false;
                canCarFramNumEmpty = false;
                break;
            case "浙江":
                mEdCarEngine.setHint("选填");
                mEdCarFramNum.setHint("后六位（必填）");
                canEneginEmpty = true;
                canCarFramNumEmpty = false;
                break;
        }
    }

    /**
     * Both start false, so until changeHint matches a province, the search click requires frame
     * and engine numbers.
     */
    private boolean canEneginEmpty = false;
    private boolean canCarFramNumEmpty = false;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Sends the search built from the mLs*, mFrmeno and mEngine fields and the given carorg,
     * parsing in onNext and then saving history and navigating in onCompleted. Because onNext only
     * stores the parsed entity, the order onNext then onCompleted is what lets onCompleted see the
     * reply.
     */
    private void getTrafficInfo(String carorg) {
        progressDialog.show();

        Observable<ResponseBody> observale = mNetService.searchTraficImformation(carorg, mEngine, mFrmeno, mLsnum, mLsprefix, mLstype);
        // The network call runs on the io scheduler and all three callbacks run on the main
        // thread, which they need since they touch views and the adapter.
        mSubscription = schedulerSubscribeObserve(observale).subscribe(new Subscriber<ResponseBody >() {

            @Override
            public void onCompleted() {
                // History is keyed by engine number: an existing row with the same engine is
                // overwritten with the new values, otherwise a new row is inserted. An empty
                // engine number matches other rows saved with an empty one.
                String where = "WHERE ENGINE = ?";
                String condition = mEngine;
                List<EnterCarHistory> dbItems = CommonPresenter.sEnterCarHistoryDao.queryRaw(where, condition);

                // On update only the database row changes, so the grid keeps showing the entry as
                // loaded until the next launch; on insert the new entry is also placed first in
                // the grid list.
                if (dbItems.size() > 0) {
                    EnterCarHistory enterCarHistoryitem = dbItems.get(0);
                    enterCarHistoryitem.setCarType(mLstype);
                    enterCarHistoryitem.setEngine(mEngine);
                    enterCarHistoryitem.setLsNum(mLsnum);
                    enterCarHistoryitem.setRecogNum(mFrmeno);
                    enterCarHistoryitem.setLsPrefix(mLsprefix);
                    enterCarHistoryitem.setCarorg(mCarorg);
                    CommonPresenter.sEnterCarHistoryDao.update(enterCarHistoryitem);

                } else {
                    EnterCarHistory enterCarHistoryitem = new EnterCarHistory(mLsprefix, mLsnum, mLstype, mFrmeno, mEngine,mCarorg);
                    CommonPresenter.sEnterCarHistoryDao.insert(enterCarHistoryitem);
                    mEnterCarHistories.add(0, enterCarHistoryitem);
                    mGridAdapter.notifyDataSetChanged();
                }
                mTvVer.refresh();
                progressDialog.dismiss();
                // A reply whose list was an array opens the detail screen with its violations and
                // true; one whose list was a string opens it with an empty list and false. The
                // plate shown is prefix plus number from the reply, and any status other than "0"
                // opens nothing.
                if (normalEntity != null) {
                    if (normalEntity.getStatus().equals("0")) {
                        startActivity(BreakRuleDetailActivity.newIntent(BreakRuleActivity.this, true, normalEntity.getResult().getList(), normalEntity.getResult().getLsprefix() + normalEntity.getResult().getLsnum()));
                    }
                } else {
                    if (abnormalEntity != null) {
                        if (abnormalEntity.getStatus().equals("0")) {
                            startActivity(BreakRuleDetailActivity.newIntent(BreakRuleActivity.this, false, new ArrayList<TraficRuleEntity.ResultBean.ListBean>(), abnormalEntity.getResult().getLsprefix() + abnormalEntity.getResult().getLsnum()));
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                mTvVer.refresh();
                // A message containing "404" is shown as an input error. Any other error message
                // is shown as it is, and an error without one as a failed request.
                String message = e.getMessage() == null ? "请求失败" : e.getMessage();
                if (message.contains("404")) {
                    showToast("请检查输入信息是否有误");
                } else {
                    showToast(message);
                }
                progressDialog.dismiss();

            }

            @Override
            public void onNext(ResponseBody responseBody ) {
                // The body is read once as text; the type of result.list picks the entity class,
                // and a list of any other type sets neither entity.
                Gson gson = new Gson();
                try {
                    String jsonData = responseBody.string();
                    JSONObject reply = new JSONObject(jsonData);
                    JSONObject result = ((JSONObject) reply.get("result"));
                    Object list = result.get("list");
                    if (list instanceof String) {
                        abnormalEntity = gson.fromJson(reply.toString(), TraficRuleEntity2.class);
                    } else if (list instanceof JSONArray) {
                        normalEntity = gson.fromJson(reply.toString(), TraficRuleEntity.class);
                    }


                } catch (JSONException | IOException e) {
                    // A reply without a result object, or one that can't be read, fails the
                    // search: thrown from onNext it reaches onError, and onCompleted never runs.
                    throw new RuntimeException("请求失败", e);
                }
            }
        });

    }

    /**
     * Filled by onNext and read by onCompleted; onResume clears both so a result from an earlier
     * search isn't reused.
     */
    TraficRuleEntity normalEntity = null;
    TraficRuleEntity2 abnormalEntity = null;

    @Override
    protected void onResume() {
        super.onResume();
        normalEntity = null;
        abnormalEntity = null;
    }


    /**
     * One handler for the clickable views bound by ButterKnife, branching on the view id.
     */
    @OnClick({R.id.tv_lsprefix, R.id.iv_lsprefix, R.id.ll_car_type, R.id.bt_search, R.id.iv_delete, R.id.ll_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lsprefix:
            case R.id.iv_lsprefix:
                // The dialog's first rows are drawn with animation off; after 600 ms the flag
                // turns on, so rows created later, as when scrolling, slide in.
                IfUseAnimator = false;
                mCityDialog.show(getFragmentManager(), "citydialog");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IfUseAnimator = true;
                    }
                },600);
                break;
            case R.id.ll_car_type:
                IfUseAnimator = false;
                mCarTypeDialog.show(getFragmentManager(), "cartypedialog");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IfUseAnimator = true;
                    }
                },600);
                break;
            case R.id.bt_search:
                // Reads all inputs fresh on each click; the car type comes from selectedcar and
                // the prefix from the label set by the province dialog.
                mEngine = mEdCarEngine.getText().toString();
                mFrmeno = mEdCarFramNum.getText().toString();
                mLsnum = mEdCarNum.getText().toString();
                mLstype = selectedcar.getNum();
                mLsprefix = mTvLsPrefix.getText().toString();
                // Checks run in order plate, frame, engine, then verification code, and only the
                // first failure is shown; the frame and engine checks depend on the flags set by
                // changeHint.
                if(mLsnum.equals("")){
                    showToast("车牌号为空");
                }else if(mFrmeno.equals("")&&!canCarFramNumEmpty){
                    showToast("识别号为空");
                }else if(mEngine.equals("")&&!canEneginEmpty){
                    showToast("发动机号为空");
                }else {
                    if (mTvVer.isEqualsIgnoreCase(mEdVerNum.getText().toString())) {
                        mCarorg = "";
                        // Waits for the background fetch to leave its lock before reading the
                        // shared list.
                        synchronized (preWorkLock) {
                            if (sDataBeanList.size() == 0) {
                                showToast("service error");
                                // This break leaves the switch and releases the lock, so no
                                // request is sent.
                                break;
                            } else {
                                // Takes the carorg of the first entry whose prefix matches; with
                                // no match mCarorg stays empty and the request is still sent.
                                for (CarOrg.ResultBean.DataBean item : sDataBeanList) {
                                    if (item.getLsprefix().equals(mLsprefix)) {
                                        mCarorg = item.getCarorg();
                                        break;
                                    }
                                }
                            }
                        }
                        getTrafficInfo(mCarorg);
                    } else {
                        showToast("验证码错误");
                    }
                }
                break;
            case R.id.iv_delete:
                // Confirming removes every history row from the table and the grid; the negative
                // button only closes the dialog.
                new AlertDialog.Builder(this).setMessage("确定删除查询记录吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonPresenter.sEnterCarHistoryDao.deleteAll();
                        mEnterCarHistories.clear();
                        mGridAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Runs the subscription on the io scheduler and delivers results on the main thread.
     */
    private <T> Observable<T> schedulerSubscribeObserve(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Expose the car type and prefix labels to code outside the activity; the adapters below take
     * such a label as tv and update it when a row is picked.
     */
    public TextView getmTvCarType() {
        return mTvCarType;
    }

    public TextView getmTvLsPrefix() {
        return mTvLsPrefix;
    }

    /**
     * Shows each history entry as prefix plus number in a grid cell sized by onCreate.
     */
    private class GridAdapter extends CommonAdapter<EnterCarHistory> {
        private AbsListView.LayoutParams mLayoutParams;

        public GridAdapter(Context context, List<EnterCarHistory> lists) {
            super(context, lists);
        }

        /**
         * Must be called before rows are bound, since convert applies these params to every cell.
         */
        public void setItemLayoutParams(AbsListView.LayoutParams layoutParams) {
            this.mLayoutParams = layoutParams;
        }

        @Override
        public void convert(ViewHolder viewHolder, EnterCarHistory item) {
            TextView textView = viewHolder.getView(R.id.textview);
            textView.setLayoutParams(mLayoutParams);
            textView.setText(item.getLsPrefix() + item.getLsNum());
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_grid_history;
        }
    }

    /**
     * 车辆类型选择对话框里面的 Adapter
     */
    public static class CarTypeAdapter extends CommonAdapter<CarType> {
        Context mContext;
        TextView mTvCarType;
        MyDialogFragment mMyDialog;
        /**
         * Collects every radio button this adapter has bound, once each, so a click can uncheck
         * whichever one is checked.
         */
        List<RadioButton> lists = new ArrayList<>();
        Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

        public CarTypeAdapter(Context context, List<CarType> lists, TextView tv, MyDialogFragment dialogFragment) {
            super(context, lists);
            mContext = context;
            mTvCarType = tv;
            mMyDialog = dialogFragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view =  super.getView(position, convertView, parent);
            // The row slides up from 39 dp below its place to 0 over 600 ms when animation is on.
            if (IfUseAnimator) {
                ObjectAnimator animator = new ObjectAnimator();
                animator.setPropertyName("translationY");
                animator.setFloatValues(dpToPx(39, mContext), 0);
                animator.setInterpolator(mInterpolator);
                animator.setTarget(view);
                animator.setDuration(600);
                animator.start();
            }
            return view;
        }

        @Override
        public void convert(ViewHolder viewHolder, final CarType item) {

            final RadioButton button = viewHolder.getView(R.id.radioButton);
            if (!lists.contains(button)) {
                lists.add(button);
            }
            // The button ignores touches, so the row layout's listener handles the choice.
            button.setClickable(false);
            // State comes from the item's flag on every bind, so a recycled row shows the right
            // state for its new item.
            if (item.isChecked()) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
            TextView textView = viewHolder.getView(R.id.tv_car);
            textView.setText(item.getName());
            LinearLayout layout = viewHolder.getView(R.id.ll_car_item);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks all other tracked buttons and checks this one, then moves the
                    // static selection, clearing the old type's flag and setting the new one's.
                    if (!button.isChecked()) {
                        for (RadioButton radioButton : lists) {
                            if (radioButton.isChecked()) {
                                radioButton.setChecked(false);
                            }
                        }
                        button.setChecked(true);
                    }
                    selectedcar.setChecked(false);
                    selectedcar = item;
                    selectedcar.setChecked(true);
                    // The 200 ms delay leaves the checked button visible before the dialog closes
                    // and the label shows the new type name.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMyDialog.dismiss();
                            mTvCarType.setText(selectedcar.getName());
                        }
                    },200);
                }
            });
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.car_type;
        }

        /**
         * Created when the adapter is built; its runnables dismiss the dialog and change a label,
         * so it is expected to be built on the main thread.
         */
        private Handler mHandler = new Handler();
    }

    /**
     * 省份缩写选择对话框里面的 Adapter
     */
    public static class CarOrgAdapter extends CommonAdapter<String> {
        Context mContext;
        TextView mProvince;
        MyDialogFragment mMyDialog;
        /**
         * Same role as in CarTypeAdapter: every bound radio button, once each, so a click can
         * uncheck the others.
         */
        List<RadioButton> lists = new ArrayList<>();
        Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

        public CarOrgAdapter(Context context, List<String> lists, TextView tv, MyDialogFragment dialogFragment) {
            super(context, lists);
            mContext = context;
            mProvince = tv;
            mMyDialog = dialogFragment;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view =  super.getView(position, convertView, parent);
            // Same slide-in as the car type rows, controlled by the shared IfUseAnimator flag.
            if (IfUseAnimator) {
                ObjectAnimator animator = new ObjectAnimator();
                animator.setPropertyName("translationY");
                animator.setFloatValues(dpToPx(39, mContext), 0);
                animator.setInterpolator(mInterpolator);
                animator.setTarget(view);
                animator.setDuration(600);
                animator.start();
            }
            return view;
        }
        @Override
        public void convert(ViewHolder viewHolder, final String province) {

            final RadioButton button = viewHolder.getView(R.id.radioButton);
            if (!lists.contains(button)) {
                lists.add(button);
            }
            button.setClickable(false);
            // Checked state comes from the static sSelectedProvince rather than from a flag on the
            // item.
            if (province.equals(sSelectedProvince)) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
            TextView textView = viewHolder.getView(R.id.tv_car);
            textView.setText(province);
            LinearLayout layout = viewHolder.getView(R.id.ll_car_item);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The province is stored at once, while the prefix label changes only after
                    // the 200 ms delay, through the province-to-abbreviation map.
                    sSelectedProvince = province;
                    if (!button.isChecked()) {
                        for (RadioButton radioButton : lists) {
                            if (radioButton.isChecked()) {
                                radioButton.setChecked(false);
                            }
                        }
                        button.setChecked(true);
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String LsPrefix = ProvinceToAbbreviation.getConvinienceMap().get(province);
                            mProvince.setText(LsPrefix);
                            mMyDialog.dismiss();
                        }
                    },200);
                }
            });
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.car_type;
        }

        private Handler mHandler = new Handler();
    }

    /**
     * Shared by changeHint, the history tap and CarOrgAdapter; onCreate sets it before changeHint
     * reads it.
     */
    private static String sSelectedProvince;
}
