/*
 * Collects feedback text and optional contact details and submits them to the server. init sets
 * the title and attaches contentWatcher, which caps the feedback at 150 characters. onClick checks
 * that the text is not empty, shows the loading dialog and calls submitFeedBack. Its callbacks
 * dismiss that dialog and close the screen once the server accepts the feedback.
 */
package com.solrino.cpass.module.personal.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.bean.CommonResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.et_feedback_content)
    EditText etContent;
    @BindView(R.id.et_feedback_contact)
    EditText etContact;
    @BindView(R.id.btn_feedback_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpfeedback);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void processExtraData() {

    }

    public void init(){
        topTitleTView.setText("意见反馈");
        etContent.addTextChangedListener(contentWatcher);
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_feedback_submit:
                String content = etContent.getText().toString();
                // Only the feedback text is required; the contact field may be left empty and is
                // then sent as an empty string.
                if (TextUtils.isEmpty(content)){
                    showShortToast("请输入意见");
                    return;
                }

                // The dialog opened here is closed in every callback of submitFeedBack.
                showLoadingDialog();
                submitFeedBack();
                break;
            default: break;
        }
    }

    /**
     * Example: pasting 160 characters makes onTextChanged cut the text to its first 150 and show a
     * toast. setText fires this callback again, but the length is then 150, so nothing changes and
     * the recursion stops.
     */
    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = etContent.getText().toString();
            if (TextUtils.isEmpty(content)){
                return;
            }

            if (content.length() > 150){
                content = content.substring(0, 150);
                etContent.setText(content);
                showShortToast("最多输入150个字");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void submitFeedBack(){
        String content = etContent.getText().toString();
        String contact = etContact.getText().toString();

        // The version argument is a fixed string, while userId and token come from the BTTModel
        // singleton. Both text fields are read again here rather than passed in from onClick.
        mBTTService.submitFeedBack("1.0.1.170425-cityconnect", BTTModel.getInstance().userId,  BTTModel.getInstance().token, content, contact)
                   .enqueue(new Callback<CommonResult>() {
                        @Override
                        public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                            try {
                                // ret 1 means the feedback was accepted. A null body throws and is
                                // caught below as a data error.
                                if (response.body().ret == 1){
                                    showShortToast("已收到您的反馈，感谢您的支持！");
                                    finish();
                                } else {
                                    showShortToast("提交失败");
                                }
                            } catch (Exception e){
                                showShortToast("数据异常");
                                e.printStackTrace();
                            }
                            // Runs after both the success and the error branches, so the dialog is
                            // dismissed whatever the body held.
                            cancelLoadingDialog();
                        }

                        @Override
                        public void onFailure(Call<CommonResult> call, Throwable t) {
                            showShortToast("请求失败");
                            cancelLoadingDialog();
                        }
                    });
    }
}
