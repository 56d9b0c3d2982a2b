/*
 * Shows an apk download's progress as a system notification. Clients bind through bindService, get
 * a DownloadBinder and take the result of its getCallBack(). Each of that callback's methods
 * changes one shared NotificationCompat.Builder and posts it under the same id, so every event
 * replaces the one notification. onCreate must run first to set up the manager, channel and
 * builder, and binding with BIND_AUTO_CREATE makes sure of that.
 */
package com.quatafen.gitishop.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.quatafen.gitishop.utils.NoHttpUtils;
import com.yanzhenjie.nohttp.Headers;

/**
 * Bound service for the update apk download. The screen that downloads (through
 * NoHttpUtils.downLoadFile) hands every download event to the callback from
 * DownloadBinder.getCallBack(), which shows the progress in a notification, so it stays visible
 * when the update dialog is closed.
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "download";
    /**
     * One fixed id for every post and cancel, so there is never more than one download
     * notification.
     */
    private static final int NOTIFY_ID = 1;

    private NotificationManager mManager;
    /**
     * Shared by every callback and changed in place, so an icon set in onFinish or onDownloadError
     * stays on the builder for later posts.
     */
    private NotificationCompat.Builder mBuilder;

    public static void bindService(Context context, ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if needed, so onCreate has run before the
        // connection gets the binder.
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on, where posting with CHANNEL_ID needs the
        // channel made first; IMPORTANCE_LOW posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them act on this service's one builder and
        // manager.
        return new DownloadBinder();
    }

    private void notifyProgress(String title, int progress, boolean ongoing) {
        // Max is fixed at 100, so progress is read as a percent: 42 draws the bar at 42 of 100
        // with the text "42%". Ongoing posts cannot be swiped away, and onFinish passes false so
        // the finished one can be.
        mBuilder.setContentTitle(title)
                .setProgress(100, progress, false)
                .setContentText(progress + "%")
                .setOngoing(ongoing);
        mManager.notify(NOTIFY_ID, mBuilder.build());
    }

    public class DownloadBinder extends Binder {

        /**
         * The callback the downloading screen forwards each download event to.
         */
        public NoHttpUtils.DownLoadCallBack getCallBack() {
            return new NoHttpUtils.DownLoadCallBack() {
                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                    notifyProgress("正在下载新版本", 0, true);
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {
                    notifyProgress("正在下载新版本", progress, true);
                }

                @Override
                public void onFinish(int what, String filePath) {
                    mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                    notifyProgress("新版本下载完成", 100, false);
                }

                @Override
                public void onDownloadError(int what, Exception exception) {
                    mBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
                    // setProgress(0, 0, false) removes the bar, and the empty text clears the last
                    // percent.
                    mBuilder.setProgress(0, 0, false).setContentTitle("新版本下载失败")
                            .setContentText("").setOngoing(false);
                    mManager.notify(NOTIFY_ID, mBuilder.build());
                }

                @Override
                public void onCancel(int what) {
                    mManager.cancel(NOTIFY_ID);
                }
            };
        }

        /**
         * Removes the notification and stops the service.
         */
        public void close() {
            // Cancels before stopping so the notification does not outlive the service.
            mManager.cancel(NOTIFY_ID);
            stopSelf();
        }
    }
}
