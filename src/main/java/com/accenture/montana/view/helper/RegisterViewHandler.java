/*
 * Binds the registration screen's input views, sets up their formatting and alert toggles, and
 * reads them back into a RegistrationForm. create builds a handler and binds it to the root view.
 * Binding then adds phone formatting, a two-line styled adult confirmation label and the listeners
 * that tie each alert checkbox to its dropdown. collectRegistration reads every input, converts
 * the birth date and gathers nine subscription and alert flags, with the state abbreviation taken
 * from setStateAbbreviation rather than from a view. resetForm puts a few inputs back to their
 * starting values.
 */
package com.accenture.montana.view.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.model.registration.RegistrationForm;
import com.accenture.montana.model.registration.RegistrationForm.PlayerFlagSpec;
import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.util.DateParser;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.view.custom.CheckableText;
import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.Dropdown;
import com.accenture.montana.view.custom.HintedEdittext;
import com.accenture.montana.view.custom.HintedPhoneEdittext;
import com.accenture.montana.view.custom.HintedTextView;
import com.intralot.montana.app.android.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.LinkedList;
import java.util.List;

public class RegisterViewHandler {

	/**
	 * Each annotated field receives the view with that id when the handler is bound, and stays
	 * null until then.
	 */
	@BindView(R.id.register_input_name)
	HintedEdittext name;

	@BindView(R.id.register_input_surname)
	HintedEdittext surname;

	@BindView(R.id.register_input_address)
	HintedEdittext address;

	@BindView(R.id.register_input_city)
	HintedEdittext city;

	@BindView(R.id.register_input_state)
	HintedTextView state;

	@BindView(R.id.register_input_zip_code)
	HintedEdittext zipCode;

	@BindView(R.id.register_input_birth_date)
	HintedTextView birthDate;

	@BindView(R.id.register_input_phone)
	HintedPhoneEdittext phone;

	@BindView(R.id.register_first_secret_dropdown)
	Dropdown firstSecretQuestion;

	@BindView(R.id.register_first_secret_question_answer)
	HintedEdittext firstSecretQuestionAnswer;

	@BindView(R.id.register_second_secret_dropdown)
	Dropdown secondSecretQuestion;

	@BindView(R.id.register_second_secret_question_answer)
	HintedEdittext secondSecretQuestionAnswer;

	@BindView(R.id.register_confirm_adult)
	CheckableText confirmAdult;

	@BindView(R.id.register_confirm_subscription_news)
	CheckableText confirmNews;

	@BindView(R.id.register_subscription_powerball)
	CheckableText powerBallSubscription;

	@BindView(R.id.register_subscription_mega_millions)
	CheckableText megaMillionsSubscription;

	@BindView(R.id.register_subscription_montana_millions)
	CheckableText montanaMillionsSubscription;

	@BindView(R.id.register_subscription_lotto_america)
	CheckableText lottoAmericaSubscription;

	@BindView(R.id.register_subscription_lucky_for_life)
	CheckableText luckyForLifeSubscription;

	@BindView(R.id.register_subscription_big_sky_bonus)
	CheckableText bigSkyBonusSubscription;

	@BindView(R.id.register_alert_powerball)
	CheckableText powerBallAlert;

	@BindView(R.id.register_alert_powerball_dropdown)
	Dropdown powerBallDropDown;

	@BindView(R.id.register_alert_mega_millions)
	CheckableText megaMillionAlert;

	@BindView(R.id.register_alert_mega_millions_dropdown)
	Dropdown megaMillionDropDown;

	@BindView(R.id.register_alert_lotto_america)
	CheckableText lottoAmericaAlert;

	@BindView(R.id.register_alert_lotto_america_dropdown)
	Dropdown lottoAmericaDropDown;

	@BindView(R.id.register_email)
	HintedEdittext email;

	@BindView(R.id.register_confirm_email)
	HintedEdittext confirmEmail;

	@BindView(R.id.register_password)
	HintedEdittext password;

	@BindView(R.id.register_confirm_password)
	HintedEdittext confirmPassword;

