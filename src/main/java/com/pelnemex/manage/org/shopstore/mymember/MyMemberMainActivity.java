/*
 * Shows the member screen: initView binds the views, wires click listeners and draws the first QR
 * code for pay type "0", and getData posts the inherited userId to the getVIPInfo endpoint and
 * fills the avatar, name, phone and card list from the reply. A click is routed through the
 * aspect, which runs onClickBody by way of MyMemberMainActivityOnClickClosure, and onClickBody
 * maps the three payment rows to selectTheType. selectTheType updates the selection icons, stores
 * payType and redraws the QR code, whose payload is the userId and the chosen pay type. initView
 * relies on the layout from setRootView already being set, since its findViewById calls read from
 * it.
 */
package com.pelnemex.manage.org.shopstore.mymember;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.QRCodeUtil;
import com.pelnemex.manage.org.shopstore.mymember.adapter.MemberCardAdapter;
import com.pelnemex.manage.org.shopstore.mymember.model.VIPInfo;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的会员卡界面
 */
public class MyMemberMainActivity extends BaseActivity implements View.OnClickListener {

    // onClick 的切入点描述，供切面使用
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        Factory factory = new Factory("MyMemberMainActivity.java", MyMemberMainActivity.class);
        // Built once when the class loads and shared by every click; it describes onClick as a
        // public void method taking one View parameter named v.
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.mymember.MyMemberMainActivity",
                        "android.view.View", "v", "", "void"), 168);
    }

    CcCircleImageView tm_head;
    /**
     * Rebuilt on every createQRCode call and holds the payload encoded into the current QR image.
     */
    JsonObject jsonObject;
    TextView tm_username;
    TextView tm_user_phone;
    TextView tm_switch;
    ImageView tm_qr_code;
    LinearLayout tm_wechat_layout;
    LinearLayout tm_zfb_layout;
    ImageView tm_select_wechat;
    ImageView tm_select_zfb;
    LinearLayout tm_account_layout;
    ImageView tm_select_account;
    LinearLayout tm_card_supermarket;
    TextView tm_remaining_sum;

    RecyclerView tm_my_member_card_list;
    RelativeLayout tm_relative_layout;
    /**
     * Mirrors the code last passed to createQRCode from initView or selectTheType.
     */
    String payType;
    @Override
    public void setRootView() {
        setContentView(R.layout.tm_my_member_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("我的会员");
        titleLayout.initRightButton1("刷新", 0, this);
        tm_head=findViewById(R.id.tm_head);
        tm_username=findViewById(R.id.tm_username);
        tm_user_phone=findViewById(R.id.tm_user_phone);
        tm_switch=findViewById(R.id.tm_switch);
        tm_qr_code=findViewById(R.id.tm_qr_code);
        tm_account_layout=findViewById(R.id.tm_account_layout);
        tm_remaining_sum=findViewById(R.id.tm_remaining_sum);
        tm_select_account=findViewById(R.id.tm_select_account);
        tm_wechat_layout=findViewById(R.id.tm_wechat_layout);
        tm_select_wechat=findViewById(R.id.tm_select_wechat);
        tm_zfb_layout=findViewById(R.id.tm_zfb_layout);
        tm_select_zfb=findViewById(R.id.tm_select_zfb);
        tm_card_supermarket=findViewById(R.id.tm_card_supermarket);
        tm_my_member_card_list=findViewById(R.id.tm_my_member_card_list);
        tm_relative_layout=findViewById(R.id.tm_relative_layout);
        tm_switch.setOnClickListener(this);
        tm_account_layout.setOnClickListener(this);
        tm_wechat_layout.setOnClickListener(this);
        tm_zfb_layout.setOnClickListener(this);
        tm_card_supermarket.setOnClickListener(this);
        // Overrides the container height with the pixel value dip2px returns for 385, then
        // reassigns the params so the new height is applied on the next layout pass.
        ViewGroup.LayoutParams layoutParams = tm_relative_layout.getLayoutParams();
        layoutParams.height= CommomUtil.getIns().dip2px(this,385);
        tm_relative_layout.setLayoutParams(layoutParams);
       // Account balance ("0") is the initial selection, so the first QR code shown is generated
       // for it.
       payType="0";
        createQRCode(payType );
    }

    /**
     * 生成二维码
     * @param payType
     */
    private void createQRCode(String payType) {

        //会员二维码中必须包含1.用户id ；2.支付方式（0：账户余额；1：微信；2：支付宝）
        jsonObject=new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("payType",payType);
        // The file name embeds the JSON text itself, so each userId and pay-type pair maps to its
        // own file, and repeating a pair reuses the same path.
        final String tempImgPath = getFileRoot(this)+ File.separator +  "qr_"+jsonObject.toString()+".jpg" ;
        File file = new File(tempImgPath);
        // An image left over for the same payload is removed from the MediaStore index and from
        // disk before it is written again; the results of both deletes are ignored.
        if (file.exists()){
            //	删除图片
            ContentResolver localContentResolver = getContentResolver();
            localContentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?",
                    new String[] { tempImgPath } );
//        	刪除文件
            file.delete();
        }
        // Encodes the JSON text as an 800 by 800 image; if creation reports false, the view keeps
        // whatever image it showed before.
        boolean result = QRCodeUtil.createQRImage(jsonObject.toString(),800, 800,null, tempImgPath);
        if (result){
            Glide.with(this).load(tempImgPath).into(tm_qr_code);
        }
    }

    /**
     * Prefers the app-specific external files directory when storage is mounted and that directory
     * is available, and otherwise falls back to internal app storage.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    public void getData() {
        // Posts only userId to the service on port 8050; Mode.Object with setClass asks HttpUtils
        // to parse the reply into a single VIPInfo.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "payments/getVIPInfo")

                .setParams("userId",userId)

                .setMode(HttpUtils.Mode.Object)
                .setClass(VIPInfo.class)

                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // Assumes HttpUtils has placed the parsed VIPInfo in msg.obj.
                        VIPInfo vipInfo =(VIPInfo) msg.obj;

                        //显示会员卡
                        tm_my_member_card_list.setLayoutManager(new LinearLayoutManager(
                                    MyMemberMainActivity.this, LinearLayoutManager.VERTICAL, false));
                            tm_my_member_card_list.setAdapter(new MemberCardAdapter(
                                    MyMemberMainActivity.this,
                                    vipInfo.getMyTicket()));
                     CommomUtil.getIns().imageLoaderUtil.display(vipInfo.getImageHandle(),tm_head);
                 tm_username.setText(vipInfo.getUsrName());
                    tm_user_phone.setText(vipInfo.getPhoneNumber());
                    }

                    // Errors and empty replies change nothing, so the screen keeps the values from
                    // the last successful load.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    /**
     * The actual click handling, reached only through the closure's run method; it maps the three
     * payment rows to the codes "0", "1" and "2", any other view id falls through without effect,
     * and point is not read.
     */
    static final void onClickBody(MyMemberMainActivity activity, View v, JoinPoint point) {
     switch (v.getId()){
         case R.id.tm_account_layout:
             activity.selectTheType("0");
             break;
         case R.id.tm_wechat_layout:
             activity.selectTheType("1");
             break;
         case R.id.tm_zfb_layout:
             activity.selectTheType("2");
             break;
     }
    }

    // 点击事件交给切面处理，切面再执行 onClickBody
    @Override
    public void onClick(View v) {
        // Packs the activity, the view and the join point into the state array in the order the
        // closure reads them back (indexes 0, 1 and 2); the aspect's onClickListener then decides
        // whether the closure runs.
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            Object[] state = {this, v, point};
            AspectListener.aspectOf().onClickListener(new MyMemberMainActivityOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows anything the aspect raises, checked exceptions included, without wrapping;
            // writing it as a throw tells the compiler that onClick ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**选中的类型
     */
    private void selectTheType(String type) {
        // Each case marks the chosen row with tm_service_disable and the other two rows with
        // tm_yes_select, then regenerates the QR code; for example, "1" gives the WeChat row that
        // icon, resets the account and zfb rows, sets payType to "1" and calls createQRCode("1").
        // Unknown codes do nothing.
        switch (type) {
            case "0":
                tm_select_account.setImageResource(R.mipmap.tm_service_disable);
                payType="0";
                //创建二维码

                tm_select_wechat.setImageResource(R.mipmap.tm_yes_select);
                tm_select_zfb.setImageResource(R.mipmap.tm_yes_select);
                createQRCode(type );
                break;
            case "1":
                tm_select_wechat.setImageResource(R.mipmap.tm_service_disable);
                payType="1";
                //创建二维码
                tm_select_account.setImageResource(R.mipmap.tm_yes_select);
                tm_select_zfb.setImageResource(R.mipmap.tm_yes_select);
                createQRCode(type );

                break;
            case "2":
                tm_select_zfb.setImageResource(R.mipmap.tm_service_disable);
                payType="2";
                //创建二维码
                tm_select_account.setImageResource(R.mipmap.tm_yes_select);
                tm_select_wechat.setImageResource(R.mipmap.tm_yes_select);
                createQRCode(type );
                break;
            default:
                break;
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable propagates
        // unchanged; the RuntimeException return type exists only so that callers can write throw.
        throw (T) thrown;
    }
}
