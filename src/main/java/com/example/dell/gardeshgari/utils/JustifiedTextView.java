package com.example.dell.gardeshgari.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws text justified: every full line of a paragraph is spread over the whole content width,
 * and the last line of a paragraph starts from the side given by setAlignment. With RIGHT
 * alignment the words of a line run right to left, as Persian text does.
 */
public class JustifiedTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Paint.Align alignment = Paint.Align.LEFT;
    private int lineSpacing = 0;

    /** Lines broken for linesWidth, or null when the text or the paint changed since. */
    private List<Line> lines;
    private int linesWidth = -1;

    /**
     * The words of one line, and whether the line ends its paragraph.
     */
    private static class Line {
        final List<String> words = new ArrayList<String>();
        boolean last;
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets the text; newlines start new paragraphs and spaces separate words. Null shows nothing.
     */
    public void setText(String text) {
        this.text = (text == null) ? "" : text;
        changed();
    }

    /**
     * Sets the text size in the given TypedValue unit, for example COMPLEX_UNIT_DIP.
     */
    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        changed();
    }

    /**
     * RIGHT lays words out right to left and draws the last line of a paragraph flush right;
     * LEFT lays them out left to right and draws the last line flush left.
     */
    public void setAlignment(Paint.Align alignment) {
        this.alignment = alignment;
        changed();
    }

    /**
     * Sets the extra pixels added below every line.
     */
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        changed();
    }

    /**
     * Sets the typeface; null keeps the current one.
     */
    public void setTypeFace(Typeface typeface) {
        if (typeface != null) {
            paint.setTypeface(typeface);
            changed();
        }
    }

    private void changed() {
        lines = null;
        requestLayout();
        invalidate();
    }

    private int lineHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent + lineSpacing;
    }

    /**
     * Breaks the text greedily into lines no wider than width; a word wider than width gets a
     * line of its own.
     */
    private List<Line> getLines(int width) {
        if (lines != null && linesWidth == width) {
            return lines;
        }
        float space = paint.measureText(" ");
        lines = new ArrayList<Line>();
        linesWidth = width;
        for (String paragraph : text.isEmpty() ? new String[0] : text.split("\r?\n", -1)) {
            Line line = new Line();
            float used = 0;
            for (String word : paragraph.split(" ")) {
                if (word.length() == 0) {
                    continue;
                }
                float w = paint.measureText(word);
                if (!line.words.isEmpty() && used + space + w > width) {
                    lines.add(line);
                    line = new Line();
                }
                used = line.words.isEmpty() ? w : used + space + w;
                line.words.add(word);
            }
            line.last = true;
            lines.add(line);
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float natural = 0;
        for (String paragraph : text.split("\r?\n")) {
            natural = Math.max(natural, paint.measureText(paragraph));
        }
        int padX = getPaddingLeft() + getPaddingRight();
        int width = resolveSize((int) Math.ceil(natural) + padX, widthMeasureSpec);
        int height = getLines(Math.max(0, width - padX)).size() * lineHeight()
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float space = paint.measureText(" ");
        float y = getPaddingTop() - paint.getFontMetricsInt().ascent;
        boolean rtl = alignment == Paint.Align.RIGHT;
        for (Line line : getLines(Math.max(0, right - left))) {
            float total = 0;
            for (String word : line.words) {
                total += paint.measureText(word);
            }
            int n = line.words.size();
            float gap = (line.last || n < 2) ? space : (right - left - total) / (n - 1);
            float x = rtl ? right : left;
            for (String word : line.words) {
                float w = paint.measureText(word);
                canvas.drawText(word, rtl ? x - w : x, y, paint);
                x = rtl ? x - w - gap : x + w + gap;
            }
            y += lineHeight();
        }
    }
}
