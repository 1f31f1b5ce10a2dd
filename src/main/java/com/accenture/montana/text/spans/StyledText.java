package com.accenture.montana.text.spans;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * A SpannableStringBuilder whose helpers style only the text they append. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at a span's edge is not covered by it.
 */
public class StyledText extends SpannableStringBuilder {

    private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public StyledText() {
        super("");
    }

    public StyledText(CharSequence text) {
        super(text);
    }

    public StyledText(CharSequence text, Object span) {
        super(text);
        // Empty text throws here, because SPAN_EXCLUSIVE_EXCLUSIVE spans cannot have zero length.
        applySpan(span, 0, text.length());
    }

    /**
     * Append the spans to the concatenated {@link CharSequence}.
     * @param text Text to append.
     * @param spans List of the spans that will be applied on the text.
     * @return The current spannable instance.
     */
    public StyledText appendWithSpans(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            // The range is taken after appending, so with "ab" present, appending "cde" styles 2
            // to 5.
            applySpan(span, length() - text.length(), length());
        }
        return this;
    }

    /**
     * Append the span to the concatenated {@link CharSequence}.
     * @param text Text to append.
     * @param span Style that will be applied on the text.
     * @return The current spannable instance.
     */
    public StyledText appendWithSpan(CharSequence text, Object span) {
        append(text);
        applySpan(span, length() - text.length(), length());
        return this;
    }

    @Override
    public StyledText append(CharSequence text) {
        super.append(text);
        return this;
    }

    private void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, spanFlags);
    }
}
