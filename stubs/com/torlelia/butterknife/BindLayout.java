// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): the layout-id field annotation. The committed *_ViewBinding classes do
// the work.
package com.torlelia.butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds an int field to the id of the layout with the given name, e.g. "R.layout.toast_message".
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindLayout {
    String value();
}
