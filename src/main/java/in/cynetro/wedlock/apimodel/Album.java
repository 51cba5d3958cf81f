/*
 * Holds one photo album as a Realm model keyed by album_id, with cover image, name, owner ids,
 * permission flags, image count and a list of images. The public getters read through the
 * realmGet$ accessors rather than the fields, so a Realm-backed proxy can supply stored values
 * while an unmanaged instance returns its own fields. Only some fields have public getters; the
 * rest are reachable through the realm accessors alone.
 */
package in.cynetro.wedlock.apimodel;

import io.realm.AlbumRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Album extends RealmObject implements AlbumRealmProxyInterface {

    /**
     * Realm keeps at most one stored Album per album_id.
     */
    @PrimaryKey
    private int album_id;
    private String album_image;
    private String album_name;
    private int album_type;
    private int bride_id;
    private int common_album;
    private int groom_id;
    private int guest_can_upload;
    private int image_count;
    private int wedding_id;
    private int guest_can_download;
    /**
     * Images linked to this album; there is no public getter, so it is read through
     * realmGet$album_images.
     */
    private RealmList<AlbumImagesBean> album_images;

    public Album() {
        // A proxy subclass created by Realm gets its object context set here before any accessor
        // is used; plain instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getImage_count() {
        return realmGet$image_count();
    }

    public String getAlbum_image() {
        return realmGet$album_image();
    }

    public int getAlbum_id() {
        return realmGet$album_id();
    }

    public int getWedding_id() {
        return realmGet$wedding_id();
    }

    public String getAlbum_name(){
        return realmGet$album_name();
    }

    public int getGuest_can_download() {
        return realmGet$guest_can_download();
    }

    /**
     * Only the value 1 counts as permission; 0 or any other number yields false, whereas
     * getGuest_can_download returns the raw int.
     */
    public boolean guestCanUpload(){
        return realmGet$guest_can_upload()==1;
    }

    @Override
    public int realmGet$album_id() {
        return album_id;
    }

    @Override
    public String realmGet$album_image() {
        return album_image;
    }

    @Override
    public RealmList<AlbumImagesBean> realmGet$album_images() {
        return album_images;
    }

    @Override
    public String realmGet$album_name() {
        return album_name;
    }

    @Override
    public int realmGet$album_type() {
        return album_type;
    }

    @Override
    public int realmGet$bride_id() {
        return bride_id;
    }

    @Override
    public int realmGet$common_album() {
        return common_album;
    }

    @Override
    public int realmGet$groom_id() {
        return groom_id;
    }

    @Override
    public int realmGet$guest_can_download() {
        return guest_can_download;
    }

    @Override
    public int realmGet$guest_can_upload() {
        return guest_can_upload;
    }

    @Override
    public int realmGet$image_count() {
        return image_count;
    }

    @Override
    public int realmGet$wedding_id() {
        return wedding_id;
    }

    @Override
    public void realmSet$album_id(int album_id) {
        this.album_id = album_id;
    }

    @Override
    public void realmSet$album_image(String album_image) {
        this.album_image = album_image;
    }

    @Override
    public void realmSet$album_images(RealmList<AlbumImagesBean> album_images) {
        this.album_images = album_images;
    }

    @Override
    public void realmSet$album_name(String album_name) {
        this.album_name = album_name;
    }

    @Override
    public void realmSet$album_type(int album_type) {
        this.album_type = album_type;
    }

    @Override
    public void realmSet$bride_id(int bride_id) {
        this.bride_id = bride_id;
    }

    @Override
    public void realmSet$common_album(int common_album) {
        this.common_album = common_album;
    }

    @Override
    public void realmSet$groom_id(int groom_id) {
        this.groom_id = groom_id;
    }

    @Override
    public void realmSet$guest_can_download(int guest_can_download) {
        this.guest_can_download = guest_can_download;
    }

    @Override
    public void realmSet$guest_can_upload(int guest_can_upload) {
        this.guest_can_upload = guest_can_upload;
    }

    @Override
    public void realmSet$image_count(int image_count) {
        this.image_count = image_count;
    }

    @Override
    public void realmSet$wedding_id(int wedding_id) {
        this.wedding_id = wedding_id;
    }
}
