/*
 * Points CheckableText's checkBox and textView fields at the child views with the matching ids
 * inside a source view, and sets both fields back to null on unbind.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class CheckableText_ViewBinding implements Unbinder {
    private CheckableText target;

    public CheckableText_ViewBinding(CheckableText target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckableText target = this.target;
        // A second unbind throws, because the first one sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.textView = null;
    }
}
