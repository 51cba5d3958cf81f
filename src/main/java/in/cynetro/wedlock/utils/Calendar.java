/*
 * Opens the calendar app's new-event screen with a title, location and start time filled in from
 * the arguments. Nothing is written to the calendar here; the user saves or cancels the event in
 * that app.
 */
package in.cynetro.wedlock.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

public class Calendar {

    /**
     * Opens the calendar's new-event screen filled with the title, place and start time.
     */
    public static void addReminder(Context context, String title, String location, long startMillis) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis);
        // If no installed app handles this insert intent, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }
}
