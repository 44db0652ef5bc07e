/*
 * Shows the details of one acceptance notification. It reads a list entry passed in the intent,
 * asks UrbanService for that notification's details and fills the text views from the first
 * result. onCreate sets the layout, injects urbanService, binds the views and only then calls
 * init, which sets the title and starts the request. getIssueNotifyDetail dereferences
 * urbanNotifyInfo, so processExtraData must have filled it before init runs. The Retrofit callback
 * hands the result to updateViews, which turns a numeric status and a reply flag into text and
 * colour.
 */
package com.solrino.cpass.module.urban.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyDetailResult;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;
import com.solrino.cpass.module.urban.net.UrbanService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 城事详情通知
 *
 */

public class MIINotifyDetailActivity extends BaseActivity {
    @Inject
    UrbanService urbanService;

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.tv_time)
    TextView timeTView;
    @BindView(R.id.tv_content)
    TextView contentTView;
    @BindView(R.id.tv_address)
    TextView addressTView;
    @BindView(R.id.tv_status)
    TextView statusTView;
    @BindView(R.id.tv_reply_time)
    TextView replyTimeTView;
    @BindView(R.id.tv_reply_content)
    TextView replyContentTView;

    /**
     * The list entry that was tapped; its id and problemId identify the details to fetch.
     */
    GetIssueNotifyListResult.ResultEntity urbanNotifyInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_miinotify_detail);

        // Injection must come before init, because getIssueNotifyDetail calls urbanService, which
        // is null until inject runs.
        DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build()
                .inject(this);

        // Binding must also come before init, since init writes to topTitleTView.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void processExtraData() {
        // Read from the extra "UrbanNotifyInfo" and cast to the list entry type that
        // getIssueNotifyDetail reads.
        urbanNotifyInfo = (GetIssueNotifyListResult.ResultEntity) getIntent().getSerializableExtra("UrbanNotifyInfo");
    }

    public void init() {
        topTitleTView.setText("受理通知详情");

        getIssueNotifyDetail();
    }

    public void getIssueNotifyDetail() {
        // The request is keyed by the current user name from BTTModel plus the entry's id and
        // problemId; enqueue runs it asynchronously and the callback handles both outcomes.
        Call<GetIssueNotifyDetailResult> getNotifyDetailCall = urbanService.getIssueNotifyDetail(BTTModel.getInstance().username,
                urbanNotifyInfo.id, urbanNotifyInfo.problemId);
        getNotifyDetailCall.enqueue(new Callback<GetIssueNotifyDetailResult>() {
            @Override
            public void onResponse(Call<GetIssueNotifyDetailResult> call, Response<GetIssueNotifyDetailResult> response) {
                // The loading dialog is dismissed first on both the response and the failure path.
                cancelLoadingDialog();
                // Any exception while reading the body is caught and shown as the same generic
                // toast used for network failure; for example, a null body on an HTTP error leads
                // here.
                try {
                    GetIssueNotifyDetailResult getIssueNotifyDetailResult = response.body();
                    if (getIssueNotifyDetailResult.code == UrbanService.SUCCESS) {
                        if (getIssueNotifyDetailResult.result != null) {
                            // Only the first detail is shown; an empty list throws here and also
                            // ends in the generic toast.
                            updateViews(getIssueNotifyDetailResult.result.get(0));
                        }
                    } else {
                        // Any non-success code shows the server's own reason text.
                        showShortToast(getIssueNotifyDetailResult.reason);
                    }
                } catch (Exception e) {
                    showShortToast("服务异常");
                }
            }

            @Override
            public void onFailure(Call<GetIssueNotifyDetailResult> call, Throwable t) {
                cancelLoadingDialog();
                showShortToast("服务异常");
            }
        });

    }

    /**
     * Time, address and content are copied straight across; status and reply text depend on the
     * dealSituation and flag codes.
     */
    private void updateViews(GetIssueNotifyDetailResult.ResultEntity result) {
        timeTView.setText(result.submitTime);
        addressTView.setText(result.proAddress);
        contentTView.setText(result.proContent);

        //1.未受理 2.已回退 3.不予受理 4.已完成 5.处理中
        switch (result.dealSituation) {
            // Only 1 and 5 have their own colours; 2, 3 and 4 share the done colour. Any other
            // value leaves the status view untouched.
            case 1:
                statusTView.setText("未受理");
                statusTView.setTextColor(getResources().getColor(R.color.issue_status_undo));
                break;
            case 2:
                statusTView.setText("已回退");
                statusTView.setTextColor(getResources().getColor(R.color.issue_status_done));
                break;
            case 3:
                statusTView.setText("不予受理");
                statusTView.setTextColor(getResources().getColor(R.color.issue_status_done));
                break;
            case 4:
                statusTView.setText("已完成");
                statusTView.setTextColor(getResources().getColor(R.color.issue_status_done));
                break;
            case 5:
                statusTView.setText("处理中");
                statusTView.setTextColor(getResources().getColor(R.color.issue_status_doing));
                break;
            default:
                break;
        }

        //0回复 1通知
        if (result.flag == 0) {
            // Flag 0 shows the reply fields and 1 shows the notice fields; any other value leaves
            // both reply views as they were.
            replyTimeTView.setText(result.replyTime);
            replyContentTView.setText(result.replyContent);
        } else if (result.flag == 1) {
            replyTimeTView.setText(result.noticeTime);
            replyContentTView.setText(result.noticeContent);
        }
    }

}
