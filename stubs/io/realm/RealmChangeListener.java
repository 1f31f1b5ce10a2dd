// Stand-in for Realm Java: io.realm.RealmChangeListener, called on the thread that registered it after a committed
// transaction changed the data it watches (see RealmResults.addChangeListener).
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
