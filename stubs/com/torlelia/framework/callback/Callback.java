// Stand-in for the game framework's callback type (the host program that loads this plug-in).
package com.torlelia.framework.callback;

/**
 * One result handed back to the caller.
 */
public interface Callback<T> {

    void call(T t);
}
