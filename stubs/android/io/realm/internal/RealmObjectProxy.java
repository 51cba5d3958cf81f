// Stand-in for Realm (io.realm): Realm ships native Android libraries only, so it cannot run on a JVM.
package io.realm.internal;

/**
 * The type of Realm's generated proxy classes. This store keeps plain objects, so no class
 * implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
