/*
 * LinearLayout subclass that adds no behaviour and only supplies the three standard view
 * constructors, so it can be built in code or inflated from XML.
 */
package com.torlelia.sdk.floater;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FloatWindow extends LinearLayout {
    public FloatWindow(Context context) {
        super(context);
    }

    public FloatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
