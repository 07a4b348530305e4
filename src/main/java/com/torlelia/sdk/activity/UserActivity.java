/*
 * Shows a user center inside a floating window and swaps fragments in one frame. Two tab views
 * switch between the user center and the client contact fragment, and other pages call
 * showFragment with a page code. The activity is also the view for a user presenter: it forwards
 * password, mobile and real-name requests to it and reacts in their callbacks. onCreate must set
 * the floating window as content before binding views. onDestroy releases the keyboard listener
 * and the view bindings.
 */
package com.torlelia.sdk.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.dialog.DialogWindow;
import com.torlelia.framework.dialog.LoadingDialog;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.widget.KeyBoard;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.R;
import com.torlelia.sdk.component.user.UserContract;
import com.torlelia.sdk.component.user.UserPresenter;
import com.torlelia.sdk.floater.FloaterUserWindow;
import com.torlelia.sdk.fragment.AuthFragment;
import com.torlelia.sdk.fragment.ClientFragment;
import com.torlelia.sdk.fragment.MobileFragment;
import com.torlelia.sdk.fragment.PasswordFragment;
import com.torlelia.sdk.fragment.RechargeFragment;
import com.torlelia.sdk.fragment.UserFragment;
import com.torlelia.sdk.util.ToastUtils;

public class UserActivity extends BaseActivity implements UserContract.View {

    /**
     * Page codes taken by showFragment: 0 and 1 are the two tabs, and the 10x codes are inner
     * pages.
     */
    public static final int FRAG_USER_CENTER   = 0;//用户信息 首页
    public static final int FRAG_CONNECT_CLIENT   = 1;//联系客服

    public static final int FRAG_ACCOUNT_SAFE   = 101;//认证中心  绑定手机号码
    public static final int FRAG_MY_MESSAGES    = 102;//我的消息
    public static final int FRAG_CHANGE_PAWD    = 103;//修改密码
    public static final int FRAG_MY_GIFTS       = 104;//我的礼包
    public static final int FRAG_RECHARE_HISTROY       = 105;//充值记录
    public static final int FRAG_REAL_NAME_AUTH         = 106;//实名认证

    @BindView("R.id.openUserCenterFragmentImg")
    ImageView mUcfImg;

    @BindView("R.id.openUserCenterFragmentTxt")
    TextView mUcfTxt;

    @OnClick("R.id.openUserCenterFragment")
    void openUserFragment() {
        // Selects the user center tab. Its icon becomes center2 and its text 0xff4076F0, while the
        // client tab gets wechat2 and 0xff5F5F5F. The client tab method sets the opposite pair,
        // center1 and wechat1.
        mUcfImg.setImageResource(R.mipmap.center2);
        mUcfTxt.setTextColor(0xff4076F0);

        mCcfImg.setImageResource(R.mipmap.wechat2);
        mCcfTxt.setTextColor(0xff5F5F5F);

        showFragment(FRAG_USER_CENTER);
    }

    @BindView("R.id.openConnectClientFragmentImg")
    ImageView mCcfImg;

    @BindView("R.id.openConnectClientFragmentTxt")
    TextView mCcfTxt;

    @OnClick("R.id.openConnectClientFragment")
    void openConnectClientFragment() {
        mUcfImg.setImageResource(R.mipmap.center1);
        mUcfTxt.setTextColor(0xff5F5F5F);

        mCcfImg.setImageResource(R.mipmap.wechat1);
        mCcfTxt.setTextColor(0xff4076F0);

        showFragment(FRAG_CONNECT_CLIENT);
    }

    /**
     * Created with the activity and attached to it in onCreate before the first page is shown.
     */
    private UserContract.Presenter mPresenter = new UserPresenter();

    /**
     * Each fragment is built once per activity, and the same instance is put back on every switch.
     */
    private Fragment mUserCenterFragment = new UserFragment();
    private Fragment mConnectClientFragment = new ClientFragment();
    private Fragment mMobileBindFragment = new MobileFragment();
    private Fragment mPasswordFragment = new PasswordFragment();
    private Fragment mAuthFragment = new AuthFragment();
    private Fragment mRechargeFragment = new RechargeFragment();

