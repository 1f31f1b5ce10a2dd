/*
 * Gson shape for link configuration under a "navigation" key. It holds lobby, page and legal-file
 * links as strings, plus one HelpLinks object per game key, named game_ or fgame_ with a numeric
 * suffix. Each HelpLinks holds strings for results, how to play, lucky day, database search and
 * schedule. Any key missing from the JSON leaves its field null.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavigationConfig implements Serializable {
    @SerializedName("navigation")
    public NavigationLinks navigation;

    public static class NavigationLinks implements Serializable {
        @SerializedName("rgs_lobby")
        public String rgsLobby;
        @SerializedName("treasure_game_lobby")
        public String treasureGameLobby;
        @SerializedName("scratch_game_lobby")
        public String scratchGameLobby;
        @SerializedName("millionaire_page")
        public String millionairePage;
        @SerializedName("forgot_password")
        public String forgotPassword;
        @SerializedName("about_page")
        public String aboutPage;
        @SerializedName("legalfile")
        public String legalFile;
        /**
         * Each game key maps to its own field. A game key in the JSON with no matching field here
         * is ignored by Gson, so a new game needs a new field with its exact key.
         */
        @SerializedName("game_5107")
        public HelpLinks game5107;
        @SerializedName("game_5108")
        public HelpLinks game5108;
        @SerializedName("game_5269")
        public HelpLinks game5269;
        @SerializedName("game_5184")
        public HelpLinks game5184;
        @SerializedName("game_5288")
        public HelpLinks game5288;
        @SerializedName("game_5249")
        public HelpLinks game5249;
        @SerializedName("fgame_5148")
        public HelpLinks fgame5148;
        @SerializedName("fgame_5151")
        public HelpLinks fgame5151;
    }

    public static class HelpLinks implements Serializable {
        @SerializedName("results")
        public String results;
        @SerializedName("how_to_play")
        public String howToPlay;
        /**
         * The Java name differs from the JSON key, so renaming the field only works while the
         * annotation keeps the key.
         */
        @SerializedName("is_today_your_lucky_day")
        public String luckyDay;
        @SerializedName("search_our_database")
        public String searchDatabase;
        @SerializedName("schedule")
        public String schedule;
    }
}
