/*
 * Converts lottery and fantasy play boards to and from barcode strings, renders a barcode as a QR
 * bitmap, and fills dropdowns and price totals for the selection screens. A barcode is a header
 * and a five-digit checksum of the body, followed by a body of segments. Each segment is a
 * two-digit key, a two-digit count, and that many two-digit values. The buildBarcode path
 * (standard or fantasy) writes these segments, and decodeTicketBarcode reads them back with
 * matching offsets, so a change to one side must be mirrored on the other. Static fields hold the
 * ticket, game and player lists shared across screens. setGameConfig must run before fantasy
 * coupons are decoded, or their labels come back empty.
 */
package com.accenture.montana.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import androidx.core.util.Pair;

import com.accenture.montana.model.GameType;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlaySlip;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.coupon.PlayslipResponse.Coupon;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.intralot.montana.app.android.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Encodes play boards into ticket barcodes and decodes them back.
 */
public class TicketBarcodes {

    private static final String TAG = "n";

    /**
     * Process-wide state with no synchronization: every caller reads and replaces the same values
     * through the setters and getters below.
     */
    private static PlaySlip currentTicket = null;
    private static GameType currentGame = null;
    /**
     * Read by decodeTicketBarcode for fantasy coupons. While it is null, findFantasyPair and
     * findFantasyLabel return empty labels instead of throwing.
     */
    private static PlayerLists gameConfig = null;

    public static void setCurrentTicket(PlaySlip slip) {

        currentTicket = slip;
    }

    public static PlaySlip getCurrentTicket() {

        return currentTicket;
    }

    public static void setCurrentGame(GameType game) {

        currentGame = game;
    }

    public static GameType getCurrentGame() {

        return currentGame;
    }

    public static void setGameConfig(PlayerLists config) {

        gameConfig = config;
    }

    public static PlayerLists getGameConfig() {

        return gameConfig;
    }

    // =============
    // Helper methods
    // =============

    /**
     * A callback for updates of a ticket line.
     */
    public interface TicketCallback {
        void onTicketUpdated(final int line, final PlaySlip slip, final boolean quickPick);
    }

    /**
     * Every field on the fantasy racing and football buttons shouldn't contain these
     * values, since that would indicate that the selection isn't complete.
     *
     * @param context for resource retrieval
     * @param slip    that user is working on
     * @return true if selection is valid
     */
    public static boolean isSelectionComplete(Context context, PlaySlip slip) {

        // A selection is incomplete as long as any dropdown still shows its hint text. The same
        // team hint and driver hint are checked in the first list, and the player hint in the
        // second.
        List<String> drivers = slip.getDropdownContents1();
        for (String d : drivers) {
            if (d.equals(context.getString(R.string.games_fantasyfootball_dropdown_hint_team)) ||
                    d.equals(context.getString(R.string.games_fantasyracing_dropdown_hint_driver))) {

                return false;
            }
        }
        List<String> players = slip.getDropdownContents2();
        for (String d : players) {
            if (d.equals(context.getString(R.string.games_fantasyfootball_dropdown_hint_player))) {

                return false;
            }
        }
        return true;
    }

    public static HashMap<String, ArrayList<String>> buildDropdownMap(Context context, GameType game, PlayerLists.PositionGroup posList) {

        // A LinkedHashMap keeps teams in first-seen order for the dropdown. The team hint is
        // inserted first and maps to a list holding only the player hint.
        LinkedHashMap<String, ArrayList<String>> dropdownPairs = new LinkedHashMap<>();
        ArrayList<String> selectPlayerRow = new ArrayList<>();
        selectPlayerRow.add(context.getResources().getString(R.string.games_fantasyfootball_dropdown_hint_player));
        dropdownPairs.put(context.getResources().getString(R.string.games_fantasyfootball_dropdown_hint_team), selectPlayerRow);

        // Only football fills teams. For any other game the map holds just the hint entry.
        if (game == GameType.FANTASY_FOOTBALL) {
            for (PlayerLists.PlayerEntry list : posList.players) {
                if (!dropdownPairs.containsKey(list.team)) {
                    ArrayList<String> row = new ArrayList<>();
                    row.add(context.getResources().getString(R.string.games_fantasyfootball_dropdown_hint_player));
                    dropdownPairs.put(list.team, row);
                }

                // Each team's list starts with the player hint, followed by "player - name"
                // entries in the order they appear in posList.
                ArrayList<String> row = dropdownPairs.get(list.team);
                row.add(list.player + " - " + list.name);
                dropdownPairs.put(list.team, row);
            }
        }
        return dropdownPairs;
    }

