/*
 * Scores how closely two texts match by counting equal word pairs. The constructor lowercases both
 * texts, or leaves both empty if either input is null or empty. countMatches then compares every
 * word of one text with every word of the other, splitting on single spaces.
 */
package com.accenture.montana.util.ranking;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class SimilarityScorer {
    private String leftText;
    private String rightText;

    private int matchCount;

    private Set<String> matchedWords;

    public SimilarityScorer(String source, String comparison) {
        leftText = "";
        rightText = "";

        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(comparison)) {
            leftText = source.toLowerCase();
            rightText = comparison.toLowerCase();
        }
    }

    /**
     * Word comparison is case-insensitive but keeps punctuation, so "Cafe Main" against "main"
     * scores 1, but "main," against "main" scores 0.
     */
    public static int score(String left, String right) {
        SimilarityScorer scorer = new SimilarityScorer(left, right);

        return scorer.countMatches().matchCount;
    }

    // Counts pairs of equal words between the right and the left text
    public SimilarityScorer countMatches() {
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            return this;
        }

        String[] rightWords = rightText.split(" ");
        String[] leftWords = leftText.split(" ");

        matchedWords = new LinkedHashSet<>(rightWords.length);

        // Every equal pair counts, so duplicates multiply: "main main" against "main" scores 2.
        for (String right : rightWords) {
            for (String left : leftWords) {
                // Empty words (from double or leading spaces) never count as a match.
                if (TextUtils.isEmpty(right) || TextUtils.isEmpty(left)) {
                    continue;
                }

                if (left.equals(right)) {
                    matchCount++;
                    matchedWords.add(right);
                }
            }
        }

        return this;
    }
}
