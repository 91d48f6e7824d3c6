package com.example.txjfc.Flagship_storeUI.ZXF;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at the URL given to execute() off the main thread and then shows it in the
 * ImageView. The view stays as it was if the download fails.
 */
public class AddbBitmapToView extends AsyncTask<String, Void, Bitmap> {

    private final ImageView mImageView;

    public AddbBitmapToView(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        }
    }
}
