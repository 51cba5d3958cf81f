/*
 * Realm-persisted record of a key person in a wedding, keyed by id, with relation, contact details
 * and the groom and bride ids it links to.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KeyPersonsBean extends RealmObject {


    private String relation_name;
    private String face_image_url;
    private String designation;
    private String about;
    private String name;
    @PrimaryKey
    private int id;
    private int relation;
    private String contact;
    private String verification_image_url;
    private int wedding_id;
    private int person_type;
    private int groom_id;
    private int bride_id;
    private String email;
    private int invited_in;

    public KeyPersonsBean() {
    }


    public String getName() {
        // A missing name is returned as an empty string so labels never show null; the image URL
        // and relation name are returned as stored.
        return name == null ? "" : name;
    }

    public String getFace_image_url() {
        return face_image_url;
    }




    public String getRelation_name() {
        return relation_name;
    }

}
