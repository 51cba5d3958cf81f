/*
 * Represents one album image as a Realm model keyed by image_id that can also be passed between
 * Android components as a Parcelable. Persisted values go through the realmGet$/realmSet$
 * accessors, while imageNo is a separate int that is read and written directly and reset to -1 by
 * both constructors. writeToParcel and the Parcel constructor handle the same five fields in the
 * same order. uploaded_by and imageNo are not parceled, so a copy rebuilt from a Parcel has
 * uploaded_by 0 and imageNo -1.
 */
package in.cynetro.wedlock.apimodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.AlbumImagesBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AlbumImagesBean extends RealmObject implements Parcelable, AlbumImagesBeanRealmProxyInterface {

    public AlbumImagesBean(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        imageNo=-1;
    }

    @PrimaryKey
    private int image_id;
    private int album_id;
    private String image_url;
    private String image_title;
    private String image_caption;

    private int uploaded_by;

    private int imageNo;

    public int getImageNo() {
        return imageNo;
    }

    public void setImageNo(int imageNo) {
        this.imageNo = imageNo;
    }

    public int getImage_id() {
        return realmGet$image_id();
    }

    public void setImage_id(int image_id) {
        realmSet$image_id(image_id);
    }

    public int getAlbum_id() {
        return realmGet$album_id();
    }

    public void setAlbum_id(int album_id) {
        realmSet$album_id(album_id);
    }

    public String getImage_url() {
        return realmGet$image_url();
    }

    public void setImage_url(String image_url) {
        realmSet$image_url(image_url);
    }

    public String getImage_title() {
        // A null title becomes an empty string, so callers can use the result without a null
        // check; getImage_caption does the same for the caption.
        return realmGet$image_title()==null?"":realmGet$image_title();
    }

    public String getImage_caption() {
        return realmGet$image_caption()==null?"":realmGet$image_caption();
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, then url, title and caption;
     * changing one side without the other shifts every later field.
     */
    protected AlbumImagesBean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        imageNo = -1;
        realmSet$image_id(in.readInt());
        realmSet$album_id(in.readInt());
        realmSet$image_url(in.readString());
        realmSet$image_title(in.readString());
        realmSet$image_caption(in.readString());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$image_id());
        dest.writeInt(realmGet$album_id());
        dest.writeString(realmGet$image_url());
        dest.writeString(realmGet$image_title());
        dest.writeString(realmGet$image_caption());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates the array.
     */
    public static final Creator<AlbumImagesBean> CREATOR = new Creator<AlbumImagesBean>() {
        @Override
        public AlbumImagesBean createFromParcel(Parcel in) {
            return new AlbumImagesBean(in);
        }

        @Override
        public AlbumImagesBean[] newArray(int size) {
            return new AlbumImagesBean[size];
        }
    };

    /**
     * This is the only public setter for uploaded_by; with no public getter, the value is read
     * through realmGet$uploaded_by.
     */
    public void setUploaded_by(int uploaded_by) {
        realmSet$uploaded_by(uploaded_by);
    }

    @Override
    public int realmGet$album_id() {
        return album_id;
    }

    @Override
    public String realmGet$image_caption() {
        return image_caption;
    }

    @Override
    public int realmGet$image_id() {
        return image_id;
    }

    @Override
    public String realmGet$image_title() {
        return image_title;
    }

    @Override
    public String realmGet$image_url() {
        return image_url;
    }

    @Override
    public int realmGet$uploaded_by() {
        return uploaded_by;
    }

    @Override
    public void realmSet$album_id(int album_id) {
        this.album_id = album_id;
    }

    @Override
    public void realmSet$image_caption(String image_caption) {
        this.image_caption = image_caption;
    }

    @Override
    public void realmSet$image_id(int image_id) {
        this.image_id = image_id;
    }

    @Override
    public void realmSet$image_title(String image_title) {
        this.image_title = image_title;
    }

    @Override
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$uploaded_by(int uploaded_by) {
        this.uploaded_by = uploaded_by;
    }
}
