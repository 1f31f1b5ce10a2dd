/*
 * Items that carry coordinates and a distance penalty set by ranking.
 */
package com.accenture.montana.util.ranking;

public interface Scorable {
    double getLatitude();

    void setPenalty(double penalty);

    double getLongitude();

    double getPenalty();
}
