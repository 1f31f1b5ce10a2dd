/*
 * Checks the text and the Boolean flag that TicketResultMessages.buildTicketResultMessage returns
 * for a DrawStatus, across status codes for draw tickets and instant tickets. The message helper
 * models a draw ticket by a start draw number and an instant ticket by a null start draw, with the
 * end draw always equal to the start.
 */
package com.accenture.montana.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.util.Pair;

import com.accenture.montana.model.DrawStatus;
import com.accenture.montana.text.spans.StyledText;
import com.intralot.montana.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketResultMessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Pair<StyledText, Boolean> message(Integer startDraw, int status, long gross, int remainingDraws) {
        DrawStatus drawStatus = new DrawStatus();
        drawStatus.startDraw = startDraw;
        drawStatus.endDraw = startDraw;
        drawStatus.status = status;
        drawStatus.gross = gross;
        drawStatus.remainingDraws = remainingDraws;
        return TicketResultMessages.buildTicketResultMessage(context, drawStatus);
    }

    @Test
    public void prizeFromSixHundredDollarsMustBeClaimed() {
        for (Integer startDraw : new Integer[]{null, 1200}) {
            // A gross of 60000 is $600 in cents; with status 0 both ticket kinds get the winner
            // line and the claim line joined by a newline, with the flag false.
            Pair<StyledText, Boolean> result = message(startDraw, 0, 60000, 0);

            assertFalse(result.second);
            assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_winner_no_prize) + "\n"
                    + context.getString(R.string.scan_ticket_result_dialog_message_file_claim), result.first.toString());
        }
    }

    @Test
    public void drawTicketStatusesTellLoserPaidAndOld() {
        // With status 1, remaining draws decide the second line: two left adds the future-draws
        // line, none leaves only the not-winner line.
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_not_winner) + "\n"
                + context.getString(R.string.scan_ticket_result_dialog_message_future_draws), message(1200, 1, 0, 2).first.toString());
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_not_winner), message(1200, 1, 0, 0).first.toString());
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_alread_paid), message(1200, 12, 0, 0).first.toString());
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_old), message(1200, 50, 0, 0).first.toString());
        assertFalse(message(1200, 99, 0, 0).second);
    }

    @Test
    public void instantTicketStatusesTellPaidTooOldAndNotAllowed() {
        // The same meanings use different codes per kind: already paid is 12 for draw tickets but
        // 15 for instant ones, and for an instant ticket 99 gives the not-allowed text.
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_alread_paid), message(null, 15, 0, 0).first.toString());
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_too_old), message(null, 40, 0, 0).first.toString());
        assertEquals(context.getString(R.string.scan_ticket_result_dialog_message_validation_not_allowed), message(null, 99, 0, 0).first.toString());
        assertTrue(message(null, 3, 0, 0).second);
    }
}
