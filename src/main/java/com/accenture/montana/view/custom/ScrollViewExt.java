/*
 * Lets one observer follow scrolling; setScrollViewListener replaces any earlier listener, and
 * passing null stops the callbacks.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.accenture.montana.view.contract.ScrollViewListener;

/**
 * ScrollView that forwards each scroll position change to an optional ScrollViewListener.
 */
public class ScrollViewExt extends ScrollView {

    private ScrollViewListener scrollListener = null;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The superclass runs first so its own scroll handling finishes before the listener sees
        // the new and old positions.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // With no listener set, changes pass without any callback.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

}