    public static ArrayList<String> buildDropdownOptions(
            Context context,
            GameType game,
            PlayerLists.DefensiveTeamList defTeamList,
            PlayerLists.DriverList driverList) {

        // The hint goes first so that index 0 is the unselected state. Entries use "code - team"
        // and "car | name", the exact formats buildFantasyBarcode later splits on "-" and "|".
        // Games other than the two fantasy types get an empty list.
        ArrayList<String> data = new ArrayList<>();

        if (game == GameType.FANTASY_FOOTBALL) {
            data.add(context.getResources().getString(R.string.games_fantasyfootball_dropdown_hint_team));
            for (PlayerLists.DefensiveTeam team : defTeamList.defensiveTeam) {
                data.add(team.code + " - " + team.team);
            }
        } else if (game == GameType.FANTASY_RACING) {
            data.add(context.getResources().getString(R.string.games_fantasyracing_dropdown_hint_driver));
            for (PlayerLists.Driver driver : driverList.drivers) {
                data.add(driver.car + " | " + driver.name);
            }
        }

        return data;
    }

    public static long computePrizeAmount(GameType type, PlayBoard board, final PlaySlip currentSlip) {

        long amount = 0;

        if (type == GameType.POWERBALL || type == GameType.LUCKY_FOR_LIFE || type == GameType.MEGA_MILLIONS || type == GameType.BIG_SKY_BONUS) {
            // The play count includes one extra when a slip is still being edited. The boost flag
            // selects a multiplier of 3 instead of 2. Example: 3 filled plays plus an open slip,
            // boosted, gives 4 × 3 = 12, then times the draw price at the chosen index.
            amount = (board.countFilledPlays() + (currentSlip != null ? 1 : 0)) * ((board.isBoosted() ? 1 : 0) + 2);
            amount = amount * type.getDrawPrices()[board.getDrawCountIndex()];

        } else if (type == GameType.MONTANA_CASH || type == GameType.LOTTO_AMERICA) {
            // Same counting as above, but the boost doubles the amount instead of raising the
            // multiplier from 2 to 3.
            amount = (board.countFilledPlays() + (currentSlip != null ? 1 : 0)) * (board.isBoosted() ? 2 : 1);
            amount = amount * type.getDrawPrices()[board.getDrawCountIndex()];

        } else if (type == GameType.MONTANA_MILLIONAIRE) {
            amount = 20;
        }
        // Scales by 100. For example, a fixed 20 becomes 2000, and any game type not listed above
        // yields 0.
        return amount * 100L;
    }

    /**
     * Joins with ";" and drops the trailing separator. For example, coupons "A" and "B" give
     * "A;B", and an empty list gives "".
     */
    public static String joinBarcodes(ArrayList<Coupon> coupons) {

        String barcodes = "";

        for (Coupon coupon : coupons) {
            barcodes = barcodes + coupon.barcode + ";";
        }

        if (barcodes.endsWith(";")) {
            barcodes = barcodes.substring(0, barcodes.length() - 1);
        }

        return barcodes;
    }


    /**
     * Decodes every coupon, so fantasy coupons depend on gameConfig being set.
     */
    public static int sumBarcodeValues(ArrayList<Coupon> coupons) {

        int sum = 0;

        for (Coupon coupon : coupons) {
            GameType game = GameType.fromBarcode(coupon.barcode);
            PlayBoard board = TicketBarcodes.decodeTicketBarcode(coupon);
            // Fantasy coupons add the raw draw price. Other coupons add computePrizeAmount with no
            // open slip, which is already multiplied by 100, and the long result is cast to int.
            if (game == GameType.FANTASY_FOOTBALL || game == GameType.FANTASY_RACING) {

                sum = sum + game.getDrawPrices()[board.getDrawCountIndex()];
            } else {
                sum = (int) (sum + computePrizeAmount(game, board, null));
            }
        }
        return sum;
    }

    // -------------------------------------------------------
    // Decoding
    // -------------------------------------------------------

