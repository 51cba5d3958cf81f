/*
 * Realm-persisted profile of one wedding party member, linking one invitation record and lists of
 * albums, key persons and programs as related Realm objects. Readers get the id, name, face image
 * URL and linked invitation.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GroomBean extends RealmObject {

    private String face_image_url;
    private String designation;
    private String verification_image_url;
    private String person_type;
    private int wedding_id;
    private String about;
    private String contact;
    private String name;
    @PrimaryKey
    private int id;
    private GroomInvitationBean invitation;
    private String email;
    private int invited_in;
    private RealmList<Album> albums;
    private RealmList<KeyPersonsBean> key_persons;
    private RealmList<ProgramsBean> programs;
    private int relation;

    public GroomBean() {
    }



    public int getId() {
        return id;
    }

    public String getName() {
        // A null name comes back as an empty string, so labels and string joins never see null;
        // the other getters return stored values unchanged.
        return name == null? "" : name;

    }

    public String getFace_image_url() {
        return face_image_url;
    }




    public GroomInvitationBean getInvitation() {
        return invitation;
    }

}
