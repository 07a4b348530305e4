// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): the text-watcher annotation. The committed *_ViewBinding classes do the
// work.
package com.torlelia.butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Calls the method from the chosen TextWatcher callback of the named text views.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnTextChanged {
    String[] value();

    Callback callback() default Callback.TEXT_CHANGED;

    /**
     * The TextWatcher callback that calls the method.
     */
    enum Callback {
        /** TextWatcher.onTextChanged */
        TEXT_CHANGED,
        /** TextWatcher.afterTextChanged */
        AFTER_TEXT_CHANGED
    }
}
