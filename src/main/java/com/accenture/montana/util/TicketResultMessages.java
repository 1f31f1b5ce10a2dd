/*
 * Builds the text shown after a ticket scan, plus a flag, by choosing resource strings from the
 * draw status code and the gross amount. A status with neither start nor end draw uses one table
 * of codes; otherwise a second table applies. In both tables a gross of 60000 is the threshold
 * between the take-to-clerk and the file-claim texts. Each message is a bold first line, sometimes
 * followed by a newline and a heavy-italic second line, built with StyledText and Calligraphy
 * typeface spans. Branches are tested top to bottom, and the flag stays true only in the three
 * clerk-payout and free-ticket branches.
 */
package com.accenture.montana.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.util.Pair;

import com.accenture.montana.model.DrawStatus;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

public class TicketResultMessages {

	public static Pair<StyledText, Boolean> buildTicketResultMessage(Context context, DrawStatus status) {

		// Formatted once; only the winner text embeds it.
		final String formattedGross = NumberUtils.formatCurrency(status.gross);

		StyledText styledText = new StyledText();
		// Every other branch sets this false, so a new branch must set it deliberately.
		boolean winner = true;
		// Both draws null selects the first table; if either is set, the second table decides.
		if (status.startDraw == null && status.endDraw == null) {
			// Codes 0, 1, 2 and 37 below 60000 get the winner text with the amount; e.g. gross
			// 59999 lands here, 60000 does not.
			if ((status.status == 0 || status.status == 1 || status.status == 2 || status.status == 37) && status.gross < 60000) {
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_winner, formattedGross),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						)
						.append("\n")
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_take_to_clerk),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_heavy_italic)
										)
								)
						);
			} else if ((status.status == 0 || status.status == 2 || status.status == 33 || status.status == 37) && status.gross >= 60000) {
				// Reached by 0, 2, 33 or 37 at 60000 or more; 33 below 60000 matches nothing and
				// falls to the final else.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_winner_no_prize),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						)
						.append("\n")
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_file_claim),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_heavy_italic)
										)
								)
						);
				// The text announces a win, yet the flag is false, so the flag can't be read as
				// "the ticket won".
				winner = false;
			} else if (status.status == 11) {
				// One line only; no second line is added for this code.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_loser_no_apologies),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else if (status.status == 3) {
				// Free-ticket text with the clerk line and the flag left true; code 3 in the
				// second table gives a different text and false.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_free_ticket),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						)
						.append("\n")
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_take_to_clerk),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_heavy_italic)
										)
								)
						);
			} else if (status.status == 14 || status.status == 15) {
				// Already-paid text, which the second table shows for codes 10 and 12 instead.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_alread_paid),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else if (status.status == 40 || status.status == 21) {
				// Codes 40 and 21 share the too-old text.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_too_old),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else {
				// Any other code ends here, e.g. code 1 at 60000 or more, or 33 below 60000.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_validation_not_allowed),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			}
		} else {
			// Only code 0 splits on the threshold here; codes such as 37 have no branch in this
			// table.
			if (status.status == 0 && status.gross < 60000) {
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_winner, formattedGross),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						)
						.append("\n")
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_take_to_clerk),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_heavy_italic)
										)
								)
						);
			} else if (status.status == 0 && status.gross >= 60000) {
				// Same two-line text as the first table's large-amount case.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_winner_no_prize),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						)
						.append("\n")
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_file_claim),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_heavy_italic)
										)
								)
						);
				winner = false;
			} else if (status.status == 1) {
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_not_winner),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				// The future-draws line is added only when draws remain; with 0 remaining the
				// message stays one line.
				if (status.remainingDraws > 0) {
					styledText
							.append("\n")
							.appendWithSpan(
									context.getString(R.string.scan_ticket_result_dialog_message_future_draws),
									new CalligraphyTypefaceSpan(
											Typeface.createFromAsset(
													context.getResources().getAssets(),
													context.getResources().getString(R.string.font_path_heavy_italic)
											)
									)
							);
				}
				winner = false;
			} else if (status.status == 2) {
				// Draw-not-held text, a single line.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_draw_not_held),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else if (status.status == 3) {
				// Same code 3 as the first table, but here a results-not-in text and a false flag.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_results_not_in),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else if (status.status == 10 || status.status == 12) {
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_alread_paid),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else if (status.status == 50) {
				// Code 50 gets the old-ticket text; unlisted codes fall to the final else.
				styledText
						.appendWithSpan(
								context.getString(R.string.scan_ticket_result_dialog_message_old),
								new CalligraphyTypefaceSpan(
										Typeface.createFromAsset(
												context.getResources().getAssets(),
												context.getResources().getString(R.string.font_path_bold)
										)
								)
						);
				winner = false;
			} else {
				// No text is appended, so unknown codes here return an empty StyledText with
				// false.
				winner = false;
			}
		}

		// The same StyledText is returned even when no branch appended anything to it.
		return new Pair<>(styledText, winner);
	}
}
