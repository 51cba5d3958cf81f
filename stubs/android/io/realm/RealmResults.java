// Stand-in for Realm (io.realm): the rows a query found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> rows) {
        super(rows);
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        boolean any = !isEmpty();
        for (E row : this) row.deleteFromRealm();
        clear();
        return any;
    }
}
