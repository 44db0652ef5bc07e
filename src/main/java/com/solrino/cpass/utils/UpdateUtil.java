/*
 * Downloads an APK from a URL into external storage while showing its progress in one status-bar
 * notification, then changes that notification into one that opens the package installer.
 * onStartCommand runs first on the main thread. It reads the file name and URL from the Intent,
 * prepares the target file, creates the handler and posts the first 0% notification.
 * onHandleIntent then runs the blocking download on the worker thread, and that thread reports
 * progress, completion or failure only by messages to ProgressHandler. ProgressHandler updates
 * notification 0 on the main thread through the service fields set earlier.
 */
package com.solrino.cpass.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.solrino.cpass.R;
import com.solrino.cpass.module.main.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 下载更新APK,并在通知栏显示下载进度
 */
public class UpdateUtil extends IntentService {

    /**
     * Message codes sent by startDownLoad and switched on in ProgressHandler.handleMessage; their
     * values only need to differ from each other.
     */
    private static final int PROGRESS = 1;//handler参数，进度条

    private static final int FINISHED = 2;//handler参数，完成

    private static final int FAILED = 3;//handler参数，失败

    /**
     * Intent extra keys: the caller puts the URL under DOWANLOAD_URL and the base file name under
     * APK_NAME, and FROMUPDATEUTIL is set to true on every Intent that opens MainActivity from the
     * notification.
     */
    public static final String DOWANLOAD_URL="com.solrino.download";//下载的地址

    public static final String APK_NAME="com.solrino.apk.name";//文件名

    public static final String FROMUPDATEUTIL="com.solrino.apk.update";

    private NotificationManager updateNotificationManager = null;

    private Notification.Builder notificationBuilder;

    private Notification updateNotification = null;

    private File updateDir = null; //存放更新包的目录

    /**
     * Stays null when external storage is not mounted, and onHandleIntent treats that null as the
     * signal to skip the download.
     */
    private File updateFile = null; //下载的更新包

    private Handler mHandler;

    /**
     * Static so other code can read it without a service instance; it is set true when
     * startDownLoad begins and false in its finally block and on FINISHED.
     */
    public static boolean isDownLoading=false;

    /**
     * Bytes received so far, kept as a float so the percentage in startDownLoad uses float
     * division rather than truncating integer division.
     */
    private float currentSize;

    /**
     * Content length reported by the server, read once before any bytes are read.
     */
    private float totalSize;

    private String fileName;

    private String mDownLoadUrl;

