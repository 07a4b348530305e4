/*
 * Screen for binding a phone number: the user types a number, requests a code, then submits the
 * number and code. Each request goes to the hosting activity through UserContract.View. Once a
 * code request calls back, a one-minute timer relabels the request button every second and may
 * re-enable it at the end, while typing decides whether the button is enabled. The timer is kept
 * in a field so onDestroy can cancel it.
 */
package com.torlelia.sdk.fragment;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.OnTextChanged;
import com.torlelia.framework.callback.Callback;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.component.user.UserContract;

public class MobileFragment extends BaseFragment {
    @BindView("R.id.bindMobileEdt")
    EditText mEdtBindMobileNumber;
    @BindView("R.id.bindMobileCodeEdt")
    EditText mEdtBindMobileCode;
    @BindView("R.id.bindMobileCodeButton")
    TextView mBindMobileCodeButton;
    private CountDownTimer mMobileRegTimer;

    @OnClick("R.id.backToUserCenter")
    void backToUserCenterClicked() {
        ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_USER_CENTER);
    }

    @OnClick("R.id.bindMobileCodeButton")
    void onGetMobileCodeClicked() {
        // The Integer passed back is not used; only the callback's arrival disables the button and
        // starts the cooldown.
        view().getMobileCode(mEdtBindMobileNumber.getText().toString().trim(), new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                mBindMobileCodeButton.setEnabled(false);
                // 60 000 ms in total with a tick every 1 000 ms; integer division turns, for
                // example, 42 500 ms left into a label showing 42.
                mMobileRegTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            mBindMobileCodeButton.setText("剩余" + millisUntilFinished / 1000 + "秒");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // The button is re-enabled only if the field still holds 11
                            // characters; otherwise it stays disabled until typing reaches 11
                            // again.
                            if (mEdtBindMobileNumber.getText().toString().trim().length() == 11) {
                                mBindMobileCodeButton.setEnabled(true);
                            }
                            mBindMobileCodeButton.setText("获取验证码");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mMobileRegTimer.start();
            }
        });
    }

    @OnClick("R.id.bindMobileButton")
    void onStartBindMobileClicked() {
        view().bindMobile(mEdtBindMobileNumber.getText().toString().trim(), mEdtBindMobileCode.getText().toString().trim());
    }

    @OnTextChanged("R.id.bindMobileEdt")
    void onBindMobileNumberChanged(CharSequence s) {
        if (s.length() == 11) {
            // Only the idle label set in onFinish contains this substring, so an 11-character
            // number does not re-enable the button while the countdown label is showing.
            if (mBindMobileCodeButton.getText().toString().trim().contains("验证码")) {
                mBindMobileCodeButton.setEnabled(true);
            }
        } else {
            mBindMobileCodeButton.setEnabled(false);
        }
    }

    @Override
    protected String getLayoutId() {
        return "R.layout.fragment_com_torlelia_sdk_account_safe";
    }

    /**
     * Throws ClassCastException if the host activity does not implement UserContract.View.
     */
    private UserContract.View view() {
        return ((UserContract.View) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMobileRegTimer != null) {
            mMobileRegTimer.cancel();
        }
    }

    @Override
    protected boolean unbinder() {
        return false;
    }
}