    /**
     * Converts a barcode back into a {@link PlayBoard} model.
     *
     * @param coupon the coupon holding the barcode and its id
     * @return the decoded board
     */
    public static PlayBoard decodeTicketBarcode(Coupon coupon) {

        GameType game = GameType.fromBarcode(coupon.barcode);

        Log.d(TAG, "Decode barcode: " + coupon.barcode);

        PlayBoard decodedBoard;

        // The game is chosen from the barcode itself. The boosted layout flag is passed as true,
        // so Montana Cash barcodes are read with the two-based keys that buildStandardBarcode
        // writes.
        if (game == GameType.FANTASY_FOOTBALL || game == GameType.FANTASY_RACING) {
            decodedBoard = decodeFantasyTicket(gameConfig, game, coupon.barcode, coupon.id);
        } else {
            decodedBoard = decodeStandardTicket(game, coupon.barcode, coupon.id, true);
        }

        return decodedBoard;
    }

    /**
     * Builds one PlaySlip from the fantasy segments. It fills first-dropdown labels (and
     * second-dropdown labels for football player lines) or the racing power number, then stores
     * the slip on a new board.
     */
    public static PlayBoard decodeFantasyTicket(PlayerLists playerLists, GameType game, String barcode, int couponId) {
        PlayBoard decodedBoard = new PlayBoard();

        decodedBoard.setServiceId(couponId);
        PlaySlip workingSlip = new PlaySlip(1);

        // Skip the header
        barcode = barcode.substring(20);

        // Draw count
        if (barcode.startsWith("00")) {
            // Fantasy barcodes store the draw count index as is (buildFantasyBarcode writes it
            // without +1), so no 1 is subtracted here, unlike decodeStandardTicket.
            decodedBoard.setDrawCountIndex(Integer.parseInt(barcode.substring(4, 6)));
            barcode = barcode.substring(6);
        }

        // Selection lines use segment keys starting at 2. The key minus 2 is the dropdown row, and
        // key 7 in racing holds the power number.
        int currentLine = 2;

        int entries;
        int numberInts;
        int driverPosition;
        int playerPosition;
        ArrayList<Integer> intPairs;
        String workingBarcode;

        while (!barcode.isEmpty()) {
            // currentLine advances on every pass whether or not a segment matched, so keys the
            // encoder left out are stepped over. Segments must therefore appear in ascending key
            // order.
            if (barcode.startsWith(toTwoDigits(currentLine))) {
                entries = Integer.parseInt(barcode.substring(2, 4));
                workingBarcode = barcode.substring(4);
                // Get each pair of numbers into a list.
                intPairs = new ArrayList<>();
                // Collects the segment's values as integers. The loop steps two characters per
                // value, so a count of 4 reads 8 characters.
                for (int offset = 0; offset < entries * 2; offset = offset + 2) {
                    intPairs.add(Integer.parseInt(workingBarcode.substring(offset, offset + 2)));
                }

                if (game == GameType.FANTASY_FOOTBALL) {
                    // Rebuilds the team code from the first two values. For example, 02 and 07
                    // give "2" + "3" = 23, and 00 and 11 give "0" + "7" = 7. Both mirror the +4
                    // offset applied by buildFantasyBarcode.
                    driverPosition = Integer.parseInt(intPairs.get(0) + "" + (intPairs.get(1) - 4));
                    Pair<String, String> play = new Pair<>("", "");

                    // Row 5 is the defensive team row, looked up by code alone. Rows 0 to 4 get
                    // their team label only when a player value pair is present.
                    if ((currentLine - 2) == 5) {
                        play = findFantasyPair(playerLists, currentLine - 2, driverPosition, null);
                    }

                    if (intPairs.size() > 2) {
                        // Rebuilds the player number by removing the 14 and 24 offsets. For
                        // example, 15 and 29 give "1" + "5" = 15, and 14 and 31 give "0" + "7" =
                        // 7.
                        playerPosition = Integer.parseInt(intPairs.get(2) - 14 + "" + (intPairs.get(3) - 24));
                        play = findFantasyPair(playerLists, currentLine - 2, playerPosition, driverPosition);
                        workingSlip.setDropdownContent2(currentLine - 2, play.second);
                    }
                    // A football row without a player segment and outside row 5 keeps the empty
                    // pair, so its label becomes "".
                    workingSlip.setDropdownContent1(currentLine - 2, play.first);
                } else {
                    if (game == GameType.FANTASY_RACING) {

                        if (currentLine >= 2 && currentLine < 7) {
                            // Reverses the racing car offsets of +1, +4 and +14. Negative digits
                            // are clamped to 0 so short car numbers decode. For example, 02, 06
                            // and 17 give "123", and 00, 03 and 19 give "0" + "0" + "5" = 5.
                            numberInts = Integer.parseInt(((intPairs.get(0) - 1 < 0 ? 0 : intPairs.get(0) - 1) + "")
                                + ((intPairs.get(1) - 4 >= 0 ? intPairs.get(1) - 4 : 0) + "")
                                + (intPairs.get(2) - 14));
                            workingSlip.setDropdownContent1(currentLine - 2, findFantasyLabel(playerLists, currentLine - 2, numberInts));
                        } else if (currentLine == 7) {
                            // The power number removes the +5 from the ones value. For example, 00
                            // and 08 give "0" + "3" = 3.
                            workingSlip.addPowerNumber(Integer.parseInt(intPairs.get(0) + "" + (intPairs.get(1) - 5)));
                        }

                    }
                }
                // Drops the four header characters and two characters per value, leaving the next
                // segment at the front.
                barcode = workingBarcode.substring(2 * entries);
            }
            currentLine++;
        }

        decodedBoard.setPlay(workingSlip);

        return decodedBoard;
    }

