/*
 * Builds a game card whose look and contents depend on a GameType. The constructor inflates the
 * layout, binds its views and, when an XML attribute names the type, calls setGameLayout to set
 * backgrounds, icons, buttons, info text and draw-number slots. Draw games then get results, dates
 * and jackpots through setData, which fills the seven views held in drawNumberViews. The gameType
 * field that setData and the click handlers read is set only in init, from that attribute. User
 * actions leave through a GameViewListener: expand, play-now and per-game button clicks, except
 * one TREASURE_PLAY button that navigates directly.
 */
package com.accenture.montana.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.model.GameType;
import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.util.DateFormats;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.view.activity.NavigationActivity;
import com.intralot.montana.app.android.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.ArrayList;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

public class GameView extends FrameLayout {

    /**
     * Kept so setGameLayout can create buttons and so the TREASURE_PLAY click can cast it to an
     * Activity for navigation.
     */
    private Context context;

    /**
     * The seven draw-number views in display order: entry i is textViewDrawNumber(i+1).
     * setGameLayout and setData both index into it by position.
     */
    private ArrayList<TextView> drawNumberViews;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.imageview_icon)
    ImageView imageViewIcon;

    @BindView(R.id.container_draw)
    LinearLayout containerDraw;

    @BindView(R.id.textview_current_draw_date)
    TextView textViewCurrentDrawDate;

    @BindView(R.id.textview_next_draw_date)
    TextView textViewNextDrawDate;

    @BindView(R.id.container_jackpot)
    LinearLayout containerJackpot;

    @BindView(R.id.textview_current_jackpot)
    TextView textViewCurrentJackpot;

    @BindView(R.id.container_add_on_jackpot)
    LinearLayout containerAddOnJackpot;

    @BindView(R.id.textview_current_add_on_jackpot)
    TextView textViewCurrentAddOnJackpot;

    @BindView(R.id.container_draw_numbers)
    LinearLayout containerDrawNumbers;

    @BindView(R.id.textview_no_draw_results)
    TextView textViewNoDrawResults;

    @BindView(R.id.textview_draw_number_1)
    TextView textViewDrawNumber1;

    @BindView(R.id.textview_draw_number_2)
    TextView textViewDrawNumber2;

    @BindView(R.id.textview_draw_number_3)
    TextView textViewDrawNumber3;

    @BindView(R.id.textview_draw_number_4)
    TextView textViewDrawNumber4;

    @BindView(R.id.textview_draw_number_5)
    TextView textViewDrawNumber5;

    @BindView(R.id.textview_draw_number_6)
    TextView textViewDrawNumber6;

    @BindView(R.id.textview_draw_number_7)
    TextView textViewDrawNumber7;

    @BindView(R.id.textview_draw_rotated_text_1)
    TextView textViewDrawRotatedText1;

    @BindView(R.id.textview_draw_rotated_text_2)
    TextView textViewDrawRotatedText2;

    @BindView(R.id.textview_draw_days)
    TextView textViewDrawDays;

    @BindView(R.id.container_buttons)
    RelativeLayout containerButtons;

    @BindView(R.id.container_info)
    FrameLayout containerInfo;

    @BindView(R.id.textview_info)
    TextView textViewInfo;

    @BindView(R.id.button_expand)
    TransparentButton buttonExpand;

    /**
     * Set only from the XML attribute in init. Calling setGameLayout from code does not change it,
     * so setData and the click handlers keep using the attribute's type.
     */
    private GameType gameType;

    /**
     * May stay null; every call site checks before notifying.
     */
    private GameViewListener listener;

    /**
     * This is the only constructor, taking an AttributeSet, so the view is meant to be inflated
     * from XML. Without attrs no layout is applied and gameType stays null.
     */
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated children to this FrameLayout. It must run
        // before ButterKnife.bind, which looks the bound ids up among those children.
        LayoutInflater.from(context).inflate(R.layout.custom_game, this);

        ButterKnife.bind(this);

        // The order of the adds fixes slot positions. The highlighted index and the seventh-number
        // "x" prefix in setData both rely on it.
        drawNumberViews = new ArrayList<>();
        drawNumberViews.add(textViewDrawNumber1);
        drawNumberViews.add(textViewDrawNumber2);
        drawNumberViews.add(textViewDrawNumber3);
        drawNumberViews.add(textViewDrawNumber4);
        drawNumberViews.add(textViewDrawNumber5);
        drawNumberViews.add(textViewDrawNumber6);
        drawNumberViews.add(textViewDrawNumber7);

        if (attrs != null) {
            // Index 0 of the GameView styleable holds the game type as an int; a missing attribute
            // reads as 0 and maps through GameType.fromValue.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameView, 0, 0);
            try {
                // The assignment inside the call stores the type for later setData and click
                // handling while also laying the card out.
                setGameLayout(gameType = GameType.fromValue(typedArray.getInt(0, 0)));
            } finally {
                // Recycled in finally so the TypedArray is returned even if fromValue or the
                // layout code throws.
                typedArray.recycle();
            }
        }
    }

    @SuppressLint("ResourceType")
    public void setGameLayout(final GameType type) {

        if (type.getIndex() == 0) {
            container.setPadding(container.getPaddingLeft(), container.getPaddingBottom(), container.getPaddingRight(), container.getPaddingBottom());
        }

        // Collapsed background; onExpandButtonClick later swaps in the type's expanded background.
        container.setBackgroundResource(type.getBackgroundResource());

        imageViewIcon.setImageResource(type.getIconResource());

        buttonExpand.setIconResource(type.getExpandIconResource());

        // ADD BUTTONS BASED ON GAME
        if (type.getButtonTexts() != null) {
            // A single row shared by every button in the fallback branch below, so those buttons
            // sit side by side with equal weights.
            LinearLayout linearLayout = new LinearLayout(context);
            // getButtonIcons() must have at least as many entries as getButtonTexts(), since the
            // same index j reads both arrays.
            for (int j = 0; j < type.getButtonTexts().length; j++) {
                final int index = j;
                // Built with the one-argument constructor, so no styleable attributes are read;
                // text, icon and text style are applied explicitly here instead.
                GamesButton gamesButton = new GamesButton(context);
                gamesButton.setText(getResources().getString(type.getButtonTexts()[j]));
                gamesButton.setIcon(getResources().getDrawable(type.getButtonIcons()[j]));
                gamesButton.applyTextStyle();
                gamesButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second button (index 1) of TREASURE_PLAY opens the retailer-locator
                        // screen itself, which requires context to be an Activity. Every other
                        // button goes to the listener with the type's game id and its position.
                        if (type == GameType.TREASURE_PLAY && index == 1) {
                            Navigator.navigate((Activity) context, NavigationActivity.class, false, context.getString(R.string.fragment_locate_retailer), null);
                        } else {
                            if (listener != null) {
                                listener.onGameButtonClick(type.getGameId(), index);
                            }
                        }
                    }
                });

                // Up to three buttons go left, center and right. A button at j of 3 or more gets
                // no rule and lands at the RelativeLayout's top-left corner.
                if (type.hasDraws() || type == GameType.FANTASY_FOOTBALL || type == GameType.FANTASY_RACING || type == GameType.MONTANA_MILLIONAIRE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 0) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                    if (j == 1) {
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    if (j == 2) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    containerButtons.addView(gamesButton, layoutParams);

                } else {
                    // Every SCRATCH button gets the same centered rule, so more than one would sit
                    // in the same spot.
                    if (type == GameType.SCRATCH) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        containerButtons.addView(gamesButton, layoutParams);

                    } else {
                        // Weight 1 for each button splits the row's width evenly; with three
                        // buttons each takes a third.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1;
                        linearLayout.addView(gamesButton, layoutParams);

                        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        // The shared row is re-added on each iteration. It is detached first,
                        // because adding a view that already has a parent throws
                        // IllegalStateException, and after the loop it is in containerButtons
                        // once.
                        if (linearLayout.getParent() != null) {
                            ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
                        }
                        containerButtons.addView(linearLayout, relativeLayoutParams);
                    }
                }
            }
        }

        // Non-draw games show their buttons at once and keep the info panel hidden until the
        // expand button is pressed.
        if (!type.hasDraws()) {
            containerDraw.setVisibility(GONE);
            containerButtons.setVisibility(VISIBLE);
            containerInfo.setVisibility(GONE);

            if (type.getInfoTexts() != null) {
                StyledText spannable = new StyledText();
                for (int textRes : type.getInfoTexts()) {
                    // Each resource string becomes one segment, appended in array order with no
                    // separator, so any spacing or line break must come from the strings
                    // themselves.
                    String text = getResources().getString(textRes);

                    // a leading "_" marks text shown in the medium font; "=" stands for a line break
                    if (text.startsWith("_")) {
                        // A typeface is created from the asset path on each such segment. The
                        // leading "_" is stripped before the "=" replacement, so "_Win=big"
                        // becomes "Win\nbig" in the medium font.
                        spannable.appendWithSpan(text.substring(1).replaceAll("=", "\n"), new CalligraphyTypefaceSpan(Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_path_medium))));
                    } else {
                        spannable.append(text.replaceAll("=", "\n"));
                    }
                }
                textViewInfo.setText(spannable);

                // Extra line spacing in dp, converted to pixels for the current density with the
                // multiplier kept at 1: 6dp for indices 6, 7, 9 and 10 and 4dp for 8; other
                // indices keep the default. At density 2.0, 6dp adds 12px per line.
                if (type.getIndex() == 6) {
                    textViewInfo.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()), 1);
                } else if (type.getIndex() == 7) {
                    textViewInfo.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()), 1);
                } else if (type.getIndex() == 8) {
                    textViewInfo.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics()), 1);
                } else if (type.getIndex() == 9) {
                    textViewInfo.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()), 1);
                } else if (type.getIndex() == 10) {
                    textViewInfo.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()), 1);
                }
            }

        } else {
            // Draw games start showing "no results" with both jackpot rows hidden; setData
            // replaces these once data arrives.
            containerDraw.setVisibility(VISIBLE);
            containerButtons.setVisibility(GONE);
            containerInfo.setVisibility(GONE);

            textViewNoDrawResults.setVisibility(VISIBLE);
            containerDrawNumbers.setVisibility(GONE);

            containerJackpot.setVisibility(GONE);
            containerAddOnJackpot.setVisibility(GONE);

            // SET DRAW DAYS
            if (type.getDrawDaysText() != 0) {
                textViewDrawDays.setText(type.getDrawDaysText());
            }

            // SET DRAW NUMBERS LAYOUTS
            for (int i = 0; i < drawNumberViews.size(); i++) {
                // Shows the first getDrawNumberCount() of the seven slots. A count of 5 shows
                // numbers 1 to 5 and hides 6 and 7; a count above 7 shows all seven.
                if (i < type.getDrawNumberCount()) {
                    drawNumberViews.get(i).setVisibility(VISIBLE);
                } else {
                    drawNumberViews.get(i).setVisibility(GONE);
                }
            }

            // SET ROTATED TEXTS
            if (type.getRotatedText1() != 0) {
                textViewDrawRotatedText1.setText(type.getRotatedText1());
            } else {
                textViewDrawRotatedText1.setVisibility(GONE);
            }

            if (type.getRotatedText2() != 0) {
                textViewDrawRotatedText2.setText(type.getRotatedText2());
            } else {
                textViewDrawRotatedText2.setVisibility(GONE);
            }

            // SET HIGHLIGHTED NUMBER TEXT
            if (type.getHighlightedNumberIndex() >= 0) {
                drawNumberViews.get(type.getHighlightedNumberIndex()).setBackgroundResource(R.drawable.background_game_highlighted_draw_number);
            }
        }

        // SET THEME
        if (type.isDarkTheme()) {
            // Walks the whole card, including any buttons just added, recoloring text views and
            // swapping number backgrounds to the dark variant.
            applyDarkTheme(this);
        }

        // Runs after the dark theme so this label's white color is not overwritten by the blackish
        // one.
        if (type.getIndex() == 5) {
            textViewDrawRotatedText1.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        // Applied after applyDarkTheme, which gives every text view with a background the plain
        // dark number background. This restores the highlight background that fits the theme and
        // sets the type's highlight text color.
        if (type.getHighlightedNumberIndex() >= 0) {
            if (type.isDarkTheme()) {
                drawNumberViews.get(type.getHighlightedNumberIndex()).setBackgroundResource(R.drawable.background_game_highlighted_draw_number_dark);
            } else {
                drawNumberViews.get(type.getHighlightedNumberIndex()).setBackgroundResource(R.drawable.background_game_highlighted_draw_number);
            }
            drawNumberViews.get(type.getHighlightedNumberIndex()).setTextColor(type.getHighlightTextColor());
        }
    }

    /**
     * Iterates through all textviews of a specific viewGroup, skipping buttons, changes their color to
     * colorBlackish and gives those with a background the dark draw number background.
     *
     * @param v root ViewGroup
     */
    private void applyDarkTheme(View v) {
        // Each recursive call has its own try, so an exception on one child is logged and its
        // siblings are still processed.
        try {
            // FancyButton subclasses such as GamesButton are not entered, so button labels keep
            // their own colors.
            if (v instanceof ViewGroup && !(v instanceof FancyButton)) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyDarkTheme(vg.getChildAt(i));
                }
            } else if (v instanceof TextView) {
                TextView textView = (TextView) v;
                textView.setTextColor(getResources().getColor(R.color.colorBlackish));
                // Only text views that already have a background, such as the number slots, get
                // the dark draw-number background; plain labels only change color.
                if (textView.getBackground() != null) {
                    textView.setBackgroundResource(R.drawable.background_game_draw_number_dark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the draw section from drawHistory: results and the last draw date from last.get(0),
     * the next draw date and jackpot from current. The game type stored in init picks the jackpot
     * branch.
     */
    public void setData(DrawHistory drawHistory) {

        // SET DRAW NUMBERS
        String drawResult = "";
        try {
            // A null or empty last list or a null first entry leaves drawResult empty, which shows
            // "no results".
            drawResult = drawHistory.last.get(0).results;
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats both null and "" as no results, so a null results string also
        // shows the no-results label.
        if (TextUtils.isEmpty(drawResult)) {
            textViewNoDrawResults.setVisibility(VISIBLE);
            containerDrawNumbers.setVisibility(GONE);
        } else {
            // Values are shown exactly as split, with no trimming, so "1, 2" would show " 2" in
            // the second slot. At most seven values fit, since drawNumberViews has seven entries.
            String[] arrayDraw = drawResult.split(",");

            for (int i = 0; i < arrayDraw.length; i++) {
                String number = arrayDraw[i];

                // The seventh value gets an "x" prefix: "4,8,15,16,23,42,3" fills slot 7 with
                // "x3".
                if (i == 6) {
                    number = "x" + number;
                }

                drawNumberViews.get(i).setText(number);
            }

            textViewNoDrawResults.setVisibility(GONE);
            containerDrawNumbers.setVisibility(VISIBLE);
        }

        // SET DATES
        try {
            // drawDate is passed to Date(long) as milliseconds since the epoch. Any exception,
            // such as a null history or an empty list, shows the no-draw-date string instead.
            Date currentDate = new Date(drawHistory.last.get(0).drawDate);
            textViewCurrentDrawDate.setText(DateFormats.formatMedium(currentDate));
        } catch (Exception e) {
            e.printStackTrace();
            textViewCurrentDrawDate.setText(getResources().getString(R.string.games_no_draw_date));
        }

        try {
            Date nextDate = new Date(drawHistory.current.drawDate);
            textViewNextDrawDate.setText(DateFormats.formatMedium(nextDate));
        } catch (Exception e) {
            e.printStackTrace();
            textViewNextDrawDate.setText(getResources().getString(R.string.games_no_draw_date));
        }

        // SET JACKPOT
        if (gameType == GameType.LUCKY_FOR_LIFE) { // LUCKY FOR LIFE
            // LUCKY_FOR_LIFE shows a fixed amount of 100000 formatted into a string resource and
            // ignores the jackpot values in drawHistory.
            String jackpotText = getResources().getString(R.string.games_luckyforlife_jackpot, NumberUtils.formatCurrency(100000L));
            textViewCurrentJackpot.setText(jackpotText);
            containerJackpot.setVisibility(VISIBLE);

        } else if (gameType == GameType.MONTANA_CASH) { // MONTANA CASH

            // Without an amounts list both jackpot rows are hidden, and the method ends since
            // nothing else remains to set.
            if (drawHistory.current.jackpotAmounts == null) {
                textViewCurrentJackpot.setText(getResources().getString(R.string.games_no_jackpot));
                containerJackpot.setVisibility(GONE);
                textViewCurrentAddOnJackpot.setText(getResources().getString(R.string.games_no_jackpot));
                containerAddOnJackpot.setVisibility(GONE);

                return;
            }

            // The list must hold at least two entries. Index 0 is the main jackpot, and a value of
            // 0 hides its row.
            if (drawHistory.current.jackpotAmounts.get(0) == 0) {
                textViewCurrentJackpot.setText(getResources().getString(R.string.games_no_jackpot));
                containerJackpot.setVisibility(GONE);
            } else {
                textViewCurrentJackpot.setText(NumberUtils.formatCurrency(drawHistory.current.jackpotAmounts.get(0)));
                containerJackpot.setVisibility(VISIBLE);
            }

            if (drawHistory.current.jackpotAmounts.get(1) == 0) {
                textViewCurrentAddOnJackpot.setText(getResources().getString(R.string.games_no_jackpot));
                containerAddOnJackpot.setVisibility(GONE);
            } else {
                // The add-on row shows the sum of both amounts, so 100000 and 5000 display the
                // formatted 105000.
                textViewCurrentAddOnJackpot.setText(NumberUtils.formatCurrency(drawHistory.current.jackpotAmounts.get(0) + drawHistory.current.jackpotAmounts.get(1)));
                containerAddOnJackpot.setVisibility(VISIBLE);
            }

        } else {
            // Other draw games use the single jackpotAmount field, where 0 hides the row.
            if (drawHistory.current.jackpotAmount == 0) {
                textViewCurrentJackpot.setText(getResources().getString(R.string.games_no_jackpot));
                containerJackpot.setVisibility(GONE);
            } else {
                textViewCurrentJackpot.setText(NumberUtils.formatCurrency(drawHistory.current.jackpotAmount));
                containerJackpot.setVisibility(VISIBLE);
            }
        }
    }

    @OnClick(R.id.button_play_now)
    void onPlayNowButtonClick() {
        if (listener != null) {
            listener.onPlayNowClick(gameType);
        }
    }

    @OnClick(R.id.button_expand)
    void onExpandButtonClick() {
        buttonExpand.setVisibility(GONE);
        // Reveals the section kept hidden by setGameLayout: info text for non-draw games, buttons
        // for draw games.
        if (!gameType.hasDraws()) {
            containerInfo.setVisibility(VISIBLE);
        } else {
            containerButtons.setVisibility(VISIBLE);
        }
        container.setBackgroundResource(gameType.getExpandedBackgroundResource());

        if (listener != null) {
            // The listener gets this view.
            listener.onExpandClick(this);
        }

    }

    public void setGameViewListener(GameViewListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for card events. onGameButtonClick receives the type's game id and the button's
     * zero-based position in getButtonTexts().
     */
    public interface GameViewListener {
        void onExpandClick(GameView gameView);

        void onPlayNowClick(GameType type);

        void onGameButtonClick(int gameId, int index);
    }
}
