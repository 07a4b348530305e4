// Stand-in for the maker's string-id view binder (a ButterKnife variant whose ids are resource
// names such as "R.id.x"): the click listener the generated *_ViewBinding classes attach.
package com.torlelia.butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Runs doClick for the first click only among those that arrive before the main thread gets back
 * to its queue, so a double tap does not run a handler twice. Shared by all bound views.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static final int WHAT_ENABLE_AGAIN = 1;

    /**
     * Clicks are closed while its empty message waits in the main queue; handling the message (it
     * does nothing) opens them again. Posted to the main queue rather than to the view, so clicks
     * open again even for a view that is not attached to a window.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasMessages(WHAT_ENABLE_AGAIN)) {
            MAIN.sendEmptyMessage(WHAT_ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
