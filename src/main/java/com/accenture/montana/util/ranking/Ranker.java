/*
 * Reorders a caller's list in place by how well each item's name matches a query and how near it
 * is to an origin. rank() builds a one-off Ranker. rankItems scores every name against the query,
 * stores the distance in metres as the item's penalty, and stores the score as its rank. It then
 * computes sort keys from rank and penalty and sorts the same list in descending key order.
 */
package com.accenture.montana.util.ranking;

import com.accenture.montana.model.geocode.Coordinate;
import com.accenture.montana.util.GeoDistance;
import com.accenture.montana.util.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Ranker<Model extends Rankable & Scorable> {
    private List<Model> items;
    private String query;
    private Coordinate origin;

    public static<Model extends Rankable & Scorable> void rank(List<Model> items,
                                                               String query,
                                                               Coordinate origin) {
        Ranker<Model> ranker = new Ranker<>(items, query, origin);
        ranker.rankItems();
    }

    private Ranker(List<Model> items, String query, Coordinate origin) {
        this.items = items;
        this.query = query;
        this.origin = origin;
    }

    private void rankItems() {
        // Null or empty items is a no-op; otherwise origin must be non-null.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        int scoreSum = 0;

        for (Model item : items) {
            // A null or empty name or query gives a score of 0.
            int score = SimilarityScorer.score(item.getName(), query);
            double lat1 = origin.getLatitude();
            double lon1 = origin.getLongitude();

            double distanceMetres = GeoDistance.distanceMeters(lat1,
                    lon1,
                    item.getLatitude(),
                    item.getLongitude());

            // The penalty must be stored here because computeSortKeys reads it back from each
            // item.
            item.setPenalty(distanceMetres);

            item.setRank(score);
            scoreSum += score;
        }
        float average = (float) scoreSum / items.size();
        computeSortKeys(average);
        sortBySortKey();
    }

    private void computeSortKeys(float average) {
        // A rank of 2 at 5,000 m gives 200000 - 0.05 = 199999.95, while a rank of 1 at 0 m gives
        // 100000. Distances would have to exceed ten billion metres to outweigh one step of rank.
        for (Model item : items) {
            // Rank dominates; a smaller penalty breaks ties
            double sortKey = item.getRank()*100000 - 0.00001*item.getPenalty();
            item.setSortKey(sortKey);
        }
    }

    private void sortBySortKey() {
        // Descending by sort key
        Collections.sort(items, new Comparator<Model>() {
            @Override
            public int compare(Model o1, Model o2) {
                return compareSortKeys(o1, o2);
            }

            public int compareSortKeys(Model key1, Model key2) {
                // Compared as doubles, so even penalties less than 1 apart keep a consistent order.
                return Double.compare(key2.getSortKey(), key1.getSortKey());
            }
        });
    }
}
