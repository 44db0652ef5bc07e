/*
 * Checks whether a newer app version described by a VersionUpdateInfo is available, optionally
 * asks the user through a dialog, and downloads and installs the package through the system
 * DownloadManager. init must run first: it stores the application context, the download service
 * and the installed versionName that later checks compare against. A check validates the info and
 * both version strings, compares them segment by segment, and may show the dialog whose confirm
 * button calls download. download enqueues the request and registers one completion receiver; when
 * the broadcast for the latest download id arrives, the file's signatures are compared with the
 * installed app's before the installer starts. The single shared instance keeps all settings and
 * the current download id between calls.
 */
package com.solrino.core.utils.helpers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrino.core.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 简易版本更新工具类
 */
public class VersionUpdateManager {
    /**
     * Result codes of the check methods; CHECKINFO_CORRECT only travels internally out of
     * checkVersionUpdateInfo, because checkUpdate turns a correct info into CHECKUPDATE_NEED or
     * CHECKUPDATE_LATEST and passes only the error codes through.
     */
    public static final int CHECKINFO_CORRECT = 5;                  //设置的VersionUpdateInfo正确
    public static final int CHECKINFO_ERROR_LOCAL_VERSION = 4;      //当前app的versionName不符合规定
    public static final int CHECKINFO_ERROR_UPDATEVERSIONINFO = 3;  //传入的VersionUpdateInfo有误
    public static final int CHECKUPDATE_LATEST = 2;                 //已经是最新版本，不需要更新
    public static final int CHECKUPDATE_NEED = 1;                   //检查到需要更新

    private final static String TAG = "VersionUpdateManager";

    /**
     * Created lazily by getInstance and shared, so every setter changes the state seen by all
     * later checks and downloads.
     */
    private static VersionUpdateManager instance;

    /**
     * Application context stored by init; the receiver, the failure toast and the installer use
     * it, so init must run before download.
     */
    private Context context;
    private DownloadManager downloadManager;
    private DownloadManager.Request request;
    /**
     * Download destination; stays null until setSavePath or the first download fills in a default
     * path.
     */
    private File downloadFile;
    private VersionUpdateInfo versionUpdateInfo;
    private String title = "APP";
    private String description = "应用升级";
    private String downloadFinishHint = "下载完成，即将安装";
    /**
     * versionName read in init or set by the caller; if it is still null or empty, every check
     * returns CHECKINFO_ERROR_LOCAL_VERSION.
     */
    private String localVersionCode;
    private boolean isOnlyWifi = false;
    /**
     * Cleared only when the user presses the decline button of a non-forced dialog, and restored
     * only through setShowDialog.
     */
    private boolean isShowDialog = true;//下次检测是否应该有dialog
    /**
     * 下载的唯一标识
     */
    private long myDownloadReference;
    /**
     * Cleared by the receiver itself when the matching broadcast arrives, which lets the next
     * download register a new one.
     */
    private BroadcastReceiver downloadCompleteReceiver;//等待下载完成的接收器，同一时间只注册一个

    private VersionUpdateManager() {
    }