    private static Pair<String, String> findFantasyPair(PlayerLists gameConfig, int whichLine, int position, Integer driverPosition) {

        // Any missing list short-circuits to an empty pair, which the caller writes into the
        // dropdown as "".
        if (gameConfig == null || gameConfig.quarterbackList == null || gameConfig.runningBackList == null ||
            gameConfig.wideReceiverList == null || gameConfig.tightEndList == null ||
            gameConfig.kickerList == null || gameConfig.defensiveTeamList == null) {
            return new Pair<>("", "");
        }

        if (driverPosition != null) {
            if (whichLine == 0) {
                for (PlayerLists.PlayerEntry p : gameConfig.quarterbackList.players) {
                    if (p.player.equals(String.valueOf(position))) {
                        // Expects team text of the form "code - name". The code is everything
                        // before the space that precedes the first '-', so "12 - Name" yields
                        // "12".
                        String team = p.team.substring(0, p.team.indexOf('-') - 1);
                        if (team.equals(String.valueOf(driverPosition))) {
                            return new Pair<>(p.team, p.player + " - " + p.name);
                        }
                    }
                }
            } else if (whichLine == 1) {
                for (PlayerLists.PlayerEntry p : gameConfig.runningBackList.players) {
                    if (p.player.equals(String.valueOf(position))) {
                        String team = p.team.substring(0, p.team.indexOf('-') - 1);
                        if (team.equals(String.valueOf(driverPosition))) {
                            return new Pair<>(p.team, p.player + " - " + p.name);
                        }
                    }
                }
            } else if (whichLine == 2) {
                for (PlayerLists.PlayerEntry p : gameConfig.wideReceiverList.players) {
                    if (p.player.equals(String.valueOf(position))) {
                        String team = p.team.substring(0, p.team.indexOf('-') - 1);
                        if (team.equals(String.valueOf(driverPosition))) {
                            return new Pair<>(p.team, p.player + " - " + p.name);
                        }
                    }
                }
            } else if (whichLine == 3) {
                for (PlayerLists.PlayerEntry p : gameConfig.tightEndList.players) {
                    if (p.player.equals(String.valueOf(position))) {
                        String team = p.team.substring(0, p.team.indexOf('-') - 1);
                        if (team.equals(String.valueOf(driverPosition))) {
                            return new Pair<>(p.team, p.player + " - " + p.name);
                        }
                    }
                }
            } else if (whichLine == 4) {
                for (PlayerLists.PlayerEntry p : gameConfig.kickerList.players) {
                    if (p.player.equals(String.valueOf(position))) {
                        String team = p.team.substring(0, p.team.indexOf('-') - 1);
                        if (team.equals(String.valueOf(driverPosition))) {
                            return new Pair<>(p.team, p.player + " - " + p.name);
                        }
                    }
                }
            }
        } else {
            // With no team code given, only row 5 is resolved, by matching the defensive team
            // code.
            if (whichLine == 5) {
                for (PlayerLists.DefensiveTeam team : gameConfig.defensiveTeamList.defensiveTeam) {
                    if (team.code.equals(String.valueOf(position))) {
                        return new Pair<>(team.code + " - " + team.team, "");
                    }
                }
            }
        }
        return new Pair<>("", "");
    }

