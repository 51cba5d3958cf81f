/*
 * Realm-persisted invitation texts and links for one wedding party, keyed by id; the two getters
 * return the invitation and share messages exactly as stored, null included.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BrideInvitationBean extends RealmObject{

    private String invitation_message;
    private String share_message;
    private String tweet_tahuko;
    private int groom_bride_id;
    private String website_url;
    /**
     * Realm keeps this id unique within the stored table.
     */
    @PrimaryKey
    private int id;
    private int wedding_id;
    private String ios_app_url;
    private String android_app_url;

    public BrideInvitationBean() {
    }


    public String getInvitation_message() {
        return invitation_message;
    }


    public String getShare_message() {
        return share_message;
    }



}
