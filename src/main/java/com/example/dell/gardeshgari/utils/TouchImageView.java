package com.example.dell.gardeshgari.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers and pans with one. At zoom 1 the image is fitted in
 * the view and centred; zoom goes up to MAX_ZOOM, and panning never shows space beyond the image
 * edges (a dimension smaller than the view stays centred).
 */
public class TouchImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    /**
     * Told whenever the image moves or the zoom changes by touch.
     */
    public interface OnTouchImageViewListener {
        void onMove();
    }

    private Matrix matrix;
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private float zoom = MIN_ZOOM;
    private ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener listener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float newZoom = Math.max(MIN_ZOOM,
                                Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                        if (newZoom == MIN_ZOOM) {
                            fitImage();
                        } else {
                            float factor = newZoom / zoom;
                            zoom = newZoom;
                            matrix.postScale(factor, factor,
                                    detector.getFocusX() - getPaddingLeft(),
                                    detector.getFocusY() - getPaddingTop());
                            fixTranslation();
                        }
                        moved();
                        return true;
                    }
                });
        fitImage();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the zoom, 1 when the image is fitted in the view.
     */
    public float getCurrentZoom() {
        return zoom;
    }

    public boolean isZoomed() {
        return zoom != MIN_ZOOM;
    }

    /**
     * Returns the visible part of the image as fractions (0 to 1) of the drawable's width and
     * height; the whole image, 0,0,1,1, when nothing is zoomed in or there is no drawable.
     */
    public RectF getZoomedRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, 1, 1);
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF rect = new RectF(0, 0, contentWidth(), contentHeight());
        inverse.mapRect(rect);
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        return new RectF(Math.max(0, rect.left) / w, Math.max(0, rect.top) / h,
                Math.min(w, rect.right) / w, Math.min(h, rect.bottom) / h);
    }

    /**
     * Returns the centre of the visible part as fractions of the image, 0.5,0.5 when fitted, or
     * null when there is no drawable.
     */
    public PointF getScrollPosition() {
        if (getDrawable() == null) {
            return null;
        }
        RectF rect = getZoomedRect();
        return new PointF(rect.centerX(), rect.centerY());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            // Keep a surrounding ScrollView from taking a pinch, or a pan of a zoomed image
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(
                        isZoomed() || event.getPointerCount() > 1);
            }
            last.set(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                fixTranslation();
                moved();
            }
            last.set(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // Carry on panning from the finger that stays down
            int index = (event.getActionIndex() == 0) ? 1 : 0;
            last.set(event.getX(index), event.getY(index));
            break;
        default:
            break;
        }
        return true;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Resets the zoom to 1 and fits the image in the view, centred. Does nothing until the
     * view is built, has a size and has a drawable with a size.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        if (matrix == null) {
            return;
        }
        zoom = MIN_ZOOM;
        matrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && contentWidth() > 0 && contentHeight() > 0) {
            float scale = Math.min((float) contentWidth() / d.getIntrinsicWidth(),
                    (float) contentHeight() / d.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((contentWidth() - scale * d.getIntrinsicWidth()) / 2,
                    (contentHeight() - scale * d.getIntrinsicHeight()) / 2);
        }
        setImageMatrix(matrix);
    }

    /**
     * Moves the image back so no edge shows space inside the view; a dimension smaller than
     * the view is centred.
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float dx = fixAxis(values[Matrix.MTRANS_X], contentWidth(), scale * d.getIntrinsicWidth());
        float dy = fixAxis(values[Matrix.MTRANS_Y], contentHeight(), scale * d.getIntrinsicHeight());
        matrix.postTranslate(dx - values[Matrix.MTRANS_X], dy - values[Matrix.MTRANS_Y]);
        setImageMatrix(matrix);
    }

    private static float fixAxis(float trans, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2;
        }
        return Math.max(viewSize - imageSize, Math.min(0, trans));
    }

    private void moved() {
        if (listener != null) {
            listener.onMove();
        }
    }
}
