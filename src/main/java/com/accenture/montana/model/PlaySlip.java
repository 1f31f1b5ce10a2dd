/*
 * Holds one play: its 1-based slot index (0 for empty), the chosen numbers and power numbers, two
 * lists of dropdown labels, and a quick-pick flag. The add methods re-sort their list ascending
 * after each insert, and the remove methods delete one matching value. The getters return the live
 * lists, so changes made through them bypass that sorting.
 */
package com.accenture.montana.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class PlaySlip implements Serializable {
    @SerializedName("index")
    private int index;

    @SerializedName("numbers")
    private ArrayList<Integer> numbers;

    @SerializedName("dropdownContents1")
    private ArrayList<String> dropdownContents1;

    @SerializedName("dropdownContents2")
    private ArrayList<String> dropdownContents2;

    @SerializedName("powerNumbers")
    private ArrayList<Integer> powerNumbers;

    @SerializedName("quickPick")
    private boolean quickPick;

    /**
     * An index of 0 is what PlayBoard treats as an empty slot.
     */
    public PlaySlip(int index) {
        this.index = index;
        numbers = new ArrayList<>();
        powerNumbers = new ArrayList<>();
        dropdownContents1 = new ArrayList<>();
        dropdownContents2 = new ArrayList<>();
        quickPick = false;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<Integer> getNumbers() {
        return numbers;
    }

    /**
     * Duplicates are kept, so adding 5 twice stores it twice. Because the list is re-sorted,
     * adding 7 to [3, 9] yields [3, 7, 9].
     */
    public void addNumber(int number) {
        numbers.add(number);

        Collections.sort(numbers);
    }

    public void removeNumber(int number) {
        // Integer.valueOf selects remove(Object), which drops the first equal value rather than
        // the element at position number. Removing a number that is not present changes nothing.
        numbers.remove(Integer.valueOf(number));
    }

    public ArrayList<Integer> getPowerNumbers() {
        return powerNumbers;
    }

    /**
     * Same keep-sorted rule as addNumber, applied to the power numbers.
     */
    public void addPowerNumber(int number) {
        powerNumbers.add(number);

        Collections.sort(powerNumbers);
    }

    public void removePowerNumber(int number) {
        powerNumbers.remove(Integer.valueOf(number));
    }

    public boolean isQuickPick() {
        return quickPick;
    }

    public void setQuickPick(boolean quickPick) {
        this.quickPick = quickPick;
    }

    /**
     * A position past the end appends instead of placing at that position. For example, with
     * size 1, position 4 is stored at index 1.
     */
    public void setDropdownContent1(int position, String label) {
        if(position >= dropdownContents1.size())
            dropdownContents1.add(label);
        else
            dropdownContents1.set(position, label);
    }

    /**
     * Follows the same append-past-the-end rule as setDropdownContent1.
     */
    public void setDropdownContent2(int position, String label) {
        if(position >= dropdownContents2.size())
            dropdownContents2.add(label);
        else
            dropdownContents2.set(position, label);
    }

    public ArrayList<String> getDropdownContents1() {
        return dropdownContents1;
    }

    public ArrayList<String> getDropdownContents2() {
        return dropdownContents2;
    }
}
