/*
 * Real-name verification screen that reads a name and an ID card number, hands them to the
 * presenter, and closes when the presenter calls back. The presenter drives the UI only through
 * the AuthContract.View methods implemented here: showLoading, hideLoading and toast. It is
 * attached in onCreate and detached in onDestroy. When started with the FORCE extra set to true,
 * the close view is hidden and Back is ignored, so the presenter callback is the only way this
 * screen closes itself.
 */
package com.torlelia.sdk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.dialog.DialogWindow;
import com.torlelia.framework.dialog.LoadingDialog;
import com.torlelia.framework.widget.KeyBoard;
import com.torlelia.sdk.R;
import com.torlelia.sdk.component.auth.AuthContract;
import com.torlelia.sdk.component.auth.AuthPresenter;

public class AuthActivity extends BaseActivity implements AuthContract.View {

    /**
     * Intent extra key, read as a boolean in onCreate; a missing extra counts as false.
     */
    public static final String FORCE = "force";

    /**
     * These three fields are set by AuthActivity_ViewBinding and stay null until binding runs in
     * onCreate.
     */
    @BindView(value = "R.id.backToUserCenter")
    View mClose;

    @BindView(value = "R.id.userRealName")
    EditText mUserName;

    @BindView(value = "R.id.userCard")
    EditText mUserCard;

    private DialogWindow mDialog;

    private boolean mForce = false;

    /**
     * Created with the activity but usable only after attach(this) in onCreate.
     */
    private AuthContract.Presenter mPresenter = new AuthPresenter();

    private KeyBoard mKeyBoard;

    @OnClick(value = "R.id.backToUserCenter")
    void backToUserCenterClicked() {
        finish();
    }

    @OnClick(value = "R.id.bindRealNameButton")
    void onBindUserNameClicked() {
        // Both inputs are trimmed, so "  Li " is sent as "Li"; any checking of the values is left
        // to the presenter. The activity closes only when the presenter invokes this callback, and
        // the Integer it passes is ignored.
        mPresenter.realNameAuth(mUserName.getText().toString().trim(), mUserCard.getText().toString().trim(), new Callback<Integer>() {
            @Override
            public void call(Integer o) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound views exist, and binding must come
        // before attach so presenter calls find the fields filled.
        setContentView(R.layout.act_auth);
        ButterKnife.bind(this);
        mPresenter.attach(this);
        mForce = getIntent().getBooleanExtra(FORCE, false);
        if (mForce) {
            mClose.setVisibility(View.GONE);
        }
        // The reported keyboard height in pixels becomes the content root's height, and
        // requestLayout is needed for the new height to take effect.
        mKeyBoard = KeyBoard.bind(AuthActivity.this, new KeyBoard.KeyboardListener() {
            @Override
            public void onHeightChanged(int keyboardHeightInPx) {
                findViewById(android.R.id.content).getLayoutParams().height = keyboardHeightInPx;
                findViewById(android.R.id.content).requestLayout();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 right after finish turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching keeps later presenter callbacks from reaching a destroyed view; the keyboard
        // listener is unbound and cleared so it is released once.
        mPresenter.detach();
        if (mKeyBoard != null) {
            mKeyBoard.unbind();
            mKeyBoard = null;
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is built on first use and reused after that; the user cannot cancel
        // it.
        if (mDialog == null) {
            mDialog = new LoadingDialog().setContentView(LayoutInflater.from(this).cloneInContext(this).inflate(R.layout.dialog_login_loading, null)).setCanCancelable(false);
        }
        mDialog.show(this);
    }

    @Override
    public void hideLoading() {
        // If hideLoading runs before any showLoading, mDialog is null and the catch swallows the
        // resulting exception.
        try {
            mDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(Systems.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // In force mode Back does nothing.
        if (!mForce) {
            super.onBackPressed();
        }
    }

}
