// Stand-in for Realm Java: io.realm.RealmObject, the base class of the models that the in-memory store (Realm) keeps.
package io.realm;

public abstract class RealmObject {
}
