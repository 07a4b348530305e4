package com.torlelia.sdk.activity;

import android.os.Bundle;

import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.sdk.R;

/**
 * Exit-confirm screen started by ActivityCallback.doExit. Confirming ends it with RESULT_OK; the
 * two close buttons (and Back) end it with RESULT_CANCELED.
 */
public class ExitActivity extends BaseActivity {

    @OnClick({"R.id.close1", "R.id.close2"})
    void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick("R.id.sureSwitch")
    void sure() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exit);
        ButterKnife.bind(this);
    }
}
