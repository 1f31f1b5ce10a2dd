/*
 * Checks Ranker.rank, which reorders the list in place: more query words found in the retailer's
 * name come first, and among equal counts the retailer nearer the given coordinate wins; each
 * retailer also keeps its word count as rank and its distance in metres as penalty.
 */
package com.accenture.montana.util.ranking;

import static org.junit.Assert.assertEquals;

import com.accenture.montana.model.geocode.Coordinate;
import com.accenture.montana.model.retailer.Retailer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankerTest {

    /**
     * Builds a retailer from JSON through Gson, with its name doubling as its id.
     */
    private static Retailer retailer(String name, double lat, double lng) {
        return new Gson().fromJson("{\"retailerId\":\"" + name + "\",\"name\":\"" + name + "\",\"lat\":" + lat + ",\"lng\":" + lng + "}", Retailer.class);
    }

    @Test
    public void moreMatchedWordsComeFirstAndTheNearerOneAmongEquals() {
        List<Retailer> retailers = new ArrayList<>();
        retailers.add(retailer("Main Street Mart", 46.60, -112.00));
        retailers.add(retailer("Gas Market", 46.70, -112.00));
        retailers.add(retailer("Gas Station Depot", 47.50, -112.00));
        retailers.add(retailer("Corner Market", 46.51, -112.00));
        retailers.add(retailer("Big Gas Stop", 46.55, -112.00));

        Ranker.rank(retailers, "Gas Station", new Coordinate(46.50, -112.00));

        // For "Gas Station": Depot matches both words; Big Gas Stop (0.05° away) beats Gas Market
        // (0.20°) on one word; Corner Market (0.01°) beats Main Street Mart (0.10°) on none.
        String[] expected = {"Gas Station Depot", "Big Gas Stop", "Gas Market", "Corner Market", "Main Street Mart"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], retailers.get(i).getName());
        }
        assertEquals(2, retailers.get(0).getRank());
        assertEquals(0, retailers.get(3).getRank());
        // The distance in metres: 0.01 degrees of latitude is about 1.1 km.
        assertEquals(1111, retailers.get(3).getPenalty(), 5);

        // Among equal ranks, shops less than a metre apart (1.4 m, 0.7 m, 0 m away) still come nearest first.
        List<Retailer> mall = new ArrayList<>();
        mall.add(retailer("Mall Kiosk", 46.500013, -112.00));
        mall.add(retailer("Mall Shop", 46.500006, -112.00));
        mall.add(retailer("Mall Stand", 46.50, -112.00));
        Ranker.rank(mall, "Gas Station", new Coordinate(46.50, -112.00));
        // Cut to whole metres, 0.7 m and 0 m would both become 0 and tie, so this order needs
        // distances compared more finely than whole metres.
        assertEquals("Mall Stand", mall.get(0).getName());
        assertEquals("Mall Kiosk", mall.get(2).getName());
    }
}
