// Stand-in for the game framework's activity result (the host program that loads this plug-in).
package com.torlelia.framework.result;

import android.app.Activity;
import android.content.Intent;

public class ActivityResult2 {

    private final int mRequestCode;
    private final int mResultCode;
    private final Intent mData;

    public ActivityResult2(int requestCode, int resultCode, Intent data) {
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mData = data;
    }

    public boolean isOk() {
        return mResultCode == Activity.RESULT_OK;
    }

    public Intent getData() {
        return mData;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
