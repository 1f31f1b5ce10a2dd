package com.valrorix.toast;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Starts on creation and runs for as long as a toast of the given length stays on screen (the platform's 3.5 s for
 * {@link Toast#LENGTH_LONG}, 2 s otherwise), then calls {@link ToastCallback#onToastFinished()}.
 */
class ToastTimer extends CountDownTimer {

    private static final long LONG_DURATION_MS = 3500;
    private static final long SHORT_DURATION_MS = 2000;

    private final ToastCallback callback;

    ToastTimer(int duration, ToastCallback callback) {
        super(duration == Toast.LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS, 1000);
        this.callback = callback;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        callback.onToastFinished();
    }
}
