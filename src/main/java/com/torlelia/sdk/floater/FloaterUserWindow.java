/*
 * Slide-in panel added as an application window over an activity. It is a full-screen LinearLayout
 * whose single child is a UserWindow. show adds one shared instance to the WindowManager and
 * animates the child in from the left edge in landscape or from the bottom in portrait. hideWindow
 * animates it back out, removes the window, clears the shared instance and finishes the host
 * activity. The context passed to show must therefore be an Activity. The back key, and taps
 * outside the child once the slide-in ends, both lead to hideWindow.
 */
package com.torlelia.sdk.floater;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.torlelia.framework.util.DimenUtills;

public class FloaterUserWindow extends LinearLayout {
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared instance set in show and cleared only when the hide animation of that same instance
     * ends.
     */
    private static FloaterUserWindow floatWindow = null;

    public static void show(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The first call builds the view and its params. Later calls re-add the existing instance
        // with the params it kept from the earlier addView; if it is still attached, addView
        // throws, the exception is only printed and no slide-in runs.
        if (floatWindow == null) {
            floatWindow = new FloaterUserWindow(context);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // TYPE_APPLICATION windows need an activity's window token, which is another reason
            // the context must be an Activity.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // The window covers the whole screen so taps beside the panel reach the root's click
            // listener.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.x = 0;
            params.y = 0;

            floatWindow.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // Back starts the slide-out and the key is consumed instead of reaching
                        // the activity.
                        floatWindow.hideWindow();
                        return true;
                    }
                    return false;
                }
            });


            try {
                windowManager.addView(floatWindow, params);
                floatWindow.showWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                windowManager.addView(floatWindow, floatWindow.getLayoutParams());
                floatWindow.showWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showWindow() {
        // In landscape translationX moves from -width (60% of screen width) to 0. In portrait
        // translationY moves from height to 0; on a 1000px-high screen that is 600 to 0 over
        // 200ms.
        int width = isLandscape(getContext()) ? (int) (DimenUtills.getScreenWidth() * 0.6f) : DimenUtills.getScreenWidth();
        int height = isLandscape(getContext()) ? DimenUtills.getScreenHeight() : (int) (DimenUtills.getScreenHeight() * 0.6f);
        ValueAnimator animator = ValueAnimator.ofInt(isLandscape(getContext()) ? -width : height, 0);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The outside-tap listener is installed only after the slide-in ends, so a tap
                // during the 200ms animation cannot start a hide mid-slide.
                FloaterUserWindow.this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideWindow();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isLandscape(getContext())) {
                    getChildAt(0).setTranslationX((Integer) animation.getAnimatedValue());
                } else {
                    getChildAt(0).setTranslationY((Integer) animation.getAnimatedValue());
                }
            }
        });
        animator.start();
    }

    public void hideWindow() {
        int width = isLandscape(getContext()) ? (int) (DimenUtills.getScreenWidth() * 0.6f) : DimenUtills.getScreenWidth();
        int height = isLandscape(getContext()) ? DimenUtills.getScreenHeight() : (int) (DimenUtills.getScreenHeight() * 0.6f);
        // Reverses the show animation, from 0 to the same off-screen offset.
        ValueAnimator animator = ValueAnimator.ofInt(0, isLandscape(getContext()) ? -width : height);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The window is removed only if this view is still the shared instance; the host
                // activity is finished either way, with no exit transition.
                if (floatWindow == FloaterUserWindow.this) {
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatWindow);
                    floatWindow = null;
                }
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isLandscape(getContext())) {
                    getChildAt(0).setTranslationX((Integer) animation.getAnimatedValue());
                } else {
                    getChildAt(0).setTranslationY((Integer) animation.getAnimatedValue());
                }
            }
        });
        // Stops further taps on the root from calling hideWindow again while the panel slides out.
        setClickable(false);
        animator.start();
    }

    public FloaterUserWindow(Context context) {
        this(context, null);
    }

    public FloaterUserWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloaterUserWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In landscape the panel sits at the left, full height and 60% wide; in portrait it is
        // bottom-centred, 95% wide and 60% high.
        setGravity(isLandscape(context) ? Gravity.LEFT : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int width = isLandscape(context) ? (int) (DimenUtills.getScreenWidth() * 0.6f) : (int) (DimenUtills.getScreenWidth() * 0.95f);
        int height = isLandscape(context) ? DimenUtills.getScreenHeight() : (int) (DimenUtills.getScreenHeight() * 0.6f);
        UserWindow userWindow = new UserWindow(context);
        addView(userWindow, width, height);
        // The child is clickable, so taps on the panel are consumed there and do not reach the
        // root's hide listener.
        getChildAt(0).setClickable(true);
    }

    /**
     * Any orientation other than portrait, including undefined or square, counts as landscape.
     */
    public static boolean isLandscape(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation != Configuration.ORIENTATION_PORTRAIT;
    }
}
