/*
 * Wraps a PreferenceStore with named accessors for app state: the intro flag, the session cookie,
 * per-game draw results, the current play slip and navigation links. Objects go in and out as JSON
 * through putObject and getObject. When getObject throws NullPointerException for an absent key,
 * the calling method catches it and returns a default instead. Every play-slip edit reloads the
 * stored PlayBoard, changes it and writes the whole board back under a single key. Links from the
 * navigation config are spread into per-game keys and read back with a built-in fallback when a
 * key is absent.
 */
package com.accenture.montana.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.NavigationConfig;
import com.accenture.montana.model.PlayBoard;
import com.accenture.montana.model.PlaySlip;

/**
 * <p>
 * A layer of abstraction for preference operations regarding app preferences
 * </p>
 */

public class AppSettings {

    private PreferenceStore store;
    private final String tag = getClass().getSimpleName();

    public AppSettings(Context context) {
        this.store = new PreferenceStore(context);
    }

    public boolean isIntroShown() {
        Log.d(tag, "wasIntroShown");
        // Returns false until setIntroShown(true) has been called, because getBoolean defaults to
        // false.
        return store.getBoolean("introShown");
    }

    public void setIntroShown(boolean isShown) {
        Log.d(tag, "setIntroShown");
        store.putBoolean("introShown", isShown);
    }

    public void saveCookie(String cookie) {
        Log.d(tag, "saveCookie");
        store.putString("cookie", cookie);
    }

    public void deleteCookie() {
        Log.d(tag, "deleteCookie");
        store.remove("cookie");
    }

    public String getCookie() {
        // Returns an empty string, not null, when no cookie has been stored.
        return store.getString("cookie");
    }

    public void saveDrawResult(int gameId, DrawHistory drawHistory) {
        Log.d(tag, "putDrawResult:gameId: " + gameId);
        // The key is "game_" plus the id, so game id 12 gives game_12, while its link keys add a
        // suffix such as game_12_link0, so the two kinds of key never collide.
        store.putObject("game_" + gameId, drawHistory);
    }

    public DrawHistory loadDrawResult(int gameId) {
        try {
            // For an id that was never saved, the stored JSON is empty, Gson returns null,
            // getObject throws, and null is returned here.
            return store.getObject("game_" + gameId, DrawHistory.class);
        } catch (NullPointerException e) {
            return null; // No stored result yet
        }
    }

    public void addPlayToCurrentPlaySlip(PlaySlip play) {
        Log.d(tag, "putPlayInCurrentPlaySlip");
        // Each edit starts from the last stored board, or from a new one if none exists, and then
        // saves the whole board back.
        PlayBoard board = getCurrentPlaySlip();
        board.setPlay(play);
        store.putObject("currentPlaySlip", board);
    }

    public void removePlayFromCurrentPlaySlip(int index) {
        Log.d(tag, "deletePlayFromCurrentPlaySlip");
        PlayBoard board = getCurrentPlaySlip();
        board.clearPlay(index);
        store.putObject("currentPlaySlip", board);
    }

    public void setDrawCountIndexForCurrentPlaySlip(boolean increase) {
        Log.d(tag, "setDrawCountIndexForCurrentPlaySlip: " + increase);
        PlayBoard board = getCurrentPlaySlip();
        if (increase) {
            board.incrementDrawCountIndex();
        } else {
            board.decrementDrawCountIndex();
        }
        store.putObject("currentPlaySlip", board);
    }

    public void setBoostForCurrentPlaySlip(boolean boosted) {
        Log.d(tag, "setBoostForCurrentPlaySlip: " + boosted);
        PlayBoard board = getCurrentPlaySlip();
        board.setBoosted(boosted);
        store.putObject("currentPlaySlip", board);
    }

    public void saveCurrentPlaySlip(PlayBoard playBoard) {
        Log.d(tag, "saveAsCurrentPlaySlip");
        store.putObject("currentPlaySlip", playBoard);
    }

    public PlayBoard getCurrentPlaySlip() {
        try {
            // An absent key and a stored JSON null both end in a new PlayBoard, so callers that
            // modify and then save never receive null.
            return store.getObject("currentPlaySlip", PlayBoard.class);
        } catch (NullPointerException e) {
            return new PlayBoard(); // Initial play slip
        }
    }

    public void resetPlaySlips() {
        Log.d(tag, "resetPlaySlips");
        // After this removal, the next getCurrentPlaySlip returns a new empty board.
        store.remove("currentPlaySlip");
    }

