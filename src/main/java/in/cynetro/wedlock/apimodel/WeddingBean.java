/*
 * Stores one wedding as a Realm object linked to its groom, bride, guest and vendor records. It
 * offers read-only getters and a display form of the date. A static routine removes the wedding
 * together with the records tied to it by wedding id. No setters exist here, so the fields are
 * filled by Realm or by whatever writes the object.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WeddingBean extends RealmObject {

    /**
     * Realm's primary key, so no two stored weddings share an id; deleteFullWedding finds the
     * wedding by this field.
     */
    @PrimaryKey
    private int id;
    private String name;
    private int user_id;
    private Date date;
    private long folder_name;
    private String streaming_url;
    private String state;
    private String city;
    private String pin;
    private String welcome_note;
    private int is_deleted;
    private String api_key;
    private String show_wedding;
    /**
     * Realm does not cascade deletes through these links, which is why deleteFullWedding looks up
     * the groom, bride, guest and vendor records on its own.
     */
    private VendorBean vendor;
    private String couple_photo_url;
    private GroomBean groom;
    private BrideBean bride;
    private Guest guest;

    public int getId() {
        return id;
    }

    public long getFolder_name() {
        return folder_name;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public String getCouple_photo_url() {
        return couple_photo_url;
    }

    public String getApi_key() {
        return api_key;
    }

    public GroomBean getGroom() {
        return groom;
    }

    public BrideBean getBride() {
        return bride;
    }

    public Guest getGuest() {
        return guest;
    }

    public VendorBean getVendor() {
        return vendor;
    }

    /**
     * Returns an empty string when no date is stored. applyPattern replaces the constructor's
     * pattern at once, so the output looks like Sat, 5 Mar, '22 in an English locale. The doubled
     * quote gives a literal apostrophe, and day and month names follow the device locale.
     */
    public String getDateString() {
        if(date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.applyPattern("E, d MMM, ''yy");
        return format.format(date);
    }

    /**
     * All deletes run in one transaction on the default Realm and are committed together at the
     * end. Single-record types use findFirst, so only the first match of each is removed;
     * programs, key persons, albums and album images use findAll.
     */
    public static void deleteFullWedding(int weddingId, int vendorId){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        WeddingBean weddingBean = realm.where(WeddingBean.class).equalTo("id", weddingId).findFirst();
        if(weddingBean != null) weddingBean.deleteFromRealm();

        Guest guest = realm.where(Guest.class).equalTo("wedding_id", weddingId).findFirst();
        if(guest != null) guest.deleteFromRealm();

        BrideBean brideBean = realm.where(BrideBean.class).equalTo("wedding_id", weddingId).findFirst();
        if(brideBean != null) brideBean.deleteFromRealm();

        GroomBean groomBean = realm.where(GroomBean.class).equalTo("wedding_id", weddingId).findFirst();
        if(groomBean != null) groomBean.deleteFromRealm();

        BrideInvitationBean brideInvitationBean = realm.where(BrideInvitationBean.class).equalTo("wedding_id", weddingId).findFirst();
        if(brideInvitationBean != null) brideInvitationBean.deleteFromRealm();

        GroomInvitationBean groomInvitationBean = realm.where(GroomInvitationBean.class).equalTo("wedding_id", weddingId).findFirst();
        if(groomInvitationBean != null) groomInvitationBean.deleteFromRealm();

        RealmResults<ProgramsBean> programs = realm.where(ProgramsBean.class).equalTo("wedding_id", weddingId).findAll();
        if(programs != null) programs.deleteAllFromRealm();

        RealmResults<KeyPersonsBean> keyPersons = realm.where(KeyPersonsBean.class).equalTo("wedding_id", weddingId).findAll();
        if(keyPersons != null) keyPersons.deleteAllFromRealm();

        RealmResults<Album> albums = realm.where(Album.class).equalTo("wedding_id", weddingId).findAll();
        if(albums != null){
            // Album images go first, while the albums are still valid, because an album's id
            // cannot be read once deleteAllFromRealm has run on it.
            for (Album album:
                 albums) {
                RealmResults<AlbumImagesBean> albumImages = realm.where(AlbumImagesBean.class).equalTo("album_id", album.getAlbum_id()).findAll();
                if(albumImages != null) albumImages.deleteAllFromRealm();
            }

            albums.deleteAllFromRealm();
        }

        // The vendor is matched by its own id from the vendorId argument, not by the wedding id.
        VendorBean vendorBean = realm.where(VendorBean.class).equalTo("id", vendorId).findFirst();
        if(vendorBean != null) vendorBean.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }

}
