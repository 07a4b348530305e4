package com.torlelia.sdk.result;

import android.app.Activity;
import android.content.Intent;

import com.torlelia.framework.result.ActivityResult2;
import com.torlelia.framework.result.Rx2ActivityResult;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Starts an activity for a result through the framework's Rx2ActivityResult.
 */
public class RxActivityResult {

    /**
     * Emits the result once, when the started activity finishes.
     */
    public static Observable<ActivityResult> startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return Rx2ActivityResult.startActivityForResult(activity, intent, requestCode)
                .map(new Function<ActivityResult2, ActivityResult>() {
                    @Override
                    public ActivityResult apply(ActivityResult2 result) throws Exception {
                        return new ActivityResult(result);
                    }
                });
    }
}
