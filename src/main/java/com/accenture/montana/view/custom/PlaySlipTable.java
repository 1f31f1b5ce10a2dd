/*
 * Renders a play board as a five-row table, one row per play slip, with cells for the picked
 * numbers, an optional second number line or power number, the draw count and the boost flag, plus
 * edit and delete buttons. The constructor inflates the layout and binds the views. initViews then
 * gathers the per-row containers into lists indexed 0 to 4, and populate uses those lists to clear
 * and refill every row each time it is called. Cells come from createNumberView, sized by
 * calculateCellSize, and buttons come from createButton. Button clicks go to the caller's
 * TicketCallback, with two click timestamps shared across all rows to drop quick repeats.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.util.DensityUtils;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.util.TicketBarcodes;
import com.accenture.montana.util.TicketBarcodes.TicketCallback;
import com.intralot.montana.app.android.R;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Only the constructor taking an AttributeSet is declared, which is the form used when a layout
 * file inflates this view.
 */
public class PlaySlipTable extends FrameLayout {

//region Fields
    private ArrayList<TextView> indexViews;
    /**
     * Each list holds the five row containers of one column in row order, so element i is row i +
     * 1; populate indexes them by slip position and assumes exactly five entries.
     */
    private ArrayList<LinearLayout> numberRows, numberRows2, powerNumberRows, drawCountRows, boostRows, buttonRows;

    @BindView(R.id.textview_row1_index)
    TextView textViewRow1Index;
    @BindView(R.id.textview_row2_index)
    TextView textViewRow2Index;
    @BindView(R.id.textview_row3_index)
    TextView textViewRow3Index;
    @BindView(R.id.textview_row4_index)
    TextView textViewRow4Index;
    @BindView(R.id.textview_row5_index)
    TextView textViewRow5Index;
    @BindView(R.id.column_numbers)
    LinearLayout columnNumbers;
    @BindView(R.id.column_power_number)
    LinearLayout columnPowerNumber;
    @BindView(R.id.column_draw_count)
    LinearLayout columnDrawCount;
    @BindView(R.id.column_boost)
    LinearLayout columnBoost;

    @BindView(R.id.container_row1_numbers)
    LinearLayout containerRow1Numbers;
    @BindView(R.id.container_row2_numbers)
    LinearLayout containerRow2Numbers;
    @BindView(R.id.container_row3_numbers)
    LinearLayout containerRow3Numbers;
    @BindView(R.id.container_row4_numbers)
    LinearLayout containerRow4Numbers;
    @BindView(R.id.container_row5_numbers)
    LinearLayout containerRow5Numbers;

    @BindView(R.id.container_row1_numbers_2)
    LinearLayout containerRow1Numbers2;
    @BindView(R.id.container_row2_numbers_2)
    LinearLayout containerRow2Numbers2;
    @BindView(R.id.container_row3_numbers_2)
    LinearLayout containerRow3Numbers2;
    @BindView(R.id.container_row4_numbers_2)
    LinearLayout containerRow4Numbers2;
    @BindView(R.id.container_row5_numbers_2)
    LinearLayout containerRow5Numbers2;

    @BindView(R.id.container_row1_power_number)
    LinearLayout containerRow1PowerNumber;
    @BindView(R.id.container_row2_power_number)
    LinearLayout containerRow2PowerNumber;
    @BindView(R.id.container_row3_power_number)
    LinearLayout containerRow3PowerNumber;
    @BindView(R.id.container_row4_power_number)
    LinearLayout containerRow4PowerNumber;
    @BindView(R.id.container_row5_power_number)
    LinearLayout containerRow5PowerNumber;

    @BindView(R.id.container_row1_draw_count)
    LinearLayout containerRow1DrawCount;
    @BindView(R.id.container_row2_draw_count)
    LinearLayout containerRow2DrawCount;
    @BindView(R.id.container_row3_draw_count)
    LinearLayout containerRow3DrawCount;
    @BindView(R.id.container_row4_draw_count)
    LinearLayout containerRow4DrawCount;
    @BindView(R.id.container_row5_draw_count)
    LinearLayout containerRow5DrawCount;

    @BindView(R.id.container_row1_boost)
    LinearLayout containerRow1Boost;
    @BindView(R.id.container_row2_boost)
    LinearLayout containerRow2Boost;
    @BindView(R.id.container_row3_boost)
    LinearLayout containerRow3Boost;
    @BindView(R.id.container_row4_boost)
    LinearLayout containerRow4Boost;
    @BindView(R.id.container_row5_boost)
    LinearLayout containerRow5Boost;

