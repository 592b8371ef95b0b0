// Stand-in for io.realm.RealmQuery (Realm Java): filters the in-memory store of one class by field
// values, read by reflection on the declared fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final RealmConfiguration mConfiguration;
    private final Class<E> mClass;
    private final List<String> mFieldNames = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(RealmConfiguration configuration, Class<E> clazz) {
        mConfiguration = configuration;
        mClass = clazz;
    }

    /**
     * Field names are not checked here: a missing field throws only once findAll reads a stored
     * object, unlike Realm, which rejects the name at once.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        mFieldNames.add(fieldName);
        mValues.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        mConfiguration.lock.lock();
        try {
            for (Object object : mConfiguration.objects(mClass)) {
                if (matches(object)) {
                    found.add(mClass.cast(object));
                }
            }
        } finally {
            mConfiguration.lock.unlock();
        }
        return new RealmResults<>(mConfiguration, mClass, found);
    }

    /** Null values sort first in ascending order. */
    public RealmResults<E> findAllSorted(final String fieldName, Sort sortOrder) {
        RealmResults<E> results = findAll();
        Comparator<E> comparator = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> va = (Comparable<Object>) fieldValue(a, fieldName);
                Object vb = fieldValue(b, fieldName);
                if (va == null || vb == null) {
                    return va == null ? (vb == null ? 0 : -1) : 1;
                }
                return va.compareTo(vb);
            }
        };
        Collections.sort(results, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(Object object) {
        for (int i = 0; i < mFieldNames.size(); i++) {
            Object value = fieldValue(object, mFieldNames.get(i));
            Object wanted = mValues.get(i);
            // Values must be equal objects, so an int field never matches a Long here, where Realm
            // would match equal integers.
            if (value == null ? wanted != null : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    private static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + object.getClass().getName());
    }
}
