/*
 * Downloads an update package on a worker thread and relays its progress to a bound client. onBind
 * starts the thread and hands back a binder whose getService lets the client register an
 * OnProgressListener. xiazai streams the body to a fixed file and reports through jindu, which
 * posts each value to the main-thread handler. When the stream ends, the file's package name and
 * signatures are compared with the installed app before the installer opens.
 */
package com.example.txjfc.UI.xiazai_guanli.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.example.txjfc.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Bound service of the app update: downloads the APK named by extra "download_url" into the app's
 * external Downloads dir, reports the progress as a fraction 0..1 and then 2 when it is done, and
 * opens the installer for it (only for an APK of this app signed like it, as UpdataService does).
 * The listener is called on the main thread.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";

    /**
     * Since completion is signalled as 2, a receiver should treat any value above 1 as "finished"
     * rather than as a fraction.
     */
    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Returned from every onBind; getService gives the client this instance so it can register its
     * listener.
     */
    private final DownloadBinder binder = new DownloadBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside runnables posted to the main-thread handler, so a listener set after the
     * download has started still receives later updates.
     */
    private OnProgressListener onProgressListener;

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        final String url = intent.getStringExtra("download_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                xiazai(url);
            }
        }).start();
        // The binder is returned at once, before any byte has arrived; progress only reaches the
        // client through the listener.
        return binder;
    }

    private void xiazai(String url) {
        // A fixed file name, so each download overwrites the previous package.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "txjfc_update.apk");
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the length is unknown; then zong > 0 fails, no
            // percentages are reported, and only the final 2 is sent.
            long zong = conn.getContentLength();
            InputStream in = conn.getInputStream();
            out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            long yixia = 0;
            int baifen = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                yixia += n;
                // Reported once per whole percent.
                if (zong > 0 && (int) (yixia * 100 / zong) != baifen) {
                    // With zong = 200000, the first 8192 bytes give 819200 / 200000 = 4, so
                    // 0.04096 is reported; the next chunk gives 8. Multiplying in long keeps yixia
                    // * 100 from overflowing on large files.
                    baifen = (int) (yixia * 100 / zong);
                    jindu((float) yixia / zong);
                }
            }
            out.close();
            in.close();
            // The installer is started before the done signal is posted.
            anzhuang(apk);
            jindu(2);
        } catch (IOException e) {
            Log.e(TAG, "下载失败", e);
            // This runs on the download thread, so the toast is posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(getApplicationContext(), "下载失败");
                }
            });
        } finally {
            // On success the stream was already closed above; closing a FileOutputStream a second
            // time has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void jindu(final float fraction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(fraction);
                }
            }
        });
    }

    //打开安装界面
    private void anzhuang(File apk) {
        if (!tongyiQianming(apk)) {
            Log.e(TAG, "不是本应用的安装包，不安装");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority of the FileProvider in the manifest.
            uri = FileProvider.getUriForFile(this, "com.example.txjfc.installapkdemo", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    //同一个包名、同样的签名
    private boolean tongyiQianming(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // getPackageArchiveInfo returns null for a file it cannot parse; that, or a different
        // package name, rejects the file.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each equal by
            // its bytes.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
