/*
 * Realm-persisted guest record for a wedding, keyed by id, holding contact details, admin and
 * blocked flags, relation and device tokens. Getters return fields as stored except the face image
 * URL, and isBride and isGroom classify the person from the numeric person_type code.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Guest extends RealmObject {


    private String about;
    private String designation;
    private int is_admin;
    private int bride_id;
    private String contact;
    private String name;
    @PrimaryKey
    private int id;
    private String email;
    private int wedding_id;
    private String person_type_name;
    private int is_blocked;
    private String invited_in;
    private int person_type;
    private String relation_name;
    private String face_image_url;
    private String verification_image_url;
    private int groom_id;
    private String android_device_token;
    private String relation;
    private String ios_device_token;

    public Guest() {
    }


    public int getId() {
        return id;
    }


    public int getWedding_id() {
        return wedding_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace_image_url() {
        // Null becomes an empty string, so image loading and display code always receive a
        // non-null value.
        return face_image_url == null ? "" : face_image_url;
    }

    public void setFace_image_url(String face_image_url) {
        this.face_image_url = face_image_url;
    }

    public String getPerson_type_name() {
        return person_type_name;
    }

    // person_type: 1 = groom, 2 = bride
    public boolean isBride() {
        // Any code other than 1 or 2 makes both isBride and isGroom return false.
        return person_type == 2;
    }

    public boolean isGroom() {
        return person_type == 1;
    }
}
