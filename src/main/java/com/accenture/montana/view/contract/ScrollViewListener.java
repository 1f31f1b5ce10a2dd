/*
 * Callback for a scroll change on a ScrollViewExt, with new and old offsets.
 */
package com.accenture.montana.view.contract;

import com.accenture.montana.view.custom.ScrollViewExt;

public interface ScrollViewListener {

    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
