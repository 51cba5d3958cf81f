// Stand-in for Realm (io.realm): Realm ships native Android libraries only, so it cannot run on a JVM.
// This replacement keeps the objects of the app's process in memory and does the real work on them.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory store for the whole process, opened afresh by init. Stored objects are copies, each
 * kept in its own class's table; objects with a {@link PrimaryKey} are updated in place.
 */
public class Realm {

    private static Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static boolean inTransaction;

    /**
     * Empties every table here; Realm.init only sets up the library, and data written earlier
     * stays on disk.
     */
    public static void init(Context context) {
        tables = new HashMap<>();
        inTransaction = false;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Does nothing here; Realm counts open instances and frees resources when the last one closes.
     */
    public void close() {
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // Queries read a snapshot of the table, so later writes don't appear in their results,
        // unlike Realm's live results.
        return new RealmQuery<>((List<E>) new ArrayList<>(table(clazz)));
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return (E) store(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) copy(object);
    }

    static void checkInTransaction() {
        if (!inTransaction)
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    static void delete(RealmObject object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) table.remove(i--);
        }
    }

    static Object get(Object row, String fieldName) {
        for (Field field : fields(row.getClass())) {
            if (field.getName().equals(fieldName)) return read(field, row);
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + row.getClass().getSimpleName() + "'.");
    }

    private static List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static RealmObject store(RealmObject object) {
        List<RealmObject> table = table(object.getClass());
        Field key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
        }
        RealmObject target = null;
        for (RealmObject row : table) {
            if (row == object || (key != null && read(key, row).equals(read(key, object)))) target = row;
        }
        if (target == object) return object;
        if (target == null) {
            target = newInstance(object.getClass());
            table.add(target);
        }
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmObject) {
                value = store((RealmObject) value);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) list.add(store((RealmObject) element));
                value = list;
            }
            write(field, target, value);
        }
        return target;
    }

    private static Object copy(Object value) {
        if (value instanceof RealmObject) {
            RealmObject copy = newInstance(value.getClass());
            for (Field field : fields(value.getClass())) write(field, copy, copy(read(field, value)));
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) list.add(copy(element));
            return list;
        }
        return value;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            return (RealmObject) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Realm model " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
