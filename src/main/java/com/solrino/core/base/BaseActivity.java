/*
 * Base screen for the app's activities. It handles extras on create and on each new intent, and
 * offers a toast helper, one reusable loading dialog, and shortcuts for starting screens and going
 * full screen. The loading dialog lives as long as the activity and is dismissed in onDestroy.
 */
package com.solrino.core.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before processExtraData so an override can already use context.
        context = this;
        // Subclasses read the fields set here in their own onCreate, after super.onCreate and
        // before init(); their views are not bound yet, so view work waits for onNewIntent.
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so processExtraData reads the new extras through getIntent()
        // rather than those of the first launch.
        setIntent(intent);
        processExtraData();
    }

    /** Hands the screen the extras of getIntent(): on create and on every new intent. */
    protected void processExtraData() {
    }

    /** Handler of android:onClick="back". */
    public void back(View v) {
        finish();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        showLoadingDialog("请稍候...");
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            // Made once and reused; each later call only updates the message.
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        // Showing is skipped for an activity that is already finishing, though the message is
        // still updated.
        if (!isFinishing()) loadingDialog.show();
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left over a destroyed activity.
        cancelLoadingDialog();
        super.onDestroy();
    }
}
