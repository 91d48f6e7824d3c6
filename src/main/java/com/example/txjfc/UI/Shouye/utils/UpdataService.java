/*
 * Downloads an update APK through the system DownloadManager when the service is created, and
 * installs it when the download finishes. onCreate loads the cache, and initDownManager then reads
 * the stored apk_url, enqueues the request and registers the inner receiver. On the completion
 * broadcast the receiver finds the finished file and rejects it unless its package name and
 * signatures match the running app. Otherwise it starts the package installer with a URI that
 * suits the API level, then stops the service, and onDestroy unregisters the receiver.
 */
package com.example.txjfc.UI.Shouye.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.txjfc.utils.ACache;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public class UpdataService extends Service {
    DownloadManager manager;
    DownloadCompleteReceiver receiver;
    //缓存数据
    private ACache aCache;

    /**
     * Any exception while building or enqueueing the request, such as a null or non-HTTP apk_url,
     * lands in the catch block, which opens the system app-management settings and shows a toast
     * instead of downloading.
     */
    private void initDownManager() {
        try {
            manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            receiver = new DownloadCompleteReceiver();

            String apk_url=aCache.getAsString("apk_url");
            Log.e("dev","dev-下载apk连接"+apk_url);
//            创建下载请求
            DownloadManager.Request down = new DownloadManager.Request(
                    Uri.parse(apk_url));
            /**
             * 设置允许使用的网络类型，可选值：
             NETWORK_MOBILE:移动数据
             NETWORK_WIFI:WIFI
             NETWORK_BLUETOOTH:蓝牙
             */
            down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
//            设置状态栏显示。默认情况下是两个值都为true ，只显示下载中的通知
            down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //设置显示，不设置表示不显示
            down.setVisibleInDownloadsUi(true);
            //设置文件保存路径             最后一个String参数为文件名
            down.setDestinationInExternalFilesDir(UpdataService.this, Environment.DIRECTORY_DOWNLOADS,
                    new Date().getTime() + ".apk");
            //加入下载队列
            manager.enqueue(down);

        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Toast.makeText(getApplicationContext(), "请先开启下载管理程序!", Toast.LENGTH_SHORT).show();
        }
//        DownloadManager下载进行时会通过ContentObserver对DownloadProvider监听，下载状态结束时，会发送DOWNLOAD_COMPLETE 的广播。
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }


    /**
     * Handles the completion broadcast registered in initDownManager: it takes the download id
     * from the extras and passes it to installAPK to find the file.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                //   接收下载完成广播
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.e("tag", "onReceive: -------------------------" + Build.VERSION.SDK_INT + ">23--" + id);
                if (Build.VERSION.SDK_INT > 23) {
                    Intent intenter = new Intent(Intent.ACTION_VIEW);
                    File apkFile = installAPK(id);
                    // The signature check runs before any installer is started; a null, missing or
                    // mismatched file stops the service without installing.
                    if (!hasSameSignature(context, apkFile)) {
                        stopSelf();
                        return;
                    }
                    intenter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The authority must match a FileProvider declared in the manifest whose paths
                    // cover the app's external Downloads directory, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri apkUri = FileProvider.getUriForFile(context, "com.example.txjfc.installapkdemo", apkFile);
                    intenter.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    //协议过滤器信息存入Intent中  ACTION_VIEW把数据展示给用户
                    intenter.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(intenter);
                    // On API 26 and later, installing from this app also needs the user's
                    // unknown-sources grant, which canRequestPackageInstalls reports.
                    if (Build.VERSION.SDK_INT >= 26) {
                        boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                        // This return skips the stopSelf below, so the service is stopped here first.
                        if (!hasInstallPermission) {
                            Log.e("tag", "onReceive: 8.0");
                            stopSelf();
                            return;
                        }
                    }

                } else {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    File apkFile = installAPK(id);
                    if (!hasSameSignature(context, apkFile)) {
                        stopSelf();
                        return;
                    }
                    Uri contentUri = Uri.fromFile(apkFile);
                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);
                }
                stopSelf();
            }

        }

        /**
         * Returns true only when the archive is an existing file, declares this app's package name
         * and has a non-empty signature array equal, element by element and in order, to the
         * installed app's signatures. Every failed step returns false.
         */
        private boolean hasSameSignature(Context context, File apkFile) {
            if (apkFile == null || !apkFile.isFile()) {
                return false;
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                return Arrays.equals(installed.signatures, archive.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Maps a download id to its local file. The query filters by id and by successful status,
         * so an id of -1, a failed or unknown download, or an empty local_uri leaves the result
         * null. The cursor is closed whenever one is returned.
         */
        private File installAPK(long downloadApkId) {
            File targetApkFile = null;
            //DownloadManager对象
            DownloadManager downloader = (DownloadManager)
                    getApplication().getSystemService(Context.DOWNLOAD_SERVICE);

            if (downloadApkId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadApkId);
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                Cursor cur = downloader.query(query);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        String uriString = cur.getString(cur.getColumnIndex("local_uri"));
                        if (!TextUtils.isEmpty(uriString)) {
                            targetApkFile = new File(Uri.parse(uriString).getPath());
                        }
                    }
                    cur.close();
                }

            }
            return targetApkFile;
        }
    }

    /**
     * aCache must be set before initDownManager, which reads apk_url from it; the download
     * therefore starts from onCreate, not from onStartCommand.
     */
    @Override
    public void onCreate() {
        aCache = ACache.get(getApplicationContext());
        initDownManager();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returning null means the service cannot be bound and runs only while started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The null check covers a receiver that was never created because getSystemService threw
        // before it was assigned.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


}
