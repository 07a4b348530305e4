// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): the field annotation. The committed *_ViewBinding classes do the work.
package com.torlelia.butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the view whose id has the given name, e.g. "R.id.loginUserNameEdit".
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    String value();
}
