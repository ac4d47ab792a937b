package belrovan.muralsmap.utils;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import belrovan.muralsmap.MainApplication;
import belrovan.muralsmap.R;

import java.util.Locale;

/**
 * A Utility class that is helping to solve 'some' location calculations.
 */
public class LocationUtility {

    /**
     * Gives a difference as meter between two latlng point.
     *
     * @param firstPoint  LatLng
     * @param secondPoint LatLng
     * @return int as meter
     */
    public static int getDistance(LatLng firstPoint, LatLng secondPoint) {
        // The provider name only labels the Location; no location updates are requested.
        Location firstLocation = new Location(LocationManager.PASSIVE_PROVIDER);
        firstLocation.setLatitude(firstPoint.latitude);
        firstLocation.setLongitude(firstPoint.longitude);

        Location secondLocation = new Location(LocationManager.PASSIVE_PROVIDER);
        secondLocation.setLatitude(secondPoint.latitude);
        secondLocation.setLongitude(secondPoint.longitude);

        // distanceTo returns a float in metres; the cast truncates, e.g. 999.9 becomes 999.
        return (int) firstLocation.distanceTo(secondLocation);
    }

    /**
     * Creates a distance String as meter or kilometers.
     *
     * @param distance double as meter
     * @return String, ex. "45 meters", "4.3 km" or "12 km"
     */
    public static String getDistanceAsString(double distance) {
        String resultUnit;
        // If distance in meter smaller than 1 km show it as meter
        if (distance < 1000) {
            // Below 1000 m the value is truncated to whole metres: 999.7 becomes "999" plus the
            // meter unit.
            resultUnit = String.format(Locale.US, "%d " + MainApplication.getContext().getString(R.string.unit_meter), (int) distance);
            // If distance in as km is smaller than 5 km show it with 1 'floating point' precision
        } else if (distance < 5000) {
            // From 1000 up to under 5000 m, one decimal place is shown: 4349 m gives "4.3", 4350 m
            // gives "4.4" (Locale.US keeps the dot).
            resultUnit = String.format(Locale.US, "%.1f " + MainApplication.getContext().getString(R.string.unit_kilometer), distance / 1000);
        } else {
            // Distance is bigger than 5 km. Display them as integer.
            resultUnit = String.format(Locale.US, "%d " + MainApplication.getContext().getString(R.string.unit_kilometer), (int) distance / 1000);
        }
        return resultUnit;
    }

}
