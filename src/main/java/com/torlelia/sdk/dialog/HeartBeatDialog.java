/*
 * Dialog window that binds its content view through the generated binding class, so tapping
 * dialog_confirm calls doDismiss and closes the dialog.
 */
package com.torlelia.sdk.dialog;

import android.view.View;

import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.framework.dialog.DialogWindow;

public class HeartBeatDialog extends DialogWindow {


    @Override
    public DialogWindow setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this, view);
        return this;
    }

    @OnClick("R.id.dialog_confirm")
    void doDismiss() {
        dismiss();
    }

}