    public void saveLinks(NavigationConfig.NavigationLinks links) {
        Log.d(tag, "putLinks");
        // The null checks are needed because putString throws on a null value; a null link leaves
        // any previously stored one in place.
        if (links.forgotPassword != null) {
            store.putString("forgotPasswordLink", links.forgotPassword);
        }
        if (links.aboutPage != null) {
            store.putString("aboutLink", links.aboutPage);
        }
        if (links.legalFile != null) {
            store.putString("legalLink", links.legalFile);
        }
        if (links.rgsLobby != null) {
            store.putString("rgsLobbyLink", links.rgsLobby);
        }
        // Each game's value is either a plain String or a HelpLinks object, and saveGameLinks
        // handles both; a null value leaves that game's stored links unchanged.
        saveGameLinks(GameType.POWERBALL.getId(), links.game5107, false);
        saveGameLinks(GameType.MONTANA_CASH.getId(), links.game5108, false);
        saveGameLinks(GameType.LOTTO_AMERICA.getId(), links.game5288, false);
        saveGameLinks(GameType.MEGA_MILLIONS.getId(), links.game5184, false);
        saveGameLinks(GameType.MEGA_MILLIONS.getId(), links.game5184, false);
        saveGameLinks(GameType.LUCKY_FOR_LIFE.getId(), links.game5249, false);
        saveGameLinks(GameType.BIG_SKY_BONUS.getId(), links.game5269, false);
        NavigationConfig.HelpLinks millionaireLinks = new NavigationConfig.HelpLinks();
        // The three millionaire links are built from one page plus a tab query, and when
        // millionairePage is null the object is dropped below instead of being stored with
        // "null?tab=…" strings.
        millionaireLinks.howToPlay = links.millionairePage + "?tab=how-to-play-millionaire";
        millionaireLinks.luckyDay = links.millionairePage + "?tab=winning-numbers-millionaire";
        millionaireLinks.searchDatabase = links.millionairePage + "?tab=winning-numbers-millionaire";
        saveGameLinks(GameType.MONTANA_MILLIONAIRE.getId(), links.millionairePage == null ? null : millionaireLinks, false);
        saveGameLinks(GameType.TREASURE_PLAY.getId(), links.treasureGameLobby, false);
        saveGameLinks(GameType.SCRATCH.getId(), links.scratchGameLobby, false);
        // Only the two fantasy games pass true, which makes slots 1 and 2 take schedule and
        // results instead of luckyDay and searchDatabase.
        saveGameLinks(GameType.FANTASY_FOOTBALL.getId(), links.fgame5148, true);
        saveGameLinks(GameType.FANTASY_RACING.getId(), links.fgame5151, true);

    }

    private void saveGameLinks(int gameId, Object helpLinks, boolean fantasy) {
        if(helpLinks == null) return;
        // A single String fills all three slots, so getGameLink returns the same URL for index 0,
        // 1 and 2.
        if(helpLinks instanceof String) {
            String link = (String)helpLinks;
            for(int i=0; i<3; i++) {
                store.putString("game_" + gameId + "_link" + i, link);
            }
        } else {
            NavigationConfig.HelpLinks links = (NavigationConfig.HelpLinks)helpLinks;
            // Slot mapping: 0 is howToPlay, 1 is luckyDay (schedule for fantasy games), and 2 is
            // searchDatabase (results for fantasy games).
            for(int i=0; i<3; i++) {
                String link = null;
                if(i == 0) {
                    link = links.howToPlay;
                } else if (i == 1 && !fantasy) { // Lucky Day for regular games
                    link = links.luckyDay;
                } else if (i == 1 && fantasy) { // Schedule for fantasy games
                    link = links.schedule;
                } else if(i == 2 && !fantasy) {
                    link = links.searchDatabase;
                } else if(i == 2 && fantasy) {
                    link = links.results;
                }
                // Null entries are skipped, so any value stored earlier for that slot stays in
                // place.
                if (link != null) {
                    store.putString("game_" + gameId + "_link" + i, link);
                }
            }
        }
    }

    public String getGameLink(int gameId, int index) {
        final String fallback = "https://m.game-portal.example/";
        String link = store.getString("game_" + gameId + "_link" + index);
        // TextUtils.isEmpty catches the empty string that PreferenceStore returns for an absent
        // key, so unsaved slots and indexes outside 0 to 2 get the fallback.
        if (TextUtils.isEmpty(link)) {
            return fallback;
        }
        return link;
    }

    public String getForgotPasswordLink() {
        final String fallback = "http://10.202.145.202:5001/en/#!/view/forgot-password";
        // Same pattern as getGameLink: the stored link if it is non-empty, otherwise the built-in
        // fallback.
        String link = store.getString("forgotPasswordLink");
        if (TextUtils.isEmpty(link)) {
            return fallback;
        }
        return link;
    }

    public String getAboutLink() {
        final String fallback = "http://10.202.145.202:5001/en/#!/view/about";
        String link = store.getString("aboutLink");
        if (TextUtils.isEmpty(link)) {
            return fallback;
        }
        return link;
    }

    public String getLegalLink() {
        final String fallback = "https://www.game-portal.example/static/assets/Internet_Privacy_and_Security_Policy.pdf";
        String link = store.getString("legalLink");
        if (TextUtils.isEmpty(link)) {
            return fallback;
        }
        return link;
    }
}
