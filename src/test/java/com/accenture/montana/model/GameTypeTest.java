/*
 * Checks that a barcode built by TicketBarcodes for each of seven draw games maps back to that
 * game through both GameType.fromBarcode and GameType.fromCode, and that fromBarcode returns null
 * for one other string.
 */
package com.accenture.montana.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.accenture.montana.util.TicketBarcodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lookups the cards, playslips and tickets rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameTypeTest {

    @Test
    public void fromBarcodeFindsTheGameOfEachBuiltBarcode() {
        // Each game gets a fresh board holding one slip with the number 7, so only the game
        // differs between the barcodes built.
        GameType[] drawGames = {GameType.POWERBALL, GameType.MONTANA_CASH, GameType.LOTTO_AMERICA,
                GameType.MEGA_MILLIONS, GameType.LUCKY_FOR_LIFE, GameType.BIG_SKY_BONUS, GameType.MONTANA_MILLIONAIRE};
        for (GameType game : drawGames) {
            PlayBoard board = new PlayBoard();
            PlaySlip play = new PlaySlip(1);
            play.getNumbers().add(7);
            board.setPlay(play);
            String barcode = TicketBarcodes.buildBarcode(game, board);
            // The barcode is the failure message, so a mismatch names the string that was read
            // wrongly; fromCode must agree with fromBarcode.
            assertEquals(barcode, game, GameType.fromBarcode(barcode));
            assertEquals(barcode, game, GameType.fromCode(barcode));
        }
        assertNull(GameType.fromBarcode("a2c184100001234500000"));
    }
}
