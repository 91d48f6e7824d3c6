package com.example.txjfc.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class NewBitmapUtils {

    /**
     * The bitmap as PNG (keeps the transparency of round avatars), Base64 text on one line, as
     * sent in the "content" field of Base.saveImages.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