    @BindView(R.id.container_row1_buttons)
    LinearLayout containerRow1Buttons;
    @BindView(R.id.container_row2_buttons)
    LinearLayout containerRow2Buttons;
    @BindView(R.id.container_row3_buttons)
    LinearLayout containerRow3Buttons;
    @BindView(R.id.container_row4_buttons)
    LinearLayout containerRow4Buttons;
    @BindView(R.id.container_row5_buttons)
    LinearLayout containerRow5Buttons;

    @BindView(R.id.textview_power_number_title)
    TextView textViewPowerNumberTitle;
    @BindView(R.id.textview_boost_title)
    TextView textViewBoostTitle;
    @BindView(R.id.textview_total_price)
    TextView textViewTotalPrice;
    /**
     * These dividers are shown or hidden together with the power number and boost columns.
     */
    @BindView(R.id.view_h1)
    View dividerPowerNumber;
    @BindView(R.id.view_h4)
    View dividerBoost;
//endregion

    private long lastEditClickTime = 0L;
    /**
     * Uptime in milliseconds of the last accepted edit and delete click; both are shared by every
     * row's buttons and survive repopulation, so the one-second guard spans rows and calls.
     */
    private long lastDeleteClickTime = 0L;

    public PlaySlipTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views as children; the bind after it
        // must come second because it looks the bound views up in that hierarchy and throws if an
        // id is missing.
        LayoutInflater.from(context).inflate(R.layout.custom_playslip_table, this);
        ButterKnife.bind(this);

        // Index views
        indexViews = new ArrayList<>();
        // Rows are added in order because populate maps slip position i straight to element i of
        // each list.
        indexViews.add(textViewRow1Index);
        indexViews.add(textViewRow2Index);
        indexViews.add(textViewRow3Index);
        indexViews.add(textViewRow4Index);
        indexViews.add(textViewRow5Index);

        // Number containers
        numberRows = new ArrayList<>();
        numberRows.add(containerRow1Numbers);
        numberRows.add(containerRow2Numbers);
        numberRows.add(containerRow3Numbers);
        numberRows.add(containerRow4Numbers);
        numberRows.add(containerRow5Numbers);

        // 2nd number containers
        numberRows2 = new ArrayList<>();
        numberRows2.add(containerRow1Numbers2);
        numberRows2.add(containerRow2Numbers2);
        numberRows2.add(containerRow3Numbers2);
        numberRows2.add(containerRow4Numbers2);
        numberRows2.add(containerRow5Numbers2);

        // Power Number containers
        powerNumberRows = new ArrayList<>();
        powerNumberRows.add(containerRow1PowerNumber);
        powerNumberRows.add(containerRow2PowerNumber);
        powerNumberRows.add(containerRow3PowerNumber);
        powerNumberRows.add(containerRow4PowerNumber);
        powerNumberRows.add(containerRow5PowerNumber);

        // Draw Count containers
        drawCountRows = new ArrayList<>();
        drawCountRows.add(containerRow1DrawCount);
        drawCountRows.add(containerRow2DrawCount);
        drawCountRows.add(containerRow3DrawCount);
        drawCountRows.add(containerRow4DrawCount);
        drawCountRows.add(containerRow5DrawCount);

        // Boost containers
        boostRows = new ArrayList<>();
        boostRows.add(containerRow1Boost);
        boostRows.add(containerRow2Boost);
        boostRows.add(containerRow3Boost);
        boostRows.add(containerRow4Boost);
        boostRows.add(containerRow5Boost);

