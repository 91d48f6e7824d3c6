/*
 * Shows and hides one spinner dialog that back presses can't close, so each buildProgressDialog
 * needs a matching cancelProgressDialog.
 */
package com.example.txjfc.utils.jiazai;

import android.app.Activity;
import android.app.ProgressDialog;

/** A modal "加载中..." dialog. */
public class ProgressDialog_util {
    private ProgressDialog progressDialog;

    public void buildProgressDialog(Activity activity) {
        // Built once, on the first call's activity; later calls reuse that dialog and ignore their
        // activity argument.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /** Hides the dialog; does nothing when none is shown. */
    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
