// Stand-in for Realm (io.realm): the base class of stored models; it has no fields, so Gson fills
// the models as plain objects.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
