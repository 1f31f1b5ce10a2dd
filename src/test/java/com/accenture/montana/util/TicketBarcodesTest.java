/*
 * Exercises TicketBarcodes end to end: boards made from PlaySlip helpers are encoded with
 * buildBarcode, read back through decodeTicketBarcode from a Coupon, and priced with
 * computePrizeAmount and sumBarcodeValues. Each barcode's CRC field is checked against
 * referenceCrc, an independent implementation kept here. Fantasy games need roster data, loaded
 * from the stub backend JSON and installed with setGameConfig, a static setting that stays until
 * the next call, so each fantasy test sets it before it builds or decodes.
 */
package com.accenture.montana.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse.Coupon;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TicketBarcodesTest {

    /**
     * With six or more numbers the last one becomes the power number and the rest are main
     * numbers; with fewer, all are main numbers, so play(3, true) is an empty quick pick and
     * play(1, false, 3, 15, 22, 41, 69, 26) gives five numbers plus power number 26.
     */
    private static PlaySlip play(int index, boolean quickPick, Integer... numbers) {
        PlaySlip slip = new PlaySlip(index);
        slip.setQuickPick(quickPick);
        for (int i = 0; i < numbers.length; i++) {
            if (i < numbers.length - 1 || numbers.length < 6) {
                slip.addNumber(numbers[i]);
            } else {
                slip.addPowerNumber(numbers[i]);
            }
        }
        return slip;
    }

    /** CRC-16/CCITT-FALSE of the text, bytes swapped, as five digits. */
    private static String referenceCrc(String payload) {
        int crc = 0xFFFF;
        for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
            // Each byte enters the top eight bits of the 16-bit register and is then shifted out
            // most significant bit first against polynomial 0x1021.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            // The shifts can carry bits past bit 15; masking once per byte keeps the register at
            // 16 bits before the next byte is mixed in.
            crc &= 0xFFFF;
        }
        // After the swap the value is at most 65535, so %05d always yields exactly five digits,
        // the width of the CRC field in the barcode.
        return String.format("%05d", ((crc & 0xFF) << 8) | (crc >> 8));
    }

    private static Coupon coupon(String barcode, int id) {
        Coupon coupon = new Coupon();
        coupon.barcode = barcode;
        coupon.id = id;
        return coupon;
    }

    /**
     * The path is relative to the directory the tests run from; the file holds one object per game
     * id, and only its rosters member is parsed into PlayerLists.
     */
    private static PlayerLists rosters(String gameId) throws Exception {
        try (FileReader reader = new FileReader("stubs/backend/data/fantasy.json")) {
            JsonObject all = new Gson().fromJson(reader, JsonObject.class);
            return new Gson().fromJson(all.getAsJsonObject(gameId).get("rosters"), PlayerLists.class);
        }
    }

    @Test
    public void standardBoardRoundTripsThroughItsBarcodeWithHeaderAndCrc() {
        PlayBoard board = new PlayBoard();
        board.setPlay(play(1, false, 3, 15, 22, 41, 69, 26));
        board.setPlay(play(3, true));
        board.setDrawCountIndex(4);
        board.setBoosted(true);

        String barcode = TicketBarcodes.buildBarcode(GameType.POWERBALL, board);
        // The header is 15 characters of fixed fields followed by a five-character CRC, so the
        // payload starts at character 20.
        assertTrue(barcode, barcode.startsWith("a2c18" + "41" + "0000" + "5107"));
        // The CRC covers only the payload after the header and the CRC itself, so header edits
        // such as the game id swap below leave it unchanged.
        assertEquals(referenceCrc(barcode.substring(20)), barcode.substring(15, 20));
        assertEquals(GameType.POWERBALL, GameType.fromBarcode(barcode));

        PlayBoard decoded = TicketBarcodes.decodeTicketBarcode(coupon(barcode, 42));
        assertEquals(42, decoded.getServiceId());
        assertEquals(4, decoded.getDrawCountIndex());
        assertTrue(decoded.isBoosted());
        assertEquals(Arrays.asList(3, 15, 22, 41, 69), decoded.getPlays().get(0).getNumbers());
        assertEquals(Arrays.asList(26), decoded.getPlays().get(0).getPowerNumbers());
        assertFalse(decoded.getPlays().get(0).isQuickPick());
        // Plays were set only at indexes 1 and 3, so zero-based slot 1 stays empty and the third
        // list entry still carries index 3: decoding keeps the gap instead of packing plays
        // together.
        assertTrue(decoded.isSlotEmpty(1));
        assertEquals(3, decoded.getPlays().get(2).getIndex());
        assertTrue(decoded.getPlays().get(2).isQuickPick());

        // games without a boost tag number their plays from tag 01
        PlayBoard lucky = new PlayBoard();
        lucky.setPlay(play(1, false, 1, 2, 3, 4, 48, 18));
        PlayBoard luckyDecoded = TicketBarcodes.decodeTicketBarcode(coupon(TicketBarcodes.buildBarcode(GameType.LUCKY_FOR_LIFE, lucky), 1));
        assertEquals(Arrays.asList(1, 2, 3, 4, 48), luckyDecoded.getPlays().get(0).getNumbers());
        assertEquals(Arrays.asList(18), luckyDecoded.getPlays().get(0).getPowerNumbers());
        assertEquals(0, luckyDecoded.getDrawCountIndex());

        // an old Montana Cash barcode numbers its plays from tag 01 too: that is no boost marker
        String oldCash = TicketBarcodes.buildBarcode(GameType.LUCKY_FOR_LIFE, lucky)
                .replace("0000" + GameType.LUCKY_FOR_LIFE.getId(), "0000" + GameType.MONTANA_CASH.getId());
        // The string replace swaps only the header's game id, and decodeStandardTicket is called
        // directly with Montana Cash as the game.
        PlayBoard oldDecoded = TicketBarcodes.decodeStandardTicket(GameType.MONTANA_CASH, oldCash, 7, true);
        assertFalse(oldDecoded.isBoosted());
        // Encoding the decoded board as Montana Cash yields a different string, so the old layout
        // is read but not produced again.
        assertFalse(oldCash.equals(TicketBarcodes.buildBarcode(GameType.MONTANA_CASH, oldDecoded)));
    }

    @Test
    public void fantasyBoardsRoundTripThroughTheirBarcodesWithTheRosters() throws Exception {
        PlaySlip football = new PlaySlip(1);
        // The team list repeats Missoula Rivermen; the list comparison below goes by order and
        // count, so the duplicate must survive the round trip.
        for (String team : new String[]{"1 - Billings Bison", "2 - Bozeman Peaks", "3 - Missoula Rivermen", "4 - Helena Miners", "6 - Butte Coppers", "3 - Missoula Rivermen"}) {
            football.getDropdownContents1().add(team);
        }
        for (String player : new String[]{"11 - J. Carter", "22 - A. Okafor", "33 - N. Sorensen", "44 - W. Tallbull", "56 - R. Keane"}) {
            football.getDropdownContents2().add(player);
        }
        PlayBoard board = new PlayBoard();
        board.setPlay(football);
        board.setDrawCountIndex(2);

        // The football rosters are installed before encoding and stay in place through the decode;
        // the racing board below replaces them with game 5151's.
        TicketBarcodes.setGameConfig(rosters("5148"));
        String barcode = TicketBarcodes.buildBarcode(GameType.FANTASY_FOOTBALL, board);
        assertEquals(referenceCrc(barcode.substring(20)), barcode.substring(15, 20));
        PlayBoard decoded = TicketBarcodes.decodeTicketBarcode(coupon(barcode, 7));
        assertEquals(2, decoded.getDrawCountIndex());
        assertEquals(football.getDropdownContents1(), decoded.getPlays().get(0).getDropdownContents1());
        assertEquals(football.getDropdownContents2(), decoded.getPlays().get(0).getDropdownContents2());

        PlaySlip racing = new PlaySlip(1);
        racing.getDropdownContents1().addAll(Arrays.asList("27 | Hugo Varga", "8 | Omar Pellegrini", "57 | Rhett Dunmore", "2 | Tessa Quill", "104 | Dov Ashcombe"));
        racing.addPowerNumber(14);
        board = new PlayBoard();
        board.setPlay(racing);
        board.setDrawCountIndex(1);

        TicketBarcodes.setGameConfig(rosters("5151"));
        decoded = TicketBarcodes.decodeTicketBarcode(coupon(TicketBarcodes.buildBarcode(GameType.FANTASY_RACING, board), 8));
        assertEquals(1, decoded.getDrawCountIndex());
        assertEquals(racing.getDropdownContents1(), decoded.getPlays().get(0).getDropdownContents1());
        assertEquals(Arrays.asList(14), decoded.getPlays().get(0).getPowerNumbers());
    }

    @Test
    public void pricesFollowPlaysDrawsAndBoostPerGame() {
        PlayBoard board = new PlayBoard();
        board.setPlay(play(1, true));
        board.setPlay(play(2, true));
        board.setDrawCountIndex(1);
        board.setBoosted(true);

        // (2 plays + the current one) x (2 + 1 boosted) x 2 draws
        assertEquals(1800, TicketBarcodes.computePrizeAmount(GameType.POWERBALL, board, new PlaySlip(3)));
        // boost doubles: 2 plays x 2 x 2 draws
        assertEquals(800, TicketBarcodes.computePrizeAmount(GameType.MONTANA_CASH, board, null));
        board.setBoosted(false);
        // Unboosted: 2 plays × 2 draws × 100 = 400, so one Lotto America play counts 100 per draw
        // here.
        assertEquals(400, TicketBarcodes.computePrizeAmount(GameType.LOTTO_AMERICA, board, null));
        // An empty board still prices at 2000, so this game's amount does not come from its plays
        // or draws.
        assertEquals(2000, TicketBarcodes.computePrizeAmount(GameType.MONTANA_MILLIONAIRE, new PlayBoard(), null));
    }

    @Test
    public void groupedBarcodesAreJoinedAndTheirPricesSummed() throws Exception {
        PlayBoard lotto = new PlayBoard();
        lotto.setPlay(play(1, true));
        lotto.setDrawCountIndex(2);
        lotto.setBoosted(true);

        PlaySlip racing = new PlaySlip(1);
        racing.getDropdownContents1().addAll(Arrays.asList("4 | Wade Korhonen", "2 | Tessa Quill", "8 | Omar Pellegrini", "16 | Brynn Calloway", "6 | Gus Thorvald"));
        racing.addPowerNumber(3);
        PlayBoard fantasy = new PlayBoard();
        fantasy.setPlay(racing);
        fantasy.setDrawCountIndex(3);
        TicketBarcodes.setGameConfig(rosters("5151"));

        ArrayList<Coupon> coupons = new ArrayList<>();
        coupons.add(coupon(TicketBarcodes.buildBarcode(GameType.MEGA_MILLIONS, lotto), 1));
        coupons.add(coupon(TicketBarcodes.buildBarcode(GameType.FANTASY_RACING, fantasy), 2));

        // Barcodes are joined with a semicolon in coupon order, with none before the first or
        // after the last.
        assertEquals(coupons.get(0).barcode + ";" + coupons.get(1).barcode, TicketBarcodes.joinBarcodes(coupons));
        // Mega Millions 1 play x 3 (boosted) x 3 draws = $9, plus the $50 racing wager
        assertEquals(900 + 5000, TicketBarcodes.sumBarcodeValues(coupons));
        assertEquals("", TicketBarcodes.joinBarcodes(new ArrayList<Coupon>()));
    }
}
