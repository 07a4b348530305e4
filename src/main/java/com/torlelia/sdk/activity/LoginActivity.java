/*
 * Drives the SDK's login screen, which swaps among five full-page layouts (auto-login, normal
 * login, name registration, mobile registration and password recovery) by toggling their
 * visibility inside one activity. ButterKnife-bound click, focus and text handlers collect field
 * text and pass it to a LoginContract presenter. The presenter calls back through the View methods
 * to show loading, post toasts, start the code-request countdowns, or report a login or
 * registration. onCreate must attach the presenter and bind the views before it reads the saved
 * accounts, and the first saved account decides which page opens. A successful login returns uid
 * and token in the result intent and finishes the activity.
 */
package com.torlelia.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.butterknife.BindLayout;
import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.OnFocusChange;
import com.torlelia.butterknife.OnTextChanged;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.framework.dialog.DialogWindow;
import com.torlelia.framework.dialog.LoadingDialog;
import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.util.DimenUtills;
import com.torlelia.framework.widget.KeyBoard;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.R;
import com.torlelia.sdk.component.login.LoginContract;
import com.torlelia.sdk.component.login.LoginPresenter;
import com.torlelia.sdk.db.Account;
import com.torlelia.sdk.reyun.ReyunSdk;
import com.torlelia.sdk.util.ListUtils;
import com.torlelia.sdk.util.StringUtils;
import com.torlelia.sdk.util.ToastUtils;
import com.torlelia.sdk.widget.LoginEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Created with the activity, attached in onCreate and detached in onDestroy, so view callbacks
     * from it are expected only between those two calls.
     */
    private LoginContract.Presenter mPresenter = new LoginPresenter();
    /**
     * Kept so onDestroy can unbind the keyboard listener that resizes the content view.
     */
    private KeyBoard mKeyBoard;
    /**
     * Accounts loaded from the presenter in onCreate. Index 0 is what gets prefilled and
     * auto-logged-in, and the dropdown adapter reads this list live for its size and rows.
     */
    private List<Account> mAccounts;
    /**
     * Reused result intent; login() puts uid and token into it before setResult.
     */
    private Intent mLoginIntent = new Intent();

    /**
     * Set by showLoading and dismissed by hideLoading; it stays null until showLoading first
     * succeeds.
     */
    private DialogWindow mDialog;
    /**
     * ButterKnife resolves the layout name to an id at bind time; login() inflates it as the
     * custom welcome toast.
     */
    @BindLayout("R.layout.toast_login_success")
    int mToastLayoutId;

    /**
     * Row layout for each entry in the saved-account dropdown.
     */
    @BindLayout("R.layout.item_com_torlelia_sdk_adapter_account")
    int mAccountHolderLayoutId;

    /**
     * Holds back auto-login for 3.5 s so the user can still leave the auto-login page; cancelling
     * it is the only thing that stops the automatic attempt.
     */
    private CountDownTimer mAutoLoginTimer;
    /**
     * These two run the 60-second cooldowns on the get-code buttons of the recovery and mobile
     * registration pages.
     */
    private CountDownTimer mMissPawdTimer;
    private CountDownTimer mMobileRegTimer;

    /* auto login page */
    @BindView("R.id.autoLoginLayout")
    View mAutoLoginPage;
    @BindView("R.id.autoLoginTip")
    TextView mTvAutologinTip;

    @BindView("R.id.switchToNormalPage")
    TextView mTvSwitchToNormalPage;

    /**
     * The pending auto-login timer is cancelled first; otherwise it would still fire autoLogin
     * after the user has moved to the normal page.
     */
    @OnClick("R.id.switchToNormalPage")
    void swicthToNormalPageClicked() {
        if (mAutoLoginTimer != null) {
            mAutoLoginTimer.cancel();
        }

        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.VISIBLE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.GONE);
    }

    /* normal login page */
    @BindView("R.id.normalLoginLayout")
    View mNormalLoginPage;

    @BindView("R.id.loginUserNameEdit")
    LoginEditText mEdtLoginUserName;

    @BindView("R.id.loginPassowrdEdit")
    LoginEditText mEdtLoginPassword;

    @BindView("R.id.loginShowAllAccountsSwitch")
    ImageView mIvAllAccountsSwitch;

    @BindView("R.id.doLoginButton")
    TextView mDoLoginButton;

    /**
     * Focusing the password field wipes any prefilled saved password, so the user has to type it
     * again. The token kept in the field's tag is left as it is.
     */
    @OnFocusChange("R.id.loginPassowrdEdit")
    void onLoginPasswordEditFocusChanged(boolean focus) {
        if (focus) {
            mEdtLoginPassword.setText("");
        }
    }

    /**
     * Any exception while reading the text counts as empty, so this returns true instead of
     * throwing when the text cannot be read.
     */
    private boolean isEditEmpty(EditText edt) {
        boolean isEmpty = true;
        try {
            isEmpty = edt.getText().length() == 0;
        } catch (Exception e) {
        }
        return isEmpty;
    }

    /**
     * An empty username triggers quick (guest) registration. Otherwise the trimmed name and
     * password go to the presenter together with the uid and token tags set by prefill or by
     * picking an account; if no account set them, both tags are null.
     */
    @OnClick("R.id.doLoginButton")
    void doNormalLogin() {
        if (isEditEmpty(mEdtLoginUserName)) {
            mPresenter.doQuickReg();
        } else {
            mPresenter.doLogin(
                    mEdtLoginUserName.getText().toString().trim(),
                    mEdtLoginPassword.getText().toString().trim(),
                    (String)mEdtLoginUserName.getTag(),
                    (String)mEdtLoginPassword.getTag()
            );
        }
    }

    @OnClick("R.id.openMobileRegistPage")
    void openMobileRegistPageClicked() {
        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.GONE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.VISIBLE);
    }

    @OnClick("R.id.openMissPawdPage")
    void openMissPawdPageClicked() {
        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.GONE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.GONE);
        mMissPawdPage.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a dropdown of saved accounts under the username box. Its height is 32dp for one
     * account and 64dp for two; any other count, such as 3, 5 or 0, gets 96dp, so longer lists
     * scroll inside three rows.
     */
    @OnClick("R.id.loginShowAllAccountsSwitch")
    void oginShowAllAccountsSwitchClicked() {
        // The arrow is flipped while the popup is open; the dismiss listener below turns it back
        // to 0.
        mIvAllAccountsSwitch.setRotation(180);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, 0xFFAFAFAF);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. The top stays square so the list joins the input box, and only the bottom
        // corners are rounded by 2dp.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, DimenUtills.dp(2), DimenUtills.dp(2), DimenUtills.dp(2), DimenUtills.dp(2)});
        drawable.setColor(0xffffffff);

        int height = 0;
        switch (ListUtils.size(mAccounts)) {
            case 1:
                height = DimenUtills.dp(32);
                break;
            case 2:
                height = DimenUtills.dp(64);
                break;
            default:
                height = DimenUtills.dp(96);
                break;
        }

        final PopupWindow popupWindow = new PopupWindow(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundDrawable(drawable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View v = LayoutInflater.from(parent.getContext()).inflate(mAccountHolderLayoutId, parent, false);
                        // The row position comes from the tag written in onBindViewHolder. Picking
                        // a row copies that account's name and password into the fields, and its
                        // uid and token into the tags that doNormalLogin sends.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) v.getTag();
                                popupWindow.dismiss();
                                mEdtLoginUserName.setText(mAccounts.get(pos).getUserName());
                                mEdtLoginPassword.setText(mAccounts.get(pos).getUserPawd());
                                mEdtLoginUserName.setTag(mAccounts.get(pos).getUid());
                                mEdtLoginPassword.setTag(mAccounts.get(pos).getToken());
                                mEdtLoginUserName.setTag1(mAccounts.get(pos).getUserName());
                                mEdtLoginPassword.setTag1(mAccounts.get(pos).getUserPawd());
                            }
                        });
                        return new AccountHolder(v);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        ((AccountHolder) holder).bind(position);
                        // The tag is rewritten on every bind, so a recycled row always reports the
                        // position it currently shows.
                        holder.itemView.setTag(position);
                    }

                    @Override
                    public int getItemCount() {
                        return mAccounts.size();
                    }
                }
        );

        recyclerView.addItemDecoration(new ItemDecoration(this));
        popupWindow.setContentView(recyclerView);
        // This width is replaced further down by the width of the whole username layout, which is
        // the view the popup anchors to.
        popupWindow.setWidth(mEdtLoginUserName.getWidth());
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Focusable and outside-touchable, together with the non-null transparent background, let
        // a tap outside or the back key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvAllAccountsSwitch.setRotation(0);
            }
        });
        popupWindow.setWidth(findViewById(R.id.loginUserNameLayout).getWidth());
        popupWindow.showAsDropDown(findViewById(R.id.loginUserNameLayout), 0, 0);
    }

    /**
     * The button label follows the same test doNormalLogin uses: an empty username shows the
     * guest-login label and any text shows the plain login label.
     */
    @OnTextChanged(value = "R.id.loginUserNameEdit", callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onLoginAccountTextChanged(CharSequence s) {
        if (isEditEmpty(mEdtLoginUserName)) {
            mDoLoginButton.setText("游客登录");
        } else {
            mDoLoginButton.setText("登录");
        }
    }

    private class AccountHolder extends RecyclerView.ViewHolder {
        CheckedTextView mAccountText;

        public AccountHolder(View itemView) {
            super(itemView);

            mAccountText = itemView.findViewById(Utils.id(LoginActivity.this, "R.id.checkTextAccount"));
        }

        /**
         * The row whose username equals the current trimmed username field is shown checked, which
         * marks the account already selected.
         */
        void bind(int position) {
            if (StringUtils.equals(mAccounts.get(position).getUserName(), mEdtLoginUserName.getText().toString().trim())) {
                mAccountText.setChecked(true);
            } else {
                mAccountText.setChecked(false);
            }
            mAccountText.setText(mAccounts.get(position).getUserName());
        }
    }

    /**
     * Draws 1px grey dividers between dropdown rows.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint;
        private int dividerHeight = 1;

        public ItemDecoration(Context context) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(0xffafafaf);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView
                parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row reserves dividerHeight pixels below itself, and onDraw paints into that
            // gap.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();

            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // The loop stops one short of the last visible child, so with three rows shown only
            // two dividers are drawn and none appears under the last row.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                float top, bottom;
                top = view.getBottom();
                bottom = view.getBottom() + dividerHeight;

                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /* name regist page */
    @BindView("R.id.nameRegistLayout")
    View mNameRegistPage;

    @BindView("R.id.nameRegistAccountEdt")
    EditText mEdtNameRegAccount;

    @BindView("R.id.nameRegistPawdEdt")
    EditText mEdtNameRegPawd;

    /**
     * Sends the trimmed account and password; validation is left to the presenter.
     */
    @OnClick("R.id.doNameRegistButton")
    void onNameRegistClicked() {
        mPresenter.doNameReg(mEdtNameRegAccount.getText().toString().trim(),
                mEdtNameRegPawd.getText().toString().trim());
    }

    @OnClick("R.id.doQuickRegist")
    void onQuickRegistClicked() {
        mPresenter.doQuickReg();
    }

    @OnClick("R.id.backToNormalLoginPage")
    void backToNormalLoginPageClicked() {
        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.VISIBLE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.GONE);
    }

    @OnClick("R.id.openNameRegistPage")
    void openNameRegistPageClicked() {
        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.GONE);
        mNameRegistPage.setVisibility(View.VISIBLE);
        mMobileRegistPage.setVisibility(View.GONE);
    }

    @BindView("R.id.clearName")
    View mClearName;

    @BindView("R.id.clearMobile")
    View mClearMobile;
    @BindView("R.id.clearPawdMobile")
    View mClearPawdMobile;
    @OnClick("R.id.clearName")
    void onClearNameClicked() {
        mEdtNameRegAccount.setText("");
    }

    @OnTextChanged(value = "R.id.nameRegistAccountEdt", callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegNameChanged(CharSequence text) {
        // The clear button shows only while the field has text.
        mClearName.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /* mobile regist page */
    @BindView("R.id.mobileRegistLayout")
    View mMobileRegistPage;

    @BindView("R.id.mobileRegistMobileEdt")
    EditText mEdtMobileRegNumber;

    @BindView("R.id.mobileRegistMobileButton")
    TextView mTvGetMobileRegCode;

    @BindView("R.id.mobileRegistMobileCodeEdt")
    EditText mEdtMobileRegCode;

    @BindView("R.id.mobileRegistMobilePawdEdt")
    EditText mEdtMobileRegPawd;

    @OnClick("R.id.clearMobile")
    void onClearMobileNumber() {
        mEdtMobileRegNumber.setText("");
    }

    @OnTextChanged(value = "R.id.mobileRegistMobileEdt", callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegMobileNumberChanged(CharSequence text) {
        // The get-code button turns on only when the number is exactly 11 characters and the label
        // still contains the verification-code wording. During a countdown the label shows
        // remaining seconds, so typing the 11th digit then leaves it disabled; any other length
        // disables it.
        if (text.length() == 11) {
            if (mTvGetMobileRegCode.getText().toString().trim().contains("验证码")) {
                mTvGetMobileRegCode.setEnabled(true);
            }
        } else {
            mTvGetMobileRegCode.setEnabled(false);
        }

        mClearMobile.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick("R.id.mobileRegistMobileButton")
    void getMobileRegCodeClicked() {
        mPresenter.getMobileRegCode(mEdtMobileRegNumber.getText().toString().trim());
    }

    @OnClick("R.id.doMobileRegistButton")
    void doMobileRegsitClicked() {
        mPresenter.doMobileReg(
                mEdtMobileRegNumber.getText().toString().trim(),
                mEdtMobileRegCode.getText().toString().trim(),
                mEdtMobileRegPawd.getText().toString().trim()
        );
    }

    /**
     * Two back links on different layouts share this handler.
     */
    @OnClick({"R.id.backToMobileRegistPage", "R.id.backToMobileRegistPage1"})
    void backToMobileRegistPageClicked() {
        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.GONE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.VISIBLE);
    }

    /* miss password page */
    @BindView("R.id.missPawdLayout")
    View mMissPawdPage;

    @BindView("R.id.missPawdMobileEdt")
    EditText mMissPawdMobileEdt;
    @BindView("R.id.missPawdMobileCodeEdt")
    EditText mMissPawdMobileCodeEdt;
    @BindView("R.id.missPawdNewPwdEdt")
    EditText mMissPawdNewPwdEdt;

    @BindView("R.id.missPawdMobileCodeButton")
    TextView mTvMissPawdMobileCode;

    @OnClick("R.id.clearPawdMobile")
    void onClearPawdMobileClicked() {
        mMissPawdMobileEdt.setText("");
    }

    @OnTextChanged(value = "R.id.missPawdMobileEdt", callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMissPawdMobileChanged(CharSequence text) {
        if (text.length() == 11) {
            if (mTvMissPawdMobileCode.getText().toString().trim().contains("验证码")) {
                mTvMissPawdMobileCode.setEnabled(true);
            }
        } else {
            mTvMissPawdMobileCode.setEnabled(false);
        }
        mClearPawdMobile.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick("R.id.missPawdMobileCodeButton")
    void onGetMissPawdCodeClicked() {
        mPresenter.getMissPawdCode(mMissPawdMobileEdt.getText().toString().trim());
    }

    @OnClick("R.id.missPawdFindButton")
    void onStartFindPawdClicked() {
        mPresenter.doMissPawd(
                mMissPawdMobileEdt.getText().toString().trim(),
                mMissPawdMobileCodeEdt.getText().toString().trim(),
                mMissPawdNewPwdEdt.getText().toString().trim()
        );
    }

    /**
     * The three agreement links on the login, mobile and name pages all open the same
     * ProtocolActivity.
     */
    @OnClick({"R.id.readProtocolLogin", "R.id.readProtocolMobile", "R.id.readProtocolName"})
    void openProtocolActivity() {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    /**
     * Same as the switch-to-normal handler, but it also hides the password recovery page, which is
     * the page the back key leaves through here.
     */
    @OnClick("R.id.backToNormalLoginPageIv")
    void backToNormalLoginPage1Clicked() {
        if (mAutoLoginTimer != null) {
            mAutoLoginTimer.cancel();
        }

        mAutoLoginPage.setVisibility(View.GONE);
        mNormalLoginPage.setVisibility(View.VISIBLE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.GONE);
        mMissPawdPage.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before accounts() is called and before any handler can fire,
        // and the views are bound right after setContentView so the fields exist when they are
        // prefilled.
        super.onCreate(savedInstanceState);
        mPresenter.attach(this);

        // init view
        // =================================================================================
        setContentView(R.layout.act_login_com_torlelia_sdk);
        ButterKnife.bind(this);

        // Setting text here runs the text-changed handler, so the login button label starts in the
        // right state.
        mEdtLoginUserName.setText("");
        mEdtLoginPassword.setText("");

        mAccounts = mPresenter.accounts();
        boolean isFirst = false;
        // With zero or one saved account the dropdown arrow is hidden, and the username padding is
        // reset because the arrow no longer takes room.
        if (ListUtils.size(mAccounts) <= 1) {
            mIvAllAccountsSwitch.setVisibility(View.GONE);
            mEdtLoginUserName.setPadding(DimenUtills.dp(6), 0, DimenUtills.dp(6), 0);
        }

        if (ListUtils.size(mAccounts) > 0) {
            // The first account fills the fields and tags the same way picking it from the
            // dropdown would.
            mEdtLoginUserName.setText(mAccounts.get(0).getUserName());
            mEdtLoginPassword.setText(mAccounts.get(0).getUserPawd());

            mEdtLoginUserName.setTag(mAccounts.get(0).getUid());
            mEdtLoginPassword.setTag(mAccounts.get(0).getToken());
            mEdtLoginUserName.setTag1(mAccounts.get(0).getUserName());
            mEdtLoginPassword.setTag1(mAccounts.get(0).getUserPawd());

            // Auto-login needs both uid and token from the first account. If either is missing,
            // the normal page opens with the fields already filled.
            if (TextUtils.isEmpty(mAccounts.get(0).getUid()) || TextUtils.isEmpty(mAccounts.get(0).getToken())) {
                swicthToNormalPageClicked();
            } else {
                //  auto login with the last account
                showInitPage(
                        mAccounts.get(0).getUserName(),
                        mAccounts.get(0).getUserPawd(),
                        mAccounts.get(0).getUid(),
                        mAccounts.get(0).getToken());
            }
        } else {
            // no account yet, open name regist page
            openNameRegistPageClicked();
            // Marks a first run with no saved account; the flag is checked after the keyboard is
            // bound.
            isFirst = true;
        }

        // The name registration fields are always prefilled with a username and password supplied
        // by the presenter.
        mEdtNameRegAccount.setText(mPresenter.getUserName());
        mEdtNameRegPawd.setText(mPresenter.getPassword());

        // init keyboard
        // ==========================================================================================
        mKeyBoard = KeyBoard.bind(this, new KeyBoard.KeyboardListener() {
            @Override
            public void onHeightChanged(int visibleHeight) {
                // The content view's height is set to the visible height each time the keyboard
                // changes, so the layout shrinks above the keyboard instead of being covered.
                findViewById(android.R.id.content).getLayoutParams().height = visibleHeight;
                findViewById(android.R.id.content).requestLayout();
            }
        });
        // With no saved account, the name registration is submitted at once using the presenter's
        // suggested credentials, with no tap from the user.
        if (isFirst) {
            onNameRegistClicked();
        }
    }

    /**
     * Shows the auto-login page with the username in the tip and starts a 3500 ms timer. onTick
     * runs every 500 ms but does nothing, so only onFinish acts and calls autoLogin with the saved
     * credentials.
     */
    private void showInitPage(final String userName, final String userPawd, final String uid, final String token) {
        mAutoLoginPage.setVisibility(View.VISIBLE);
        mNormalLoginPage.setVisibility(View.GONE);
        mNameRegistPage.setVisibility(View.GONE);
        mMobileRegistPage.setVisibility(View.GONE);

        String tip = "用户:%s\n登录中";
        tip = String.format(tip, userName);
        mTvAutologinTip.setText(tip);

        mAutoLoginTimer = new CountDownTimer(3500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    // The switch link is disabled before the attempt starts, so the user cannot
                    // leave mid-request; onBackPressed checks the same enabled state.
                    mTvSwitchToNormalPage.setEnabled(false);
                    mPresenter.autoLogin(userName, userPawd, uid, token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mAutoLoginTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, unbinds the keyboard and cancels all three timers, so no late
        // tick or finish callback touches views of a destroyed activity.
        super.onDestroy();
        mPresenter.detach();
        try {
            if (mKeyBoard != null)
                mKeyBoard.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeTimer(mAutoLoginTimer);
        closeTimer(mMissPawdTimer);
        closeTimer(mMobileRegTimer);
    }

    /**
     * A null timer means that feature was never started, and any exception from cancel is only
     * printed.
     */
    private void closeTimer(CountDownTimer timer) {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key leaves auto-login only while the switch link is still enabled, that is,
        // before the timer has fired. From the normal page it closes the activity, the name page
        // goes to mobile registration, and the mobile and recovery pages return to normal login.
        if (mAutoLoginPage.getVisibility() == View.VISIBLE) {
            if(mTvSwitchToNormalPage.isEnabled()) {
                swicthToNormalPageClicked();
            }
        } else if (mNormalLoginPage.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if (mNameRegistPage.getVisibility() == View.VISIBLE) {
            backToMobileRegistPageClicked();
        } else if (mMobileRegistPage.getVisibility() == View.VISIBLE) {
            backToNormalLoginPageClicked();
        } else if (mMissPawdPage.getVisibility() == View.VISIBLE) {
            backToNormalLoginPage1Clicked();
        } else {
            super.onBackPressed();
        }
    }

    // ==============================================================================
    // presenter =================================================================

    private boolean mIsRegist = false;

    /**
     * Each call builds a new loading dialog from a cloned inflater; a failure is only printed, so
     * the login flow goes on without a spinner.
     */
    @Override
    public void showLoading() {
        try {
            mDialog = new LoadingDialog()
                    .setContentView(LayoutInflater.from(this).cloneInContext(this).inflate(R.layout.dialog_login_loading, null));
            mDialog.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty catch also absorbs the case where mDialog is still null because showLoading never
     * ran or failed.
     */
    @Override
    public void hideLoading() {
        try {
            if (!mDialog.isHidden()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.makeText(this, msg).show();
    }

    /**
     * ReyunSdk gets a registration event only if regist() ran earlier in this activity, then
     * always a login event. A long top-of-screen toast greets the user by name in green HTML,
     * login is flagged in ActivityCallback, uid and token are returned with RESULT_OK, and the
     * activity finishes with no transition animation.
     */
    @Override
    public void login(String uid, String token, String name) {
        if (mIsRegist) {
            ReyunSdk.doResgist(uid);
        }

        ReyunSdk.doLogin(uid);

        ViewGroup toastView = (ViewGroup) LayoutInflater.from(this).cloneInContext(this).inflate(mToastLayoutId, null);
        try {
            TextView textView = toastView.findViewById(R.id.toastText);
            String html = "尊敬的用户:<font color='#29b04b'>%s</font> 欢迎回来";
            html = String.format(html, name);
            textView.setText(Html.fromHtml(html));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toast uses the context from Systems rather than this activity, which finishes a few
        // lines later.
        Toast toast = new Toast(Systems.getContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();

        ActivityCallback.delegate().setLogin(true);
        mLoginIntent.putExtra(UID, uid);
        mLoginIntent.putExtra(TOKEN, token);
        setResult(RESULT_OK, mLoginIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * After registration, renders an image holding the app label, account name and password, saves
     * it as a JPEG under an SSH folder on external storage, registers it with the gallery, and
     * then continues into login() with the new uid and token.
     */
    @Override
    public void regist(String uid, String token, String name, String pawd) {
        mIsRegist = true;

        //  截图
        Bitmap bitmap = null;
        int w = DimenUtills.getScreenWidth();
        int h = DimenUtills.getScreenHeight();
        // Width and height are swapped when needed so the image is always portrait; for example a
        // 1920x1080 screen yields a 1080x1920 bitmap.
        if (w > h) {
            int tmp = w;
            w = h;
            h = tmp;
        }
        // RGB_565 has no alpha channel, so the canvas is filled white before the text is drawn.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(0xff0080ff);
        paint.setTextSize(DimenUtills.dp(18));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        // A fixed fallback label is used if loading the host application's label throws.
        String appName = "久玩游戏";
        try {
            appName = (String) GameSystems.getApplication().getApplicationInfo()
                    .loadLabel(GameSystems.getApplication().getPackageManager());
        } catch (Exception e){}

        // All three lines are centred as a block on the bitmap's middle point; see textCenter for
        // the baseline math.
        textCenter(new String[]{appName, "账号:" + name, "密码:" + pawd}, paint,
                canvas, new Point(w / 2, h / 2), Paint.Align.CENTER);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        File pathFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "SSH" + File.separator);
        if (!pathFile.exists() || !pathFile.isDirectory()) {
            pathFile.mkdirs();
        }
        // The file is named after the account, so registering the same name again overwrites the
        // earlier image.
        File file = new File(pathFile, name + ".jpg");

        // saved becomes false only when opening or compressing fails; closing and the gallery
        // update sit in a separate try, so either outcome still reaches login.
        boolean saved = true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        try {
            fos.close();
            updateAblum(file);
            if (saved) {
                // The confirmation toast appears only when the image was written.
                toast("账号密码已经截图保存到您的相册中");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Login always follows, whether or not the image was saved.
        login(uid, token, name);
    }

    /**
     * Two separate steps, each in its own try so one failing does not skip the other: add the
     * image to MediaStore, then broadcast a media-scanner request for the saved file.
     */
    private void updateAblum(File file) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disableMobileRegGetCodeButton() {
        mTvGetMobileRegCode.setEnabled(false);
        mMobileRegTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetMobileRegCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // On finish the button is re-enabled only if the number is still 11 characters.
                // The label is reset to the verification-code wording that the text-changed
                // handler looks for.
                if (mEdtMobileRegNumber.getText().toString().trim().length() == 11) {
                    mTvGetMobileRegCode.setEnabled(true);
                }
                mTvGetMobileRegCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void disableMissPawdGetCodeButton() {
        mTvMissPawdMobileCode.setEnabled(false);
        mMissPawdTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvMissPawdMobileCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (mMissPawdMobileEdt.getText().toString().trim().length() == 11) {
                    mTvMissPawdMobileCode.setEnabled(true);
                }
                mTvMissPawdMobileCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * A failed auto-login drops to the normal page with the saved account still in the fields.
     */
    @Override
    public void failedAutoLogin() {
        swicthToNormalPageClicked();
    }

    /**
     * Draws the lines as one block centred vertically on center, using a line height of bottom
     * minus top from the font metrics.
     */
    private void textCenter(String[] strs, Paint paint, Canvas canvas, Point center, Paint.Align aligin) {
        paint.setTextAlign(aligin);

        float x = center.x;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float top = fm.top;
        float bottom = fm.bottom;
        int size = strs.length;
        // y1 puts the block's middle on center.y. For example, with top -20, ascent -18, descent
        // 5, bottom 6 and three lines, the line height is 26, so y1 is (18+5+52)/2-6 = 31.5. The
        // baselines then land at center.y-20.5, center.y+5.5 and center.y+31.5.
        float y1 = (-fm.ascent + fm.descent + (size - 1) * (-top + bottom)) / 2 - bottom;
        for (int start = 0; start < size; start++) {
            float y = center.y - (size - start - 1) * (-top + bottom) + y1;
            canvas.drawText("" + strs[start], x, y, paint);
        }
    }

    /**
     * Extra keys under which login() returns uid and token to the calling activity.
     */
    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String AUTH = "auth";
}
