/*
 * Checks that BoundsMapper.toRegion turns a map's visible LatLngBounds into a region whose
 * polygon, printed point by point with RegionPolygon.PointFormatter, is a closed ring in
 * longitude-then-latitude order, and that null bounds give null.
 */
package com.accenture.montana.util;

import static org.junit.Assert.assertEquals;

import com.accenture.montana.model.RegionPolygon;
import com.accenture.montana.model.geocode.Coordinate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoundsMapperTest {

    @Test
    public void visibleBoundsBecomeAClosedLngLatRingAroundTheEdge() throws Exception {
        LatLngBounds bounds = new LatLngBounds(new LatLng(45.0, -113.0), new LatLng(47.0, -111.0));

        List<String> ring = new ArrayList<>();
        for (Coordinate corner : BoundsMapper.toRegion(bounds).buildPolygon().getItems()) {
            ring.add(new RegionPolygon.PointFormatter().apply(corner));
        }

        // The ring starts at the north-west corner, runs through north-east, south-east and
        // south-west, then repeats the first point, so four corners give five points.
        assertEquals("[-113.0 47.0, -111.0 47.0, -111.0 45.0, -113.0 45.0, -113.0 47.0]", ring.toString());
        assertEquals(null, BoundsMapper.toRegion(null));
    }
}
