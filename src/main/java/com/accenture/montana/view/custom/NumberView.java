package com.accenture.montana.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.accenture.montana.util.DensityUtils;
import com.intralot.montana.app.android.R;

/**
 * One square number cell of the number picker. A tap does not change the cell itself: it asks the
 * listener for the opposite of the current state, and the listener calls setSelected when it
 * accepts.
 */
public class NumberView extends AppCompatTextView implements View.OnClickListener {

    private int number;

    private NumberSelectionListener numberSelectionListener;

    public NumberView(Context context) {
        super(context);

        // Same look as the cells of PlaySlipTable: white bold text on the number background.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.pxToDp(getResources().getDimension(R.dimen.playslip_number_text_size), context));
        setTypeface(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_bold)));
        setTextColor(getResources().getColor(R.color.colorWhite));
        setBackgroundResource(R.drawable.background_create_playslip_number);
        setGravity(Gravity.CENTER);

        int cellSize = (int) getResources().getDimension(R.dimen.playslip_number_size);
        int margin = (int) getResources().getDimension(R.dimen.playslip_number_margin);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(cellSize, cellSize);
        layoutParams.setMargins(margin, margin, margin, margin);
        setLayoutParams(layoutParams);

        setOnClickListener(this);
    }

    public void setNumber(int number) {
        this.number = number;
        setText(String.valueOf(number));
    }

    public int getNumber() {
        return number;
    }

    public void setNumberSelectionListener(NumberSelectionListener numberSelectionListener) {
        this.numberSelectionListener = numberSelectionListener;
    }

    /**
     * A selected cell shows the highlighted number background.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundResource(selected ? R.drawable.background_game_highlighted_draw_number : R.drawable.background_create_playslip_number);
    }

    @Override
    public void onClick(View v) {
        if (numberSelectionListener != null) {
            numberSelectionListener.onNumberSelected(this, !isSelected());
        }
    }

    public interface NumberSelectionListener {
        void onNumberSelected(NumberView numberView, boolean selected);
    }
}
