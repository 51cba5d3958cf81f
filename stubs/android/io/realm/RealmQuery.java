// Stand-in for Realm (io.realm): a query over one class's stored objects, by the models' own field
// names.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    /**
     * Gives a new query and leaves this one whole, unlike Realm, whose equalTo narrows and returns
     * this same query.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matching(fieldName, value);
    }

    private RealmQuery<E> matching(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            Object stored = Realm.get(row, fieldName);
            if (stored == null ? value == null : stored.equals(value)) kept.add(row);
        }
        return new RealmQuery<>(kept);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
