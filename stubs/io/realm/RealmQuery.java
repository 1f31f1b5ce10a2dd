// Stand-in for Realm Java: io.realm.RealmQuery over the in-memory store of a Realm. Conditions compare a model's
// field, found by name, with the given value; sort orders by a field's natural order (null first when ascending).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Matching is plain Java equality run over every stored object of the class on each evaluation,
 * and only String and Boolean equality and a single sort field exist, a small part of the
 * conditions and types Realm Java offers.
 */
public class RealmQuery<E extends RealmObject> {

    final Realm realm;
    final Class<E> clazz;
    private final List<Field> conditionFields = new ArrayList<>();
    private final List<Object> conditionValues = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = Realm.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this, true);
    }

    /**
     * Returns results that stay empty until this thread's Looper runs the query; then they load and their change
     * listeners are called.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Async queries need a Looper thread.");
        }
        final RealmResults<E> results = new RealmResults<>(this, false);
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
                results.load();
            }
        });
        return results;
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        conditionFields.add(Realm.field(clazz, fieldName));
        conditionValues.add(value);
        return this;
    }

    // The stored objects that meet every condition, in store order or sorted.
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        try {
            for (RealmObject object : realm.objects(clazz)) {
                boolean matches = true;
                for (int i = 0; i < conditionFields.size() && matches; i++) {
                    matches = Objects.equals(conditionFields.get(i).get(object), conditionValues.get(i));
                }
                if (matches) {
                    rows.add((E) object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (sortField != null) {
            Comparator<E> comparator = new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E first, E second) {
                    try {
                        Comparable a = (Comparable) sortField.get(first);
                        Comparable b = (Comparable) sortField.get(second);
                        return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return rows;
    }
}
