package com.torlelia.sdk.floater;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlelia.core.instant.virtualapk.PluginManager;
import com.torlelia.framework.util.DimenUtills;
import com.torlelia.sdk.R;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.dialog.HideDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * One floating button per activity: a FloatWindow over the whole decor view holding a
 * FloaterImageView at its left edge. The window lets every touch outside the button through to
 * the game. Tapping the button opens UserActivity, dragging moves it and it settles on the nearer
 * side edge, and a long press hides it, asking first through HideDialog while
 * FloaterConfig.showTip is true. All calls run on the UI thread.
 */
public class FloaterManager {

    private static final Map<Activity, FloatWindow> sWindows = new HashMap<>();

    /**
     * Builds the floater for this activity, hidden and not yet attached. A second call for the same
     * activity does nothing.
     */
    public static void create(final Activity activity) {
        if (sWindows.containsKey(activity)) {
            return;
        }
        FloatWindow window = new FloatWindow(activity);
        window.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        window.setVisibility(View.GONE);

        FloaterImageView button = new FloaterImageView(activity);
        // The art is the plugin's, so it is taken from the plugin's resources, not the game's.
        button.setImageDrawable(PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getResources().getDrawable(R.mipmap.jiuwan_logo));
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Keeps the picture inside the circle FloaterImageView draws (4dp to 44dp of 48dp).
        button.setPadding(DimenUtills.dp(10), DimenUtills.dp(10), DimenUtills.dp(10), DimenUtills.dp(10));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No transition: UserActivity slides its own window in.
                activity.startActivity(new Intent(activity, UserActivity.class));
                activity.overridePendingTransition(0, 0);
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (FloaterConfig.showTip) {
                    new HideDialog(activity).setOnClickedListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hide(activity);
                        }
                    }).show();
                } else {
                    hide(activity);
                }
                return true;
            }
        });
        button.setOnTouchListener(new DragListener());
        window.addView(button, DimenUtills.dp(48), DimenUtills.dp(48));
        sWindows.put(activity, window);
    }

    /**
     * Shows this activity's floater, if it has one. It is attached here rather than in create, so
     * create may run before the activity has its content.
     */
    public static void show(Activity activity) {
        FloatWindow window = sWindows.get(activity);
        if (window == null) {
            return;
        }
        if (window.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setVisibility(View.VISIBLE);
    }

    public static void hide(Activity activity) {
        FloatWindow window = sWindows.get(activity);
        if (window != null) {
            window.setVisibility(View.GONE);
        }
    }

    /**
     * Forgets this activity's floater and takes it off the screen.
     */
    public static void destroy(Activity activity) {
        FloatWindow window = sWindows.remove(activity);
        if (window != null && window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
    }

    /**
     * Moves the button with the finger once it has gone past the touch slop and, on release, puts
     * it against the nearer side edge. Until then the events go on to the view itself, so tap and
     * long press still work.
     */
    private static class DragListener implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private float mStartX;
        private float mStartY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            View parent = (View) v.getParent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = v.getTranslationX();
                    mStartY = v.getTranslationY();
                    mDragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    if (!mDragging && Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        // From here on it is a drag: no tap, no long press.
                        mDragging = true;
                        v.cancelLongPress();
                        v.setPressed(false);
                    }
                    if (mDragging) {
                        // Kept inside the window.
                        v.setTranslationX(clamp(mStartX + dx, -v.getLeft(), parent.getWidth() - v.getRight()));
                        v.setTranslationY(clamp(mStartY + dy, -v.getTop(), parent.getHeight() - v.getBottom()));
                    }
                    return mDragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        boolean left = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f < parent.getWidth() / 2f;
                        v.setTranslationX(left ? -v.getLeft() : parent.getWidth() - v.getRight());
                        // FloaterImageView puts its red dot on the inner side by the sign of translationX.
                        v.invalidate();
                    }
                    return mDragging;
                default:
                    return false;
            }
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
