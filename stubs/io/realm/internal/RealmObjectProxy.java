// Stand-in for Realm Java: io.realm.internal.RealmObjectProxy, the interface of the managed proxies that Realm's
// bytecode transformer generates. This in-memory store makes no proxies, so no model object ever implements it.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
