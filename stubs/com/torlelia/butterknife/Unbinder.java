// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): what a binding hands back to release its views.
package com.torlelia.butterknife;

/**
 * Releases the views and listeners one bind call set up.
 */
public interface Unbinder {

    void unbind();

    /**
     * Returned for a target that has no *_ViewBinding class; unbind does nothing.
     */
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
