package com.accenture.montana.model.registration;

import com.accenture.montana.model.user.Address;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This model describes the data needed to register a user.
 */
public class RegistrationRequest {

    @SerializedName("activationCode") private String activationCode;
    @SerializedName("address") private Address address;
    @SerializedName("firstName") private String firstName;
    @SerializedName("lastName") private String lastName;
    @SerializedName("phoneNumber") private String phoneNumber;
    @SerializedName("playerFlags") private List<PlayerFlag> playerFlags;
    @SerializedName("receiveNewsLetter") private boolean receiveNewsLetter;
    @SerializedName("password") private String password;
    @SerializedName("confirmPassword") private String confirmPassword;
    @SerializedName("email") private String email;
    @SerializedName("birthdate") private String birthdate;

    public String getEmail() {
        return email;
    }

    public String getPassword() { return password; }

    /**
     * Creation of a new instance of the service request class.
     * @param activationCode String for the user composite key.
     * @param address The user address model.
     * @param firstName The user's first name.
     * @param lastName The user's last name.
     * @param phoneNumber The user's phone number.
     * @param playerFlags The player flags.
     * @param receiveNewsLetter A boolean flag to indicate if the user should get newsletters.
     * @param password The user's password.
     * @param confirmPassword The password confirmation.
     * @param email The user's email.
     * @param birthdate The user's birthdate.
     */
    public RegistrationRequest(final String activationCode,
                               final Address address,
                               final String firstName,
                               final String lastName,
                               final String phoneNumber,
                               final List<PlayerFlag> playerFlags,
                               final boolean receiveNewsLetter,
                               final String password,
                               final String confirmPassword,
                               final String email,
                               final String birthdate) {

        this.activationCode = activationCode;
        this.address = address;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.playerFlags = playerFlags;
        this.receiveNewsLetter = receiveNewsLetter;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.email = email;
        this.birthdate = birthdate;
    }

    /**
     * This class enables a simple and efficient approach to build the registration request.
     */
    public static class Builder {
        private String activationCode;
        private Address address;
        private String firstName;
        private String lastName;
        private String phoneNumber;
        private List<PlayerFlag> playerFlags;
        private boolean receiveNewsLetter;
        private String password;
        private String confirmPassword;
        private String email;
        private String birthdate;


        /**
         * Seter to the activation code.
         * @param activationCode {@link String}activate code for registration.
         * @return Itselft for chain calls of builder object.
         */
        public Builder setActivationCode(final String activationCode) {
            this.activationCode = activationCode;
            return this;
        }

        public Builder setAddress(final Address address) {
            this.address = address;
            return this;
        }

        public Builder setFirstName(final String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(final String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setPhoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setPlayerFlags(List<PlayerFlag> playerFlags) {
            this.playerFlags = playerFlags;
            return this;
        }

        public Builder setReceiveNewsLetter(boolean receiveNewsLetter) {
            this.receiveNewsLetter = receiveNewsLetter;
            return this;
        }


        public Builder setPassword(final String password) {
            this.password = password;
            return this;
        }

        public Builder setConfirmPassword(final String confirmPassword) {
            this.confirmPassword = confirmPassword;
            return this;
        }

        public Builder setEmail(final String email) {
            this.email = email;
            return this;
        }

        public Builder setBirthdate(final String birthdate) {
            this.birthdate = birthdate;
            return this;
        }

        /**
         * This build function will generate the actual registration request based on the
         * properties set during the builder chain calls.
         * @return build the actually registration request.
         */
        public RegistrationRequest build() {

            return new RegistrationRequest(
                    activationCode,
                    address,
                    firstName,
                    lastName,
                    phoneNumber,
                    playerFlags,
                    receiveNewsLetter,
                    password,
                    confirmPassword,
                    email,
                    birthdate);
        }

    }
}
