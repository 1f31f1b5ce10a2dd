// Stand-in for Realm Java: io.realm.RealmResults, a live list view of a RealmQuery: every read runs the query again
// on the store, so it shows the current data. Change listeners are called on the thread that added them after each
// committed transaction that changed objects of the queried class.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Realm realm;
    final RealmQuery<E> query;
    Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;

    RealmResults(RealmQuery<E> query, boolean loaded) {
        this.realm = query.realm;
        this.query = query;
        this.loaded = loaded;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        realm.deleteObjects(query.clazz, rows);
        return !rows.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread.");
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        realm.register(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.unregister(this);
        }
    }

    void load() {
        loaded = true;
        notifyListeners();
    }

    void notifyListeners() {
        if (realm.closed) {
            return;
        }
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    private List<E> rows() {
        realm.checkIfValid();
        return loaded ? query.evaluate() : new java.util.ArrayList<E>();
    }
}
