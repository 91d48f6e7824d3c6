// Stand-in for glide-transformations' CropSquareTransformation (Glide 3): crops the centre square of the image.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropSquareTransformation extends BitmapTransformation {

    public CropSquareTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropSquare(pool, toTransform);
    }

    static Bitmap cropSquare(BitmapPool pool, Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        return TransformationUtils.centerCrop(pool.get(side, side, bitmapConfig(source)), source, side, side);
    }

    static Bitmap.Config bitmapConfig(Bitmap source) {
        return source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public String getId() {
        return "CropSquareTransformation()";
    }
}
