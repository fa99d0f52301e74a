/*
 * Gates both touch paths on isEnabled(). While disabled, the pager neither intercepts touches from
 * its pages nor handles drags itself, and because && short-circuits, super is never called.
 */
package com.jalleria.wifiinspector.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not page on a swipe while it is disabled.
 */
public class LockableViewPager extends ViewPager {

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
