// Stand-in for Realm (io.realm): the accessor interface that Realm generates for BrideBean.
package io.realm;

import in.cynetro.wedlock.apimodel.Album;
import in.cynetro.wedlock.apimodel.BrideInvitationBean;
import in.cynetro.wedlock.apimodel.KeyPersonsBean;
import in.cynetro.wedlock.apimodel.ProgramsBean;

public interface BrideBeanRealmProxyInterface {
    String realmGet$about();
    void realmSet$about(String about);
    RealmList<Album> realmGet$albums();
    void realmSet$albums(RealmList<Album> albums);
    String realmGet$contact();
    void realmSet$contact(String contact);
    String realmGet$designation();
    void realmSet$designation(String designation);
    String realmGet$email();
    void realmSet$email(String email);
    String realmGet$face_image_url();
    void realmSet$face_image_url(String face_image_url);
    int realmGet$id();
    void realmSet$id(int id);
    BrideInvitationBean realmGet$invitation();
    void realmSet$invitation(BrideInvitationBean invitation);
    int realmGet$invited_in();
    void realmSet$invited_in(int invited_in);
    RealmList<KeyPersonsBean> realmGet$key_persons();
    void realmSet$key_persons(RealmList<KeyPersonsBean> key_persons);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$person_type();
    void realmSet$person_type(String person_type);
    RealmList<ProgramsBean> realmGet$programs();
    void realmSet$programs(RealmList<ProgramsBean> programs);
    int realmGet$relation();
    void realmSet$relation(int relation);
    String realmGet$verification_image_url();
    void realmSet$verification_image_url(String verification_image_url);
    int realmGet$wedding_id();
    void realmSet$wedding_id(int wedding_id);
}
