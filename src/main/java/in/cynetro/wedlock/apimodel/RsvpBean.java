/*
 * Holds one guest's RSVP to a wedding program as a Realm object with no primary key, exposing
 * name, contact, face image URL, going status and reason.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;

public class RsvpBean extends RealmObject {
    private int guest_invitation_id;
    private int is_admin;
    private int is_blocked;
    private String about;
    private String designation;
    private String name;
    private String contact;
    private String email;
    private String face_image_url;
    private String verification_image_url;
    private int wedding_id;
    private int program_id;
    private int is_going;
    private String reason;
    private String review;

    public String getName() {
        return name;
    }

    public String getContact() {
        // Contact, face image URL and reason return "" instead of null, so they can be shown
        // without a null check; name has no such guard.
        if (contact == null) {
            return "";
        }

        return contact;
    }

    public String getFace_image_url() {
        if (face_image_url == null) {
            return "";
        }

        return face_image_url;
    }

    public int getIs_going() {
        return is_going;
    }

    public String getReason() {
        if (reason == null) {
            return "";
        }
        return reason;
    }
}
