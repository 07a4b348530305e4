// Stand-in for the game framework's dialog base (the host program that loads this plug-in): a
// DialogFragment that shows the view it was given over an activity.
package com.torlelia.framework.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogWindow extends DialogFragment {

    private View mContentView;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public DialogWindow setContentView(View view) {
        mContentView = view;
        return this;
    }

    /**
     * Inflates layoutId with context and hands the view to setContentView(View), so subclasses
     * that override that one see it too.
     */
    public DialogWindow setContentView(Context context, int layoutId) {
        return setContentView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public View getContentView() {
        return mContentView;
    }

    public DialogWindow setCanCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * listener runs each time the dialog is dismissed.
     */
    public DialogWindow setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /**
     * Adds the dialog to activity; it can be shown again after a dismiss.
     */
    public void show(Activity activity) {
        activity.getFragmentManager().beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view shown before still sits in the earlier dialog's window.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
