/*
 * Sorts stores nearest first by the distance, in meters, that Location.distanceBetween gives from
 * origin to each store's parsed coordinates. origin must be set before sorting.
 */
package lm;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

/** Orders stores by their distance from the origin, nearest first. */
public class DistanceComparator implements Comparator<RefereeLocationListInfo> {

    public static class Origin {
        public float latitude;
        public float longitude;
    }

    public Origin origin;

    private float distance(RefereeLocationListInfo info) {
        float[] result = new float[1];
        // Distances are recomputed on each comparison. A non-numeric latitude or longitude makes
        // parseDouble throw, which ends the sort.
        Location.distanceBetween(origin.latitude, origin.longitude,
                Double.parseDouble(info.Latitude), Double.parseDouble(info.Longitude), result);
        return result[0];
    }

    @Override
    public int compare(RefereeLocationListInfo a, RefereeLocationListInfo b) {
        return Float.compare(distance(a), distance(b));
    }
}
