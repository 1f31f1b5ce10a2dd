package com.accenture.montana.util.ranking;

/**
 * getPenalty feeds Ranker's tie-break: among equal ranks, a smaller penalty sorts first.
 */
public interface Scorable {
    double getScore();

    void setScore(double score);

    double getDistance();

    double getPenalty();
}
