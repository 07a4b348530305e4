package com.torlelia.sdk.result;

import android.content.Intent;

import com.torlelia.framework.result.ActivityResult2;

/**
 * The result of an activity started through RxActivityResult; reads the framework's result.
 */
public class ActivityResult {

    private final ActivityResult2 mResult;

    ActivityResult(ActivityResult2 result) {
        mResult = result;
    }

    /**
     * True when the started activity finished with RESULT_OK.
     */
    public boolean isOk() {
        return mResult.isOk();
    }

    public Intent getData() {
        return mResult.getData();
    }

    public int getRequestCode() {
        return mResult.getRequestCode();
    }
}
