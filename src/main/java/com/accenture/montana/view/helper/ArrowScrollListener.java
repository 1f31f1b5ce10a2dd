/*
 * Turns an arrow view to point up once a RecyclerView's last item is on screen and back down
 * otherwise. onScrolled picks the direction on every scroll event, the two rotate methods skip a
 * direction already set, and animateRotation runs a short animation from wherever the arrow
 * currently stands.
 */
package com.accenture.montana.view.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ArrowScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts as BOTTOM, which matches an arrow at 0 degrees. It records the target of the last
     * animation, so scroll events in the same state start no new animation.
     */
    private ArrowDirection arrowDirection = ArrowDirection.BOTTOM;
    private View arrowView;

    public ArrowScrollListener(View arrowView) {
        this.arrowView = arrowView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager can report a last visible position here, so any other layout
        // manager leaves the arrow as it is.
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int itemCount = recyclerView.getAdapter().getItemCount();
        int last = itemCount - 1;
        int lastVisibleItem = lm.findLastVisibleItemPosition();
        // The last visible index must be above 1, so lists of one or two items never flip.
        // Example: with 10 items and item 9 visible the result is TOP; with item 8 last it is
        // BOTTOM. An empty list has no visible position and also falls to BOTTOM.
        if (lastVisibleItem > 1 && last == lastVisibleItem) {
            rotateToTop();
        } else {
            rotateToBottom();
        }
    }

    private void rotateToBottom() {
        if (arrowDirection.equals(ArrowDirection.BOTTOM)) return;
        arrowDirection = ArrowDirection.BOTTOM;
        animateRotation(0);
    }

    private void rotateToTop() {
        if (arrowDirection.equals(ArrowDirection.TOP)) return;
        arrowDirection = ArrowDirection.TOP;
        animateRotation(180);
    }

    private void animateRotation(int angle) {
        // Animating from the current rotation, not a fixed start angle, lets a reversal during an
        // animation carry on from the arrow's actual angle.
        Animator animation = ObjectAnimator.ofFloat(arrowView,
                "rotation",
                arrowView.getRotation(),
                angle);
        animation.setDuration(150);
        animation.start();
    }

    public enum ArrowDirection {
        TOP,
        BOTTOM
    }
}
