/*
 * Works out how many grid columns about 120 dp wide fit across the screen.
 */
package in.cynetro.wedlock.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Display {

    /**
     * Columns of about 120 dp that fit the screen's width, at least one.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp: 1080 px at density 3 is 360 dp, which gives 3
        // columns.
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / 120));
    }
}
