/*
 * Robolectric tests for TouchImageView's zoom, pan and fit on a 400x400 view showing a 200x100
 * image. The view is laid out once in setUp, and gestures are built from hand-made MotionEvents
 * with increasing times. Results are read through the view's zoom level, its zoomed rectangle and
 * scroll position (as fractions of the image), and the image matrix. The listener counts moves, so
 * a test can check that zooming reported a change.
 */
package com.example.dell.gardeshgari.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zoom, pan and fit of TouchImageView: a 400x400 view showing a 200x100 image. */
@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    private TouchImageView view;
    /**
     * Counts calls to the view's listener during gestures.
     */
    private int moves;
    /**
     * Event clock, advanced before every event so that gesture detectors see time moving forward.
     */
    private long time = 1000;

    /**
     * A ColorDrawable reports no intrinsic size, so this one returns a fixed width and height for
     * the view to fit.
     */
    private static ColorDrawable image(final int w, final int h) {
        return new ColorDrawable(0xff00ff00) {
            @Override public int getIntrinsicWidth() { return w; }
            @Override public int getIntrinsicHeight() { return h; }
        };
    }

    @Before
    public void setUp() {
        view = new TouchImageView(RuntimeEnvironment.getApplication(), null);
        // The 200x100 image fits the 400-wide view at scale 2, becoming 400x200 and centred from y
        // 100 to y 300.
        view.setImageDrawable(image(200, 100));
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 400, 400);
        view.setOnTouchImageViewListener(() -> moves++);
    }

    /** Sends one pointer per x,y pair; times increase, as ScaleGestureDetector needs. */
    private void send(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        // Down time and event time are the same, and every pointer is given at once with the ids 0
        // to n-1 set above.
        MotionEvent e = MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    /** Two fingers about the centre, half-distance `from` to `to` (spans over the minimum span). */
    private void pinch(float from, float to) {
        // The large jump keeps separate gestures apart in time.
        time += 1000;
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT; // pointer 1 goes down/up
        send(MotionEvent.ACTION_DOWN, 200 - from, 200);
        send(MotionEvent.ACTION_POINTER_DOWN | second, 200 - from, 200, 200 + from, 200);
        for (int i = 1; i <= 10; i++) {
            // Moves in ten even steps, for example from 100 to 200 as 110, 120, … 200, so the span
            // grows gradually.
            float d = from + (to - from) * i / 10;
            send(MotionEvent.ACTION_MOVE, 200 - d, 200, 200 + d, 200);
        }
        send(MotionEvent.ACTION_POINTER_UP | second, 200 - to, 200, 200 + to, 200);
        send(MotionEvent.ACTION_UP, 200 - to, 200);
    }

    private void drag(float dx, float dy) {
        time += 1000;
        // Every drag starts at (100, 100) and moves by dx, dy in five steps.
        send(MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 5; i++) {
            send(MotionEvent.ACTION_MOVE, 100 + dx * i / 5, 100 + dy * i / 5);
        }
        send(MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
    }

    private static float[] edges(RectF r) {
        return new float[] {r.left, r.top, r.right, r.bottom};
    }

    private void assertFitted() {
        // Fitted means zoom exactly 1, the zoomed rectangle covering the whole image from 0 to 1,
        // and the scroll centre at the middle.
        assertEquals(1f, view.getCurrentZoom(), 0f);
        assertFalse(view.isZoomed());
        assertArrayEquals(new float[] {0, 0, 1, 1}, edges(view.getZoomedRect()), 1e-5f);
        PointF c = view.getScrollPosition();
        assertArrayEquals(new float[] {0.5f, 0.5f}, new float[] {c.x, c.y}, 1e-5f);
    }

    /** Where the image is drawn in the view. */
    private RectF shown() {
        // Maps the image's own bounds through the view's matrix to get where it is drawn, in view
        // pixels.
        RectF r = new RectF(0, 0, 200, 100);
        view.getImageMatrix().mapRect(r);
        return r;
    }

    private static void assertInside(RectF r) {
        assertTrue(r.toString(), 0 <= r.left && r.left < r.right && r.right <= 1
                && 0 <= r.top && r.top < r.bottom && r.bottom <= 1);
    }

    @Test
    public void fittedImageIsCentredAtZoomOne() {
        assertFitted();
        // The fitted 400x200 image sits centred vertically, as worked out for setUp.
        assertEquals(new RectF(0, 100, 400, 300), shown());
    }

    @Test
    public void pinchOutZoomsUpToThreeAndPinchInFitsAgain() {
        // Doubling the finger span must zoom to between 1.3 and 2, leaving only part of the image
        // width visible.
        pinch(100, 200);
        float zoom = view.getCurrentZoom();
        assertTrue("zoom " + zoom, zoom > 1.3f && zoom <= 2f && view.isZoomed() && moves > 0);
        assertInside(view.getZoomedRect());
        assertTrue(view.getZoomedRect().width() < 0.8f);
        // At zoom 2 or less the image is at most 400 px tall, still no taller than the view, so it
        // stays centred: top + bottom = 400.
        assertEquals(400, shown().top + shown().bottom, 0.01f); // still shorter: centred
        assertEquals(0.5f, view.getScrollPosition().x, 0.01f);

        // Spreading the fingers fourfold would pass 3, so the zoom stops at exactly 3 and a third
        // of the width is visible.
        pinch(100, 400);
        assertEquals(3f, view.getCurrentZoom(), 0f);
        assertEquals(1 / 3f, view.getZoomedRect().width(), 0.001f);

        // Pinching in below zoom 1 returns the image to the fitted state.
        pinch(400, 100);
        assertFitted();
    }

    @Test
    public void dragPansZoomedImageButStopsAtEdges() {
        // Dragging an image that is not zoomed changes nothing.
        drag(50, 50);
        assertFitted();
        pinch(100, 400);
        PointF before = view.getScrollPosition();
        drag(60, 40);
        PointF after = view.getScrollPosition();
        // Dragging right and down moves the visible area toward the image's left and top, so both
        // scroll coordinates decrease.
        assertTrue(after.x < before.x && after.y < before.y);
        assertInside(view.getZoomedRect());

        // At zoom 3 the 1200x600 image shows a third of its width and two thirds of its height
        drag(2000, 2000);
        assertArrayEquals(new float[] {0, 0, 1 / 3f, 2 / 3f}, edges(view.getZoomedRect()), 1e-3f);
        // Dragging far the other way stops at the opposite corner: left 1 − 1/3 = 2/3 and top 1 −
        // 2/3 = 1/3.
        drag(-4000, -4000);
        assertArrayEquals(new float[] {2 / 3f, 1 / 3f, 1, 1}, edges(view.getZoomedRect()), 1e-3f);
        // Panning leaves the zoom level unchanged.
        assertEquals(3f, view.getCurrentZoom(), 0f);
    }

    @Test
    public void newImageIsFittedAgain() {
        pinch(100, 400);
        assertTrue(view.isZoomed());
        // Setting a new drawable undoes the zoom and fits the new image again.
        view.setImageDrawable(image(100, 300));
        assertFitted();
    }
}
