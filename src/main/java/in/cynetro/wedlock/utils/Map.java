/*
 * Opens a map app on a point given as "lat,lng" text, which is used unchanged as both the geo
 * position and the query.
 */
package in.cynetro.wedlock.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Map {

    /**
     * Opens the map app at "lat,lng".
     */
    public static void openMap(Context context, String latLng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng));
        context.startActivity(intent);
    }
}
