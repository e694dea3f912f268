/*
 * Robolectric tests for JustifiedTextView that lay the view out at a fixed width and record where
 * each word is drawn. The width is ten times the width of "word " in a 20 px Paint, so the
 * expected lines follow from the test's own measurements. draw() swaps in a Canvas that records
 * drawText calls instead of painting. The tests cover height from line count and spacing,
 * last-line alignment, and spreading a full line to both edges.
 */
package com.example.dell.gardeshgari.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks line breaking, measured height and where JustifiedTextView draws its words. Sizes come
 * from a Paint like the view's, so the checks hold in any Robolectric graphics mode.
 */
@RunWith(RobolectricTestRunner.class)
public class JustifiedTextViewTest {

    private final Paint paint = new Paint();
    private int width;

    @Before
    public void setUp() {
        paint.setTextSize(20);
        // Exactly ten copies of "word " fit on one line, so forty of them need at least four
        // lines.
        width = (int) (10 * paint.measureText("word "));
    }

    /**
     * Measures with an exact width and an unspecified height, so the measured height is what the
     * view asks for from its text.
     */
    private JustifiedTextView layout(String text, Paint.Align align, int spacing) {
        JustifiedTextView view = new JustifiedTextView(RuntimeEnvironment.getApplication(), null);
        view.setTypeFace(null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        view.setAlignment(align);
        view.setLineSpacing(spacing);
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** Draws the view and returns {x, right end, baseline} of each word, in drawing order. */
    private List<float[]> draw(JustifiedTextView view) {
        final List<float[]> words = new ArrayList<float[]>();
        // The bitmap only backs the canvas; its pixels are never read.
        Bitmap bitmap = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint p) {
                // The right end is measured with the paint the view passed in, so it reflects the
                // size the view actually draws at.
                words.add(new float[] {x, x + p.measureText(text), y});
            }
        });
        return words;
    }

    @Test
    public void heightGrowsWithTextAndLineSpacing() {
        // The height of a single line is the unit that the other heights are checked against.
        int line = layout("word", Paint.Align.RIGHT, 0).getMeasuredHeight();
        assertTrue(line > 0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("word ");
        }
        int tall = layout(text.toString(), Paint.Align.RIGHT, 0).getMeasuredHeight();
        // A height that divides evenly by the line height means no extra padding is added beyond
        // whole lines.
        assertEquals(0, tall % line);
        int lines = tall / line;
        assertTrue(lines >= 4);
        // Line spacing 10 adds 10 px to every line, the last one included: for example four lines
        // of 25 px become 4 × 35 = 140.
        assertEquals(lines * (line + 10),
                layout(text.toString(), Paint.Align.RIGHT, 10).getMeasuredHeight());
        // A newline forces a break even though both words would fit on one line.
        assertEquals(2 * line, layout("word\nword", Paint.Align.RIGHT, 0).getMeasuredHeight());
    }

    /**
     * A last line is not spread: with RIGHT its words stay near the right edge, and with LEFT near
     * the left, each side of the middle.
     */
    @Test
    public void lastLineFollowsAlignment() {
        // RIGHT: first word flush right, the next one to its left
        List<float[]> right = draw(layout("ab cd", Paint.Align.RIGHT, 0));
        assertEquals(width, right.get(0)[1], 1);
        assertTrue(right.get(1)[1] < right.get(0)[0] && right.get(1)[0] > width / 2);
        List<float[]> left = draw(layout("ab cd", Paint.Align.LEFT, 0));
        assertEquals(0, left.get(0)[0], 1);
        assertTrue(left.get(1)[0] > left.get(0)[1] && left.get(1)[1] < width / 2);
    }

    @Test
    public void fullLineIsSpreadToBothEdges() {
        StringBuilder longWord = new StringBuilder("m");
        // The word is made at least twice the view width so that it cannot share a line, leaving
        // "ab cd" as a full, non-last line.
        while (paint.measureText(longWord.toString()) < 2 * width) {
            longWord.append('m');
        }
        for (Paint.Align align : new Paint.Align[] {Paint.Align.RIGHT, Paint.Align.LEFT}) {
            List<float[]> words = draw(layout("ab cd " + longWord, align, 0));
            assertEquals(3, words.size());
            // Both short words are drawn on the same baseline, so they form one line.
            assertEquals(words.get(0)[2], words.get(1)[2], 0);
            float start = Math.min(words.get(0)[0], words.get(1)[0]);
            float end = Math.max(words.get(0)[1], words.get(1)[1]);
            assertEquals(align.name(), 0, start, 1);
            assertEquals(align.name(), width, end, 1);
            // The long word goes on a lower line than the two short ones.
            assertTrue(words.get(2)[2] > words.get(0)[2]);
        }
    }
}
