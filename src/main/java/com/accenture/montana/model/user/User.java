/*
 * Stores a user record in Realm. The constructor and every public getter go through the realmGet$
 * and realmSet$ accessor pairs rather than the fields. The password is encrypted with
 * KeystoreHelper under the name MontanaUserPassword before it is stored, and decrypted when it is
 * read. UserBuilder collects the id, names and email and passes them to the four-argument
 * constructor. The password and mobileId are not part of the builder and have to be set
 * separately.
 */
package com.accenture.montana.model.user;

import com.accenture.montana.util.security.KeystoreHelper;

import io.realm.RealmObject;

public class User extends RealmObject {

    private int id;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    public int mobileId;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public User() {
    }

    /**
     * The password stays null and mobileId stays 0 until they are set separately.
     */
    public User(int id, String firstName, String lastName, String email) {
        realmSet$id(id);
        realmSet$firstName(firstName);
        realmSet$lastName(lastName);
        realmSet$email(email);
    }

    public int getId() {
        return realmGet$id();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getEmail() {
        return realmGet$email();
    }

    // The password is stored encrypted and decrypted on access
    public String getPassword() {
        // The name string must match the one in setPassword, or the stored value cannot be read
        // back as the original text.
        return KeystoreHelper.decrypt("MontanaUserPassword", realmGet$password());
    }

    public void setPassword(String password) {
        // Only this setter encrypts. realmSet$password stores its argument as given, so plain text
        // written through it is not encrypted before getPassword decrypts it.
        realmSet$password(KeystoreHelper.encrypt("MontanaUserPassword", password));

    }

    public String realmGet$email() {
        return email;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public String realmGet$password() {
        return password;
    }

    public void realmSet$email(String value) {
        this.email = value;
    }

    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    public int realmGet$mobileId() {
        return mobileId;
    }

    public void realmSet$mobileId(int value) {
        this.mobileId = value;
    }

    public void realmSet$password(String value) {
        this.password = value;
    }

    /**
     * Builder for the id, names and email only. Each build call creates a fresh, unmanaged User.
     */
    public static class UserBuilder {
        private int id;
        private String firstName;
        private String lastName;
        private String email;

        public UserBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public UserBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public UserBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public UserBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public User build() {
            return new User(id, firstName, lastName, email);
        }
    }
}
