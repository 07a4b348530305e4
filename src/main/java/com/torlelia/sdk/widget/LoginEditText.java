package com.torlelia.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose tag (the saved uid or token) belongs to one text, given by setTag1: once the
 * text no longer equals it, getTag returns null, so an edited name or password is not sent with
 * the saved account's uid or token.
 */
public class LoginEditText extends EditText {

    private Object mTagText;

    public LoginEditText(Context context) {
        super(context);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text that the tag belongs to.
     */
    public void setTag1(Object tagText) {
        mTagText = tagText;
    }

    @Override
    public Object getTag() {
        if (mTagText != null && !mTagText.toString().equals(getText().toString())) {
            return null;
        }
        return super.getTag();
    }
}