    public UpdateUtil() {
        // IntentService uses this string to name its worker thread.
        super("mm");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId)
    {

        // Runs on the main thread before the Intent is queued for onHandleIntent, so every field
        // set here is ready when the worker thread starts.
        fileName=intent.getStringExtra(APK_NAME);

        mDownLoadUrl=intent.getStringExtra(DOWANLOAD_URL);


        if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            // mkdirs creates CPASS/APK and any missing parents, and does nothing when they already
            // exist.
            updateDir = new File(Environment.getExternalStorageDirectory(),"CPASS/APK/");
            updateDir.mkdirs();

            updateFile = new File(updateDir,fileName+".apk");

            // An older file with the same name is removed so new bytes never mix with an earlier
            // download.
            if (updateFile.exists())
            {
                updateFile.delete();
            }

            try {
                updateFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        //更新通知器
        updateNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating the handler here binds it to the main thread's Looper, so messages posted from
        // the worker thread are handled on the main thread.
        mHandler=new ProgressHandler(UpdateUtil.this);


        Intent updateIntent = new Intent(this, MainActivity.class);
        updateIntent.putExtra(FROMUPDATEUTIL, true);// 是否需要更新

        PendingIntent   updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
        notificationBuilder=new Notification.Builder(this)
                .setAutoCancel(false)
                .setContentIntent(updatePendingIntent)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("下载中").setContentText("0%")
                .setProgress(100,0, false);

        updateNotification = notificationBuilder.build();
        // Every later update reuses notification id 0, so each notify replaces this notification
        // instead of adding a new one.
        updateNotificationManager.notify(0, updateNotification);


        // The superclass call queues the Intent for onHandleIntent on the worker thread.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent)
    {

        //开始下载操作
        if (updateFile == null)
        {
            Toast.makeText(this,"外部存储不可用",Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs the whole download synchronously on the IntentService worker thread.
        startDownLoad();
    }

    private void startDownLoad()
    {
        FileOutputStream fos=null;
        InputStream  is=null;
        HttpURLConnection httpConnection=null;
        isDownLoading=true;
        try {
            //创建连接对象
            URL url=new URL(mDownLoadUrl);
            httpConnection=(HttpURLConnection) url.openConnection();
            // The connection waits up to 10 s to connect and up to 20 s between reads; a timeout
            // arrives as an IOException and is handled below.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            totalSize=httpConnection.getContentLength();

            //获取字节输入流 并关联文件输出流
            is=httpConnection.getInputStream();
            fos=new FileOutputStream(updateFile,false);
            //读取文件
            byte[] buffer=new byte[1024];
            int readsize=0;
            int preProgress=0;//上一次的回调
            Log.e("UpdateUtil","startDownLoad---"+totalSize);

            // read returns -1 at end of stream, which ends the loop; each chunk is written as soon
            // as it arrives.
            while ((readsize=is.read(buffer))>0)
            {
                //往文件写数据
                fos.write(buffer, 0, readsize);
                currentSize+=readsize;

                // Example: with totalSize 2,000,000, a currentSize of 1,020,000 gives 51 and a
                // currentSize of 1,040,000 gives 52.
                int progress=(int) (currentSize/totalSize*100);

                // Only even percentages that differ from the last one sent are posted. With the
                // numbers above, 51 is skipped and 52 is sent once, even if several buffers map to
                // 52.
                if (progress%2==0&&preProgress!=progress)
                {
                    preProgress=progress;
                    Message msg=mHandler.obtainMessage(PROGRESS);
                    msg.arg1=progress;

                    mHandler.sendMessage(msg);
                }

            }
            //发送完成
            mHandler.sendEmptyMessage(FINISHED);

        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so this clause has to come
            // before the next one; on this path the file is kept.
            e.printStackTrace();
            mHandler.sendEmptyMessage(FAILED);
        } catch (IOException e) {
            // Any other I/O failure, timeouts included, removes the partial file before FAILED is
            // reported, so no incomplete APK is left to install.
            updateFile.delete();//发生异常删除文件
            e.printStackTrace();
            mHandler.sendEmptyMessage(FAILED);

        }finally {
            isDownLoading=false;// also after a failed download, or no later update check runs
            // Cleanup runs after both success and failure; errors while closing are only logged.
            if(httpConnection!=null)
            {
                httpConnection.disconnect();
            }

            try {
                if(is!=null) is.close();
                if(fos!=null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }




    }


    /**
     * A static nested class that holds the service only through a WeakReference, so queued
     * messages don't keep the service object reachable.
     */
    private static class ProgressHandler extends Handler
    {
        private WeakReference<UpdateUtil> utilWeakReference;
        Bitmap icon;

        Intent intent=null;
        PendingIntent updatePendingIntent = null;


        ProgressHandler(UpdateUtil util){
            utilWeakReference=new WeakReference<>(util);
            icon=BitmapFactory.decodeResource(util.getResources(), R.drawable.ic_launcher);
            Log.e("ProgressHandler","ProgressHandler---"+icon);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the service has already been collected, the message is dropped.
            UpdateUtil util=utilWeakReference.get();
            if(util!=null)
            {
                // Uses the manager and builder created in onStartCommand, so PROGRESS and FAILED
                // rebuild the same notification's content.
                NotificationManager updateNotificationManager=util.updateNotificationManager;

                Notification.Builder notificationBuilder= util.notificationBuilder;
                switch (msg.what)
                {
                    case PROGRESS:
                        int progress=msg.arg1;

                        if(intent==null)
                        {
                            intent=new Intent(util,MainActivity.class);
                            intent.putExtra(FROMUPDATEUTIL, true);// 是否需要更新

                            updatePendingIntent = PendingIntent.getActivity(util, 0, intent, 0);
                        }

                        // Only the text and the bar change; the title, icon and tap target stay as
                        // set in onStartCommand.
                        notificationBuilder.setContentText(progress+"%")
                                .setProgress(100, progress, false);
                        Notification notification = notificationBuilder.build();
                        updateNotificationManager.notify(0, notification);
                        break;

                    case FINISHED:
                        isDownLoading=false;
                       File file= util.updateFile;
                       // A fresh builder replaces notification 0 with one that is dismissed when
                       // tapped and whose tap launches the installer for the downloaded file.
                       Intent intent = getIntent(util,file);

                       PendingIntent  updatePendingIntent = PendingIntent.getActivity(util, 0, intent, 0);

                       Notification  updateNotification = new Notification.Builder(util)
                                .setAutoCancel(true)
                                .setContentIntent(updatePendingIntent)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle("下载完成")
                                .setContentText("点击安装")
                                .setProgress(100,100,false).build();

                        updateNotificationManager.notify(0, updateNotification);

                        break;

                    case FAILED:
                        // A max of 0 with determinate mode removes the progress bar, and
                        // auto-cancel lets a tap dismiss the failure notice.
                        notificationBuilder.setAutoCancel(true)
                                .setContentTitle("下载失败").setContentText("请稍后重试")
                                .setProgress(0, 0, false);
                        updateNotificationManager.notify(0, notificationBuilder.build());
                        break;
                }


            }

        }

        /**
         * Builds an ACTION_VIEW Intent with the APK MIME type, which the system routes to the
         * package installer.
         */
        private Intent getIntent(Context context,File file) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apkUri = FileProvider.getUriForFile(context, "provide.com.solrino.btt", file);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Earlier versions accept the direct file URI.
                installIntent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }

            return installIntent;
        }
    }

}
