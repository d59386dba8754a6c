/*
 * Welcome-back splash screen driven through BaseActivity's hook methods. initView finds the views,
 * builds a repeating bounce for the avatar and a one-time fade for the name, and starts both a
 * second later. getData starts waitThread, which sleeps and then messages handler on the main
 * thread, where handleMessage calls commomUtil.goMainUI. onDestroy interrupts the thread and drops
 * pending messages. Clicks on the avatar pass through AspectListener's click advice, in the same
 * way as the photo viewer's buttons.
 */
package com.pelnemex.manage.org.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.model.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Welcome-back screen. It animates the avatar and user name, then opens the main UI about three
 * seconds after getData starts, unless the screen is left (destroyed) before then.
 */
public class WelcomeBackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static part for onClick's join point, filled by ajc$preClinit in the static initializer
     * before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    CcCircleImageView userHead;
    TextView userName, msg1, msg2;
    RelativeLayout allbg;
    TranslateAnimation animation;
    AlphaAnimation alphaAnimation;

    UserInfo userInfo;
    /** The three-second wait started by getData; interrupted when the screen is destroyed. */
    private Thread waitThread;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WelcomeBackActivity.java", WelcomeBackActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.splash.WelcomeBackActivity", "android.view.View", "view", "", "void"), 68);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_welcome_back);
    }

    @Override
    public void initView() {
        allbg = (RelativeLayout) findViewById(R.id.all_bg);
        userHead = (CcCircleImageView) findViewById(R.id.userHead);
        userName = (TextView) findViewById(R.id.userName);
        msg1 = (TextView) findViewById(R.id.msg1);
        msg2 = (TextView) findViewById(R.id.msg2);

        userHead.setOnClickListener(this);

        // Moves from y 0 to -150 pixels, 150 up, over 1000 ms. REVERSE with INFINITE brings it
        // back down each cycle, so the avatar bobs up and down continuously.
        animation = new TranslateAnimation(0f, 0f, 0f, -150f);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);


        // Fades the name from 10% to full opacity over 1.5 s, once. Without fill-after, the final
        // state is not held, but full opacity is the view's normal look anyway.
        alphaAnimation = new AlphaAnimation(0.1f, 1f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(false);

        // Both animations start one second after initView posts this. userName becomes visible
        // only here, just as its fade begins.
        userHead.postDelayed(new Runnable() {
            @Override
            public void run() {
                userHead.startAnimation(animation);
                userName.setVisibility(View.VISIBLE);
                userName.startAnimation(alphaAnimation);
            }
        }, 1000);
    }

    // 点击事件交由切面 AspectListener 处理
    @Override
    public void onClick(View view) {
        try {
            // this serves as both this and target, and view is the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(
                    new WelcomeBackActivity$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(WelcomeBackActivity activity, View view, JoinPoint joinPoint) {

    }

    @Override
    public void doAction() {

    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, the
     * main thread, so goMainUI runs there and not on waitThread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            commomUtil.goMainUI();
        }
    };
    @Override
    public void getData() {
        // The wait sleeps off the main thread, so the UI and the animations keep running during
        // the three seconds.
        waitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);//睡眠3秒钟后进入主界面
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        waitThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left during the wait (Back): the main UI is not opened afterwards.
        waitThread.interrupt();
        // Also clears a message sent just before the interrupt, which covers the case where the
        // sleep had already finished.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    @Override
    public void registerReceivers() {

    }

    /**
     * The unchecked cast to the inferred T lets a checked Throwable leave onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
