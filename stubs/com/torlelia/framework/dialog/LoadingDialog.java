// Stand-in for the game framework's loading dialog (the host program that loads this plug-in): a
// DialogWindow that shows a progress view while a request runs.
package com.torlelia.framework.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadingDialog extends DialogWindow {

    /**
     * Without a view of its own it shows the layout dialog_login_loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentView() == null) {
            Activity activity = getActivity();
            setContentView(activity, activity.getResources().getIdentifier("dialog_login_loading", "layout", activity.getPackageName()));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
