/*
 * Draws a shape with either a gradient or a solid fill, then strokes its outline on top;
 * ChoiceDialog uses it as the title background. The constructor builds separate fill and stroke
 * paints and a fixed three-stop vertical gradient whose first and last stops match. Each draw
 * sizes the gradient to the drawable's current bounds, paints either the gradient or the fill, and
 * draws the outline last.
 */
package com.welritro.mtrussliband.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

class BorderDrawable extends ShapeDrawable {
    final ChoiceDialog dialog;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final GradientDrawable gradient;
    private boolean useGradient;

    public BorderDrawable(ChoiceDialog owner, Shape s, int fillColor, int StrokeColor, int strokeWidth, boolean grad) {
        super(s);
        // Copying the base paint keeps its flags, and strokePaint then copies fillPaint, so the
        // two differ only in style, width and color.
        this.fillPaint = new Paint(getPaint());
        this.dialog = owner;
        this.fillPaint.setColor(fillColor);
        this.strokePaint = new Paint(this.fillPaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) strokeWidth);
        this.strokePaint.setColor(StrokeColor);
        this.gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-3355444, -1, -3355444});
        this.gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.useGradient = grad;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        this.gradient.setBounds(getBounds());
        if (this.useGradient) {
            this.gradient.draw(canvas);
        } else {
            shape.draw(canvas, this.fillPaint);
        }
        shape.draw(canvas, this.strokePaint);
    }
}
