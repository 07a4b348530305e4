// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): bind finds the target's generated <TargetClass>_ViewBinding class
// (committed in src/main/java; a nested class Outer.Inner has Outer$Inner_ViewBinding) and
// constructs it by reflection.
package com.torlelia.butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    /**
     * Binds an activity against its window's decor view, so its content view must be set first.
     */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Binds target's annotated fields and methods to the views under source. A target with no
     * binding class (nor any superclass with one) gets Unbinder.EMPTY.
     */
    public static Unbinder bind(Object target, View source) {
        Constructor<?> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            return Unbinder.EMPTY;
        }
        try {
            return (Unbinder) constructor.newInstance(target, source);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    /**
     * The (target, View) constructor of cls's binding class, looked up through the superclasses
     * and stopping at the framework's own classes.
     */
    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            return null;
        }
        try {
            ClassLoader loader = cls.getClassLoader();
            Class<?> bindingClass = loader.loadClass(name + "_ViewBinding");
            return bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            return findBindingConstructor(cls.getSuperclass());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + name, e);
        }
    }
}
