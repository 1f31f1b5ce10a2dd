/*
 * Holds a postal address that Gson writes under the keys address, city, country, postalCode and
 * province. Outside code creates one only through AddressBuilder, because the constructor is
 * private. Each builder setter stores one value and returns the same builder so calls chain. build
 * then copies whatever has been set into a new Address, and any field never set stays null.
 */
package com.accenture.montana.model.user;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("province")
    private String province;

    /**
     * Private, so code outside this class has to go through AddressBuilder.
     */
    private Address(String address, String city, String country, String postalCode, String province) {
        this.address = address;
        this.city = city;
        this.country = country;
        this.postalCode = postalCode;
        this.province = province;
    }

    public static class AddressBuilder {
        private String address;

        private String city;

        private String country;

        private String postalCode;

        private String province;

        public AddressBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public AddressBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public AddressBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AddressBuilder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public AddressBuilder setProvince(String province) {
            this.province = province;
            return this;
        }

        /**
         * Each call makes a new Address from the builder's current values. One builder can be
         * reused, and later setter calls do not change Addresses already built.
         */
        public Address build(){
            return new Address(address, city, country, postalCode, province);
        }
    }
}
