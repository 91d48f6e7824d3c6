// Stand-in for glide-transformations' CropTransformation (Glide 3): crops the centre of the image to the target size.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropTransformation extends BitmapTransformation {

    public CropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop takes Glide's target size, while the library's CropTransformation built with
        // only a context keeps the source's width and height.
        Bitmap recycled = pool.get(outWidth, outHeight, CropSquareTransformation.bitmapConfig(toTransform));
        return TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return "CropTransformation()";
    }
}
