/*
 * Holds one program of a wedding as a Realm object keyed by id, and is Serializable so the whole
 * record can be passed along. Getters read the snake_case fields, and several of them turn null
 * into "". getFullAddress, getDateTime and getStartTime build display text and an epoch time from
 * the stored fields. setIs_going and setReason record the guest's reply.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProgramsBean extends RealmObject implements Serializable {
    /**
     * As the Realm primary key, id must be unique among stored programs.
     */
    @PrimaryKey
    private int id;
    private int wedding_id;
    private String program_name;
    private String venue;
    private String bungalow_flat_no;
    private String address;
    private String city;
    private String state;
    private String pincode;
    private double location_lat;
    private double location_lng;
    private String instructions;
    /**
     * Expected in the form "yyyy-MM-dd HH:mm:ss"; getDateTime and getStartTime both parse it with
     * that pattern in the default locale.
     */
    private String date_time;
    private String program_image_url;
    private int is_deleted;
    private int common_program;
    private int groom_id;
    private int bride_id;
    private int is_going;
    private String reason;
    private String review;

    public int getId() {
        return id;
    }

    public int getWedding_id() {
        return wedding_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public String getVenue() {
        if (venue == null) {
            return "";
        }
        return venue;
    }

    public String getBungalow_flat_no() {
        if (bungalow_flat_no == null) {
            return "";
        }
        return bungalow_flat_no;
    }

    public String getAddress() {
        if (address == null) {
            return "";
        }
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public double getLocation_lat() {
        return location_lat;
    }

    public double getLocation_lng() {
        return location_lng;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getProgram_image_url() {
        return program_image_url;
    }

    /**
     * When the street address is empty or null, only the venue is returned, which is "" if null;
     * otherwise the parts are joined with ", " as flat number, address, state, city, pincode.
     */
    public String getFullAddress() {
        if (getAddress().isEmpty()) {
            return getVenue();
        }
        return getBungalow_flat_no() + ", " + getAddress() + ", "
                + getState() + ", " + getCity() + ", " + getPincode();
    }

    /**
     * Parses date_time, then reuses the same formatter with a display pattern of weekday, day,
     * short month and an apostrophe before the two-digit year, then the 12-hour time with AM/PM;
     * multiline puts the time on its own line.
     */
    public String getDateTime(boolean multiline) {
        if (date_time == null) {
            return "";
        }
        String date_time = getDate_time();
        SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date parsed = format.parse(date_time);
            if (multiline) {
                format.applyPattern("E, d MMM, ''yy\nh:mm a");
            } else {
                format.applyPattern("E, d MMM, ''yy h:mm a");
            }
            return format.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails: returns the raw text before the first space, or the
        // whole string if it has no space.
        return getDate_time().split(" ")[0];
    }

    /**
     * Epoch milliseconds for date_time, read in the default time zone; 0 for null or unparsable
     * text, which callers cannot tell apart from the epoch itself.
     */
    public long getStartTime() {
        if (date_time == null) {
            return 0;
        }
        String date_time = getDate_time();
        SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date parsed = format.parse(date_time);
            return parsed.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getIs_going() {
        return is_going;
    }

    public void setIs_going(int is_going) {
        this.is_going = is_going;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCommonProgram() {
        // Only the value 1 counts as a common program; any other number gives false.
        return common_program == 1;
    }
}
