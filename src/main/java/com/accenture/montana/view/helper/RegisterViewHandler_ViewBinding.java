/*
 * Connects each view field of RegisterViewHandler to its view in a layout and later releases them.
 * The constructor looks up every id under the source view, checks the view's type and assigns it
 * to the matching field. unbind nulls all of those fields along with the stored target. The
 * constructor must run before the handler's fields are read, and unbind succeeds only once per
 * binding.
 */
package com.accenture.montana.view.helper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.CheckableText;
import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.Dropdown;
import com.accenture.montana.view.custom.HintedEdittext;
import com.accenture.montana.view.custom.HintedPhoneEdittext;
import com.accenture.montana.view.custom.HintedTextView;
import com.intralot.montana.app.android.R;

public class RegisterViewHandler_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which handler to clear. A null value marks the binding as already
   * released.
   */
  private RegisterViewHandler target;

  public RegisterViewHandler_ViewBinding(RegisterViewHandler target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the requested
    // class. The quoted text names the field in that error. Lookups run in this order, so the
    // first failure stops the assignments after it.
    target.name = Utils.findRequiredViewAsType(source, R.id.register_input_name, "field 'name'", HintedEdittext.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.register_input_surname, "field 'surname'", HintedEdittext.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.register_input_address, "field 'address'", HintedEdittext.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.register_input_city, "field 'city'", HintedEdittext.class);
    // State and birth date are bound as HintedTextView, unlike the surrounding inputs, which are
    // HintedEdittext.
    target.state = Utils.findRequiredViewAsType(source, R.id.register_input_state, "field 'state'", HintedTextView.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.register_input_zip_code, "field 'zipCode'", HintedEdittext.class);
    target.birthDate = Utils.findRequiredViewAsType(source, R.id.register_input_birth_date, "field 'birthDate'", HintedTextView.class);
    // The phone field is bound as HintedPhoneEdittext, the type the handler adds its formatting
    // watcher to.
    target.phone = Utils.findRequiredViewAsType(source, R.id.register_input_phone, "field 'phone'", HintedPhoneEdittext.class);
    // Each secret question dropdown is bound just before its answer field, and the handler reads
    // both when collecting the form.
    target.firstSecretQuestion = Utils.findRequiredViewAsType(source, R.id.register_first_secret_dropdown, "field 'firstSecretQuestion'", Dropdown.class);
    target.firstSecretQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.register_first_secret_question_answer, "field 'firstSecretQuestionAnswer'", HintedEdittext.class);
    target.secondSecretQuestion = Utils.findRequiredViewAsType(source, R.id.register_second_secret_dropdown, "field 'secondSecretQuestion'", Dropdown.class);
    target.secondSecretQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.register_second_secret_question_answer, "field 'secondSecretQuestionAnswer'", HintedEdittext.class);
    target.confirmAdult = Utils.findRequiredViewAsType(source, R.id.register_confirm_adult, "field 'confirmAdult'", CheckableText.class);
    target.confirmNews = Utils.findRequiredViewAsType(source, R.id.register_confirm_subscription_news, "field 'confirmNews'", CheckableText.class);
    // The six subscription checkboxes are bound in the same order in which the handler later
    // collects their flags.
    target.powerBallSubscription = Utils.findRequiredViewAsType(source, R.id.register_subscription_powerball, "field 'powerBallSubscription'", CheckableText.class);
    target.megaMillionsSubscription = Utils.findRequiredViewAsType(source, R.id.register_subscription_mega_millions, "field 'megaMillionsSubscription'", CheckableText.class);
    target.montanaMillionsSubscription = Utils.findRequiredViewAsType(source, R.id.register_subscription_montana_millions, "field 'montanaMillionsSubscription'", CheckableText.class);
    target.lottoAmericaSubscription = Utils.findRequiredViewAsType(source, R.id.register_subscription_lotto_america, "field 'lottoAmericaSubscription'", CheckableText.class);
    target.luckyForLifeSubscription = Utils.findRequiredViewAsType(source, R.id.register_subscription_lucky_for_life, "field 'luckyForLifeSubscription'", CheckableText.class);
    target.bigSkyBonusSubscription = Utils.findRequiredViewAsType(source, R.id.register_subscription_big_sky_bonus, "field 'bigSkyBonusSubscription'", CheckableText.class);
    // Each alert checkbox is bound right before its dropdown, the pairs that the handler's alert
    // listeners connect.
    target.powerBallAlert = Utils.findRequiredViewAsType(source, R.id.register_alert_powerball, "field 'powerBallAlert'", CheckableText.class);
    target.powerBallDropDown = Utils.findRequiredViewAsType(source, R.id.register_alert_powerball_dropdown, "field 'powerBallDropDown'", Dropdown.class);
    target.megaMillionAlert = Utils.findRequiredViewAsType(source, R.id.register_alert_mega_millions, "field 'megaMillionAlert'", CheckableText.class);
    target.megaMillionDropDown = Utils.findRequiredViewAsType(source, R.id.register_alert_mega_millions_dropdown, "field 'megaMillionDropDown'", Dropdown.class);
    target.lottoAmericaAlert = Utils.findRequiredViewAsType(source, R.id.register_alert_lotto_america, "field 'lottoAmericaAlert'", CheckableText.class);
    target.lottoAmericaDropDown = Utils.findRequiredViewAsType(source, R.id.register_alert_lotto_america_dropdown, "field 'lottoAmericaDropDown'", Dropdown.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'email'", HintedEdittext.class);
    target.confirmEmail = Utils.findRequiredViewAsType(source, R.id.register_confirm_email, "field 'confirmEmail'", HintedEdittext.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'password'", HintedEdittext.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.register_confirm_password, "field 'confirmPassword'", HintedEdittext.class);
    // The submit button is assigned last, so every other field is already set when this lookup
    // runs.
    target.submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'submit'", CircularButton.class);
  }

  @Override
  public void unbind() {
    RegisterViewHandler target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above, even if
    // nulling a field were to fail.
    this.target = null;

    // Every field set in the constructor is nulled in the same order, so the handler keeps no
    // reference to the layout's views after unbinding.
    target.name = null;
    target.surname = null;
    target.address = null;
    target.city = null;
    target.state = null;
    target.zipCode = null;
    target.birthDate = null;
    target.phone = null;
    target.firstSecretQuestion = null;
    target.firstSecretQuestionAnswer = null;
    target.secondSecretQuestion = null;
    target.secondSecretQuestionAnswer = null;
    target.confirmAdult = null;
    target.confirmNews = null;
    target.powerBallSubscription = null;
    target.megaMillionsSubscription = null;
    target.montanaMillionsSubscription = null;
    target.lottoAmericaSubscription = null;
    target.luckyForLifeSubscription = null;
    target.bigSkyBonusSubscription = null;
    target.powerBallAlert = null;
    target.powerBallDropDown = null;
    target.megaMillionAlert = null;
    target.megaMillionDropDown = null;
    target.lottoAmericaAlert = null;
    target.lottoAmericaDropDown = null;
    target.email = null;
    target.confirmEmail = null;
    target.password = null;
    target.confirmPassword = null;
    target.submit = null;
  }
}
