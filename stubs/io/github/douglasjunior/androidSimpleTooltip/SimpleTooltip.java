// Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip): a PopupWindow
// that shows the content view with an arrow pointing at the anchor, above the anchor for Gravity.TOP and below it
// otherwise, centred on it within the screen. A touch outside dismisses it when dismissOnOutsideTouch is set; without
// a transparent overlay the screen behind it is dimmed.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SimpleTooltip {

    private static final String TAG = "SimpleTooltip";
    private static final float OVERLAY_DIM = 0.6f;

    private final Context context;
    private final View anchorView;
    private final int gravity;
    private final boolean transparentOverlay;
    private final PopupWindow popupWindow;
    private final ImageView arrowView;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        transparentOverlay = builder.transparentOverlay;

        // Only Gravity.TOP places the tooltip above the anchor. START, END, CENTER and any other
        // value put it below, whereas the library places it to the side or centred for those.
        boolean above = gravity == Gravity.TOP;
        int arrowWidth = dp(16);
        int arrowHeight = dp(8);
        Path path = new Path();
        if (above) {
            path.moveTo(0, 0);
            path.lineTo(arrowWidth, 0);
            path.lineTo(arrowWidth / 2f, arrowHeight);
        } else {
            path.moveTo(0, arrowHeight);
            path.lineTo(arrowWidth, arrowHeight);
            path.lineTo(arrowWidth / 2f, 0);
        }
        path.close();
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, arrowWidth, arrowHeight));
        arrow.getPaint().setColor(builder.arrowColor);
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(arrow);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (above) {
            container.addView(builder.contentView, contentParams);
            container.addView(arrowView, arrowParams);
        } else {
            container.addView(arrowView, arrowParams);
            container.addView(builder.contentView, contentParams);
        }

        // Nothing here dismisses on a touch inside the tooltip, while the library's builder
        // dismisses on an inside touch by default.
        popupWindow = new PopupWindow(container,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissed = true;
            }
        });
    }

    /**
     * Shows the tooltip once the anchor is laid out in its window; a tooltip dismissed before that is not shown.
     */
    public void show() {
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                if (dismissed) {
                    return;
                }
                if (!anchorView.isShown() || anchorView.getWindowToken() == null) {
                    Log.e(TAG, "Tooltip cannot be shown, the anchor view is not shown.");
                    return;
                }
                showNextToAnchor();
            }
        });
    }

    public void dismiss() {
        dismissed = true;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showNextToAnchor() {
        View container = popupWindow.getContentView();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorCentreX = location[0] + anchorView.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorCentreX - width / 2, screenWidth - width));
        int y = gravity == Gravity.TOP ? location[1] - height : location[1] + anchorView.getHeight();
        // The arrow keeps pointing at the anchor's centre when the tooltip is pushed inside the screen.
        arrowView.setTranslationX(anchorCentreX - x - width / 2f);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

        // With a non-transparent overlay the whole window behind is dimmed, anchor included; the
        // library instead draws an overlay view that leaves the anchor highlighted.
        if (!transparentOverlay) {
            View root = container.getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = OVERLAY_DIM;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private View contentView;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean transparentOverlay = true;
        private int arrowColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * textId names the TextView a text given to the builder would go into; the app gives none, so it is unused.
         */
        public Builder contentView(View contentView, int textId) {
            this.contentView = contentView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        /**
         * No argument is checked here, so a missing context or anchor only fails later; the
         * library's build throws IllegalArgumentException for them.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
