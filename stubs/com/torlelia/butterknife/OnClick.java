// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): the click-handler annotation. The committed *_ViewBinding classes do
// the work.
package com.torlelia.butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Calls the method when any of the named views is clicked.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    String[] value();
}
