/*
 * Builds a vertical list of labelled dropdown rows for a fantasy game and reports the user's
 * choices to a TableSelectListener. populate turns the PlayerLists into one option object per row
 * through buildOptions, then adds a styled label and one or two Dropdown controls for each
 * position title. A row whose option is a HashMap can get a second dropdown, which is filled from
 * the map only after a first-level choice is made; a row whose option is an ArrayList gets a
 * single dropdown. Both levels pass selections and popup openings to the listener. The created
 * controls are kept in dropdowns1 and dropdowns2 so callers can read them back.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.util.DensityUtils;
import com.accenture.montana.util.TicketBarcodes;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DropdownTable extends LinearLayout {

    /**
     * First-level controls, one per row in row order, rebuilt on each populate call.
     */
    private List<Dropdown> dropdowns1;
    /**
     * Second-level controls, added only for FANTASY_FOOTBALL rows whose option is a HashMap, so
     * index k here matches row k only while every earlier row also has one.
     */
    private List<Dropdown> dropdowns2;
    /**
     * May stay null; every callback checks it before use, so selections made with no listener set
     * are dropped.
     */
    private DropdownTable.TableSelectListener listener;

    public DropdownTable(Context context, AttributeSet attrs ) {
        super(context, attrs);
        setupView(context, attrs);
    }

    /**
     * Only sets orientation, background and empty lists; the rows themselves come from populate.
     */
    private void setupView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.colorPrimary);
        dropdowns1 = new ArrayList<>();
        dropdowns2 = new ArrayList<>();
    }

    /**
     * Can be set before or after populate, because the callbacks read this field when they fire
     * rather than capturing it when they are built.
     */
    public void setItemSelectListener(DropdownTable.TableSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Precondition: options must hold at least gameType.getPositionTitles().length entries,
     * because each row i reads options.get(i). buildOptions yields six for FANTASY_FOOTBALL, five
     * for FANTASY_RACING and none for any other game type.
     */
    public void populate(final GameType gameType, PlayerLists playerLists) {
        final List<Object> options = buildOptions(gameType, playerLists);

        // Clearing the views and both lists first lets populate run again without stacking old
        // rows or leaving stale controls in the getters.
        removeAllViews();
        dropdowns1.clear();
        dropdowns2.clear();

        for ( int i = 0; i < gameType.getPositionTitles().length; i++ ) {
            final TextView label = createLabel(getResources().getString(R.string.create_playslip_select_prefix), getResources().getString(gameType.getPositionTitles()[i]));
            addView(label);

            final Dropdown dropdown1 = new Dropdown(getContext());
            final Dropdown dropdown2 = new Dropdown(getContext());

            // Copied into a final local so the anonymous listeners below report the row they were
            // built for, not the loop's last value.
            final int index = i;

            // Raw list because the element type depends on the option's form; an option that is
            // neither a HashMap nor an ArrayList leaves it empty.
            List dropdown1Items = new ArrayList<>();

            // An option is either a map (first choice -> second dropdown's items) or a plain list
            if (options.get(i) instanceof HashMap) {
                dropdown1Items.addAll(((HashMap) options.get(i)).keySet());
            } else if (options.get(i) instanceof ArrayList) {
                dropdown1Items.addAll(((ArrayList) options.get(i)));
            }

            // A first-level pick reports level 0 with the row index, then, for map rows, uses the
            // chosen text as a key and refills the second dropdown with the list stored under it.
            // Example: choosing key K on row 2 reports (0, 2, K) and then shows K's list.
            dropdown1.setItems(dropdown1Items, new Dropdown.DropdownSelectListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    if ( listener != null ) {
                        listener.onItemSelected(0, index, item);
                    }
                    if (options.get(index) instanceof HashMap) {
                        List dropdown2Items = (List) ((HashMap) options.get(index)).get(item);
                        // Each first-level choice replaces the second dropdown's items and
                        // listener, so a later second-level pick reports (1, index, item) against
                        // the latest first choice.
                        dropdown2.setItems(dropdown2Items, new Dropdown.DropdownSelectListener() {
                            @Override
                            public void onItemSelected(int position, String item) {
                                if ( listener != null ) {
                                    listener.onItemSelected(1, index, item);
                                }
                            }

                            @Override
                            public void onPopupShown() {
                                if ( listener != null ) {
                                    // Uses the row label's top within this table, so both
                                    // dropdowns of a row ask to scroll to the same heading.
                                    int dropdownY = label.getTop();
                                    listener.onScrollTo(dropdownY);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onPopupShown() {
                    if ( listener != null ) {
                        int dropdownY = label.getTop();
                        listener.onScrollTo(dropdownY);
                    }
                }
            });

            // Margins are read for every row. The top spacing goes above each first dropdown, and
            // the bottom spacing goes below the last control of the row.
            int DOUBLE_DROPDOWN_PLAYER_DROPDOWN_SPACING = (int)getResources().getDimension(R.dimen.playslip_fantasy_dropdown_margin_between);
            int DOUBLE_DROPDOWN_TEAM_DROPDOWN_SPACING = (int)getResources().getDimension(R.dimen.playslip_fantasy_dropdown_margin_top);
            int DOUBLE_DROPDOWN_BUTTON_SPACING = (int)getResources().getDimension(R.dimen.playslip_fantasy_dropdown_margin_bottom);
            // Only map rows of FANTASY_FOOTBALL get the second dropdown attached; in every other
            // case dropdown2 is created but never added to the layout or to dropdowns2.
            if ( gameType == GameType.FANTASY_FOOTBALL && options.get(i) instanceof HashMap ) {
                LinearLayout.LayoutParams dropdownctrl1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dropdownctrl1Params.setMargins(0, DOUBLE_DROPDOWN_TEAM_DROPDOWN_SPACING, 0, 0);
                dropdowns1.add(dropdown1);
                addView(dropdown1, dropdownctrl1Params);

                LinearLayout.LayoutParams dropdownctrl2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dropdownctrl2Params.setMargins(0, DOUBLE_DROPDOWN_PLAYER_DROPDOWN_SPACING, 0, DOUBLE_DROPDOWN_BUTTON_SPACING);
                dropdowns2.add(dropdown2);
                addView(dropdown2, dropdownctrl2Params);
            } else {
                LinearLayout.LayoutParams dropdownctrlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dropdownctrlParams.setMargins(0, DOUBLE_DROPDOWN_TEAM_DROPDOWN_SPACING, 0, DOUBLE_DROPDOWN_BUTTON_SPACING);
                dropdowns1.add(dropdown1);
                addView(dropdown1, dropdownctrlParams);
            }
        }
    }

    /**
     * Label text is the light prefix, a space, then the heavy title, each carrying its own
     * typeface span loaded from assets on every call.
     */
    private TextView createLabel(String lightText, String heavyText) {
        CalligraphyTypefaceSpan spanLight = new CalligraphyTypefaceSpan(
                Typeface.createFromAsset(getResources().getAssets(), getContext().getString(R.string.font_path_light)));
        CalligraphyTypefaceSpan spanHeavy = new CalligraphyTypefaceSpan(
                Typeface.createFromAsset(getResources().getAssets(), getContext().getString(R.string.font_path_heavy)));
        TextView text = new TextView(getContext());
        text.setText(new StyledText().appendWithSpan(lightText, spanLight).append(" ").appendWithSpan(heavyText, spanHeavy));
        // The dimension comes back in pixels, goes through DensityUtils.pxToDp, and is applied in
        // dip units.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.pxToDp(getResources().getDimension(R.dimen.playslip_fantasy_title_text_size), getContext()));
        text.setTextColor(getResources().getColor(R.color.colorWhite));
        return text;
    }

    /**
     * Returns one option object per row in row order; for racing the third argument is null and
     * the list goes fourth, while for the football defensive row the order is reversed.
     */
    private List<Object> buildOptions(GameType gameType, PlayerLists playerLists) {
        List<Object> result = new ArrayList<>();

        if ( gameType == GameType.FANTASY_FOOTBALL ) {
            result.add(TicketBarcodes.buildDropdownMap(getContext(), gameType, playerLists.quarterbackList));
            result.add(TicketBarcodes.buildDropdownMap(getContext(), gameType, playerLists.runningBackList));
            result.add(TicketBarcodes.buildDropdownMap(getContext(), gameType, playerLists.wideReceiverList));
            result.add(TicketBarcodes.buildDropdownMap(getContext(), gameType, playerLists.tightEndList));
            result.add(TicketBarcodes.buildDropdownMap(getContext(), gameType, playerLists.kickerList));
            result.add(TicketBarcodes.buildDropdownOptions(getContext(), gameType, playerLists.defensiveTeamList, null));
        } else if ( gameType == GameType.FANTASY_RACING ) {
            // Five racing rows: the second, third and fourth all draw from listB, so they offer
            // the same choices.
            result.add(TicketBarcodes.buildDropdownOptions(getContext(), gameType, null, playerLists.listA));
            result.add(TicketBarcodes.buildDropdownOptions(getContext(), gameType, null, playerLists.listB));
            result.add(TicketBarcodes.buildDropdownOptions(getContext(), gameType, null, playerLists.listB));
            result.add(TicketBarcodes.buildDropdownOptions(getContext(), gameType, null, playerLists.listB));
            result.add(TicketBarcodes.buildDropdownOptions(getContext(), gameType, null, playerLists.listC));
        }

        return result;
    }

    /**
     * Returns the live list, so the caller sees it change on the next populate.
     */
    public List<Dropdown> getDropdowns1() {
        return dropdowns1;
    }

    public List<Dropdown> getDropdowns2() {
        return dropdowns2;
    }

    /**
     * level is 0 for a first-level dropdown and 1 for a second-level one, controlIndex is the row
     * index, and onScrollTo receives a y offset inside this table.
     */
    public interface TableSelectListener {
        void onItemSelected(int level, int controlIndex, String value);
        void onScrollTo(int yPos);
    }
}
