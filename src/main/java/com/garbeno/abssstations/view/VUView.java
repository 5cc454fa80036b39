/*
 * A vertical level meter that fills a bar, in the paint colour, from the bottom of the view to a
 * height set by level relative to maximalValue.
 */
package com.garbeno.abssstations.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class VUView extends View {
    /**
     * Width and height stay 0 until onSizeChanged runs, so the bar has no area before the first
     * layout. maximalValue starts at 1, so by default the division in onDraw never divides by
     * zero.
     */
    private int maximalValue = 1, level = 0, viewWidth, viewHeight;
    private Paint paint;
    private RectF rect;
    private Context context;

    public VUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        this.context = context;

        paint = new Paint();
        rect = new RectF();
        paint.setColor(Color.rgb(200, 200, 200));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // bar grows upwards from the bottom edge in proportion to level / maximalValue
        int top = viewHeight-(int)((float)viewHeight / maximalValue * level);
        // Example: with height 100, maximalValue 10 and level 3, top is 100 − 30 = 70, a bar over
        // the lowest 30 pixels. A level above maximalValue gives a negative top, and the bar fills
        // the whole view.
        rect.set(0, top, viewWidth, viewHeight);
        canvas.drawRect(rect, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setColor(int color){
        if(paint!=null){
            paint.setColor(color);
            invalidate();
        }
    }

    public void setColorResource(int color){
        // Resolves the colour resource against the context's current theme before passing it to
        // setColor.
        setColor(context.getResources().getColor(color, context.getTheme()));
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    public void setMaximalValue(int maximalValue) {
        this.maximalValue = maximalValue;
        invalidate();
    }

}