        // Button containers
        buttonRows = new ArrayList<>();
        buttonRows.add(containerRow1Buttons);
        buttonRows.add(containerRow2Buttons);
        buttonRows.add(containerRow3Buttons);
        buttonRows.add(containerRow4Buttons);
        buttonRows.add(containerRow5Buttons);
    }

    public void populate(final PlayBoard playBoard, GameType gameType, final TicketCallback callback) {
        // All five rows are cleared and relabelled first, even when the board holds fewer slips,
        // so cells from an earlier call never linger.
        for (int indexSlip = 0; indexSlip < 5; indexSlip++) {
            // Clear existing views
            numberRows.get(indexSlip).removeAllViews();
            numberRows2.get(indexSlip).removeAllViews();
            powerNumberRows.get(indexSlip).removeAllViews();
            drawCountRows.get(indexSlip).removeAllViews();
            boostRows.get(indexSlip).removeAllViews();
            buttonRows.get(indexSlip).removeAllViews();
            // Set index view
            int index = indexSlip + 1;
            // For the special-cased game each row shows two labels, such as 2a and 2b for the
            // second row, one per number line; other games show just 2.
            if (gameType == GameType.MONTANA_CASH) {
                indexViews.get(indexSlip).setText(index + "a\n\n" + index + "b");
            } else {
                indexViews.get(indexSlip).setText(String.valueOf(index));
            }
        }

        // Set total price
        long totalPrice = TicketBarcodes.computePrizeAmount(gameType, playBoard, null);
        // The amount from TicketBarcodes is computed for the whole board and formatted as currency
        // into the price string.
        textViewTotalPrice.setText(getContext().getString(R.string.create_playslip_price, NumberUtils.formatCurrency(totalPrice)));

        // Set columns
        if (gameType.getPowerNumberTitleRes() != 0) {
            // A title id of 0 means the game has no such column, so the column and its divider are
            // set GONE and take no space; the numbers and draw count columns are never hidden
            // here.
            textViewPowerNumberTitle.setText(gameType.getPowerNumberTitleRes());
            columnPowerNumber.setVisibility(View.VISIBLE);
            dividerPowerNumber.setVisibility(View.VISIBLE);
        } else {
            columnPowerNumber.setVisibility(View.GONE);
            dividerPowerNumber.setVisibility(View.GONE);
        }
        if (gameType.getBoostTitleRes() != 0) {
            textViewBoostTitle.setText(gameType.getBoostTitleRes());
            columnBoost.setVisibility(View.VISIBLE);
            dividerBoost.setVisibility(View.VISIBLE);
        } else {
            columnBoost.setVisibility(View.GONE);
            dividerBoost.setVisibility(View.GONE);
        }

        // Create views
        for (int indexSlip = 0; indexSlip < playBoard.getPlays().size(); indexSlip++) {
            // Slips are placed by list position, so the board must hold at most five; a sixth
            // would index past the row lists.
            final PlaySlip playSlip = playBoard.getPlays().get(indexSlip);
            // A slip with index 0 gets no cells or buttons, so its row stays blank after the
            // clearing above.
            if (playSlip.getIndex() == 0) {
                buttonRows.get(indexSlip).removeAllViews();
            } else {
                LinearLayout rowContainer = numberRows.get(indexSlip);
                // Each number position gets a cell: the picked number if the slip has one there,
                // else a quick-pick placeholder, else nothing. With a count of 5, a quick-pick
                // slip holding 2 numbers shows 2 numbers and 3 placeholders, while a
                // non-quick-pick slip shows only 2 cells.
                for (int indexNum = 0; indexNum < gameType.getNumberCount(); indexNum++) {
                    if (indexNum < playSlip.getNumbers().size()) {
                        TextView numberView = createNumberView(String.valueOf(playSlip.getNumbers().get(indexNum).intValue()));
                        rowContainer.addView(numberView);
                    } else {
                        if (playSlip.isQuickPick()) {
                            TextView numberView = createNumberView(getContext().getString(R.string.create_playslip_quickpick));
                            rowContainer.addView(numberView);
                        }
                    }
                }

                // For the special-cased game the power number list fills the second number line,
                // up to the game's second count, with the same placeholder rule.
                if (gameType == GameType.MONTANA_CASH) {
                    LinearLayout rowContainer2 = numberRows2.get(indexSlip);
                    for (int indexNum = 0; indexNum < gameType.getSecondNumberCount(); indexNum++) {
                        if (indexNum < playSlip.getPowerNumbers().size()) {
                            TextView numberView = createNumberView(String.valueOf(playSlip.getPowerNumbers().get(indexNum).intValue()));
                            rowContainer2.addView(numberView);
                        } else {
                            if (playSlip.isQuickPick()) {
                                TextView numberView = createNumberView(getContext().getString(R.string.create_playslip_quickpick));
                                rowContainer2.addView(numberView);
                            }
                        }
                    }
                }

                // Other games show only the first power number in its own column, or a single
                // placeholder for a quick pick.
                if (gameType != GameType.MONTANA_CASH) {
                    LinearLayout powerRowContainer = powerNumberRows.get(indexSlip);
                    if (playSlip.getPowerNumbers().size() > 0) {
                        TextView powerNumberView = createNumberView(String.valueOf(playSlip.getPowerNumbers().get(0)));
                        powerRowContainer.addView(powerNumberView);
                    } else {
                        if (playSlip.isQuickPick()) {
                            TextView numberView = createNumberView(getContext().getString(R.string.create_playslip_quickpick));
                            powerRowContainer.addView(numberView);
                        }
                    }
                }

                LinearLayout drawCountRowContainer = drawCountRows.get(indexSlip);
                // Draw count and boost come from the board, not the slip, so every filled row
                // shows the same values; the board's draw count index must lie within the game's
                // draw count array.
                TextView drawCountView = createNumberView(String.valueOf(gameType.getDrawCounts()[playBoard.getDrawCountIndex()]));
                drawCountRowContainer.addView(drawCountView);
                LinearLayout boostRowContainer = boostRows.get(indexSlip);
                TextView boostTextView = createNumberView(playBoard.isBoosted() ? getResources().getString(R.string.create_playslip_boost_on_abbr) : getResources().getString(R.string.create_playslip_boost_off_abbr));
                boostRowContainer.addView(boostTextView);

                // Buttons: edit/delete, repeated clicks within one second are ignored
                final int rowIndex = indexSlip;
                // rowIndex is a final copy so the listeners can capture this slip's position.
                LinearLayout buttonContainer = buttonRows.get(indexSlip);
                FancyButton editButton = createButton(R.drawable.icon_playslip_edit, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uptime is used rather than wall-clock time, so clock changes cannot skip
                        // or stretch the one-second window. The timer starts at 0, so the first
                        // click passes once the device has been up over a second. Edit and delete
                        // keep separate timers, so a delete right after an edit still goes
                        // through.
                        if (SystemClock.elapsedRealtime() - lastEditClickTime < 1000) {
                            return;
                        }
                        lastEditClickTime = SystemClock.elapsedRealtime();
                        // true marks an edit; the delete listener passes false with the same row
                        // and slip.
                        callback.onTicketUpdated(rowIndex, playSlip, true);
                    }
                });
                buttonContainer.addView(editButton);

                FancyButton deleteButton = createButton(R.drawable.icon_playslip_delete, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - lastDeleteClickTime < 1000) {
                            return;
                        }
                        lastDeleteClickTime = SystemClock.elapsedRealtime();
                        callback.onTicketUpdated(rowIndex, playSlip, false);
                    }
                });
                buttonContainer.addView(deleteButton);
            }
        }
    }

    /**
     * Builds one square cell for any text, whether a number or a placeholder, with layout params
     * for a LinearLayout parent, which every row container is.
     */
    private TextView createNumberView(String number) {
        TextView textView = new TextView(getContext());
        textView.setText(number);
        // The dimension is read in pixels, so it is converted to dp before being set in dip units,
        // leaving the text at the dimension's size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.pxToDp(getResources().getDimension(R.dimen.playslip_number_text_size), getContext()));
        // A new Typeface is loaded from assets for every cell made.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_bold));
        textView.setTypeface(typeface);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        textView.setBackgroundResource(R.drawable.background_create_playslip_number);
        textView.setGravity(Gravity.CENTER);
        // The size is recomputed for every cell from the screen metrics, and the margins then add
        // to it on all four sides.
        int cellSize = calculateCellSize();
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellSize, cellSize);
        int margin = (int) getResources().getDimension(R.dimen.playslip_number_margin);
        ((LinearLayout.LayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Icon-only button: empty text, no padding and a transparent background in both the normal and
     * the focused state, so only the icon shows.
     */
    private FancyButton createButton(int iconRes, OnClickListener clickListener) {
        FancyButton fancyButton = new FancyButton(getContext());
        fancyButton.setText("");
        fancyButton.setIconResource(iconRes);
        fancyButton.setPadding(0, 0, 0, 0);
        fancyButton.setIconPadding(0, 0, 0, 0);
        fancyButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        fancyButton.setFocusBackgroundColor(getResources().getColor(android.R.color.transparent));
        fancyButton.setOnClickListener(clickListener);
        return fancyButton;
    }

    /**
     * Picks the smaller of 1/18 of the screen width and 1/28 of its height, with a floor. The
     * integer division runs before the float conversion, so fractions drop: on 1080 by 1920 the
     * shares are 60 and 68, giving 60. If the width share is under playslip_number_size, that
     * dimension is returned instead. Only the width share is checked against the floor, so a
     * smaller height share, as on a wide screen, is still returned.
     */
    public int calculateCellSize() {
        DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        float cellWidth = screenWidth / 18;
        float cellHeight = screenHeight / 28;
        if (cellWidth < getResources().getDimension(R.dimen.playslip_number_size)) {
            return (int) getResources().getDimension(R.dimen.playslip_number_size);
        } else if (cellWidth < cellHeight) {
            return (int) cellWidth;
        } else {
            return (int) cellHeight;
        }
    }

}
