/*
 * Shows a store's enterprise certification record and lets the user ask to certify again.
 * initDefaultData loads the saved ShopStoreModel. getData posts userId and that model's storeId,
 * and the response fills the views through setData and keeps the work-time list for the
 * opening-hours dialog. Every click goes to AspectListener together with a closure that runs
 * onClick_aroundBody0. The re-certify button opens a confirm dialog whose right button calls
 * checkAppRoveInfo. Depending on the status it returns, that call may open
 * NewShopCertificationActivity with the loaded record.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeShowDialog;
import com.pelnemex.manage.org.shopstore.shopcertification.model.EnterpriseCertificationModel;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewShopCertificationInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static description of the onClick execution, filled once by ajc$preClinit and used by
     * onClick to build each tap's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    TextView tm_shop_name, tm_status, tm_name, tm_shop_type, tm_phone;
    TextView tm_regNum;
    TextView tm_capital;
    TextView tm_person;
    TextView tm_address;
    TextView tm_type;
    TextView tm_period;
    TextView tm_composingForm;
    TextView tm_setDate;
    ImageView tm_back,tm_re_cert,tm_icon;
    CcCircleImageView tm_image;
    LinearLayout tm_open_time;
    ShopStoreModel shopStoreModel;
    /**
     * Last record from getData; checkAppRoveInfo forwards this one, not its own response, to the
     * next screen.
     */
    EnterpriseCertificationModel enterpriseCertificationModel;
    MessageDialog messageDialog;
    /**
     * Labels for the confirm dialog's two buttons, paired index by index with btnColor.
     */
    String [] btnText = {"取消","确定"};
    Integer [] btnColor = {R.color.text_default50,
            R.color.app_color};
    /**
     * Opening hours from the last getData response; it stays null until a response arrives and is
     * handed as-is to ShopOpenTimeShowDialog.
     */
    ArrayList<WorkTimeModel> workTimeModelArrayList;

    static {
        // Runs when the class is initialised, before any instance exists, so ajc$tjp_0 is set
        // before the first click.
        ajc$preClinit();
    }

    // Join point description for onClick, used by the click aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewShopCertificationInfoActivity.java",
                NewShopCertificationInfoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationInfoActivity",
                        "android.view.View", "v", "", "void"), 157);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_shop_certification_infomation_activity);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat2(NewShopCertificationInfoActivity.this);
        tm_back = (ImageView) findViewById(R.id.tm_back);
        tm_re_cert = (ImageView) findViewById(R.id.tm_re_cert);
        tm_image = (CcCircleImageView) findViewById(R.id.tm_image);
        tm_shop_name = (TextView) findViewById(R.id.tm_shop_name);
        tm_status = (TextView) findViewById(R.id.tm_status);
        tm_icon = (ImageView) findViewById(R.id.tm_icon);
        tm_name = (TextView) findViewById(R.id.tm_name);
        tm_shop_type = (TextView) findViewById(R.id.tm_shop_type);
        tm_phone = (TextView) findViewById(R.id.tm_phone);
        tm_open_time = (LinearLayout) findViewById(R.id.tm_open_time);
        tm_regNum = (TextView) findViewById(R.id.tm_regNum);
        tm_capital = (TextView) findViewById(R.id.tm_capital);
        tm_person = (TextView) findViewById(R.id.tm_person);
        tm_address = (TextView) findViewById(R.id.tm_address);
        tm_type = (TextView) findViewById(R.id.tm_type);
        tm_period = (TextView) findViewById(R.id.tm_period);
        tm_composingForm = (TextView) findViewById(R.id.tm_composingForm);
        tm_setDate = (TextView) findViewById(R.id.tm_setDate);
        // All three clickable views use this activity as their listener, so every tap passes
        // through onClick and the aspect.
        tm_back.setOnClickListener(NewShopCertificationInfoActivity.this);
        tm_re_cert.setOnClickListener(NewShopCertificationInfoActivity.this);
        tm_open_time.setOnClickListener(NewShopCertificationInfoActivity.this);

    }

    @Override
    public void getData() {
        // Posts userId and the saved storeId; shopStoreModel must already be loaded by
        // initDefaultData, because its store info is read here before the request is built.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/enterpriseCertification")
                .setParams("userId", userId,"storeId", shopStoreModel.getStoreInfo().getStoreId())
                .setMode(HttpUtils.Mode.Object).setClass(EnterpriseCertificationModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // The record and its work-time list are stored before setData, so later
                        // clicks use the same data the screen shows.
                        enterpriseCertificationModel = (EnterpriseCertificationModel) msg.obj;
                        workTimeModelArrayList = enterpriseCertificationModel.getWorkTime();
                        setData(enterpriseCertificationModel);
                    }

                    // Errors and empty results leave the views and both fields as they were.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }
    /**
     * Copies one record into the views: the logo goes through the shared image loader, and every
     * other field is a plain setText.
     */
    private void setData(EnterpriseCertificationModel e){

        CommomUtil.getIns().imageLoaderUtil.display(e.getStoreLogo(),tm_image);
        tm_shop_name.setText(e.getMerchantName());
        String statusText = "";
        // Maps disposeStatus to a label and a color: "0" is pending, "1" is certified, "2" is
        // expired and also shows tm_icon. Any other value, or null, gets the not-found label and
        // keeps the current text color. For example, "2" sets text_default141 and makes the icon
        // visible.
        if (e.getDisposeStatus() != null) {
            switch (e.getDisposeStatus()) {
                case "0":
                    tm_status.setTextColor(getResources().getColor(R.color.text_default34));
                    statusText ="审核中";
                    break;
                case "1":
                    tm_status.setTextColor(getResources().getColor(R.color.app_color));
                    statusText ="已认证";
                    break;
                case "2":
                    tm_status.setTextColor(getResources().getColor(R.color.text_default141));
                    statusText ="已失效";
                    // Only this branch touches tm_icon, so it stays visible even if a later record
                    // has a different status.
                    tm_icon.setVisibility(View.VISIBLE);
                    break;
                default:
                    statusText ="未查询到信息";
                    break;
            }
        } else {
            statusText ="未查询到信息";
        }
        tm_status.setText(statusText);
        tm_name.setText(e.getStoreName());
        tm_shop_type.setText(e.getBusinessScopeStore());
        tm_phone.setText(e.getPhoneNumber());
        tm_regNum.setText(e.getBusinessLicenseNumber());
        tm_capital.setText(e.getRegisteredCapital());
        tm_person.setText(e.getLegalPerson());
        tm_address.setText(e.getDetailAddress());
        tm_type.setText(e.getOrganizationType());
        tm_period.setText(e.getBusinessTerm());
        tm_composingForm.setText(e.getCompositionForm());
        tm_setDate.setText(e.getCreateDate());

    }
    @Override
    public void initDefaultData(Intent intent) {
        // getData and checkAppRoveInfo both read the storeId from the model loaded here, so they
        // depend on this stored entry being present.
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
    }

    // Click handling body, run through the aspect closure
    static final void onClick_aroundBody0(NewShopCertificationInfoActivity activity, View view, JoinPoint point) {
        // Dispatches on the view id. Back finishes the activity, re-cert asks for confirmation,
        // and open-time shows the hours dialog with the list from the last getData response. Other
        // ids are ignored.
        switch (view.getId()) {
            case R.id.tm_back:
                activity.finish();
                break;
            case R.id.tm_re_cert:
                activity.showDialog();
                break;
            case R.id.tm_open_time:
                new ShopOpenTimeShowDialog(activity,activity.workTimeModelArrayList).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Each tap gets a new JoinPoint that has this activity as its target and the tapped
            // view as its only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The order must match the indexes the closure's run reads: activity, view, then join
            // point.
            Object[] os = {this, view, point};
            // The aspect receives the closure, not the click body, so whether and when
            // onClick_aroundBody0 runs is left to AspectListener.
            AspectListener.aspectOf().onClickListener(new NewShopCertificationInfoActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows whatever the advice threw, checked or unchecked, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }
    private void showDialog() {
        // Only the right-button callback acts, by running checkAppRoveInfo; the left callback does
        // nothing. Each call stores the dialog returned by getIns in messageDialog.
        messageDialog = MessageDialog.getIns(this,messageDialog).setDialogTitle("提示")
                .setDialogMsg("是否重新认证企业信息")
                .setDoubleBtn(btnText, btnColor, new MessageDialog.OnDoubleBtnClick() {
                    @Override
                    public void onClickRight(View v) {
                        checkAppRoveInfo();
                    }

                    @Override
                    public void onClickLeft(View v) {

                    }
                });
    }

    private void checkAppRoveInfo() {
        // Sends the same parameters as getData to a different endpoint; the status in the response
        // decides what happens next.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/checkAppRoveInfo")
                .setParams("userId", userId,"storeId", shopStoreModel.getStoreInfo().getStoreId())
                .setMode(HttpUtils.Mode.Object).setClass(EnterpriseCertificationModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // This local shadows the field and carries only the eligibility answer.
                        EnterpriseCertificationModel enterpriseCertificationModel = (EnterpriseCertificationModel) msg.obj;
                        // "0" and "2" each show a refusal toast, "1" opens the certification form,
                        // and any other status does nothing.
                        if(enterpriseCertificationModel.getStatus().equals("0")){
                            showToast("未满365天,不能重新认证");
                        }else if(enterpriseCertificationModel.getStatus().equals("1")){
                            // Passes the record loaded by getData, with flag set to 1, to
                            // NewShopCertificationActivity.
                            Intent intent = new Intent(NewShopCertificationInfoActivity.this,NewShopCertificationActivity.class);
                            intent.putExtra("enterpriseCertificationModel",NewShopCertificationInfoActivity.this.enterpriseCertificationModel);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        }else if(enterpriseCertificationModel.getStatus().equals("2")){
                            showToast("该账号无权限重新认证");
                        }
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
     * Under erasure the cast to T does nothing, so any Throwable is thrown without a throws
     * clause. The RuntimeException return type lets callers write throw rethrow$(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
