/*
 * Items that accept an integer rank and a double sort key.
 */
package com.accenture.montana.util.ranking;

public interface Rankable {
    void setRank(int rank);

    void setSortKey(double key);

    String getName();

    int getRank();

    double getSortKey();
}
