// Stand-in for glide-transformations' RoundedCornersTransformation (Glide 3): rounds the chosen corners of the image.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * This stub offers only five corner types. The library's CornerType also has others, such as
     * TOP_LEFT, TOP_RIGHT, BOTTOM and RIGHT.
     */
    public enum CornerType {
        ALL, LEFT, TOP, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    /** radius and margin in pixels; the image is drawn inset by margin on every side. */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float r = radius;
        // radii of top-left, top-right, bottom-right, bottom-left, each as x, y
        float tl = 0, tr = 0, br = 0, bl = 0;
        switch (cornerType) {
            case ALL:
                tl = tr = br = bl = r;
                break;
            case LEFT:
                tl = bl = r;
                break;
            case TOP:
                tl = tr = r;
                break;
            case BOTTOM_LEFT:
                bl = r;
                break;
            case BOTTOM_RIGHT:
                br = r;
                break;
        }
        RectF rect = new RectF(margin, margin, toTransform.getWidth() - margin, toTransform.getHeight() - margin);
        Path path = new Path();
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return drawInside(pool, toTransform, path);
    }

    /** Draws source into a new bitmap of its size, keeping only what lies inside shape. */
    static Bitmap drawInside(BitmapPool pool, Bitmap source, Path shape) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawPath(shape, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
