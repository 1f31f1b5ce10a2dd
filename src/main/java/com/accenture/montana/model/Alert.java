/*
 * Holds one alert as a Realm record with an id, title, body, timestamp and read flag. The public
 * getters and setters never touch the fields directly; they go through the realmGet$ and realmSet$
 * accessors. A Realm proxy subclass can override those accessors to serve managed values, while on
 * a plain instance they just read and write the fields. Equality and hashing depend on the id
 * alone.
 */
package com.accenture.montana.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Alert extends RealmObject {
    private String id;

    private String title;

    private String body;

    private long timestamp;

    private boolean isRead;

    /**
     * A plain new Alert() is not a RealmObjectProxy, so it skips this step and stays unmanaged.
     */
    public Alert() {
        // managed proxies need their Realm context injected on creation
        if(this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * There is no public setId; only realmSet$id writes the id.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean isRead) {
        realmSet$isRead(isRead);
    }

    /**
     * Two alerts are equal when their ids match, two null ids counting as a match, whatever their
     * title, body, timestamp or read state.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof Alert) {
            return java.util.Objects.equals(realmGet$id(), ((Alert) other).realmGet$id());
        }
        return false;
    }

    /**
     * Hashes the id only, so it stays consistent with equals; a null id gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((realmGet$id() == null) ? 0 : realmGet$id().hashCode());
        return result;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$body() {
        return body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public long realmGet$timestamp() {
        return timestamp;
    }

    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean realmGet$isRead() {
        return isRead;
    }

    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }
}
