package com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file of the app's own pictures folder.
 */
public class PhotoUtil {

    /** The FileProvider declared in the manifest (its paths cover the app's external files). */
    private static final String AUTHORITY = "com.example.txjfc.installapkdemo";

    private final Activity mActivity;

    public PhotoUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts the camera for a result with requestCode and returns the path the photo will be
     * written to. The file only exists once the camera has saved a picture, so callers check
     * File.exists() in onActivityResult.
     */
    public String takePhoto(int requestCode) {
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        dir.mkdirs();
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, AUTHORITY, photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, requestCode);
        return photo.getAbsolutePath();
    }
}
