/*
 * Checks LocationUtility's whole-metre distance between two LatLngs and its text form, which uses
 * metres under 1000 and kilometres from there.
 */
package belrovan.muralsmap.utils;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import belrovan.muralsmap.RobolectricAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocationUtilityTest extends RobolectricAppTest {

    @Test
    public void getDistanceGivesTheMetresBetweenTwoPoints() {
        // A hundredth of a degree of latitude is about 1112 m at 51 degrees north.
        int distance = LocationUtility.getDistance(new LatLng(51.10, 17.03), new LatLng(51.11, 17.03));
        // The message reports the actual distance on failure. The range allows for the earth
        // model's rounding.
        assertTrue(String.valueOf(distance), distance >= 1110 && distance <= 1115);
        assertEquals(0, LocationUtility.getDistance(new LatLng(51.1, 17.0), new LatLng(51.1, 17.0)));
    }

    @Test
    public void getDistanceAsStringUsesMetresBelowOneKmAndKmAbove() {
        assertEquals("45 meters", LocationUtility.getDistanceAsString(45));
        // 999.7 gives "999 meters": metres are truncated, not rounded.
        assertEquals("999 meters", LocationUtility.getDistanceAsString(999.7));
        assertEquals("1.0 km", LocationUtility.getDistanceAsString(1000));
        // Below 5 km one decimal is kept with half-up rounding: 4349 gives 4.3 and 4350 gives 4.4.
        assertEquals("4.3 km", LocationUtility.getDistanceAsString(4349));
        assertEquals("4.4 km", LocationUtility.getDistanceAsString(4350));
        // From 5 km on, whole kilometres are truncated: 12999 gives "12 km", not 13.
        assertEquals("5 km", LocationUtility.getDistanceAsString(5000));
        assertEquals("12 km", LocationUtility.getDistanceAsString(12999));
    }
}
