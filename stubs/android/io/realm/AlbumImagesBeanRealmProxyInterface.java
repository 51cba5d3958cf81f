// Stand-in for Realm (io.realm): the accessor interface that Realm generates for AlbumImagesBean.
package io.realm;

public interface AlbumImagesBeanRealmProxyInterface {
    int realmGet$album_id();
    void realmSet$album_id(int album_id);
    String realmGet$image_caption();
    void realmSet$image_caption(String image_caption);
    int realmGet$image_id();
    void realmSet$image_id(int image_id);
    String realmGet$image_title();
    void realmSet$image_title(String image_title);
    String realmGet$image_url();
    void realmSet$image_url(String image_url);
    int realmGet$uploaded_by();
    void realmSet$uploaded_by(int uploaded_by);
}
