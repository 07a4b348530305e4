// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): the helpers the generated *_ViewBinding classes call.
package com.torlelia.butterknife.internal;

import android.content.Context;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    /**
     * Resolves a resource name of the form "R.type.name" (e.g. "R.id.doLoginButton",
     * "R.layout.toast_message") to its id in the context's package; 0 when there is none.
     */
    public static int id(Context context, String name) {
        int typeStart = name.indexOf('.') + 1;
        int nameStart = name.indexOf('.', typeStart) + 1;
        String type = name.substring(typeStart, nameStart - 1);
        String entry = name.substring(nameStart);
        return context.getResources().getIdentifier(entry, type, context.getPackageName());
    }

    /**
     * The view with the given id under source. who names the field or method that needs it and
     * goes into the error when it is missing.
     */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view with ID " + id + " for " + who
                + " was not found.");
    }

    /**
     * Like findRequiredView, and the view must be a cls.
     */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    /**
     * Casts a listener callback's argument to the type of the handler's parameter. The names and
     * positions only go into the error.
     */
    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos,
                                  Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to
                    + "'. See cause for more info.", e);
        }
    }
}
