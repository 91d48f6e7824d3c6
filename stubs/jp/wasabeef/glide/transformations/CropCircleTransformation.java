// Stand-in for glide-transformations' CropCircleTransformation (Glide 3): cuts the centre square of the image into a circle.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CropCircleTransformation extends BitmapTransformation {

    public CropCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap square = CropSquareTransformation.cropSquare(pool, toTransform);
        float r = square.getWidth() / 2f;
        Path circle = new Path();
        circle.addCircle(r, r, r, Path.Direction.CW);
        Bitmap result = RoundedCornersTransformation.drawInside(pool, square, circle);
        if (square != toTransform && !pool.put(square)) {
            square.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        return "CropCircleTransformation()";
    }
}
