/*
 * White rounded panel that holds the user-center layout inflated from the loaded plugin's
 * resources. The 6dp rounding goes on the corners that face into the screen. In landscape, where
 * FloaterUserWindow slides it in from the left, those are top-right and bottom-right. In portrait,
 * where it rises from the bottom, they are top-left and top-right.
 */
package com.torlelia.sdk.floater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torlelia.core.instant.virtualapk.PluginManager;
import com.torlelia.framework.util.DimenUtills;
import com.torlelia.sdk.R;

public class UserWindow extends FrameLayout {

    public UserWindow(Context context) {
        this(context, null);
    }

    public UserWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        if (FloaterUserWindow.isLandscape(context)) {
            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so each zero pair leaves that corner square.
            gradientDrawable.setCornerRadii(new float[]{0, 0, DimenUtills.dp(6), DimenUtills.dp(6), DimenUtills.dp(6), DimenUtills.dp(6), 0, 0});
        } else {
            gradientDrawable.setCornerRadii(new float[]{DimenUtills.dp(6), DimenUtills.dp(6), DimenUtills.dp(6), DimenUtills.dp(6), 0, 0, 0, 0});
        }
        setBackgroundDrawable(gradientDrawable);
        // The plugin must already be loaded; inflating through a clone bound to its context lets
        // layout_user_center resolve against the plugin's resources.
        Context pluginContext = PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getPluginContext();
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(pluginContext);
        View view = inflater.inflate(R.layout.layout_user_center, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
