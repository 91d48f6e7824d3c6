package com.example.txjfc.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Shows msg as a short toast. */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
