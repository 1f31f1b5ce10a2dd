/*
 * Fixed catalogue of the app's games, where each constant carries its barcode id, attribute index,
 * picking rules, option table and the string and drawable ids for its card. Two static lookups map
 * a barcode or an attribute value back to a constant and return null when nothing matches. The
 * getters are plain reads, and several are different names for one field. The array getters return
 * the stored array itself, and some of these arrays are shared by several constants through
 * Tables.
 */
package com.accenture.montana.model;

import android.graphics.Color;

import com.intralot.montana.app.android.R;

/**
 * The games of the app, with their rules and the resources of their cards.
 * <p>
 * The id is the 4-digit game id written into a ticket barcode after "a2c18" + "41" + "0000"
 * (characters 11 to 15), and also the key the game's help links and cached draws are stored under.
 * The index is the value of the GameView "gameType" attribute; indices 0 to 5 are the draw games.
 * <p>
 * One value stands under several names: the option values are the draw counts of a draw game
 * (1 to 10, the barcode stores index + 1) or the wagers in cents of a fantasy game; the special
 * number label is the rotated label beside the special number on the card; the boost label is the
 * rotated label beside the multiplier. A resource id of 0 means none.
 */
public enum GameType {

    // id, index, numbers (pick count, max), special numbers (pick count, max; Montana Cash plays a
    // second line "b" of the same kind), option values, special number label, boost label,
    // icon, background, expanded background, expand icon, button texts and icons, info texts,
    // draw days text, draw numbers on the card, highlighted number, dark theme, position titles
    POWERBALL(5107, 0, 5, 69, 1, 26, Tables.DRAW_COUNTS,
            R.string.games_powerball_rotated_text_1, R.string.games_powerball_rotated_text_2,
            R.drawable.game_powerball_icon, R.drawable.game_powerball_background,
            R.drawable.game_powerball_background_expanded, R.drawable.icon_arrow_down,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS, null,
            R.string.games_powerball_draw_days, 7, 5, false, Tables.NONE),
    /**
     * The special pick count and maximum equal the main ones (5 of 45) because the second line is
     * a full set. Both label ids are 0 and the highlighted index is -1, unlike the other draw
     * games.
     */
    MONTANA_CASH(5108, 1, 5, 45, 5, 45, Tables.DRAW_COUNTS,
            0, 0,
            R.drawable.game_montanacash_icon, R.drawable.game_montanacash_background,
            R.drawable.game_montanacash_background_expanded, R.drawable.icon_arrow_down,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS, null,
            R.string.games_montanacash_draw_days, 5, -1, false, Tables.NONE),
    LOTTO_AMERICA(5288, 2, 5, 52, 1, 10, Tables.DRAW_COUNTS,
            R.string.games_lottoamerica_rotated_text_1, R.string.games_lottoamerica_rotated_text_2,
            R.drawable.game_lottoamerica_icon, R.drawable.game_lottoamerica_background,
            R.drawable.game_lottoamerica_background_expanded, R.drawable.icon_arrow_down,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS, null,
            R.string.games_lottoamerica_draw_days, 7, 5, false, Tables.NONE),
    MEGA_MILLIONS(5184, 3, 5, 70, 1, 25, Tables.DRAW_COUNTS,
            R.string.games_megamillions_rotated_text_1, R.string.games_megamillions_rotated_text_2,
            R.drawable.game_megamillions_icon, R.drawable.game_megamillions_background,
            R.drawable.game_megamillions_background_expanded, R.drawable.icon_arrow_down,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS, null,
            R.string.games_megamillions_draw_days, 7, 5, false, Tables.NONE),
    /**
     * The boost label id is 0, so this game has a special-number label but no boost label, as does
     * BIG_SKY_BONUS.
     */
    LUCKY_FOR_LIFE(5249, 4, 5, 48, 1, 18, Tables.DRAW_COUNTS,
            R.string.games_luckyforlife_rotated_text_1, 0,
            R.drawable.game_luckyforlife_icon, R.drawable.game_luckyforlife_background,
            R.drawable.game_luckyforlife_background_expanded, R.drawable.icon_arrow_down,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS, null,
            R.string.games_luckyforlife_draw_days, 6, 5, false, Tables.NONE),
    /**
     * The only constant with darkTheme true and the only one with the gray expand arrow. It picks
     * 4 numbers, and its highlighted index is 4; in the other draw games the index is likewise
     * equal to the pick count (5), except in MONTANA_CASH.
     */
    BIG_SKY_BONUS(5269, 5, 4, 31, 1, 16, Tables.DRAW_COUNTS,
            R.string.games_bigskybonus_rotated_text_1, 0,
            R.drawable.game_bigskybonus_icon, R.drawable.game_bigskybonus_background,
            R.drawable.game_bigskybonus_background_expanded, R.drawable.icon_arrow_down_gray,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS, null,
            R.string.games_bigskybonus_draw_days, 5, 4, true, Tables.NONE),
    /**
     * All pick rules are 0, the option table is empty and drawNumberCount is 0, so hasDraws is
     * false. It still uses the draw games' three buttons and adds two info texts.
     */
    MONTANA_MILLIONAIRE(2112, 6, 0, 0, 0, 0, Tables.NONE,
            0, 0,
            R.drawable.game_montanamillionaire_icon, R.drawable.game_montanamillionaire_background,
            R.drawable.game_montanamillionaire_background_expanded, R.drawable.icon_arrow_down,
            Tables.DRAW_BUTTON_TEXTS, Tables.DRAW_BUTTON_ICONS,
            new int[]{R.string.games_montanamillionaire_info_1, R.string.games_montanamillionaire_info_2},
            0, 0, -1, false, Tables.NONE),
    /**
     * It has two buttons with their own texts and icons. The two arrays keep the same length
     * because a button's text and icon are matched by position.
     */
    TREASURE_PLAY(9001, 7, 0, 0, 0, 0, Tables.NONE,
            0, 0,
            R.drawable.game_treasureplay_icon, R.drawable.game_treasureplay_background,
            R.drawable.game_treasureplay_background_expanded, R.drawable.icon_arrow_down,
            new int[]{R.string.games_button_game_lobby, R.string.scan_ticket_result_dialog_find_retailer},
            new int[]{R.drawable.game_button_lobby, R.drawable.icon_location_torquise},
            new int[]{R.string.games_treasureplay_info_1, R.string.games_treasureplay_info_2},
            0, 0, -1, false, Tables.NONE),
    /**
     * A single button, so its button arrays have length 1, and code that reads buttons by position
     * must not assume three.
     */
    SCRATCH(9002, 8, 0, 0, 0, 0, Tables.NONE,
            0, 0,
            R.drawable.game_scratch_icon, R.drawable.game_scratch_background,
            R.drawable.game_scratch_background_expanded, R.drawable.icon_arrow_down,
            new int[]{R.string.games_button_game_lobby},
            new int[]{R.drawable.game_button_lobby},
            new int[]{R.string.games_scratch_info_1, R.string.games_scratch_info_2},
            0, 0, -1, false, Tables.NONE),
    /**
     * Its option values are the wagers from FANTASY_WAGERS, not draw counts. It has six position
     * titles, against FANTASY_RACING's five.
     */
    FANTASY_FOOTBALL(5148, 9, 0, 0, 0, 0, Tables.FANTASY_WAGERS,
            0, 0,
            R.drawable.game_fantasyfootball_icon, R.drawable.game_fantasyfootball_background,
            R.drawable.game_fantasyfootball_background_expanded, R.drawable.icon_arrow_down,
            Tables.FANTASY_BUTTON_TEXTS, Tables.FANTASY_BUTTON_ICONS,
            new int[]{R.string.games_fantasyfootball_info_1, R.string.games_fantasyfootball_info_2},
            0, 0, -1, false,
            new int[]{R.string.games_fantasyfootball_position_quarterback, R.string.games_fantasyfootball_position_running_back,
                    R.string.games_fantasyfootball_position_wide_receiver, R.string.games_fantasyfootball_position_tight_end,
                    R.string.games_fantasyfootball_position_kicker, R.string.games_fantasyfootball_position_defense}),
    /**
     * Unlike FANTASY_FOOTBALL it has a special pick (1 of up to 20) with its own label while
     * picking no main numbers, so a special number cannot be inferred from numberPickCount > 0.
     */
    FANTASY_RACING(5151, 10, 0, 0, 1, 20, Tables.FANTASY_WAGERS,
            R.string.games_fantasyracing_special_number, 0,
            R.drawable.game_fantasyracing_icon, R.drawable.game_fantasyracing_background,
            R.drawable.game_fantasyracing_background_expanded, R.drawable.icon_arrow_down,
            Tables.FANTASY_BUTTON_TEXTS, Tables.FANTASY_BUTTON_ICONS,
            new int[]{R.string.games_fantasyracing_info_1, R.string.games_fantasyracing_info_2},
            0, 0, -1, false,
            new int[]{R.string.games_fantasyracing_position_1, R.string.games_fantasyracing_position_2,
                    R.string.games_fantasyracing_position_3, R.string.games_fantasyracing_position_4,
                    R.string.games_fantasyracing_position_5});

