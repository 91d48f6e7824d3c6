package com.example.txjfc.UI.xiazai_guanli.tan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.txjfc.R;

/**
 * Progress dialog of the app update download: a bar and a percentage, set by setProgress(0..100)
 * once the dialog has been shown. It stays open until dismissed (touches outside are ignored).
 */
public class AppUpdateProgressDialog extends Dialog {
    private ProgressBar jindu;
    private TextView baifenbi;

    public AppUpdateProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update_progress);
        TextView biaoti = (TextView) findViewById(R.id.gengxin_biaoti);
        biaoti.setText("正在下载新版本");
        jindu = (ProgressBar) findViewById(R.id.gengxin_jindu);
        baifenbi = (TextView) findViewById(R.id.gengxin_baifenbi);
        setProgress(0);
    }

    public void setProgress(int progress) {
        jindu.setProgress(progress);
        baifenbi.setText(progress + "%");
    }
}
