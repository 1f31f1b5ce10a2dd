// Stand-in for WheelPicker (com.aigestudio.wheelpicker.WheelPicker): a plain vertical list of the items' texts with
// the current item in the centre, drawn darker and larger. A tap above or below the centre moves the selection by one
// item and reports it through OnWheelChangeListener.onWheelSelected.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /**
     * Only onWheelSelected is called here, after a tap; the library also calls onWheelScrolled and
     * onWheelScrollStateChanged as the wheel scrolls.
     */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private List data = new ArrayList();
    private int currentItemPosition;
    private OnWheelChangeListener onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        if (data == null) {
            throw new NullPointerException("WheelPicker's data can not be null!");
        }
        this.data = data;
        currentItemPosition = clamp(currentItemPosition);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    /**
     * Positions outside the data are moved to the nearest item.
     */
    public void setSelectedItemPosition(int position) {
        currentItemPosition = clamp(position);
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private float itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        float itemHeight = itemHeight();
        int around = (int) Math.ceil(getHeight() / itemHeight / 2);
        for (int i = currentItemPosition - around; i <= currentItemPosition + around; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            boolean current = i == currentItemPosition;
            paint.setTextSize(current ? textSize * 1.1f : textSize);
            paint.setColor(current ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(current);
            float itemCentreY = centreY + (i - currentItemPosition) * itemHeight;
            float baseline = itemCentreY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(i)), centreX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only the lift of the finger counts, so a drag or fling does not scroll the wheel as in
        // the library; lifting more than half an item height (one text size) from the centre moves
        // one item, e.g. 18sp at density 2 is 36px, so lifting 40px above the centre selects the
        // previous item.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float offset = event.getY() - getHeight() / 2f;
            int position = currentItemPosition;
            if (offset < -itemHeight() / 2) {
                position = clamp(currentItemPosition - 1);
            } else if (offset > itemHeight() / 2) {
                position = clamp(currentItemPosition + 1);
            }
            performClick();
            if (position != currentItemPosition) {
                currentItemPosition = position;
                invalidate();
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelSelected(position);
                }
            }
        }
        return true;
    }
}