    /**
     * Tables shared by several games. The button at position i opens the game link in slot i.
     */
    private static final class Tables {
        /**
         * An empty array, not null: games without options or titles get a zero-length array, while
         * infoTexts uses null instead.
         */
        static final int[] NONE = {};
        /**
         * The value at position i is i + 1. For example, 4 draws sits at position 3 and is written
         * to the barcode as 4.
         */
        static final int[] DRAW_COUNTS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        /**
         * Amounts in cents, so 500 is 5.00 and 10000 is 100.00.
         */
        static final int[] FANTASY_WAGERS = {500, 1000, 2000, 5000, 10000};
        /**
         * Three entries, matched by position with DRAW_BUTTON_ICONS, and shared by the six draw
         * games and MONTANA_MILLIONAIRE.
         */
        static final int[] DRAW_BUTTON_TEXTS = {R.string.layout_how_to_play, R.string.games_button_lucky_day, R.string.games_button_search};
        static final int[] DRAW_BUTTON_ICONS = {R.drawable.game_button_how_to_play, R.drawable.game_button_lucky_day, R.drawable.game_button_search};
        /**
         * Used by both fantasy games. The first slot is how-to-play, as in the draw layout.
         */
        static final int[] FANTASY_BUTTON_TEXTS = {R.string.layout_how_to_play, R.string.games_button_schedule, R.string.games_button_results};
        static final int[] FANTASY_BUTTON_ICONS = {R.drawable.game_button_how_to_play, R.drawable.game_button_schedule, R.drawable.game_button_results};
    }

