// Stand-in for Realm (io.realm): the accessor interface that Realm generates for Album.
package io.realm;

import in.cynetro.wedlock.apimodel.AlbumImagesBean;

public interface AlbumRealmProxyInterface {
    int realmGet$album_id();
    void realmSet$album_id(int album_id);
    String realmGet$album_image();
    void realmSet$album_image(String album_image);
    RealmList<AlbumImagesBean> realmGet$album_images();
    void realmSet$album_images(RealmList<AlbumImagesBean> album_images);
    String realmGet$album_name();
    void realmSet$album_name(String album_name);
    int realmGet$album_type();
    void realmSet$album_type(int album_type);
    int realmGet$bride_id();
    void realmSet$bride_id(int bride_id);
    int realmGet$common_album();
    void realmSet$common_album(int common_album);
    int realmGet$groom_id();
    void realmSet$groom_id(int groom_id);
    int realmGet$guest_can_download();
    void realmSet$guest_can_download(int guest_can_download);
    int realmGet$guest_can_upload();
    void realmSet$guest_can_upload(int guest_can_upload);
    int realmGet$image_count();
    void realmSet$image_count(int image_count);
    int realmGet$wedding_id();
    void realmSet$wedding_id(int wedding_id);
}
