package com.accenture.montana.database;

import com.accenture.montana.model.user.User;

import com.accenture.montana.util.store.UserStore;

import io.realm.Realm;

/**
 * <p>
 * A layer of abstraction for database operations regarding {@link User}  <br/> Look at {@link com.accenture.montana.util.store.UserStore} for explanation.
 * </p>
 */

public class UserRepository implements UserStore {

    private Realm realm;   // thread dependent object / has to be created in the same thread

    /**
     * The realm is kept and never closed here; the caller owns it and must use this repository on
     * its thread.
     */
    public UserRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void replace(User user) {
        // Every method keeps its work between beginTransaction() and commitTransaction() on the same
        // realm; keep that pairing in new methods.
        realm.beginTransaction();
        realm.delete(User.class);
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
    }

    @Override
    public User load() {
        realm.beginTransaction();
        User copy = realm.where(User.class).findFirst();
        realm.commitTransaction();
        return copy;
    }

    @Override
    public void save(User user) {
        realm.beginTransaction();
        realm.delete(User.class);
        if (user != null) realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
    }

}
