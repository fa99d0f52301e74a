/*
 * Builds a vertical pair of text views in code: a small title read once from the layout
 * attributes, and a medium value that setText and getText write and read.
 */
package com.jalleria.wifiinspector.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A value under its title; the title comes from the layout's android:title.
 */
public class TextWithTitle extends LinearLayout {
    private final TextView textView;

    public TextWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This is 8 dp converted to pixels. At density 2.0 it gives 16 px top and bottom and 32 px
        // at the sides.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        // Only android:title is requested, so it sits at index 0. The TypedArray is recycled once
        // the title has been copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        titleView.setTextAppearance(context, android.R.style.TextAppearance_Small);
        a.recycle();
        textView = new TextView(context);
        textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        addView(titleView);
        addView(textView);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
