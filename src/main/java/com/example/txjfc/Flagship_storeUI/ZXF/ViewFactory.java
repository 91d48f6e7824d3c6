package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Builds image views for the carousel adapters.
 */
public class ViewFactory {

    /** An ImageView that shows the image at {@code url}. */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
        return imageView;
    }
}
