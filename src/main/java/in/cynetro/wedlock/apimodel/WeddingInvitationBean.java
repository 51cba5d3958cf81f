/*
 * Realm-stored invitation entry whose readable parts are the name, couple photo url, api key and
 * person type.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;

public class WeddingInvitationBean extends RealmObject {

    /**
     * Not a primary key, so Realm allows several entries with the same id. Unlike in WeddingBean,
     * date is kept as a String and state and city as ints.
     */
    private int id;
    private int user_id;
    private String date;
    private String name;
    private String folder_name;
    private String streaming_url;
    private int state;
    private int city;
    private String couple_photo_url;
    private String welcome_note;
    private int show_wedding;
    private int is_deleted;
    private String api_key;
    private int person_type;
    private String pin;
    private String qr_code_url;

    public String getName() {
        return name;
    }

    public String getCouple_photo_url() {
        return couple_photo_url;
    }

    public String getApi_key() {
        return api_key;
    }

    public int getPerson_type() {
        return person_type;
    }
}
