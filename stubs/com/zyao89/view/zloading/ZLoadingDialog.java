// Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading.ZLoadingDialog): a plain Dialog with a spinner and a hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Context context;
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView hintView;
    private int loadingColor = Color.GRAY;
    private String hintText = "";
    private float hintTextSize = 16;
    private int hintTextColor = Color.GRAY;
    private boolean canceledOnTouchOutside = true;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** Every type is shown as the platform's indeterminate spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    /** Size in dp. */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            box.setPadding(pad, pad, pad, pad);
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            box.addView(progressBar);
            hintView = new TextView(context);
            hintView.setGravity(Gravity.CENTER);
            box.addView(hintView);
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        }
        // The tint lands on the platform's indeterminate spinner drawable, so loadingColor changes
        // that spinner's colour. In ZLoading, the colour is used to paint its own animated loading
        // view instead.
        progressBar.getIndeterminateDrawable().mutate().setColorFilter(loadingColor, PorterDuff.Mode.SRC_IN);
        hintView.setText(hintText);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintTextSize);
        hintView.setTextColor(hintTextColor);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