	@BindView(R.id.button_submit)
	CircularButton submit;

	/**
	 * Supplied from outside through setStateAbbreviation and copied into the form unchanged, so it
	 * is null unless that setter was called.
	 */
	private String stateAbbreviation;

    public static RegisterViewHandler create(Fragment fragment, View root) {
		RegisterViewHandler viewHandler = new RegisterViewHandler();
		viewHandler.bindViews(root);
		return viewHandler;
	}

	private void bindViews(View root) {
		// Binding must come first, because each setup step below dereferences the bound fields.
		ButterKnife.bind(this, root);
		setupPhoneFormatting();
		setupAdultConfirmText();
		setupAlertListeners();
    }

	private void setupPhoneFormatting() {
		// Reformats the phone number while the user types.
		phone.addTextWatcher(new PhoneNumberFormattingTextWatcher());
	}

	private void setupAdultConfirmText() {
		Context context = confirmAdult.getContext();
		Resources res = context.getResources();
		String mainText = context.getString(R.string.register_adult_confirm_title);
		String smallText = context.getString(R.string.register_adult_confirm_subtitle);
		String fontPath = context.getString(R.string.font_path_light_italic);
		Typeface typeface = Typeface.createFromAsset(res.getAssets(), fontPath);
		int color = ContextCompat.getColor(context, R.color.colorGrayVeryDark);
		// The title keeps the view's normal style. After a line break, the subtitle uses the light
		// italic font, the dark gray color and 0.57 of the text size.
		StyledText text = new StyledText()
				.append(mainText)
				.append("\n")
				.appendWithSpans(smallText, new CalligraphyTypefaceSpan(typeface), new ForegroundColorSpan(color), new RelativeSizeSpan(0.57f));
		confirmAdult.setText(text);
	}

