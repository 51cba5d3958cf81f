/*
 * Realm-persisted invitation texts and links for one wedding party, keyed by id.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GroomInvitationBean extends RealmObject {

    private String invitation_message;
    private String share_message;
    private String tweet_tahuko;
    private int groom_bride_id;
    private String website_url;
    @PrimaryKey
    private int id;
    private int wedding_id;
    private String ios_app_url;
    private String android_app_url;

    public String getInvitation_message() {
        // Both null and empty messages yield the fixed fallback text, so callers get a displayable
        // message; share_message gets no such substitution.
        return (invitation_message ==  null ||invitation_message.equals("")) ?  "No invitation message found.": invitation_message;
    }


    public String getShare_message() {
        return share_message;
    }



}
