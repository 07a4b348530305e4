/*
 * Pairs a view with a presenter that holds it from attach until detach.
 */
package com.torlelia.sdk.component;

public interface Contract {

    interface View {

    }

    interface Presenter<V extends View> {

        void attach(V view);

        void detach();

        V view();
    }
}