    /**
     * Each constant has a distinct four-digit value, so at most one constant can match a barcode
     * in fromBarcode.
     */
    private final int id;
    /**
     * Runs 0 to 10 in declaration order with no gaps. fromValue compares this field, not
     * ordinal(), so renumbering a constant changes lookups.
     */
    private final int index;
    private final int numberPickCount;
    private final int maxNumber;
    private final int specialPickCount;
    private final int maxSpecialNumber;
    private final int[] optionValues;
    private final int specialNumberLabelRes;
    private final int boostNameRes;
    private final int iconRes;
    private final int backgroundResource;
    private final int expandedBackgroundResource;
    private final int expandIconResource;
    private final int[] buttonTexts;
    private final int[] buttonIcons;
    /**
     * Null for the six draw games and a two-entry array for the other five.
     */
    private final int[] infoTexts;
    private final int drawDaysText;
    private final int drawNumberCount;
    /**
     * -1 for MONTANA_CASH and every non-draw game. Otherwise it is 5 or 4 and always below
     * drawNumberCount (5 < 7, 5 < 6, 4 < 5).
     */
    private final int highlightedNumberIndex;
    private final boolean darkTheme;
    private final int[] positionTitles;

    /**
     * Stores every argument as given, with no copying or validation. Arrays stay shared with
     * Tables and with any other constant passed the same table.
     */
    GameType(int id, int index, int numberPickCount, int maxNumber, int specialPickCount, int maxSpecialNumber,
             int[] optionValues, int specialNumberLabelRes, int boostNameRes,
             int iconRes, int backgroundResource, int expandedBackgroundResource, int expandIconResource,
             int[] buttonTexts, int[] buttonIcons, int[] infoTexts,
             int drawDaysText, int drawNumberCount, int highlightedNumberIndex, boolean darkTheme,
             int[] positionTitles) {
        this.id = id;
        this.index = index;
        this.numberPickCount = numberPickCount;
        this.maxNumber = maxNumber;
        this.specialPickCount = specialPickCount;
        this.maxSpecialNumber = maxSpecialNumber;
        this.optionValues = optionValues;
        this.specialNumberLabelRes = specialNumberLabelRes;
        this.boostNameRes = boostNameRes;
        this.iconRes = iconRes;
        this.backgroundResource = backgroundResource;
        this.expandedBackgroundResource = expandedBackgroundResource;
        this.expandIconResource = expandIconResource;
        this.buttonTexts = buttonTexts;
        this.buttonIcons = buttonIcons;
        this.infoTexts = infoTexts;
        this.drawDaysText = drawDaysText;
        this.drawNumberCount = drawNumberCount;
        this.highlightedNumberIndex = highlightedNumberIndex;
        this.darkTheme = darkTheme;
        this.positionTitles = positionTitles;
    }

    // -------------------------------------------------------
    // Lookups
    // -------------------------------------------------------

