/*
 * Password-change screen: the change button trims the old, new and repeated password texts and
 * hands all three to the hosting activity's modifyPassword. The back view returns to the user
 * center fragment.
 */
package com.torlelia.sdk.fragment;

import android.widget.EditText;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.OnClick;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.component.user.UserContract;

public class PasswordFragment extends BaseFragment {
    @BindView("R.id.oldPawdEdt")
    EditText mOldPawd;
    @BindView("R.id.newPawd")
    EditText mNewPawd;
    @BindView("R.id.newPawdSure")
    EditText mNewPawdSure;

    @OnClick("R.id.changePawdButton")
    void onChangePawdClicked() {
        view().modifyPassword(mOldPawd.getText().toString().trim(),
                mNewPawd.getText().toString().trim(),
                mNewPawdSure.getText().toString().trim());
    }

    @OnClick("R.id.backToUserCenter")
    void backToUserCenterClicked() {
        ((UserActivity)getActivity()).showFragment(UserActivity.FRAG_USER_CENTER);
    }

    @Override
    protected String getLayoutId() {
        return "R.layout.fragment_com_torlelia_sdk_change_pawd";
    }

    /**
     * Throws ClassCastException if the host activity does not implement UserContract.View.
     */
    private UserContract.View view() {
        return ((UserContract.View) getActivity());
    }
}
