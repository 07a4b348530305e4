package com.torlelia.sdk.timer;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * Ticks the seconds elapsed (0, 1, ... time), the first after initialDelay seconds and then
     * every period seconds, and completes with the last, time periods after the first.
     */
    public static Observable<Long> timer(long initialDelay, long period, long time) {
        return Observable.intervalRange(0L, time + 1, initialDelay, period, TimeUnit.SECONDS);
    }
}
