/*
 * Lets the user choose between automatic and manual posting, or start face verification. Clicks on
 * the three views registered in initView go through an AspectJ join point and a
 * SocietyAddTalkTypeActivity$ClickClosure to AspectListener's around advice. onClickBody, reached
 * through that closure, dispatches on the view id. Both posting choices call
 * queryCommunityAccountInfo, which fetches the account and, depending on its real name and
 * community name, shows the certification prompt, opens IdentityAuthenticationActivity, or opens
 * DynamicTalkAddDiscussActivity with a flag of 0 or 1.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity;
import com.pelnemex.manage.org.main.util.StatusBarUtils;
import com.pelnemex.manage.org.shopstore.soceity.model.AccountInfoModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SocietyAddTalkTypeActivity extends BaseActivity implements View.OnClickListener {
    TextView tm_go_to_certification;
    LinearLayout tm_layout_auto;
    LinearLayout tm_layout_hand;
    /**
     * This is made visible only when the automatic choice finds the account has no real name.
     */
    LinearLayout tm_certification_layout;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_add_talk_type_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.app_color)).init();
        titleLayout.setDefault("发布动态选择");
        tm_go_to_certification = (TextView) findViewById(R.id.tm_go_to_certification);
        tm_layout_auto = (LinearLayout) findViewById(R.id.tm_layout_auto);
        tm_layout_hand = (LinearLayout) findViewById(R.id.tm_layout_hand);
        tm_certification_layout = (LinearLayout) findViewById(R.id.tm_certification_layout);
        // The activity itself is the listener for all three views, so each click passes through
        // onClick and the aspect.
        tm_layout_auto.setOnClickListener(this);
        tm_layout_hand.setOnClickListener(this);
        tm_go_to_certification.setOnClickListener(this);
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    @Override
    public void getData() {

    }

    /**
     * selet picks how the response is used: 0 for automatic and 1 for manual. With any other value
     * the fetched account is ignored and the screen stays open.
     */
    public void queryCommunityAccountInfo(int selet) {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "community/queryCommunityAccountInfo")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(AccountInfoModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // The request was set to Object mode with AccountInfoModel as its class,
                        // and msg.obj is cast to that type here.
                        AccountInfoModel model = (AccountInfoModel) msg.obj;
                        if (selet == 0) {//自动
                            // On the automatic path, a null or empty real name shows the
                            // certification prompt and stays here. A real name with no community
                            // name opens IdentityAuthenticationActivity without finishing. Only
                            // when both are set does it open the post screen with flag 0 and
                            // finish.
                            if (model.getRealName() == null || model.getRealName().equals("")) {
                                tm_certification_layout.setVisibility(View.VISIBLE);
                            } else {
                                if ((model.getCommunityName() == null) || model.getCommunityName().equals("")) {
                                    Intent intent = new Intent(SocietyAddTalkTypeActivity.this, IdentityAuthenticationActivity.class);
                                    intent.putExtra("accountInfoModel", model);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SocietyAddTalkTypeActivity.this, DynamicTalkAddDiscussActivity.class);
                                    intent.putExtra("accountInfoModel",model);
                                    intent.putExtra("flag", 0);
                                    startActivityForResult(intent, 10005);
                                    finish();
                                }
                            }

                        } else if (selet == 1) {//手动
                            // The manual path skips the name checks and always opens the post
                            // screen with flag 1 and the same request code 10005.
                            Intent intent = new Intent(SocietyAddTalkTypeActivity.this, DynamicTalkAddDiscussActivity.class);
                            intent.putExtra("accountInfoModel",model);
                            intent.putExtra("flag", 1);
                            startActivityForResult(intent, 10005);
                            finish();
                        }
                    }

                    @Override
                    public void hasError() {
                        // Both failure callbacks close this screen, so a failed lookup returns the
                        // user to whatever started it.
                        finish();
                    }

                    @Override
                    public void hasNoData() {
                        finish();
                    }

                });
    }


    /**
     * This is built once in the static initializer and shared by all clicks; makeJP pairs it with
     * the current activity and view on each click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SocietyAddTalkTypeActivity.java", SocietyAddTalkTypeActivity.class);
        // StaticPart类型的clickJoinPoint，内包含联结点的静态信息，供AspectJ框架来使用。
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.soceity.SocietyAddTalkTypeActivity", "android.view.View", "v", "", "void"), 107);
    }

    @Override
    public void onClick(View v) {
        try {
            // The activity is both the this and the target of the join point, and the clicked view
            // is its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AroundClosure closure = new SocietyAddTalkTypeActivity$ClickClosure(new Object[]{this, v, joinPoint});
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the click handling that runs when the closure executes; ids other than the three
     * registered ones fall through the switch with no effect.
     */
    static final void onClickBody(SocietyAddTalkTypeActivity in, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_go_to_certification:
                //开始本地检测
                Intent intent = new Intent(in, FaceVerifyDemoActivity.class);
                // Starts face verification with request code 5000 and leaves this screen as it is.
                in.startActivityForResult(intent,5000);
                break;
            case R.id.tm_layout_auto: {//自动
                in.queryCommunityAccountInfo(0);
                break;
            }
            case R.id.tm_layout_hand: {//手动
                in.queryCommunityAccountInfo(1);
                break;
            }

        }
    }

    // 不包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets checked throwables, for example from the aspect, leave
        // onClick without being wrapped.
        throw (T) thrown;
    }

}
