/*
 * Adds app-wide helpers on top of the core base activity: a loading dialog, a short toast and a
 * network check. It also fills the injected ConvenienceServer and BTTService fields during
 * onCreate. The dialog is built before injection, so subclasses can use progressDialog and both
 * services once super.onCreate returns. Cancelling the dialog with the back key calls
 * cancelDialog. That method is empty here, so subclasses decide what a cancel means.
 */
package com.solrino.cpass.module;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;

import javax.inject.Inject;

public class BaseActivity extends com.solrino.core.base.BaseActivity {

    protected ProgressDialog progressDialog;

    protected void initLoadingDialog(){
        progressDialog=new ProgressDialog(this);
        // Touches outside the dialog are ignored, so only the back key can cancel it and reach
        // onCancel.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("请稍候...");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelDialog();
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to react when the user backs out of the
     * loading dialog.
     */
    protected void cancelDialog(){
    }

    @Inject
    protected ConvenienceServer mConvenienceServer;

    @Inject
    protected BTTService mBTTService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingDialog();
        // A new component is built around this activity on every onCreate, and it writes both
        // @Inject fields before any subclass code that runs after super.onCreate.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build().inject(this);
    }

    public void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Static, so it can be called with any Context, not only from an activity.
     */
    public static boolean isNetWorkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false rather than a crash.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // 判断当前网络是否已经连接
        return info != null && info.isConnectedOrConnecting();
    }
}
