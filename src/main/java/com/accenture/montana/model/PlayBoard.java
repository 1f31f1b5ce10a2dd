/*
 * Keeps a board of five play slots for one service, plus a draw-count index and a boosted flag,
 * all serialized by Gson. A slot is empty when its PlaySlip has index 0, and a filled slot's
 * PlaySlip stores its 1-based position. findEmptySlot, isSlotEmpty, countFilledPlays and setPlay
 * all rely on that index. clearPlay makes a slot empty again by putting in a fresh PlaySlip(0).
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayBoard implements Serializable {
    @SerializedName("serviceId")
    private int serviceId;

    @SerializedName("plays")
    private ArrayList<PlaySlip> plays;

    @SerializedName("drawCountIndex")
    private int drawCountIndex;

    @SerializedName("boosted")
    private boolean boosted;

    public PlayBoard() {
        // serviceId stays -1 until setServiceId is called.
        serviceId = -1;
        plays = new ArrayList<>();

        // The five slots are fixed. setPlay and clearPlay only replace entries and never add, so
        // the list keeps this size.
        for(int i = 0; i < 5; i++) {
            plays.add(new PlaySlip(0));
        }

        drawCountIndex = 0;
        boosted = false;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public ArrayList<PlaySlip> getPlays() {
        return plays;
    }

    /**
     * Index 0 fills the first empty slot and takes that slot's 1-based index. Otherwise the index
     * is 1-based, so index 3 replaces plays[2]. With no empty slot, findEmptySlot gives -1 and set
     * throws IndexOutOfBoundsException.
     */
    public void setPlay(PlaySlip playslip) {
        if(playslip.getIndex() == 0) {
            // Example: with slots 0 and 1 filled, findEmptySlot returns 2, so the slip gets index
            // 3 and lands at plays[2].
            playslip.setIndex(findEmptySlot() + 1);
            plays.set(playslip.getIndex() - 1, playslip);
        } else {
            plays.set(playslip.getIndex() - 1, playslip);
        }
    }

    /**
     * Returns a 0-based position, while PlaySlip indices are 1-based.
     */
    public int findEmptySlot() {
        for(int i = 0; i < plays.size(); i++) {
            if(plays.get(i).getIndex() == 0) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSlotEmpty(int i) {
        return plays.get(i).getIndex() == 0;
    }

    public int countFilledPlays() {
        int count = 0;

        for(int i = 0; i < plays.size(); i++) {
            if(!isSlotEmpty(i)) {
                count++;
            }
        }
        return count;
    }

    public void clearPlay(int i) {
        plays.set(i, new PlaySlip(0));
    }

    public int getDrawCountIndex() {
        return drawCountIndex;
    }

    public void setDrawCountIndex(int drawCountIndex) {
        this.drawCountIndex = drawCountIndex;
    }

    /**
     * There is no bounds check, so the index can go below zero.
     */
    public int decrementDrawCountIndex() {
        return --drawCountIndex;
    }

    public int incrementDrawCountIndex() {
        return ++drawCountIndex;
    }

    public boolean isBoosted() {
        return boosted;
    }

    public void setBoosted(boolean boosted) {
        this.boosted = boosted;
    }
}
