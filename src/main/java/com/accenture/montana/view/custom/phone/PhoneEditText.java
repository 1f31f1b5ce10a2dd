package com.accenture.montana.view.custom.phone;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number input. The text shown carries the separators a PhoneNumberFormattingTextWatcher
 * inserts; getRawText returns the number without them.
 */
public class PhoneEditText extends EditText {

    public PhoneEditText(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example "(406) 555-0100" gives "4065550100".
     */
    public String getRawText() {
        return PhoneNumberUtils.stripSeparators(getText().toString());
    }
}
