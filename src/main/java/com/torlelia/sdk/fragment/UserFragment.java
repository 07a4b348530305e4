/*
 * Builds the user center page from the static GameUserInfo state and the loaded SDK plugin. Each
 * row click becomes either a toast or a switch to another UserActivity fragment. The mobile
 * binding and real-name rows choose between a notice and navigation using the same flags that
 * onViewCreated uses for visibility. Re-login opens ChangeAccountDialog, which finishes the
 * activity and asks ActivityCallback to log out.
 */
package com.torlelia.sdk.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.core.instant.virtualapk.PluginManager;
import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.core.instant.virtualapk.internal.LoadedPlugin;
import com.torlelia.framework.dialog.DialogWindow;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.sdk.ActivityCallback;
import com.torlelia.sdk.GameUserInfo;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.component.user.UserContract;

public class UserFragment extends BaseFragment {
    @BindView("R.id.tvUserId")
    TextView mTvUserId;
    @BindView("R.id.versionText")
    TextView mVersionText;
    @BindView("R.id.realNameAuth")
    View mRealNameAuth;
    @BindView("R.id.mobileText")
    TextView mMobileText;
    @BindView("R.id.mobileArraw")
    View mMobileArraw;
    @BindView("R.id.reLogin")
    View mReLoginView;
    @BindView("R.id.mobileArrawTip")
    View mMobileArrawTip;

    /**
     * Counts taps on the version row and is never reset, so from the twentieth tap on, every tap
     * shows the plugin list.
     */
    private int count = 0;

    @OnClick("R.id.tvUserId")
    void onCopyUserIdClciked() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("用户名:" + GameUserInfo.userName);
        view().toast("用户名复制成功");
    }

    @OnClick("R.id.versionLayout")
    void onShowVersionInfoClicked() {
        count++;
        if (count >= 20) {
            String versionInfo = "插件信息:";
            // Each loaded plugin appends a new line with its package name and its version code in
            // brackets.
            for (LoadedPlugin plugin : PluginManager.getInstance().getAllLoadedPlugins()) {
                String info = "\r\n" + plugin.getPackageName() + "[" + DeviceUtils.getVersionCode(plugin.getPluginContext()) + "]";
                versionInfo = versionInfo + info;
            }
            Toast.makeText(GameSystems.getApplication(), versionInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick("R.id.accountSafe")
    void openAccountSafeClicked() {
        if (GameUserInfo.haveMobile) {
            Toast.makeText(Systems.getContext(), "您已经完成了手机绑定", Toast.LENGTH_SHORT).show();
        } else {
            ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_ACCOUNT_SAFE);
        }
    }

    @OnClick("R.id.changePawd")
    void openChangePawdlicked() {
        ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_CHANGE_PAWD);
    }

    @OnClick("R.id.rechargeHistory")
    void openRechargeHistroyClicked() {
        ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_RECHARE_HISTROY);
    }

    @OnClick("R.id.realNameAuth")
    void openRealNameAuthClicked() {
        if (GameUserInfo.haveRealNameCard) {
            view().toast("您已经完成实名认证");
        } else {
            ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_REAL_NAME_AUTH);
        }
    }

    @OnClick("R.id.reLogin")
    void onReLoginClicked() {
        new ChangeAccountDialog().setContentView(getActivity(), Utils.id(getActivity(), "R.layout.dialog_switch_account")).show(getActivity());
    }

    /**
     * Static nested, so it holds no fragment reference; it works only through DialogWindow methods
     * such as dismiss and getActivity.
     */
    public static class ChangeAccountDialog extends DialogWindow {
        private Unbinder mBinder;
        @OnClick({"R.id.close1", "R.id.close2"})
        void onCancel() {
            dismiss();
        }

        @OnClick("R.id.sureSwitch")
        void onConfirm() {
            dismiss();
            getActivity().finish();
            ActivityCallback.delegate().doLogout(null);
        }

        @Override
        public DialogWindow setContentView(View contentView) {
            super.setContentView(contentView);
            // Binding runs after super has taken the view, and the returned Unbinder is kept for
            // onDestroyView.
            mBinder = ButterKnife.bind(this , contentView);
            return this;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Any exception from unbind is caught and printed. mBinder is null if
            // setContentView(View) never ran, and a second unbind throws IllegalStateException.
            try {
                mBinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getLayoutId() {
        return "R.layout.fragment_com_torlelia_sdk_user_center";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvUserId.setText(GameUserInfo.userName);
        // The version shown is the versionName from the package info of the loaded
        // com.torlelia.plugin.sdk plugin.
        mVersionText.setText(PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getPackageInfo().versionName);

        // The re-login row stays visible only when the delegate has a logout listener.
        if (DelegateSdk.delegate().getLogoutListener() == null) {
            mReLoginView.setVisibility(View.GONE);
        }
        // The real-name row shows only until verification is done; openRealNameAuthClicked still
        // checks the same flag.
        if(GameUserInfo.haveRealNameCard) {
            mRealNameAuth.setVisibility(View.GONE);
        }else{
            mRealNameAuth.setVisibility(View.VISIBLE);
        }
        // With a bound mobile, the number replaces the arrow and tip; otherwise the arrow and tip
        // invite binding.
        if (GameUserInfo.haveMobile) {
            mMobileText.setVisibility(View.VISIBLE);
            mMobileArraw.setVisibility(View.GONE);
            mMobileArrawTip.setVisibility(View.GONE);
            mMobileText.setText(GameUserInfo.getMobile());
        } else {
            mMobileText.setVisibility(View.GONE);
            mMobileArraw.setVisibility(View.VISIBLE);
            mMobileArrawTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Casts the host activity, so a host that does not implement UserContract.View makes this
     * throw ClassCastException.
     */
    private UserContract.View view() {
        return (UserContract.View) getActivity();
    }

}
