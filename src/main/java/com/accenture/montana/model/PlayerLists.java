/*
 * Gson shape for several rosters: five position lists of players, a list of defensive teams, and
 * three driver lists. Player entries, defensive teams and drivers each compare and hash by a
 * single key field (player, code or car). Sets and contains checks therefore treat two records
 * with the same key as one, even when their other fields differ.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerLists implements Serializable {
    @SerializedName("quarterbacklist")
    public PositionGroup quarterbackList;

    @SerializedName("runningbacklist")
    public PositionGroup runningBackList;

    @SerializedName("widereceiverlist")
    public PositionGroup wideReceiverList;

    @SerializedName("tightendlist")
    public PositionGroup tightEndList;

    @SerializedName("kickerlist")
    public PositionGroup kickerList;

    @SerializedName("defensiveteamlist")
    public DefensiveTeamList defensiveTeamList;

    @SerializedName("listA")
    public DriverList listA;

    @SerializedName("listB")
    public DriverList listB;

    @SerializedName("listC")
    public DriverList listC;

    /**
     * All five position lists share this one type, so the entries are always read into the field
     * named players.
     */
    public static class PositionGroup implements Serializable {
        /**
         * Any of these five JSON keys fills players. A new position list needs its key added to
         * alternate, or its entries are skipped and players stays null.
         */
        @SerializedName(value = "quarterback", alternate = {"runningback", "widereceiver", "tightend", "kicker"})
        public List<PlayerEntry> players;
    }

    public static class PlayerEntry implements Serializable {
        @SerializedName("player")
        public String player;

        @SerializedName("team")
        public String team;

        @SerializedName("name")
        public String name;

        /**
         * Compares only the player field; team and name play no part.
         */
        @Override
        public boolean equals(Object other) {
            if(other instanceof PlayerEntry) {
                return ((PlayerEntry) other).player.equals(player);
            }
            return false;
        }

        /**
         * Hashes player alone, matching equals; a null player gives 31.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((player == null) ? 0 : player.hashCode());
            return result;
        }
    }

    public static class DefensiveTeamList implements Serializable {
        @SerializedName("defensiveteam")
        public List<DefensiveTeam> defensiveTeam;
    }

    public static class DefensiveTeam implements Serializable {
        @SerializedName("code")
        public String code;

        @SerializedName("team")
        public String team;

        @Override
        public boolean equals(Object other) {
            // Equality rests on code alone; the team name is ignored.
            if(other instanceof DefensiveTeam) {
                return ((DefensiveTeam) other).code.equals(code);
            }
            return false;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((code == null) ? 0 : code.hashCode());
            return result;
        }
    }

    public static class DriverList implements Serializable {
        @SerializedName("driver")
        public List<Driver> drivers;
    }

    public static class Driver implements Serializable {
        @SerializedName("car")
        public String car;

        @SerializedName("name")
        public String name;

        @Override
        public boolean equals(Object other) {
            // Equality rests on car alone; the driver name is ignored.
            if(other instanceof Driver) {
                return ((Driver) other).car.equals(car);
            }
            return false;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((car == null) ? 0 : car.hashCode());
            return result;
        }
    }
}
