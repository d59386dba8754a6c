/*
 * Shows one record's material list, requester, goods and count, and lets the user agree to it or
 * deny it. getData and doTheDecision read bundle, so initDefaultData must have stored the Intent
 * extras first. getData loads the record from make/receiveMaterialInfo and fills the views. A tap
 * on either button goes through AspectListener to onClick_aroundBody0, which posts the decision to
 * make/auditGetMakeList. On success, setView locks the chosen button and hides the other.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.adapter.StarMakerAdapter;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TouDetailModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TouLiaoDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once by ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Extras of the launching Intent, supplying manufactureHistoryId, storeId, messageId and
     * sendTime; null if the Intent carried no extras.
     */
    Bundle bundle;
    /**
     * The record from the latest successful load in getData.
     */
    TouDetailModel touDetailModel;
    StarMakerAdapter starMakerAdapter;
    LinearLayout tm_starmake_layout_name_layout;
    TextView tm_new_tl_detail_layout_person_name;
    TextView tm_new_tl_detail_layout_shop_name;
    TextView tm_new_tl_detail_layout_shop_num;
    RecyclerView tm_new_tl_detail_layout_list;
    LinearLayout tm_new_tl_detail_layout_image1;
    ImageView tm_starmake_layout_image1_image;
    LinearLayout tm_new_tl_detail_layout_image2;
    TextView tm_deny;
    TextView tm_agree;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TouLiaoDetailActivity.java", TouLiaoDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.TouLiaoDetailActivity", "android.view.View", "v", "", "void"), 123);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_tl_detail_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("投料详情");
        tm_starmake_layout_name_layout = (LinearLayout) findViewById(R.id.tm_starmake_layout_name_layout);
        tm_new_tl_detail_layout_person_name = (TextView) findViewById(R.id.tm_new_tl_detail_layout_person_name);
        tm_new_tl_detail_layout_shop_name = (TextView) findViewById(R.id.tm_new_tl_detail_layout_shop_name);
        tm_new_tl_detail_layout_shop_num = (TextView) findViewById(R.id.tm_new_tl_detail_layout_shop_num);
        tm_new_tl_detail_layout_list = (RecyclerView) findViewById(R.id.tm_new_tl_detail_layout_list);
        tm_new_tl_detail_layout_image1 = (LinearLayout) findViewById(R.id.tm_new_tl_detail_layout_image1);
        tm_starmake_layout_image1_image = (ImageView) findViewById(R.id.tm_starmake_layout_image1_image);
        tm_new_tl_detail_layout_image2 = (LinearLayout) findViewById(R.id.tm_new_tl_detail_layout_image2);
        tm_deny  = (TextView) findViewById(R.id.tm_deny);
        tm_agree = (TextView) findViewById(R.id.tm_agree);
        // Both buttons share this activity as listener; onClick_aroundBody0 tells them apart by
        // view id.
        tm_deny.setOnClickListener(this);
        tm_agree.setOnClickListener(this);

        tm_new_tl_detail_layout_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

    }

    @Override
    public void getData() {

        // Expects a TouDetailModel in msg.obj; an error or an empty result closes the activity,
        // since there is no record to show.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/receiveMaterialInfo")
                .setParams("manufactureHistoryId",bundle.getString("manufactureHistoryId"))
                .setMode(HttpUtils.Mode.Object).setClass(TouDetailModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {

                        touDetailModel = (TouDetailModel) msg.obj;

                        // Each load builds a fresh StarMakerAdapter from the record's material
                        // list, replacing any earlier one.
                        starMakerAdapter = new StarMakerAdapter(TouLiaoDetailActivity.this,touDetailModel.getMaterialInfoList());
                        tm_new_tl_detail_layout_list.setAdapter(starMakerAdapter);
                        tm_new_tl_detail_layout_person_name.setText(touDetailModel.getUserName());
                        tm_new_tl_detail_layout_shop_name.setText(touDetailModel.getGoodsName());
                        tm_new_tl_detail_layout_shop_num.setText(touDetailModel.getNumber());

                        // Loads the image at the record's stored location into the first image
                        // slot through the shared image loader.
                        CommomUtil.getIns().imageLoaderUtil.display(touDetailModel.getStoragedLocation(),tm_starmake_layout_image1_image);
                        // Applies the saved audit status, so an already decided record opens with
                        // its result instead of two live buttons.
                        setView(touDetailModel.getAuditStatus());
                    }

                    @Override
                    public void hasError() {
                        finish();
                    }

                    @Override
                    public void hasNoData() {
                        finish();
                    }
                });
    }

    /**
     * "1" fixes agree as a label with no listener and hides deny. "2" fixes deny as a label with
     * no listener and hides agree. Any other value leaves both buttons as laid out. auditStatus must not be null, since
     * equals is called on it.
     */
    private void setView(String auditStatus) {

        if( auditStatus.equals("1")){
            tm_agree.setText("已同意");
            tm_agree.setTextColor(getResources().getColor(R.color.app_color));
            tm_agree.setOnClickListener(null);
            tm_deny.setVisibility(View.GONE);
        }else if( auditStatus.equals("2")){
            tm_deny.setText("已拒绝");
            tm_deny.setOnClickListener(null);
            tm_agree.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Keeps the extras for later; each key is read only when getData or doTheDecision runs.
        bundle = intent.getExtras();
    }

    /**
     * Maps the tapped view to an audit status: deny sends "2" and agree sends "1", the codes
     * setView checks. Any other id does nothing.
     */
    static final void onClick_aroundBody0(TouLiaoDetailActivity activity, View v, JoinPoint jp) {

        int id = v.getId();
        if (id == R.id.tm_deny) {
            activity.doTheDecision("2");
        } else if (id == R.id.tm_agree) {
            activity.doTheDecision("1");
        }

    }

    // Click handling is routed through the AspectListener aspect before running onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The array order this, view, joinPoint must match what
            // TouLiaoDetailActivity$AjcClosure1.run unpacks.
            AspectListener.aspectOf().onClickListener(new TouLiaoDetailActivity$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }


    /**
     * Posts the chosen status with the user, store, history id, messageId and sendTime. Only
     * success runs setView, so a failed request leaves the buttons as they were for another try.
     */
    private void doTheDecision(final String status) {
        // Bundle.getLong gives 0 when sendTime is absent and getString gives null for a missing
        // key, and those values are sent as they are.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/auditGetMakeList")
                .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId",bundle.getString("storeId"),
                        "manufactureHistoryId",bundle.getString("manufactureHistoryId"),
                        "auditStatus",status,
                        "messageId",bundle.getString("messageId"),
                        "sendTime",bundle.getLong("sendTime"))
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // The only callers pass "1" or "2", so setView here always takes one of
                        // its two branches.
                        setView(status);
                    }

                    @Override
                    public void hasError() {
                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }

    /**
     * Throws e unchanged: the cast to T is unchecked and erased, so a checked Throwable escapes
     * onClick without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable e) throws T {
        throw (T) e;
    }

}
