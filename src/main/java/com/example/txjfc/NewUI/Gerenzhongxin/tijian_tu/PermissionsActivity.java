/*
 * Requests runtime permissions on behalf of another activity. The caller launches it through
 * startActivityForResult with the permission names, and onCreate hands them to the system once.
 * onRequestPermissionsResult then reports the outcome as the activity result and finishes.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the permissions given to startActivityForResult and finishes with result
 * PERMISSIONS_GRANTED when all of them are granted, PERMISSIONS_DENIED otherwise.
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    /**
     * Key under which the permission array travels in the launch intent.
     */
    private static final String EXTRA_PERMISSIONS = "com.example.txjfc.permission.extra_permission";
    /**
     * Only one request is ever made, so the result callback does not need to tell codes apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Granted ones come back granted at once; the system asks only for the missing ones.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false when the results are empty, which the system returns for a cancelled
        // request, so a cancel reports PERMISSIONS_DENIED. Results of {GRANTED, DENIED} also end
        // as DENIED, because a single refusal clears the flag.
        boolean quanbu = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                quanbu = false;
            }
        }
        setResult(quanbu ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }
}