    /**
     * The game whose 4-digit id stands at characters 11 to 15 of the barcode, or null.
     */
    public static GameType fromBarcode(String barcode) {
        // Scans in declaration order and returns the first hit. The ids are distinct and all four
        // digits long, so the order cannot change the result.
        for (GameType type : values()) {
            // Compares in place from offset 11. A barcode shorter than 15 characters fails every
            // test and yields null, while a null barcode throws NullPointerException. For example,
            // characters 11 to 14 reading 5249 select LUCKY_FOR_LIFE.
            if (barcode.startsWith(String.valueOf(type.id), 11)) {
                return type;
            }
        }
        return null;
    }

    public static GameType fromCode(String barcode) {
        // Same lookup under a second name.
        return fromBarcode(barcode);
    }

    /**
     * The game of a GameView "gameType" attribute value, or null.
     */
    public static GameType fromValue(int value) {
        for (GameType type : values()) {
            // An attribute value outside 0 to 10 matches nothing and returns null rather than
            // throwing.
            if (type.index == value) {
                return type;
            }
        }
        return null;
    }

    // -------------------------------------------------------
    // Ids
    // -------------------------------------------------------

    public int getId() {
        return id;
    }

    /**
     * Returns id, the same as getId.
     */
    public int getGameId() {
        return id;
    }

    /**
     * Also returns id; help links are keyed by the barcode id.
     */
    public int getHowToPlayKey() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    // -------------------------------------------------------
    // Playslip rules
    // -------------------------------------------------------

    public int getNumberPickCount() {
        return numberPickCount;
    }

    /**
     * Another name for getNumberPickCount.
     */
    public int getNumberCount() {
        return numberPickCount;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getSpecialPickCount() {
        return specialPickCount;
    }

    /**
     * Another name for getSpecialPickCount. For MONTANA_CASH it is the size of the second line.
     */
    public int getSecondNumberCount() {
        return specialPickCount;
    }

    public int getMaxSpecialNumber() {
        return maxSpecialNumber;
    }

    public int[] getOptionValues() {
        return optionValues;
    }

    /**
     * Another name for optionValues.
     */
    public int[] getDrawCounts() {
        return optionValues;
    }

    /**
     * Returns optionValues, so for a draw game these are draw counts 1 to 10, not amounts.
     */
    public int[] getDrawPrices() {
        return optionValues;
    }

    /**
     * Same array as getDrawPrices: cents only for the fantasy games.
     */
    public int[] getPrices() {
        return optionValues;
    }

    public int[] getPositionTitles() {
        return positionTitles;
    }

    // -------------------------------------------------------
    // Labels and resources
    // -------------------------------------------------------

    public int getSpecialNumberLabelRes() {
        return specialNumberLabelRes;
    }

    /**
     * Another name for specialNumberLabelRes.
     */
    public int getPowerNumberTitleRes() {
        return specialNumberLabelRes;
    }

    /**
     * Same label id as getSpecialNumberLabelRes.
     */
    public int getRotatedText1() {
        return specialNumberLabelRes;
    }

    public int getBoostNameRes() {
        return boostNameRes;
    }

    /**
     * Another name for boostNameRes.
     */
    public int getBoostTitleRes() {
        return boostNameRes;
    }

    /**
     * Same label id as getBoostNameRes.
     */
    public int getRotatedText2() {
        return boostNameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Another name for iconRes.
     */
    public int getIconResId() {
        return iconRes;
    }

    /**
     * Same drawable id as getIconRes.
     */
    public int getIconResource() {
        return iconRes;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getExpandedBackgroundResource() {
        return expandedBackgroundResource;
    }

    public int getExpandIconResource() {
        return expandIconResource;
    }

    /**
     * For every constant this is the same length as getButtonIcons.
     */
    public int[] getButtonTexts() {
        return buttonTexts;
    }

    public int[] getButtonIcons() {
        return buttonIcons;
    }

    /**
     * Returns null for the six draw games, so callers must check before iterating.
     */
    public int[] getInfoTexts() {
        return infoTexts;
    }

    // -------------------------------------------------------
    // Card
    // -------------------------------------------------------

    public boolean hasDraws() {
        // True exactly for indices 0 to 5, whose drawNumberCount is 5 to 7. Every other constant
        // has 0.
        return drawNumberCount > 0;
    }

    public int getDrawDaysText() {
        // 0 for the five non-draw games, which the enum treats as no resource.
        return drawDaysText;
    }

    public int getDrawNumberCount() {
        return drawNumberCount;
    }

    public int getHighlightedNumberIndex() {
        return highlightedNumberIndex;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    /**
     * A colour value, not a resource id.
     */
    public int getHighlightTextColor() {
        // The same for every game, regardless of darkTheme.
        return Color.WHITE;
    }
}
