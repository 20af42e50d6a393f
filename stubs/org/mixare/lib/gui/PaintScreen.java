/*
 * Replacement for the mixare AR library's paint screen (written for this app, not the published
 * library): draws on the Canvas it is given with one Paint.
 */
package org.mixare.lib.gui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PaintScreen {
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintScreen() {
        paint.setStrokeWidth(2);
        setFill(true);
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void setFill(boolean fill) {
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void paintLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void paintRect(float x, float y, float width, float height) {
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void paintCircle(float x, float y, float radius) {
        canvas.drawCircle(x, y, radius, paint);
    }

    public void paintBitmap(Bitmap bitmap, float left, float top) {
        canvas.drawBitmap(bitmap, left, top, paint);
    }

    /**
     * Paints obj with its top-left corner at (x, y), turned by rotation degrees about its centre
     * and scaled by scale.
     */
    public void paintObj(ScreenObj obj, float x, float y, float rotation, float scale) {
        float halfWidth = obj.getWidth() / 2;
        float halfHeight = obj.getHeight() / 2;
        canvas.save();
        canvas.translate(x + halfWidth, y + halfHeight);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        canvas.translate(-halfWidth, -halfHeight);
        obj.paint(this);
        canvas.restore();
    }
}
