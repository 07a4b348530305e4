/*
 * Shows a notice that the account has a problem, as a white rounded card built entirely in code
 * and centered on screen. The card stacks a title, a message and three buttons separated by
 * spacers and dividers. The buttons open a chat app through a custom URI, open the phone dialer
 * with a fixed number, and close the screen. The card's width is always 75% of the shorter screen
 * side.
 */
package com.torlelia.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.framework.util.DimenUtills;

public class DarkListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The outer layout fills the window and centers the card.
        LinearLayout mCotnent = new LinearLayout(this);
        mCotnent.setGravity(Gravity.CENTER);
        DarkListView mMain = new DarkListView(this);
        mCotnent.addView(mMain);
        setContentView(mCotnent);
        {
            TextView title = new TextView(this);
            title.setTextSize(18);
            title.setTextColor(0xff000000);
            title.setGravity(Gravity.CENTER);
            title.setText("温馨提示");
            mMain.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        {
            View space = new View(this);
            // Plain views used only as vertical gaps, here 6dp.
            mMain.addView(space, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(6));
        }
        {
            TextView msg = new TextView(this);
            msg.setTextSize(14);
            msg.setTextColor(0xFF333333);
            msg.setGravity(Gravity.CENTER);
            msg.setPadding(DimenUtills.dp(16), 0, DimenUtills.dp(16), 0);
            // The message is a fixed string; nothing is read from the intent.
            msg.setText(getIntentError());
            mMain.addView(msg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        {
            View space = new View(this);
            mMain.addView(space, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(16));
        }
        {
            View mDivider = new View(this);
            mDivider.setBackgroundColor(0x7fafafaf);
            mMain.addView(mDivider, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(1));
        }
        {
            TextView mQQButton = new TextView(this);
            mQQButton.setTextSize(16);
            mQQButton.setGravity(Gravity.CENTER);
            mQQButton.setText("QQ客服");
            // Each button gets its own ColorStateList from butttonTextColor.
            mQQButton.setTextColor(butttonTextColor());
            mQQButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openQQ();
                }
            });
            mMain.addView(mQQButton, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(40));
        }
        {
            View mDivider = new View(this);
            mDivider.setBackgroundColor(0x7fafafaf);
            mMain.addView(mDivider, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(1));
        }

        {
            TextView mPhoneButton = new TextView(this);
            mPhoneButton.setTextSize(16);
            mPhoneButton.setGravity(Gravity.CENTER);
            mPhoneButton.setText("电话客服");
            mPhoneButton.setTextColor(butttonTextColor());
            mPhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhone();
                }
            });
            mMain.addView(mPhoneButton, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(40));
        }

        {
            View mDivider = new View(this);
            mDivider.setBackgroundColor(0x7fafafaf);
            mMain.addView(mDivider, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(1));
        }
        {
            TextView close = new TextView(this);
            close.setTextSize(16);
            close.setGravity(Gravity.CENTER);
            close.setText("知道了");
            close.setTextColor(butttonTextColor());
            // Fake bold sets the close button apart from the two contact buttons.
            close.getPaint().setFakeBoldText(true);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mMain.addView(close, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtills.dp(40));
        }
    }

    private void openQQ() {
        try {
            String url = "mqqwpa://im/chat?chat_type=crm&uin=QQ_UIN_PLACEHOLDER&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
            // If no installed app handles this URI, startActivity throws; the catch then shows a
            // toast asking the user to install the chat app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Systems.getContext(), "请安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPhone() {
        try {
            String phoneNum = "4000000000";
            // ACTION_DIAL only opens the dialer with the number filled in and places no call; any
            // failure is silently ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    private String getIntentError() {
        return ">_< 抱歉，您的账号出现异常，请联系客服";
    }

    @Override
    public void finish() {
        // Same finish without an exit animation as in AuthActivity.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private ColorStateList butttonTextColor() {
        // States are matched in order, so the empty set, which matches anything, must come last:
        // pressed text gets 0xFF0175D1 and every other state gets 0xFF3296FA.
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {}};
        return new ColorStateList(states, new int[]{0xFF0175D1, 0xFF3296FA});
    }

    /**
     * Vertical card with 24dp top and 6dp bottom padding and a white background with 6dp rounded
     * corners.
     */
    public static class DarkListView extends LinearLayout {

        public DarkListView(Context context) {
            this(context, null);
        }

        public DarkListView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DarkListView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setPadding(0, DimenUtills.dp(24), 0, DimenUtills.dp(6));
            setGravity(Gravity.CENTER_VERTICAL);
            setOrientation(LinearLayout.VERTICAL);
            GradientDrawable mDrawable = new GradientDrawable();
            mDrawable.setCornerRadius(DimenUtills.dp(6));
            mDrawable.setColor(0xffffffff);
            setBackgroundDrawable(mDrawable);
        }

        public int getMearureWidth() {
            int w = getContext().getResources().getDisplayMetrics().widthPixels;
            int h = getContext().getResources().getDisplayMetrics().heightPixels;
            // Takes 75% of the shorter side: 1080x1920 gives 810, and 1920x1080 also gives 810.
            return w > h ? (int) (h * 0.75f) : (int) (w * 0.75f);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is forced to exactly that value, while the height follows the parent's
            // spec and the children.
            super.onMeasure(MeasureSpec.makeMeasureSpec(getMearureWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        public int getMearureHeight() {
            // 150dp when not portrait, 135dp otherwise; onMeasure here does not call it.
            return isLandscape(getContext()) ? DimenUtills.dp(150) : DimenUtills.dp(135);
        }

        private boolean isLandscape(Context context) {
            // Any value but portrait, including undefined, counts as landscape.
            return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        }
    }

}
