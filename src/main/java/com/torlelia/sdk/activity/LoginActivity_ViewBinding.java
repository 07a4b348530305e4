/*
 * Connects a login activity to the views of its five login and registration pages, and detaches
 * them again when released. The constructor looks up each view by a resource name resolved through
 * the view's context, stores it in the activity's fields, and attaches click, focus or text
 * listeners that forward to the activity's handler methods. Views that carry a listener are also
 * kept in this object so unbind can remove exactly what was attached. After unbind the activity's
 * view fields are null and a second unbind throws.
 */
package com.torlelia.sdk.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.DebouncingOnClickListener;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.sdk.widget.LoginEditText;

/**
 * Keeps the bound activity plus one reference per listener-carrying view, because unbind has to
 * reach those views after the activity's own fields are already nulled.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; a null value is how unbind tells
     * that the bindings are already released.
     */
    private LoginActivity target;

    /**
     * Each view field here holds a view that received a listener. Views bound only to an activity
     * field, with no listener, are not kept, since unbind clears them through the activity.
     */
    private View viewSwitchToNormalPage;
    private View viewLoginPassword;
    private View viewLoginUserName;
    /**
     * The watcher object is stored because removeTextChangedListener must be given the same
     * instance that was added.
     */
    private TextWatcher viewLoginUserNameTextWatcher;
    private View viewAllAccountsSwitch;
    private View viewDoLogin;
    private View viewGetMobileRegCode;
    private View viewMobileRegNumber;
    private TextWatcher viewMobileRegNumberTextWatcher;
    private View viewClearMobile;
    private View viewNameRegAccount;
    private TextWatcher viewNameRegAccountTextWatcher;
    private View viewClearName;
    private View viewMissPawdMobile;
    private TextWatcher viewMissPawdMobileTextWatcher;
    private View viewMissPawdMobileCode;
    private View viewClearPawdMobile;
    private View viewOpenMobileRegistPage;
    private View viewOpenMissPawdPage;
    private View viewBackToNormalLoginPage;
    private View viewOpenNameRegistPage;
    private View viewDoMobileRegist;
    private View viewBackToMobileRegistPage;
    /**
     * A second view that calls the same back-to-mobile-registration handler as the field above.
     */
    private View viewBackToMobileRegistPage1;
    private View viewDoNameRegist;
    private View viewDoQuickRegist;
    private View viewMissPawdFind;
    /**
     * These three protocol views each open the same protocol screen handler, one per page that
     * shows the agreement link.
     */
    private View viewReadProtocolLogin;
    private View viewReadProtocolMobile;
    private View viewReadProtocolName;
    private View viewBackToNormalLoginPageIv;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the activity's window decor view, so the layout with all these ids must
        // already be in that view tree before this runs for the lookups to find them.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // This context is used for every Utils.id call below, including the two layout ids
        // resolved at the end.
        Context context = source.getContext();
        // The five page containers are bound as plain View with no listener, so they get no field
        // in this class and unbind only nulls them on the activity.
        target.mAutoLoginPage = Utils.findRequiredView(source, Utils.id(context, "R.id.autoLoginLayout"), "field 'mAutoLoginPage'");
        target.mNormalLoginPage = Utils.findRequiredView(source, Utils.id(context, "R.id.normalLoginLayout"), "field 'mNormalLoginPage'");
        target.mMobileRegistPage = Utils.findRequiredView(source, Utils.id(context, "R.id.mobileRegistLayout"), "field 'mMobileRegistPage'");
        target.mNameRegistPage = Utils.findRequiredView(source, Utils.id(context, "R.id.nameRegistLayout"), "field 'mNameRegistPage'");
        target.mMissPawdPage = Utils.findRequiredView(source, Utils.id(context, "R.id.missPawdLayout"), "field 'mMissPawdPage'");
        // Each listener binding follows the same order: look up the view, cast and store it on the
        // activity, keep it in this object, then attach the listener. The description string names
        // both the field and the handler the view serves.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.switchToNormalPage"), "field 'mTvSwitchToNormalPage' and method 'swicthToNormalPageClicked'");
        target.mTvSwitchToNormalPage = (TextView) view;
        viewSwitchToNormalPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler name is called exactly as the activity declares it.
                target.swicthToNormalPageClicked();
            }
        });
        target.mTvAutologinTip = Utils.findRequiredViewAsType(source, Utils.id(context, "R.id.autoLoginTip"), "field 'mTvAutologinTip'", TextView.class);
        // Focus changes on the password field forward only the hasFocus flag; the view that lost
        // or gained focus is not passed on.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.loginPassowrdEdit"), "field 'mEdtLoginPassword' and method 'onLoginPasswordEditFocusChanged'");
        // The same view is cast to LoginEditText here and to TextView further on for the login
        // name field, so these login edits must be TextView subclasses or the casts fail.
        target.mEdtLoginPassword = (LoginEditText) view;
        viewLoginPassword = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onLoginPasswordEditFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.loginUserNameEdit"), "field 'mEdtLoginUserName' and method 'onLoginAccountTextChanged'");
        target.mEdtLoginUserName = (LoginEditText) view;
        viewLoginUserName = view;
        // Of the three TextWatcher callbacks only afterTextChanged forwards anything; the other
        // two are empty.
        viewLoginUserNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // castParam hands the Editable on as a CharSequence, the parameter type the
                // handler takes; Editable already implements CharSequence.
                target.onLoginAccountTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onLoginAccountTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(viewLoginUserNameTextWatcher);
        // The accounts switch is an ImageView, and the handler name is used as it stands.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.loginShowAllAccountsSwitch"), "field 'mIvAllAccountsSwitch' and method 'oginShowAllAccountsSwitchClicked'");
        target.mIvAllAccountsSwitch = (ImageView) view;
        viewAllAccountsSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oginShowAllAccountsSwitchClicked();
            }
        });
        // The login button is typed as TextView on the activity, and a click starts the normal
        // login handler.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.doLoginButton"), "field 'mDoLoginButton' and method 'doNormalLogin'");
        target.mDoLoginButton = (TextView) view;
        viewDoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doNormalLogin();
            }
        });
        // The get-code button on the mobile registration page; its field is a TextView.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.mobileRegistMobileButton"), "field 'mTvGetMobileRegCode' and method 'getMobileRegCodeClicked'");
        target.mTvGetMobileRegCode = (TextView) view;
        viewGetMobileRegCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getMobileRegCodeClicked();
            }
        });
        // Every edit of the registration phone number reaches the activity after the text has
        // changed, once per change.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.mobileRegistMobileEdt"), "field 'mEdtMobileRegNumber' and method 'onRegMobileNumberChanged'");
        target.mEdtMobileRegNumber = (EditText) view;
        viewMobileRegNumber = view;
        viewMobileRegNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onRegMobileNumberChanged(Utils.castParam(s, "afterTextChanged", 0, "onRegMobileNumberChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(viewMobileRegNumberTextWatcher);
        // The code and password edits are only read by the activity, so they are bound by type
        // with no listener and have no field here.
        target.mEdtMobileRegCode = Utils.findRequiredViewAsType(source, Utils.id(context, "R.id.mobileRegistMobileCodeEdt"), "field 'mEdtMobileRegCode'", EditText.class);
        target.mEdtMobileRegPawd = Utils.findRequiredViewAsType(source, Utils.id(context, "R.id.mobileRegistMobilePawdEdt"), "field 'mEdtMobileRegPawd'", EditText.class);
        // The clear control is stored uncast as View, so any view type with this id fits the
        // field.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.clearMobile"), "field 'mClearMobile' and method 'onClearMobileNumber'");
        target.mClearMobile = view;
        viewClearMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearMobileNumber();
            }
        });
        // Same watcher pattern as the phone number field, forwarding the account name text after
        // each change.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.nameRegistAccountEdt"), "field 'mEdtNameRegAccount' and method 'onRegNameChanged'");
        target.mEdtNameRegAccount = (EditText) view;
        viewNameRegAccount = view;
        viewNameRegAccountTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onRegNameChanged(Utils.castParam(s, "afterTextChanged", 0, "onRegNameChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(viewNameRegAccountTextWatcher);
        target.mEdtNameRegPawd = Utils.findRequiredViewAsType(source, Utils.id(context, "R.id.nameRegistPawdEdt"), "field 'mEdtNameRegPawd'", EditText.class);
        // Clears the name field through the activity's handler; only the click is wired here, not
        // the clearing itself.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.clearName"), "field 'mClearName' and method 'onClearNameClicked'");
        target.mClearName = view;
        viewClearName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearNameClicked();
            }
        });
        // The forgotten-password phone field gets its own watcher, separate from the registration
        // phone watcher.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.missPawdMobileEdt"), "field 'mMissPawdMobileEdt' and method 'onMissPawdMobileChanged'");
        target.mMissPawdMobileEdt = (EditText) view;
        viewMissPawdMobile = view;
        viewMissPawdMobileTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onMissPawdMobileChanged(Utils.castParam(s, "afterTextChanged", 0, "onMissPawdMobileChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(viewMissPawdMobileTextWatcher);
        // Code and new-password edits for the forgotten-password page, bound by type with no
        // listeners.
        target.mMissPawdMobileCodeEdt = Utils.findRequiredViewAsType(source, Utils.id(context, "R.id.missPawdMobileCodeEdt"), "field 'mMissPawdMobileCodeEdt'", EditText.class);
        target.mMissPawdNewPwdEdt = Utils.findRequiredViewAsType(source, Utils.id(context, "R.id.missPawdNewPwdEdt"), "field 'mMissPawdNewPwdEdt'", EditText.class);
        // The get-code button on the forgotten-password page has its own handler, distinct from
        // getMobileRegCodeClicked.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.missPawdMobileCodeButton"), "field 'mTvMissPawdMobileCode' and method 'onGetMissPawdCodeClicked'");
        target.mTvMissPawdMobileCode = (TextView) view;
        viewMissPawdMobileCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetMissPawdCodeClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.clearPawdMobile"), "field 'mClearPawdMobile' and method 'onClearPawdMobileClicked'");
        target.mClearPawdMobile = view;
        viewClearPawdMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearPawdMobileClicked();
            }
        });
        // From here on the views set no activity field at all; only the listener and the reference
        // kept for unbind are made.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.openMobileRegistPage"), "method 'openMobileRegistPageClicked'");
        viewOpenMobileRegistPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openMobileRegistPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.openMissPawdPage"), "method 'openMissPawdPageClicked'");
        viewOpenMissPawdPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openMissPawdPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.backToNormalLoginPage"), "method 'backToNormalLoginPageClicked'");
        viewBackToNormalLoginPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToNormalLoginPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.openNameRegistPage"), "method 'openNameRegistPageClicked'");
        viewOpenNameRegistPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openNameRegistPageClicked();
            }
        });
        // The handler name is used exactly as declared on the activity.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.doMobileRegistButton"), "method 'doMobileRegsitClicked'");
        viewDoMobileRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doMobileRegsitClicked();
            }
        });
        // This view and the next both call backToMobileRegistPageClicked, so the activity handles
        // both with one method.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.backToMobileRegistPage"), "method 'backToMobileRegistPageClicked'");
        viewBackToMobileRegistPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToMobileRegistPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.backToMobileRegistPage1"), "method 'backToMobileRegistPageClicked'");
        viewBackToMobileRegistPage1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToMobileRegistPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.doNameRegistButton"), "method 'onNameRegistClicked'");
        viewDoNameRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameRegistClicked();
            }
        });
        // Quick registration has a button only and reads no edit field bound in this class.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.doQuickRegist"), "method 'onQuickRegistClicked'");
        viewDoQuickRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuickRegistClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.missPawdFindButton"), "method 'onStartFindPawdClicked'");
        viewMissPawdFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartFindPawdClicked();
            }
        });
        // The protocol link is bound three times, once per page, and all three reach
        // openProtocolActivity.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.readProtocolLogin"), "method 'openProtocolActivity'");
        viewReadProtocolLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProtocolActivity();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.readProtocolMobile"), "method 'openProtocolActivity'");
        viewReadProtocolMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProtocolActivity();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.readProtocolName"), "method 'openProtocolActivity'");
        viewReadProtocolName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openProtocolActivity();
            }
        });
        // This image back control calls backToNormalLoginPage1Clicked, a different handler from
        // the text back control bound earlier.
        view = Utils.findRequiredView(source, Utils.id(context, "R.id.backToNormalLoginPageIv"), "method 'backToNormalLoginPage1Clicked'");
        viewBackToNormalLoginPageIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToNormalLoginPage1Clicked();
            }
        });
        // Two layout ids are resolved by name and stored as ints for the activity to inflate
        // later; unbind leaves them set since they hold no view reference.
        target.mToastLayoutId = Utils.id(context, "R.layout.toast_login_success");
        target.mAccountHolderLayoutId = Utils.id(context, "R.layout.item_com_torlelia_sdk_adapter_account");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so even if a
        // later step throws, a repeat unbind still sees the bindings as released.
        LoginActivity target = this.target;
        // A second unbind, or one after a failed clearing, ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field the constructor assigned is nulled, including the views that also
        // had listeners.
        target.mAutoLoginPage = null;
        target.mNormalLoginPage = null;
        target.mMobileRegistPage = null;
        target.mNameRegistPage = null;
        target.mMissPawdPage = null;
        target.mTvSwitchToNormalPage = null;
        target.mTvAutologinTip = null;
        target.mEdtLoginPassword = null;
        target.mEdtLoginUserName = null;
        target.mIvAllAccountsSwitch = null;
        target.mDoLoginButton = null;
        target.mTvGetMobileRegCode = null;
        target.mEdtMobileRegNumber = null;
        target.mEdtMobileRegCode = null;
        target.mEdtMobileRegPawd = null;
        target.mClearMobile = null;
        target.mEdtNameRegAccount = null;
        target.mEdtNameRegPawd = null;
        target.mClearName = null;
        target.mMissPawdMobileEdt = null;
        target.mMissPawdMobileCodeEdt = null;
        target.mMissPawdNewPwdEdt = null;
        target.mTvMissPawdMobileCode = null;
        target.mClearPawdMobile = null;

        // Each listener is detached by setting it to null on the stored view, then the reference
        // is dropped.
        viewSwitchToNormalPage.setOnClickListener(null);
        viewSwitchToNormalPage = null;
        viewLoginPassword.setOnFocusChangeListener(null);
        viewLoginPassword = null;
        ((TextView) viewLoginUserName).removeTextChangedListener(viewLoginUserNameTextWatcher);
        viewLoginUserNameTextWatcher = null;
        viewLoginUserName = null;
        viewAllAccountsSwitch.setOnClickListener(null);
        viewAllAccountsSwitch = null;
        viewDoLogin.setOnClickListener(null);
        viewDoLogin = null;
        viewGetMobileRegCode.setOnClickListener(null);
        viewGetMobileRegCode = null;
        ((TextView) viewMobileRegNumber).removeTextChangedListener(viewMobileRegNumberTextWatcher);
        viewMobileRegNumberTextWatcher = null;
        viewMobileRegNumber = null;
        viewClearMobile.setOnClickListener(null);
        viewClearMobile = null;
        ((TextView) viewNameRegAccount).removeTextChangedListener(viewNameRegAccountTextWatcher);
        viewNameRegAccountTextWatcher = null;
        viewNameRegAccount = null;
        viewClearName.setOnClickListener(null);
        viewClearName = null;
        ((TextView) viewMissPawdMobile).removeTextChangedListener(viewMissPawdMobileTextWatcher);
        viewMissPawdMobileTextWatcher = null;
        viewMissPawdMobile = null;
        viewMissPawdMobileCode.setOnClickListener(null);
        viewMissPawdMobileCode = null;
        viewClearPawdMobile.setOnClickListener(null);
        viewClearPawdMobile = null;
        // Views with only a click handler are cleared the same way; each one was stored only in
        // this class, so this is the last reference dropped by the binding.
        viewOpenMobileRegistPage.setOnClickListener(null);
        viewOpenMobileRegistPage = null;
        viewOpenMissPawdPage.setOnClickListener(null);
        viewOpenMissPawdPage = null;
        viewBackToNormalLoginPage.setOnClickListener(null);
        viewBackToNormalLoginPage = null;
        viewOpenNameRegistPage.setOnClickListener(null);
        viewOpenNameRegistPage = null;
        viewDoMobileRegist.setOnClickListener(null);
        viewDoMobileRegist = null;
        viewBackToMobileRegistPage.setOnClickListener(null);
        viewBackToMobileRegistPage = null;
        // Both back views that share one handler are detached separately, since each carries its
        // own listener instance.
        viewBackToMobileRegistPage1.setOnClickListener(null);
        viewBackToMobileRegistPage1 = null;
        viewDoNameRegist.setOnClickListener(null);
        viewDoNameRegist = null;
        viewDoQuickRegist.setOnClickListener(null);
        viewDoQuickRegist = null;
        viewMissPawdFind.setOnClickListener(null);
        viewMissPawdFind = null;
        viewReadProtocolLogin.setOnClickListener(null);
        viewReadProtocolLogin = null;
        viewReadProtocolMobile.setOnClickListener(null);
        viewReadProtocolMobile = null;
        viewReadProtocolName.setOnClickListener(null);
        viewReadProtocolName = null;
        // This is the last listener the constructor attached, so after it every stored view and
        // watcher in this object is null.
        viewBackToNormalLoginPageIv.setOnClickListener(null);
        viewBackToNormalLoginPageIv = null;
    }
}
