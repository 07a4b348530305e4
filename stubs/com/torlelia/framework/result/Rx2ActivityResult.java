// Stand-in for the game framework's activity-result helper (the host program that loads this
// plug-in): starts an activity for a result and hands the result on as an Observable.
package com.torlelia.framework.result;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class Rx2ActivityResult {

    /**
     * On subscribe, adds a headless fragment to activity that starts intent; its result is emitted
     * once, then the Observable completes.
     */
    public static Observable<ActivityResult2> startActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
        return Observable.create(new ObservableOnSubscribe<ActivityResult2>() {
            @Override
            public void subscribe(ObservableEmitter<ActivityResult2> emitter) {
                ResultFragment fragment = new ResultFragment();
                fragment.mIntent = intent;
                fragment.mRequestCode = requestCode;
                fragment.mEmitter = emitter;
                activity.getFragmentManager().beginTransaction().add(fragment, ResultFragment.class.getName()).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Starts the activity once it is attached and removes itself when the result is back.
     */
    public static class ResultFragment extends Fragment {

        Intent mIntent;
        int mRequestCode;
        ObservableEmitter<ActivityResult2> mEmitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(mIntent, mRequestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mEmitter.onNext(new ActivityResult2(requestCode, resultCode, data));
            mEmitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
