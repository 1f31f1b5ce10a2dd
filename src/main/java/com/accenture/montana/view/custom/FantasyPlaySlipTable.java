/*
 * Shows a read-only summary of the first play on a play board, laid out as six fixed rows with
 * position, team and player columns plus a total price. setupViews inflates the layout, binds the
 * widgets through ButterKnife, and collects each column's row views into lists indexed by row.
 * showSlip stores the slip and the callback, writes the price for the board's draw-count choice,
 * and fills the rows according to the game type. Any of the six edit buttons then hands that
 * stored slip back to the callback, so showSlip must run before edit taps do anything.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.util.TicketBarcodes;
import com.intralot.montana.app.android.R;

import java.util.ArrayList;

public class FantasyPlaySlipTable extends FrameLayout {

    @BindView(R.id.column_team)
    LinearLayout columnTeam;
    @BindView(R.id.textview_position_title)
    TextView textViewPositionTitle;
    @BindView(R.id.textview_row1_position)
    TextView textViewRow1Position;
    @BindView(R.id.textview_row2_position)
    TextView textViewRow2Position;
    @BindView(R.id.textview_row3_position)
    TextView textViewRow3Position;
    @BindView(R.id.textview_row4_position)
    TextView textViewRow4Position;
    @BindView(R.id.textview_row5_position)
    TextView textViewRow5Position;
    @BindView(R.id.textview_row6_position)
    TextView textViewRow6Position;
    @BindView(R.id.textview_team_title)
    TextView textViewTeamTitle;
    @BindView(R.id.textview_row1_team)
    TextView textViewRow1Team;
    @BindView(R.id.textview_row2_team)
    TextView textViewRow2Team;
    @BindView(R.id.textview_row3_team)
    TextView textViewRow3Team;
    @BindView(R.id.textview_row4_team)
    TextView textViewRow4Team;
    @BindView(R.id.textview_row5_team)
    TextView textViewRow5Team;
    @BindView(R.id.textview_row6_team)
    TextView textViewRow6Team;
    @BindView(R.id.textview_player_title)
    TextView textViewPlayerTitle;
    @BindView(R.id.textview_row1_player)
    TextView textViewRow1Player;
    @BindView(R.id.textview_row2_player)
    TextView textViewRow2Player;
    @BindView(R.id.textview_row3_player)
    TextView textViewRow3Player;
    @BindView(R.id.textview_row4_player)
    TextView textViewRow4Player;
    @BindView(R.id.textview_row5_player)
    TextView textViewRow5Player;
    @BindView(R.id.textview_row6_player)
    TextView textViewRow6Player;
    @BindView(R.id.textview_total_price)
    TextView textViewTotalPrice;

    /**
     * Both are set only by showSlip; until then, edit taps are ignored.
     */
    private TicketBarcodes.TicketCallback listener;
    private PlaySlip currentSlip;
    /**
     * Index i holds the view for row i + 1, so the loops in showSlip can address a row by number.
     */
    private ArrayList<TextView> positionViews;
    private ArrayList<TextView> teamViews;
    private ArrayList<TextView> playerViews;

    public FantasyPlaySlipTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    private void setupViews(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.custom_playslip_table_fantasy, this);
        // Binding must follow inflation, because the views are looked up among the children just
        // added to this layout.
        ButterKnife.bind(this);

        positionViews = new ArrayList<>();
        positionViews.add(textViewRow1Position);
        positionViews.add(textViewRow2Position);
        positionViews.add(textViewRow3Position);
        positionViews.add(textViewRow4Position);
        positionViews.add(textViewRow5Position);
        positionViews.add(textViewRow6Position);

        teamViews = new ArrayList<>();
        teamViews.add(textViewRow1Team);
        teamViews.add(textViewRow2Team);
        teamViews.add(textViewRow3Team);
        teamViews.add(textViewRow4Team);
        teamViews.add(textViewRow5Team);
        teamViews.add(textViewRow6Team);

        playerViews = new ArrayList<>();
        playerViews.add(textViewRow1Player);
        playerViews.add(textViewRow2Player);
        playerViews.add(textViewRow3Player);
        playerViews.add(textViewRow4Player);
        playerViews.add(textViewRow5Player);
        playerViews.add(textViewRow6Player);
    }

    public void showSlip(PlayBoard playBoard, GameType gameType, TicketBarcodes.TicketCallback listener) {
        // Replaces any earlier callback, so the most recent showSlip call decides where edits are
        // reported.
        this.listener = listener;

        ArrayList<PlaySlip> plays = playBoard.getPlays();

        // Only the first play is shown; an empty play list makes get(0) throw.
        currentSlip = plays.get(0);

        // The board's draw-count index picks the price out of the current game's price array.
        long priceForGame = TicketBarcodes.getCurrentGame().getDrawPrices()[playBoard.getDrawCountIndex()];

        textViewTotalPrice.setText(getContext().getString(R.string.create_playslip_price, NumberUtils.formatCurrency(priceForGame)));

        if (gameType == GameType.FANTASY_FOOTBALL) {
            columnTeam.setVisibility(VISIBLE);
            textViewPositionTitle.setVisibility(VISIBLE);
            textViewPlayerTitle.setVisibility(VISIBLE);

            // Entries show only the text that follows the "- " separator
            for (int i = 0; i < positionViews.size(); i++) {
                // Requires at least six position titles and six first-level entries, one for each
                // row.
                positionViews.get(i).setText(gameType.getPositionTitles()[i]);
                // Worked example: for "NE - Patriots", indexOf('-') is 3, so the substring starts
                // at 5 and gives "Patriots"; with no '-', the index is -1 and only the first
                // character is dropped.
                teamViews.get(i).setText(currentSlip.getDropdownContents1().get(i).substring(currentSlip.getDropdownContents1().get(i).indexOf('-') + 2));
                // The second list can be shorter than six; the remaining player cells are then set
                // to empty text instead of keeping text from an earlier slip.
                if (i < currentSlip.getDropdownContents2().size()) {
                    playerViews.get(i).setText(currentSlip.getDropdownContents2().get(i).substring(currentSlip.getDropdownContents2().get(i).indexOf('-') + 2).toUpperCase());
                } else {
                    playerViews.get(i).setText("");
                }
            }
        } else if (gameType == GameType.FANTASY_RACING) {
            // GONE removes the team column from the layout, while INVISIBLE hides the two titles
            // but keeps their space.
            columnTeam.setVisibility(GONE);
            textViewPositionTitle.setVisibility(INVISIBLE);
            textViewPlayerTitle.setVisibility(INVISIBLE);

            // All six rows are filled: the first five by index from the position titles and
            // first-level entries, and the sixth from the special-number case.
            for (int i = 0; i < positionViews.size(); i++) {
                // The last row holds the special number
                if ( i == positionViews.size() - 1 ) {
                    positionViews.get(i).setText(R.string.games_fantasyracing_special_number);
                    // Shows only the first of the slip's power numbers.
                    playerViews.get(i).setText(String.valueOf(currentSlip.getPowerNumbers().get(0)));
                } else {
                    positionViews.get(i).setText(gameType.getPositionTitles()[i]);
                    // Racing entries are shown as stored, with no trimming at '-' and no
                    // upper-casing.
                    playerViews.get(i).setText(currentSlip.getDropdownContents1().get(i));
                }
            }
        }
    }

    /**
     * All six row buttons share this handler, so it cannot tell which row was tapped and always
     * passes the whole stored slip.
     */
    @OnClick({ R.id.button_edit_1, R.id.button_edit_2, R.id.button_edit_3, R.id.button_edit_4, R.id.button_edit_5, R.id.button_edit_6 })
    void onEditButtonClick() {
        if ( listener != null ) {
            listener.onTicketUpdated(0, currentSlip, true);
        }
    }
}