    private Unbinder mUnbinder;
    private KeyBoard mKeyBoard;
    private DialogWindow mDialog;

    private FloaterUserWindow floatWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        floatWindow = new FloaterUserWindow(this);
        // The floating window becomes the content view before ButterKnife.bind, because the
        // binding searches the decor view for the tab views.
        setContentView(floatWindow);
        floatWindow.showWindow();
        mUnbinder = ButterKnife.bind(this);
        mKeyBoard = KeyBoard.bind(this, new KeyBoard.KeyboardListener() {
            @Override
            public void onHeightChanged(int height) {
                // Sets the content area to the height reported by the keyboard listener, then
                // requests layout so the new height is applied.
                findViewById(android.R.id.content).getLayoutParams().height = height;
                findViewById(android.R.id.content).requestLayout();
            }
        });
        mPresenter.attach(this);

        // The user center opens first.
        showFragment(FRAG_USER_CENTER);

    }

    public void showFragment(int where){
        try {
            // Hides the soft keyboard before each switch; a failure here is only logged, so the
            // page still changes.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        Fragment fragment = null;
        // Codes 0, 1, 101, 103, 105 and 106 have a fragment here; any other code leaves fragment
        // null.
        switch (where){
            case FRAG_USER_CENTER:
                fragment = mUserCenterFragment;
                break;
            case FRAG_CONNECT_CLIENT:
                fragment = mConnectClientFragment;
                break;
            case FRAG_ACCOUNT_SAFE:
                fragment = mMobileBindFragment;
                break;
            case FRAG_REAL_NAME_AUTH:
                fragment = mAuthFragment;
                break;
            case FRAG_CHANGE_PAWD:
                fragment = mPasswordFragment;
                break;
            case FRAG_RECHARE_HISTROY:
                fragment = mRechargeFragment;
                break;
            default:
                break;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(Utils.id(this, "R.id.frameLayout"), fragment);
        // Allows the commit after the activity state has been saved, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mKeyBoard != null) mKeyBoard.unbind();
        // unbind throws if called twice, so the field is cleared after the first call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only hides the floating window; super is not called, so the default back handling
        // does not run.
        floatWindow.hideWindow();
    }

    @Override
    public void showLoading() {
        // The loading dialog is built once, cannot be cancelled by the user, and is reused on
        // later calls.
        if (mDialog == null) {
            mDialog = new LoadingDialog()
                    .setContentView(LayoutInflater.from(this).cloneInContext(this).inflate(R.layout.dialog_login_loading, null))
                    .setCanCancelable(false);
        }
        mDialog.show(this);
    }

    @Override
    public void hideLoading() {
        try {
            // Swallowing exceptions also covers hideLoading arriving before any showLoading, while
            // mDialog is still null.
            mDialog.dismiss();
        } catch (Exception e) {}
    }

    @Override
    public void toast(String msg) {
        ToastUtils.makeText(this, msg).show();
    }

    @Override
    public void modifyPassword(String oldPawd, String newPawd, String newPawdSure) {
        mPresenter.modifyPassword(oldPawd, newPawd, newPawdSure, new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                // After a successful password change the activity always finishes. With a host
                // logout listener set, logout is passed on; without one, a restart is requested
                // from ActivityCallback.
                if (DelegateSdk.delegate().getLogoutListener() != null){
                    //关闭当前activity，调用接入方提供的退出
                    UserActivity.this.finish();
                    ActivityCallback.delegate().doLogout(null);
                }else {
                    //关闭当前activity，重新启动
                    UserActivity.this.finish();
                    ActivityCallback.delegate().restart();
                }
            }
        });
    }

    @Override
    public void bindMobile(String mobile, String code) {
        // Unlike the password and real-name requests, this one passes no callback.
        mPresenter.bindMobile(mobile, code);
    }

    @Override
    public void getMobileCode(String mobile, Callback<Integer> callback) {
        mPresenter.getMobileCode(mobile, callback);
    }

    /**
     * 实名认证成功后，返回用户中心
     */
    @Override
    public void realNameAuth(String name, String idCard) {
        mPresenter.realNameAuth(name, idCard, new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                UserActivity.this.showFragment(FRAG_USER_CENTER);
            }
        });
    }

}
