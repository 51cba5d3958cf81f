/*
 * Holds the bride's profile for a wedding as a Realm model keyed by id, with contact details,
 * image urls, text fields, an invitation and lists of key persons, albums and programs. The few
 * public getters read through the realmGet$ accessors so a Realm-backed proxy can supply stored
 * values. The remaining fields are reachable only through realmGet$/realmSet$. The invitation and
 * the lists are Realm relations, stored as their own records and referenced from here.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.BrideBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class BrideBean extends RealmObject implements BrideBeanRealmProxyInterface {

    /**
     * wedding_id is a plain field, not the key, so the same wedding id may appear on more than one
     * stored bride.
     */
    private int wedding_id;
    /**
     * Realm keeps at most one BrideBean per id.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String contact;
    private String email;
    private String face_image_url;
    private String verification_image_url;
    private String about;
    private String designation;
    private String person_type;
    /**
     * relation and invited_in are raw ints with no getters beyond the realm accessors.
     */
    private int relation;
    private int invited_in;
    /**
     * A single linked BrideInvitationBean; it may be null, and getInvitation returns it unchanged.
     */
    private BrideInvitationBean invitation;

    /**
     * These lists have no public getters and are read through the realm accessors.
     */
    private RealmList<KeyPersonsBean> key_persons;
    private RealmList<Album> albums;
    private RealmList<ProgramsBean> programs;

    public BrideBean() {
        // Proxy instances created by Realm get their object context before use; a plain new
        // BrideBean skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        // Falls back to the text Bride when no name is stored, so the result is never null; the
        // raw value is still available from realmGet$name.
        return realmGet$name()==null?"Bride":realmGet$name();
    }

    public String getFace_image_url() {
        // Unlike getName there is no fallback, so this returns null when no image url is stored.
        return realmGet$face_image_url();
    }

    public BrideInvitationBean getInvitation() {
        return realmGet$invitation();
    }

    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public RealmList<Album> realmGet$albums() {
        return albums;
    }

    @Override
    public String realmGet$contact() {
        return contact;
    }

    @Override
    public String realmGet$designation() {
        return designation;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$face_image_url() {
        return face_image_url;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public BrideInvitationBean realmGet$invitation() {
        return invitation;
    }

    @Override
    public int realmGet$invited_in() {
        return invited_in;
    }

    @Override
    public RealmList<KeyPersonsBean> realmGet$key_persons() {
        return key_persons;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$person_type() {
        return person_type;
    }

    @Override
    public RealmList<ProgramsBean> realmGet$programs() {
        return programs;
    }

    @Override
    public int realmGet$relation() {
        return relation;
    }

    @Override
    public String realmGet$verification_image_url() {
        return verification_image_url;
    }

    @Override
    public int realmGet$wedding_id() {
        return wedding_id;
    }

    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public void realmSet$albums(RealmList<Album> albums) {
        this.albums = albums;
    }

    @Override
    public void realmSet$contact(String contact) {
        this.contact = contact;
    }

    @Override
    public void realmSet$designation(String designation) {
        this.designation = designation;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$face_image_url(String face_image_url) {
        this.face_image_url = face_image_url;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$invitation(BrideInvitationBean invitation) {
        this.invitation = invitation;
    }

    @Override
    public void realmSet$invited_in(int invited_in) {
        this.invited_in = invited_in;
    }

    @Override
    public void realmSet$key_persons(RealmList<KeyPersonsBean> key_persons) {
        this.key_persons = key_persons;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$person_type(String person_type) {
        this.person_type = person_type;
    }

    @Override
    public void realmSet$programs(RealmList<ProgramsBean> programs) {
        this.programs = programs;
    }

    @Override
    public void realmSet$relation(int relation) {
        this.relation = relation;
    }

    @Override
    public void realmSet$verification_image_url(String verification_image_url) {
        this.verification_image_url = verification_image_url;
    }

    @Override
    public void realmSet$wedding_id(int wedding_id) {
        this.wedding_id = wedding_id;
    }
}
