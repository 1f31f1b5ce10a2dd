/*
 * Collects the raw values of a registration form, checks them and converts them into a
 * RegistrationRequest. validate runs field checks through Validator, each tied to a string
 * resource for its message. createRequest assembles an address, a colon-joined security key and
 * the player flags, then passes them to the request builder with the personal fields.
 * createRequest does not call validate, so callers run validate first when the checks are needed.
 */
package com.accenture.montana.model.registration;

import com.accenture.montana.model.user.Address;
import com.accenture.montana.util.RecordParser;
import com.accenture.montana.util.exception.ValidationException;
import com.accenture.montana.util.validation.Validator;
import com.intralot.montana.app.android.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class RegistrationForm {
    public String email;
    public String confirmEmail;

    public String password;
    public String confirmPassword;

    public String firstName;
    public String lastName;

    public String street;
    public String city;
    public String state;
    public String zipCode;

    public String birthday;

    public String phoneNumber;

    /**
     * Only validate reads this flag and the two question-selected flags; none of them goes into
     * the request.
     */
    public boolean adultConfirmed;

    public String firstQuestion;
    public String firstAnswer;
    public boolean firstQuestionSelected;

    public String secondQuestion;
    public String secondAnswer;
    public boolean secondQuestionSelected;

    /**
     * This list is the source of the request's player flags. It must be non-null, because
     * Observable.fromIterable rejects a null source.
     */
    public List<PlayerFlagSpec> playerFlags;

    public boolean receiveNewsletter;

    /**
     * Checks run top to bottom, so once a check throws, the later checks are skipped and its
     * message resource is the one reported. Emptiness is checked before format for the zip code,
     * the birthday and the email.
     */
    public void validate() throws ValidationException {

        Validator.checkNotEmpty(this.firstName, R.string.register_empty_name);
        Validator.checkNotEmpty(this.lastName, R.string.register_empty_last_name);
        Validator.checkNotEmpty(this.street, R.string.register_empty_address);
        Validator.checkNotEmpty(this.city, R.string.register_empty_city);
        Validator.checkNotEmpty(this.state, R.string.register_empty_state);

        Validator.checkNotEmpty(this.zipCode, R.string.register_empty_zip_code);
        Validator.checkZipCode(zipCode, R.string.register_invalid_zip_code);

        Validator.checkNotEmpty(this.birthday, R.string.register_empty_birthday);
        Validator.checkNotMinor(birthday, R.string.register_minor);

        Validator.checkSelected(firstQuestionSelected, R.string.register_not_selected_first_seq_question);
        Validator.checkNotEmpty(this.firstAnswer, R.string.register_empty_first_seq_answer);

        Validator.checkSelected(secondQuestionSelected, R.string.register_not_selected_second_seq_question);
        Validator.checkNotEmpty(this.secondAnswer, R.string.register_empty_second_seq_answer);

        Validator.checkSelected(adultConfirmed, R.string.register_not_confirm_adult);

        Validator.checkNotEmpty(this.email, R.string.register_empty_email);
        Validator.checkEmail(this.email, R.string.register_invalid_email);
        Validator.checkNotEmpty(this.confirmEmail, R.string.register_empty_condirm_email);
        Validator.checkMatching(this.email, this.confirmEmail, R.string.register_not_matched_email);


        Validator.checkNotEmpty(this.password, R.string.register_empty_password);
        Validator.checkMinLength(this.password, R.string.register_short_password);
        Validator.checkMatching(this.password, this.confirmPassword, R.string.register_not_matched_password);
    }

    public RegistrationRequest createRequest() {
        Address address = buildUserAddress();
        String securityKey = buildSecurityKey();
        List<PlayerFlag> playerFlags = buildPlayerFlags();

        return new RegistrationRequest.Builder()
                .setFirstName(this.firstName)
                .setLastName(this.lastName)
                .setPhoneNumber(this.phoneNumber)
                .setReceiveNewsLetter(receiveNewsletter)
                .setPassword(this.password)
                .setConfirmPassword(this.confirmPassword)
                .setEmail(this.email)
                .setBirthdate(this.birthday)
                .setActivationCode(securityKey)
                .setAddress(address)
                .setPlayerFlags(playerFlags)
                .build();
    }

    /**
     * Form-side description of one player flag, which RecordParser turns into a PlayerFlag when
     * the request is built.
     */
    public static class PlayerFlagSpec {
        public boolean value;
        public String gameType;
        public int amount;

        public PlayerFlagSpec(boolean value, String gameType, int amount) {
            this.value = value;
            this.gameType = gameType;
            this.amount = amount;
        }
    }

    /**
     * Maps each spec in list order and collects the results. blockingGet returns at once because
     * fromIterable emits synchronously on the calling thread. An empty list yields an empty list.
     */
    private List<PlayerFlag> buildPlayerFlags() {
        return Observable.fromIterable(this.playerFlags)
                .map(new Function<PlayerFlagSpec, PlayerFlag>() {
                    @Override
                    public PlayerFlag apply(PlayerFlagSpec flag) throws Exception {
                        return RegistrationForm.this.toPlayerFlag(flag);
                    }
                })
                .toList()
                .blockingGet();
    }

    private PlayerFlag toPlayerFlag(PlayerFlagSpec flag) {
        return RecordParser.parseEntry(flag.value, flag.amount, flag.gameType);
    }

    /**
     * Joins the parts with colons in this order: first question, first answer, second question,
     * second answer. For example, Q1, A1, Q2 and A2 give "Q1:A1:Q2:A2", and a null part appears as
     * the text null. The result is sent as the activation code.
     */
    private String buildSecurityKey() {
        return new CompositeKeyBuilder()
                .setFirst(firstQuestion)
                .setSecond(firstAnswer)
                .setThird(secondQuestion)
                .setFourth(secondAnswer)
                .build();
    }

    /**
     * State is sent as the province and the zip code as the postal code. The country is always the
     * fixed value US.
     */
    private Address buildUserAddress() {
        return new Address.AddressBuilder()
                .setAddress(this.street)
                .setCity(this.city)
                .setProvince(this.state)
                .setPostalCode(this.zipCode)
                .setCountry("US")
                .build();
    }
}
