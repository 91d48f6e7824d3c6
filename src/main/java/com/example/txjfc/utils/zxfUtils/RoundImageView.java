/*
 * Draws its image clipped to a circle: each onDraw builds a circular path from the current size
 * and limits the canvas to it while the image draws.
 */
package com.example.txjfc.utils.zxfUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that shows its image cut to the largest circle centred in the view. */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first, so the path never holds circles from earlier draws.
        clip.reset();
        // A 200×100 view gives centre (100, 50), radius 50.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
