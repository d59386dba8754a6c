// Stand-in for CountDownTimer (in.xiandan.countdowntimer): a countdown of millisInFuture that can
// be paused, resumed and reset (the app's one user of it only starts, pauses, resumes and resets it).
package in.xiandan.countdowntimer;

import android.os.CountDownTimer;

public class CountDownTimerSupport {
    private final long millisInFuture, countDownInterval;
    private long remaining;
    private CountDownTimer timer;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        remaining = millisInFuture;
    }

    private void run(long millis) {
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(millis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                remaining = 0;
                timer = null;
            }
        }.start();
    }

    public void start() {
        run(millisInFuture);
    }

    public void pause() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    public void resume() {
        if (timer == null && remaining > 0) run(remaining);
    }

    public void reset() {
        pause();
        remaining = millisInFuture;
    }
}
