/*
 * Real-name verification screen whose back button asks the hosting UserActivity to show the user
 * center, and whose submit button sends the typed name and card to the host.
 */
package com.torlelia.sdk.fragment;

import android.widget.EditText;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.OnClick;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.component.user.UserContract;

public class AuthFragment extends BaseFragment {
    @BindView("R.id.userRealName")
    EditText mUserName;
    @BindView("R.id.userCard")
    EditText mUserCard;



    @Override
    protected String getLayoutId() {
        return "R.layout.fragment_com_torlelia_sdk_real_name_auth";
    }

    @OnClick("R.id.backToUserCenter")
    void backToUserCenterClicked() {
        ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_USER_CENTER);
    }

    @OnClick("R.id.bindRealNameButton")
    void onBindUserNameClicked() {
        // Both values are trimmed, so a field holding only spaces arrives as an empty string.
        view().realNameAuth(mUserName.getText().toString().trim(), mUserCard.getText().toString().trim());
    }

    private UserContract.View view(){
        // The host activity must implement UserContract.View, or this cast throws
        // ClassCastException.
        return (UserContract.View)getActivity();
    }

}