    private static String findFantasyLabel(PlayerLists gameConfig, int whichLine, int position) {
        if (gameConfig == null || gameConfig.listA == null || gameConfig.listB == null ||
            gameConfig.listC == null) {
            return "";
        }

        // Line 0 uses list A, lines 1 to 3 list B and line 4 list C.
        if (whichLine == 0) {
            for (PlayerLists.Driver d : gameConfig.listA.drivers) {
                // Car labels may contain '-', which the encoder strips. Comparing the stripped
                // label with the decoded number reverses that.
                if (d.car.replaceAll("-", "").equals(String.valueOf(position))) {
                    return d.car + " | " + d.name;
                }
            }
        } else if (whichLine == 1 || whichLine == 2 || whichLine == 3) {
            for (PlayerLists.Driver d : gameConfig.listB.drivers) {
                if (d.car.replaceAll("-", "").equals(String.valueOf(position))) {
                    return d.car + " | " + d.name;
                }
            }
        } else if (whichLine == 4) {
            for (PlayerLists.Driver d : gameConfig.listC.drivers) {
                if (d.car.replaceAll("-", "").equals(String.valueOf(position))) {
                    return d.car + " | " + d.name;
                }
            }
        }
        return "";
    }

    /**
     * Decodes a barcode of a non-fantasy game.
     *
     * @param prefix whether a Montana Cash barcode uses the boosted layout
     */
    public static PlayBoard decodeStandardTicket(GameType game, String barcode, int couponID,
                                                 boolean prefix) {

        PlayBoard decodedBoard = new PlayBoard();

        decodedBoard.setServiceId(couponID);

        // The decoder skips the first 20 characters, which is the header plus the five-digit
        // checksum when the game id is four characters long.
        barcode = barcode.substring(20);

        if (barcode.startsWith("00")) {
            // Stored draw counts are the index plus one (see buildStandardBarcode). For example,
            // 03 becomes index 2.
            decodedBoard.setDrawCountIndex(Integer.parseInt(barcode.substring(4, 6)) - 1);
            barcode = barcode.substring(6);
        }

        // These are the segment key bases. Number segments start at key 1, power segments at 6 and
        // quick pick flags at 11, and the two-based games shift all three by one.
        int whiteBallCount = 1, powerBallCount = 6;
        int whiteBallStartIndex = 1, powerBallStartIndex = 11;
        if (game == GameType.POWERBALL || game == GameType.LOTTO_AMERICA || game == GameType.MEGA_MILLIONS || (game == GameType.MONTANA_CASH && prefix)) {

            // Key 01 with one value 00 marks a boosted board in the two-based layouts. This is the
            // same six characters buildStandardBarcode writes.
            if (barcode.startsWith("010100")) {
                decodedBoard.setBoosted(true);
                barcode = barcode.substring(6);
            }

            whiteBallCount = 2;
            powerBallCount = 7;
            whiteBallStartIndex = 2;
            powerBallStartIndex = 12;
        }

        int whiteBallEntries;
        PlaySlip plays;
        String removedHeader;

        // In a two-based layout, a key 01 left at this point is not a boost marker, and the board
        // is returned with no plays decoded.
        if (whiteBallCount > 1) {
            if (barcode.startsWith("01")) {
                return decodedBoard;
            }
        }

        try {
            while (!barcode.isEmpty()) {
                if (barcode.startsWith(toTwoDigits(whiteBallCount))) {
                    whiteBallEntries = Integer.parseInt(barcode.substring(2, 4));
                    removedHeader = barcode.substring(4);

                    // A key in the number range creates a new slip whose index is the key minus
                    // the base plus one. For example, key 02 in a two-based layout becomes play 1.
                    if (whiteBallCount >= whiteBallStartIndex && whiteBallCount < powerBallCount) {
                        plays = new PlaySlip(whiteBallCount - whiteBallStartIndex + 1);
                        for (int i = 0; i < whiteBallEntries * 2; i = i + 2) {
                            // Values are stored minus one. For example, 04 and 11 become the
                            // numbers 5 and 12.
                            plays.addNumber(Integer.parseInt(removedHeader.substring(i, i + 2)) + 1);
                        }
                        decodedBoard.setPlay(plays);

                    } else if (whiteBallCount >= powerBallCount && whiteBallCount < powerBallStartIndex) {
                        // Power and quick pick segments find their slip by list position, so they
                        // rely on the number segments, which the encoder writes first, having
                        // already created the slips.
                        plays = decodedBoard.getPlays().get(whiteBallCount - powerBallCount);
                        for (int i = 0; i < whiteBallEntries * 2; i = i + 2) {
                            plays.addPowerNumber(Integer.parseInt(removedHeader.substring(i, i + 2)) + 1);
                        }
                        decodedBoard.setPlay(plays);

                    } else if (whiteBallCount >= powerBallStartIndex) {
                        plays = decodedBoard.getPlays().get(whiteBallCount - powerBallStartIndex);
                        plays.setIndex(whiteBallCount - powerBallStartIndex + 1);
                        plays.setQuickPick(true);
                        decodedBoard.setPlay(plays);
                    }
                    barcode = removedHeader.substring(whiteBallEntries * 2);
                }
                whiteBallCount++;
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

        return decodedBoard;
    }

    // --------------------------------------------------------
    // Encoding
    // --------------------------------------------------------

    /**
     * Builds the barcode of the board and renders it as a QR code.
     */
    public static Bitmap createTicketBitmap(GameType gameType, PlayBoard board) {

        String barcode = buildBarcode(gameType, board);
        return encodeQrBitmap(barcode);
    }

    public static Bitmap encodeQrBitmap(String barcode) {

        Bitmap bmp = null;
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        try {
            // The requested size is 512 by 512 pixels. The bitmap takes the matrix's actual width
            // and height.
            BitMatrix bitMatrix = qrCodeWriter.encode(barcode, BarcodeFormat.QR_CODE, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Dark modules become black pixels and light ones white. On a WriterException
                    // the method returns null.
                    bmp.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public static String buildBarcode(GameType game, PlayBoard ticket) {

        String qrTicket;

        // This game type always gets the same constant barcode, whatever the board contains.
        if (game == GameType.MONTANA_MILLIONAIRE) {
            qrTicket = "a2c18410000211265535";
        } else if (game == GameType.FANTASY_FOOTBALL || game == GameType.FANTASY_RACING) {

            qrTicket = buildFantasyBarcode(game, ticket);
        } else {
            qrTicket = buildStandardBarcode(game, ticket);
        }

        Log.d(TAG, "Barcode - " + qrTicket);

        return qrTicket;
    }

    /**
     * Builds a barcode for Fantasy Football and Fantasy Racing from the first play of the ticket.
     */
    private static String buildFantasyBarcode(GameType game, PlayBoard ticket) {

        StringBuilder header = new StringBuilder();
        header.append("a2c18");
        // The header is a fixed prefix followed by "0000" and the game id, and the checksum is
        // inserted after it at the end of the method.
        header.append("41").append("0000" + game.getGameId());

        StringBuilder firstPartBarcode = new StringBuilder();
        String selection;

        // Key 00 with count 01 introduces the draw count, the layout the decoders test with
        // startsWith("00").
        firstPartBarcode.append("00");

        firstPartBarcode.append("01");
        // Draw count
        firstPartBarcode.append(toTwoDigits(ticket.getDrawCountIndex()));

        int posCounter = 0;
        int carPosition, driverPosition;

        PlaySlip current = ticket.getPlays().get(0);
        if (game == GameType.FANTASY_FOOTBALL) {
            posCounter = 2;
            // Rows get keys 2, 3, and so on. The count is 4 values when the row also has a player
            // selection and 2 otherwise.
            for (int lineCounter = 0; lineCounter < current.getDropdownContents1().size(); lineCounter++, posCounter++) {
                firstPartBarcode.append(toTwoDigits(posCounter));

                if (lineCounter < current.getDropdownContents2().size()) {
                    firstPartBarcode.append(toTwoDigits(4));
                } else {
                    firstPartBarcode.append(toTwoDigits(2));
                }

                selection = current.getDropdownContents1().get(lineCounter);
                driverPosition = Integer.parseInt(selection.substring(0, selection.indexOf("-")).trim());
                // The team code is split into a tens value and a ones value plus 4. For example,
                // 23 gives 02 and 07, and 7 gives 00 and 11.
                if (driverPosition < 10) {
                    firstPartBarcode.append("00");
                    firstPartBarcode.append(toTwoDigits(driverPosition + 4));
                } else {
                    firstPartBarcode.append(toTwoDigits(driverPosition / 10));
                    firstPartBarcode.append(toTwoDigits(driverPosition % 10 + 4));
                }

                if (lineCounter < current.getDropdownContents2().size()) {
                    selection = current.getDropdownContents2().get(lineCounter);
                    carPosition = Integer.parseInt(selection.substring(0, selection.indexOf("-")).trim());

                    // Player numbers put +14 on the tens value and +24 on the ones value. For
                    // example, 15 gives 15 and 29.
                    if (carPosition < 10) {
                        firstPartBarcode.append("14");
                        firstPartBarcode.append(toTwoDigits(carPosition + 24));
                    } else {
                        firstPartBarcode.append(toTwoDigits(carPosition / 10 + 14));
                        firstPartBarcode.append(toTwoDigits(carPosition % 10 + 24));
                    }
                }
            }
        } else if (game == GameType.FANTASY_RACING) {
            posCounter = 2;
            // Each racing row is three values. The car number is read from before "|" with any '-'
            // removed.
            for (int lineCounter = 0; lineCounter < current.getDropdownContents1().size(); lineCounter++, posCounter++) {
                firstPartBarcode.append(toTwoDigits(posCounter));
                firstPartBarcode.append(toTwoDigits(3));

                selection = current.getDropdownContents1().get(lineCounter);
                carPosition = Integer.parseInt(selection.substring(0, (selection.indexOf("|"))).replaceAll("-", "").trim());

                // The hundreds digit gets +1, the tens +4 and the ones +14. Lower digits are
                // written as 00 and 03 so that the decoder's clamping yields 0. For example, 5
                // gives 00, 03, 19; 42 gives 00, 08, 16; and 123 gives 02, 06, 17.
                if (carPosition < 10) {
                    firstPartBarcode.append("00");
                    firstPartBarcode.append("03");
                    firstPartBarcode.append(toTwoDigits(carPosition + 14));

                } else if (carPosition >= 10 && carPosition < 100) {
                    firstPartBarcode.append("00");
                    firstPartBarcode.append(toTwoDigits(carPosition / 10 + 4));
                    firstPartBarcode.append(toTwoDigits(carPosition % 10 + 14));

                } else if (carPosition >= 100) {
                    firstPartBarcode.append(toTwoDigits(carPosition / 100 + 1));
                    firstPartBarcode.append(toTwoDigits(carPosition / 10 % 10 + 4));
                    firstPartBarcode.append(toTwoDigits(carPosition % 10 + 14));
                }
            }

            // Power numbers
            firstPartBarcode.append("07");
            firstPartBarcode.append("02");

            // Without a power number, 0 is encoded. The ones value gets +5, so 3 becomes 00 and
            // 08.
            carPosition = current.getPowerNumbers().size() > 0 ? current.getPowerNumbers().get(0) : 0;
            if (carPosition < 10) {
                firstPartBarcode.append("00");
                firstPartBarcode.append(toTwoDigits(carPosition + 5));
            } else {
                firstPartBarcode.append(toTwoDigits(carPosition / 10));
                firstPartBarcode.append(toTwoDigits(carPosition % 10 + 5));
            }
        }

        // The checksum covers only the body. The result is header, then five-digit checksum, then
        // body.
        return header.append(padToFiveDigits(crc16(firstPartBarcode.toString()))).append(firstPartBarcode.toString()).toString();
    }

    /**
     * Builds a standard barcode with the ability to "decode" it back into the UI.
     */
    private static String buildStandardBarcode(GameType game, PlayBoard ticket) {
        StringBuilder header = new StringBuilder();
        header.append("a2c18");
        header.append("41").append("0000" + game.getGameId());

        StringBuilder firstPartBarcode = new StringBuilder();

        firstPartBarcode.append("00");

        firstPartBarcode.append("01");

        // Draw count
        firstPartBarcode.append(toTwoDigits(ticket.getDrawCountIndex() + 1));

        // The draw count is written as index plus one, and decodeStandardTicket subtracts one.
        int whiteBalls = 0;
        int powerBalls = 0;

        int powerPlaysStartIndex = 0;

        // Montana Cash always uses the two-based keys here, which is why decodeTicketBarcode
        // passes true for its layout flag.
        if (game == GameType.POWERBALL || game == GameType.LOTTO_AMERICA || game == GameType.MEGA_MILLIONS || game == GameType.MONTANA_CASH) {
            whiteBalls = 2;
            powerBalls = 7;

            powerPlaysStartIndex = 12;

            // This writes segment key 01 with one value 00, which decodeStandardTicket recognizes
            // to set the boosted flag.
            if (ticket.isBoosted()) {
                firstPartBarcode.append("01"); // Boosted
                firstPartBarcode.append("01"); // Boosted
                firstPartBarcode.append("00"); // Boosted
            }
        } else if (game == GameType.LUCKY_FOR_LIFE || game == GameType.BIG_SKY_BONUS) {
            whiteBalls = 1;
            powerBalls = 6;

            powerPlaysStartIndex = 11;
        }

        // White ball numbers of each play.
        for (PlaySlip play : ticket.getPlays()) {
            // A play with index 0 writes nothing but still advances the key, so later plays keep
            // their positional keys. The same holds for the power and quick pick loops below.
            if (play.getIndex() == 0) {
                whiteBalls++;
                continue;
            }
            if (play.getNumbers().size() > 0) {
                // For example, play 1 in a two-based layout with numbers 5 and 12 is written as 02
                // 02 04 11.
                firstPartBarcode.append(toTwoDigits(whiteBalls));
                firstPartBarcode.append(toTwoDigits(play.getNumbers().size()));
                for (Integer i : play.getNumbers()) {
                    // All numbers entries are -1 in the barcode.
                    firstPartBarcode.append(toTwoDigits(i - 1));
                }
            }
            whiteBalls++;
        }

        // Power ball numbers of each play.
        for (PlaySlip play : ticket.getPlays()) {
            if (play.getIndex() == 0) {
                powerBalls++;
                continue;
            }

            if (play.getPowerNumbers().size() > 0) {
                firstPartBarcode.append(toTwoDigits(powerBalls));
                firstPartBarcode.append(toTwoDigits(play.getPowerNumbers().size()));
                for (Integer i : play.getPowerNumbers()) {
                    firstPartBarcode.append(toTwoDigits(i - 1));
                }
            }
            powerBalls++;
        }

        // Quick pick flags of each play.
        for (PlaySlip play : ticket.getPlays()) {
            if (play.getIndex() == 0) {
                powerPlaysStartIndex++;
                continue;
            }

            // A quick pick flag is a segment with one value 00. The decoder only checks that the
            // key is present.
            if (play.isQuickPick()) {
                firstPartBarcode.append(toTwoDigits(powerPlaysStartIndex));
                firstPartBarcode.append("01");
                firstPartBarcode.append("00");
            }
            powerPlaysStartIndex++;
        }

        Log.d(TAG + "main part barcode: ", firstPartBarcode.toString());
        return header.append(padToFiveDigits(crc16(firstPartBarcode.toString()))).append(firstPartBarcode.toString()).toString();
    }

    private static String toTwoDigits(int i) {

        // Pads single digits only. Negative values and values of 100 or more produce a different
        // width, which would shift every following segment.
        return i < 10 ? "0" + i : "" + i;
    }

    private static String padToFiveDigits(int i) {

        // Left-pads with zeros to five characters. For example, 42 becomes "00042", and the
        // largest checksum, 65535, already has five digits.
        StringBuilder num = new StringBuilder(i + "");

        while (num.toString().length() < 5) {
            num.insert(0, "0");
        }
        return num.toString();
    }

    /**
     * CRC-16 with polynomial 0x1021 and initial value 0xFFFF; the two result bytes are swapped.
     */
    private static int crc16(String barcode) {

        byte bytes[] = barcode.getBytes(StandardCharsets.UTF_8);
        int crc = 0xFFFF;
        int polynomial = 0x1021;

        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                // Bits are fed most significant first. Each one is XORed with the top CRC bit to
                // decide whether to apply the polynomial after the shift, and the register is
                // masked to 16 bits only after the loop.
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;

        // This swaps the two bytes. For example, 0x1234 becomes 0x3412, which is 13330.
        return ((crc << 8) & 0xFF00) + ((crc >> 8) & 0x00FF);
    }
}