    public static VersionUpdateManager getInstance() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Only the application context is kept, while the download service, label and package info
        // are read through the passed context.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        PackageManager pm = context.getPackageManager();
        // The app label becomes the default notification title and, unless a save path is set, the
        // file name of the downloaded apk.
        title = context.getApplicationInfo().loadLabel(pm).toString();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            // The versionName string, not an integer code, is what the checks compare.
            localVersionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure localVersionCode keeps its previous value, null on a first init, so
            // checks report CHECKINFO_ERROR_LOCAL_VERSION.
            L.e(TAG, "获取当前版本号失败");
            e.printStackTrace();
        }
    }

    /**
     * 设置保存路径，已存在的同名文件会被删除
     *
     * @param savePath 保存文件的路径
     */
    public void setSavePath(String savePath) {
        // A null or empty path is ignored and any earlier destination is kept.
        if (!TextUtils.isEmpty(savePath)) {
            File f = new File(savePath);
            // An existing file is deleted at once when the path is set, not when the download
            // starts; a directory at that path is not deleted but still becomes the destination.
            if (f != null && f.exists() && f.isFile()) {
                f.delete();
            }
            downloadFile = f;
        }
    }

    /**
     * 设置仅wifi情况下更新，默认不开启，开启之后移动网络下载会失败
     */
    public void setOnlyWifi() {
        // No method clears this flag again; it applies to every later download of the shared
        // instance.
        isOnlyWifi = true;
    }

    /**
     * 设置通知的title，默认为app名称
     *
     * @param title 通知的title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置通知的description，默认为“应用升级”
     *
     * @param description 通知的description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 设置下载完成之后的提示，默认为“下载完成，即将安装”
     *
     * @param description 提示
     */
    public void setDownloadFinishAndInstallHint(String description) {
        downloadFinishHint = description;
    }

    /**
     * 设置自定义的本地版本号，默认使用init时读取的当前应用versionName
     *
     * @param versionName 本地版本号
     */
    public void setLocalVersionCode(String versionName) {
        // Must match the dotted-number pattern checked in checkVersionUpdateInfo, or checks return
        // CHECKINFO_ERROR_LOCAL_VERSION.
        localVersionCode = versionName;
    }

    /**
     * 返回下次检测更新(checkUpdateWithDialog)时是否有对话框提醒(依据上次某种场景下是否user主动拒绝了更新)
     *
     * @return 默认返回true
     */
    public boolean isShowDialog() {
        return isShowDialog;
    }

    /**
     * 设置下次检测更新(checkUpdateWithDialog)时是否有对话框提醒
     *
     * @param showDialog true or false
     */
    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // myDownloadReference is 0 until the first enqueue, so nothing is removed before a
        // download has started; afterwards only the most recent download is removed.
        if (downloadManager != null && myDownloadReference != 0) {
            downloadManager.remove(myDownloadReference);
        }
    }

    /**
     * 设置VersionUpdateInfo
     *
     * @param versionUpdateInfo 需要传入的VersionUpdateInfo
     */
    public void setVersionUpdateInfo(VersionUpdateInfo versionUpdateInfo) {
        this.versionUpdateInfo = versionUpdateInfo;
    }

    /**
     * @param context
     * @param showDialog
     * @return CHECKUPDATE_NEED:需要更新
     * CHECKUPDATE_LATEST:已是最新版本
     * CHECKINFO_ERROR_UPDATEVERSIONINFO:传入的VersionUpdateInfo有误
     * CHECKINFO_ERROR_LOCAL_VERSION:当前app的versionName不符合规定
     */
    private int checkUpdate(Context context, boolean showDialog) {
        // Validation runs first, so a missing info or a malformed version string returns its error
        // code before any comparison or dialog.
        int checkVersionUpdateInfo = checkVersionUpdateInfo();
        if (checkVersionUpdateInfo == CHECKINFO_CORRECT) {
            // Example: local "1.2" against online "1.3" gives CHECKUPDATE_NEED; equal versions or
            // an older online version give CHECKUPDATE_LATEST.
            if (isAppNewVersion(localVersionCode, versionUpdateInfo.versionCode)) {
                if (showDialog) {
                    // The dialog is only shown; CHECKUPDATE_NEED is returned at once, without
                    // waiting for the user's choice.
                    showUpdateDialog(context);
                }
                return CHECKUPDATE_NEED;
            } else {
                return CHECKUPDATE_LATEST;
            }
        } else {
            L.e(TAG, "未设置VersionUpdateInfo或传入的VersionUpdateInfo有误，请仔细检查");
            return checkVersionUpdateInfo;
        }
    }

    /**
     * 检测更新，需要VersionUpdateInfo对象，有对话框提示
     *
     * @param context
     * @return CHECKUPDATE_NEED:需要更新
     * CHECKUPDATE_LATEST:已是最新版本
     * CHECKINFO_ERROR_UPDATEVERSIONINFO:传入的VersionUpdateInfo有误
     * CHECKINFO_ERROR_LOCAL_VERSION:当前app的versionName不符合规定
     */
    public int checkUpdateWithDialog(Context context) {
        // Passes isShowDialog, so after the user declined a non-forced dialog this behaves like
        // checkUpdateNoDialog until setShowDialog(true).
        return checkUpdate(context, isShowDialog);
    }

    /**
     * 强制检测更新，需要VersionUpdateInfo对象，有对话框提示
     *
     * @param context
     * @return CHECKUPDATE_NEED:需要更新
     * CHECKUPDATE_LATEST:已是最新版本
     * CHECKINFO_ERROR_UPDATEVERSIONINFO:传入的VersionUpdateInfo有误
     * CHECKINFO_ERROR_LOCAL_VERSION:当前app的versionName不符合规定
     */
    public int forceUpdateWithDialog(Context context) {
        // Ignores isShowDialog and shows the dialog whenever an update is needed.
        return checkUpdate(context, true);
    }

    /**
     * 检测更新，需要VersionUpdateInfo对象，没有对话框提示
     *
     * @param context
     * @return CHECKUPDATE_NEED:需要更新
     * CHECKUPDATE_LATEST:已是最新版本
     * CHECKINFO_ERROR_UPDATEVERSIONINFO:传入的VersionUpdateInfo有误
     * CHECKINFO_ERROR_LOCAL_VERSION:当前app的versionName不符合规定
     */
    public int checkUpdateNoDialog(Context context) {
        // Still needs a valid VersionUpdateInfo; on CHECKUPDATE_NEED the caller decides what
        // follows, for example calling download.
        return checkUpdate(context, false);
    }

    /**
     * 开始下载并注册下载完成后的安装程序
     */
    public boolean download() {
        try {
            // The receiver is registered before the request is built, so it stays registered even
            // if parsing or enqueueing throws later.
            registerDownloadCompleteReceiver();
            // A null versionUpdateInfo throws here into the catch below, as does enqueue when init
            // has not set downloadManager.
            Uri uri = Uri.parse(versionUpdateInfo.url);
            request = new DownloadManager.Request(uri);
            request.setTitle(title);
            request.setVisibleInDownloadsUi(true);
            request.setDescription(description);
            // Without this restriction the DownloadManager's default network types apply.
            if (isOnlyWifi)
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // Default destination is the external storage root plus the title, so title Demo gives
            // Demo.apk there; going through setSavePath also deletes an existing file at that
            // path.
            if (downloadFile == null)
                setSavePath(Environment.getExternalStorageDirectory() + "/" + title + ".apk");
            request.setDestinationUri(Uri.fromFile(downloadFile));
            // The new id overwrites the previous one, so the receiver and cancelDownload act only
            // on the newest download.
            myDownloadReference = downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure toast follows isShowDialog, so it is not shown after the user declined
            // an update.
            if (isShowDialog)
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            L.e(TAG, "下载失败");
            return false;
        }
        return true;
    }

    private void showUpdateDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A forced update cannot be dismissed by back or an outside touch and has no decline
        // button, leaving only the confirm button.
        if (versionUpdateInfo.isForce) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true)
                    .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Declining turns off dialogs for later checkUpdateWithDialog calls on
                            // the shared instance.
                            isShowDialog = false;
                        }
                    });
        }
        // The title shows the online version, e.g. versionCode "2.0.1" gives "版本更新(V 2.0.1)"; an
        // empty content was already replaced by checkVersionUpdateInfo.
        builder.setTitle("版本更新(V " + versionUpdateInfo.versionCode + ")")
                .setMessage("更新说明：\n" + versionUpdateInfo.content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each press runs download, which enqueues a new request and replaces the
                        // stored id.
                        if (isShowDialog)
                            Toast.makeText(context, "正在下载，请勿重复更新", Toast.LENGTH_SHORT).show();
                        download();
                    }
                })
                .create().show();
    }

    private void registerDownloadCompleteReceiver() {
        // A receiver still waiting from an earlier download already serves the newest id.
        if (downloadCompleteReceiver != null)
            return;
        // Registered on the stored application context, so it is not tied to any activity.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the value used when the broadcast carries no id.
                long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // myDownloadReference is read when the broadcast arrives, so completions of older
                // downloads are ignored once a newer one was enqueued.
                if (myDownloadReference == myDwonloadID) {
                    // Unregistering before the signature check means the receiver is gone even
                    // when installation is skipped; clearing the field lets the next download
                    // register a fresh one.
                    VersionUpdateManager.this.context.unregisterReceiver(this);
                    downloadCompleteReceiver = null;
                    // The installer starts only when the downloaded file's signatures equal those
                    // of the installed app.
                    if (!hasSameSignature(downloadFile)) {
                        L.e(TAG, "安装包签名与当前应用不一致");
                        return;
                    }
                    Toast.makeText(context, downloadFinishHint, Toast.LENGTH_LONG).show();
                    installAPK();
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, intentFilter);
    }

    private boolean hasSameSignature(File apk) {
        // A missing file or a directory counts as a mismatch.
        if (apk == null || !apk.isFile())
            return false;
        PackageManager pm = context.getPackageManager();
        // Null when the file cannot be parsed as a package, which is treated as a mismatch.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0)
                return false;
            // Compared as sets, so order does not matter and duplicates collapse: archive {A,B}
            // matches installed {B,A}, while {A} does not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installAPK() {
        Intent install = new Intent();
        // Required because the activity is started from the application context rather than from
        // an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        // From Android 7 a file uri handed to the installer throws, so the download's content uri is
        // granted instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The uri is looked up from the stored download id, while older versions hand over the
            // file path directly.
            install.setDataAndType(downloadManager.getUriForDownloadedFile(myDownloadReference), "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }

    private int checkVersionUpdateInfo() {
        // A missing info is reported before the local version is examined.
        if (versionUpdateInfo == null)
            return CHECKINFO_ERROR_UPDATEVERSIONINFO;
        if (TextUtils.isEmpty(localVersionCode)) {
            return CHECKINFO_ERROR_LOCAL_VERSION;
        }
        // Each version must start with a number without a leading zero, followed by dot-separated
        // digit groups: "1.0.2" and "10.1" pass, "0.9" fails.
        if (!localVersionCode.matches("^[1-9][0-9]*(\\.[0-9]+)*$")) {
            return CHECKINFO_ERROR_LOCAL_VERSION;
        }
        // The online version must pass the same pattern and a url is required; content is
        // optional.
        if (TextUtils.isEmpty(versionUpdateInfo.versionCode)
                || !versionUpdateInfo.versionCode.matches("^[1-9][0-9]*(\\.[0-9]+)*$")
                || TextUtils.isEmpty(versionUpdateInfo.url))
            return CHECKINFO_ERROR_UPDATEVERSIONINFO;
        if (TextUtils.isEmpty(versionUpdateInfo.content))
            versionUpdateInfo.content = "作者很懒，什么都没留下~";
        return CHECKINFO_CORRECT;
    }


    /**
     * 支持版本号格式为"1.2.3"或者"1.2.3.4...."
     *
     * @param local   local version, in this format "1.22.33.45..."
     * @param online  online version, in this format "1.22.33.45..."
     * @return true or false
     */
    private boolean isAppNewVersion(String local, String online) {
        // Identical strings return early; "1.2" and "1.2.0" differ as strings but compare equal
        // after padding and also return false.
        if (local.equals(online))
            return false;
        ArrayList<String> localSegments = new ArrayList<>(Arrays.asList(local.split("\\.")));
        ArrayList<String> onlineSegments = new ArrayList<>(Arrays.asList(online.split("\\.")));
        int max = Math.max(localSegments.size(), onlineSegments.size());
        int min = Math.min(localSegments.size(), onlineSegments.size());
        // The shorter list is padded with "0" segments: local "1.2" against online "1.2.1" becomes
        // "1.2.0", and the third segment 1 > 0 returns true.
        if (localSegments.size() > onlineSegments.size()) {
            for (int i = 0; i < max - min; i++) {
                onlineSegments.add("0");
            }
        } else {
            for (int i = 0; i < max - min; i++) {
                localSegments.add("0");
            }
        }
        // Segments are compared as integers, not text, so "1.10" is newer than "1.9"; a segment
        // beyond the int range makes parseInt throw NumberFormatException.
        for (int i = 0; i < max; i++) {
            if (Integer.parseInt(onlineSegments.get(i)) > Integer.parseInt(localSegments.get(i))) {
                return true;
            } else if (Integer.parseInt(onlineSegments.get(i)) < Integer.parseInt(localSegments.get(i))) {
                return false;
            }
        }
        // Reached only when all segments are equal after padding.
        return false;
    }

    /**
     * Filled by the caller and passed to setVersionUpdateInfo; versionCode must be a dotted number
     * string and url non-empty, or checks return CHECKINFO_ERROR_UPDATEVERSIONINFO.
     */
    public static class VersionUpdateInfo {
        public String content;              //更新说明
        /**
         * When true the dialog cannot be dismissed and has no decline button.
         */
        public boolean isForce = false;     //是否强制更新
        public String url;                  //安装包的下载地址
        public String versionCode;          //应用版本号
    }
}