	private void setupAlertListeners() {

		// All three alert dropdowns start disabled, and only a press on their own checkbox enables
		// them.
		powerBallDropDown.setAutoModifiable(false);
		megaMillionDropDown.setAutoModifiable(false);
		lottoAmericaDropDown.setAutoModifiable(false);

		powerBallDropDown.setEnabled(false);
		megaMillionDropDown.setEnabled(false);
		lottoAmericaDropDown.setEnabled(false);

		// The second and third dropdowns start at index 1 and the first keeps its default.
		// resetForm sets them to 0, 1 and 1 again.
		megaMillionDropDown.setSelection(1);
		lottoAmericaDropDown.setSelection(1);

		powerBallAlert.setOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// Acts only while the checkbox itself is pressed. A checked state set from code,
				// such as the unchecking in resetForm, leaves the dropdown's enabled state and
				// arrow unchanged.
				if (powerBallAlert.checkBox.isPressed()) {
					powerBallDropDown.setEnabled(powerBallAlert.isChecked());
					powerBallDropDown.setArrowVisible(isChecked);
					powerBallDropDown.setShowArrow(isChecked);
				}
			}
		});

		megaMillionAlert.setOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (megaMillionAlert.checkBox.isPressed()) {
					megaMillionDropDown.setEnabled(megaMillionAlert.isChecked());
					megaMillionDropDown.setArrowVisible(isChecked);
					megaMillionDropDown.setShowArrow(isChecked);
				}
			}
		});

		lottoAmericaAlert.setOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (lottoAmericaAlert.checkBox.isPressed()) {
					lottoAmericaDropDown.setEnabled(lottoAmericaAlert.isChecked());
					lottoAmericaDropDown.setArrowVisible(isChecked);
					lottoAmericaDropDown.setShowArrow(isChecked);
				}
			}
		});
	}

	public RegistrationForm collectRegistration() {
		RegistrationForm form = new RegistrationForm();
		form.firstName = name.getInputText();
		form.lastName = surname.getInputText();
		form.street = address.getInputText();
		form.city = city.getInputText();
		// The state comes from the stored abbreviation, not from the state view's text.
		form.state = stateAbbreviation;
		form.zipCode = zipCode.getInputText();
		// Null when no birth date was entered, otherwise converted to the year-first pattern.
		form.birthday = formatBirthDate();
		form.phoneNumber = phone.getInputText();
		// A question counts as selected when any entry other than the first is chosen. The answer
		// text and question id are copied either way.
		form.firstQuestionSelected = isFirstSecretQuestionAnswered();
		form.firstAnswer = firstSecretQuestionAnswer.getInputText();
		form.firstQuestion = firstSecretQuestion.getCurrentItemId();
		form.secondQuestionSelected = isSecondSecretQuestionAnswered();
		form.secondAnswer = secondSecretQuestionAnswer.getInputText();
		form.secondQuestion = secondSecretQuestion.getCurrentItemId();
		form.adultConfirmed = confirmAdult.isChecked();
		form.receiveNewsletter = confirmNews.isChecked();
		form.email = email.getInputText();
		form.confirmEmail = confirmEmail.getInputText();
		form.password = password.getInputText();
		form.confirmPassword = confirmPassword.getInputText();
		// The subscription and alert flags travel as one list inside the form.
		form.playerFlags = collectSubscriptions();
		return form;
	}

	/**
	 * Builds nine flags in a fixed order: six subscriptions, then three alerts. Each flag carries
	 * its view's checked state and extra value. The alerts take their template id from the current
	 * selection of the matching dropdown.
	 */
	private List<PlayerFlagSpec> collectSubscriptions() {
		List<PlayerFlagSpec> specs = new LinkedList<>();
		// Please note: templateId values are hardcoded to 0
		specs.add(createSubscription(powerBallSubscription, 0));
		specs.add(createSubscription(megaMillionsSubscription, 0));
		specs.add(createSubscription(montanaMillionsSubscription, 0));
		specs.add(createSubscription(lottoAmericaSubscription, 0));
		specs.add(createSubscription(luckyForLifeSubscription, 0));
		specs.add(createSubscription(bigSkyBonusSubscription, 0));
		specs.add(createSubscription(powerBallAlert, powerBallDropDown.getCurrentSelection()));
		specs.add(createSubscription(megaMillionAlert, megaMillionDropDown.getCurrentSelection()));
		specs.add(createSubscription(lottoAmericaAlert, lottoAmericaDropDown.getCurrentSelection()));
		return specs;
	}

	private String formatBirthDate() {
		String date = birthDate.getInputText();
		// Example: "03/15/1990" becomes "1990-03-15". A blank field returns null and skips
		// parsing.
		return NumberUtils.isBlank(date) ? null : DateParser.of(date).parseWithPattern("MM/dd/yyyy").formatWithPattern("yyyy-MM-dd");
	}

	public void setStateAbbreviation(String stateAbbreviation) {
		this.stateAbbreviation = stateAbbreviation;
	}

	private boolean isFirstSecretQuestionAnswered() {
		return firstSecretQuestion.getSelectedItemPosition() != 0;
	}

	private boolean isSecondSecretQuestionAnswered() {
		return secondSecretQuestion.getSelectedItemPosition() != 0;
	}

	private PlayerFlagSpec createSubscription(CheckableText view, int templateId) {
		// Packs the checked state, the view's extra value and the template id in that order.
		return new PlayerFlagSpec(view.isChecked(), view.getExtra(), templateId);
	}

	private PlayerFlagSpec createSubscription(CheckableText view, String amountText) {
		// Converts a dropdown's amount text into the integer template id through
		// NumberUtils.parseAmount, then builds the flag with the int overload.
		return createSubscription(view, NumberUtils.parseAmount(amountText));
	}

	/**
	 * Empties the confirm-password field, unchecks the third alert checkbox and restores the three
	 * alert dropdowns to their starting selections. Every other input keeps its current value.
	 */
	public void resetForm() {
		confirmPassword.setInputText("");
		lottoAmericaAlert.checkBox.setChecked(false);
		powerBallDropDown.setSelection(0);
		megaMillionDropDown.setSelection(1);
		lottoAmericaDropDown.setSelection(1);
	}
}
