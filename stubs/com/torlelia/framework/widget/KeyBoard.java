// Stand-in for the game framework's soft-keyboard watcher (the host program that loads this plug-in):
// reports the window's visible height each time the keyboard opens or closes.
package com.torlelia.framework.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyBoard implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        /**
         * height is the window's visible height in pixels (above the keyboard when it is open).
         */
        void onHeightChanged(int height);
    }

    private final View mRoot;
    private final KeyboardListener mListener;
    private int mVisibleHeight;

    private KeyBoard(View root, KeyboardListener listener) {
        mRoot = root;
        mListener = listener;
    }

    /**
     * Watches activity's window until unbind(). The first layout sets the start height; each
     * change after that is reported.
     */
    public static KeyBoard bind(Activity activity, KeyboardListener listener) {
        KeyBoard keyBoard = new KeyBoard(activity.getWindow().getDecorView(), listener);
        keyBoard.mRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyBoard);
        return keyBoard;
    }

    public void unbind() {
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mRoot.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        if (mVisibleHeight == 0) {
            mVisibleHeight = height;
        } else if (height != mVisibleHeight) {
            mVisibleHeight = height;
            mListener.onHeightChanged(height);
        }
    }
}
