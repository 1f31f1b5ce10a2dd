package com.accenture.montana.database;

import com.accenture.montana.model.user.User;

import com.accenture.montana.util.store.UserStore;

import io.realm.l;

/**
 * <p>
 * A layer of abstraction for database operations regarding {@link User}  <br/> Look at {@link com.accenture.montana.util.store.UserStore} for explanation.
 * </p>
 */

public class UserRepository implements UserStore<User> {

    private l realm;   // thread dependent object / has to be created in the same thread

    /**
     * The realm is kept and never closed here; the caller owns it and must use this repository on
     * its thread.
     */
    public UserRepository(l realm) {
        this.realm = realm;
    }

    @Override
    public void saveUser(User user) {
        // Every method keeps its work between b() and c() on the same realm; keep that pairing in
        // new methods.
        realm.b();
        realm.c(user);
        realm.c();
    }

    @Override
    public User getUser() {
        realm.b();
        User copy = realm.a(User.class).c();
        realm.c();
        return copy;
    }

    @Override
    public void deleteUser(User user) {
        realm.b();
        realm.b(User.class);
        realm.c();
    }

}
