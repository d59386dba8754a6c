/*
 * Drives the basic-info step of shop certification: picking and uploading ID card and store
 * images, showing ID details read from them, entering shop name and phone, choosing the shop type,
 * and setting weekly opening hours. Picked images go to cloud storage; each returned URL is stored
 * in the host activity's shopCertificationParamsModel, and for ID card images it is first sent to
 * an OCR request whose fields fill the applicant labels. Opening hours live in two lists:
 * workTimeModelArrayList holds one model per day, and workTimeModelForShowArrayList groups open
 * days sharing a time range into rows for the RecyclerView. The day and time dialogs, the all-day
 * switch and the row adapter edit these lists through the public methods here, and setParams
 * copies the result back to the activity.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.mine.view.SwitchView;
import com.pelnemex.manage.org.servicenew.NewServiceChooseActivity;
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity;
import com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopSelectTimeAdapter;
import com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenDaySelectDialog;
import com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopOpenTimeSelectDialog;
import com.pelnemex.manage.org.shopstore.shopcertification.model.IDCardOCR;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;
import com.pelnemex.manage.org.shopstore.shopcertification.utils.WeekNameUtils;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Hashtable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BasicInfoFragment extends BaseFragment implements View.OnClickListener, SwitchView.OnButtonLinstener {

    //点击切面所用的连接点
    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("BasicInfoFragment.java", BasicInfoFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.shopcertification.fragment.BasicInfoFragment", "android.view.View", "v",
                        "", "void"), 255);
    }

    public BasicInfoFragment() {
        super(R.layout.tm_basic_info_fragment_layout);
    }

    /**
     * The storage config, credentials, service, transfer config and manager are all built in
     * onFirstUserVisible, so no picture upload can work before the fragment is first shown.
     */
    private CosXmlServiceConfig serviceConfig;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private TransferManager transferManager;
    Dialog dialog;
    /**
     * Created without an explicit Looper in onFirstUserVisible, so it delivers messages on the
     * thread that created it; the upload callback uses it to start the OCR request.
     */
    private Handler handler;
    /**
     * URL of the most recent successful upload, read later by getIdCardInfo and setData to fill
     * the slot chosen by type.
     */
    String pictureUrl;//云端的图片
    /**
     * Toggled by tm_select; judgeIfCanBeNext refuses to continue while it is false.
     */
    boolean isKnown = false;
    /**
     * 0代表是身份证正面
     * 1代表是身份证反面
     * 2代表是门店正面
     * 3代表是门店反面
     */
    int type = 0;
    public ImageView tm_id_card_front;//身份证正面
    public ImageView tm_id_card_back;//身份证反面
    public TextView tm_person_name;
    public TextView tm_person_phone;
    public TextView tm_person_date;
    public ImageView tm_select;
    public EditText tm_shop_name;
    public EditText tm_shop_phone;
    public ImageView tm_shop_front;
    public ImageView tm_shop_back;
    public RecyclerView tm_schedule;
    public TextView tm_add_days;
    public ImageView tm_add_icon;
    public TextView tm_add_times;//选择一周营业时间
    public SwitchView tm_add_switch;//一天24小时
    public NestedScrollView tm_nestedScrollView;
    public TextView tm_shop_type;
    public TextView tm_change_shop_type;

    /**
     * One model per day; handleData indexes it by day number minus one, so day "1" must sit at
     * index 0 and so on.
     */
    public ArrayList<WorkTimeModel> workTimeModelArrayList;
    ShopSelectTimeAdapter shopSelectTimeAdapter;
    /**
     * Rebuilt by showOpenDays; each entry is one row covering all open days with the same
     * totalTime, the days listed in partsOfDays.
     */
    ArrayList<WorkTimeModel> workTimeModelForShowArrayList = new ArrayList<>();//用以展示的集合


    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void firstInitViews(View convertView) {
        tm_id_card_front = convertView.findViewById(R.id.tm_id_card_front);
        tm_id_card_back = convertView.findViewById(R.id.tm_id_card_back);
        tm_person_name = convertView.findViewById(R.id.tm_person_name);
        tm_person_phone = convertView.findViewById(R.id.tm_person_phone);
        tm_person_date = convertView.findViewById(R.id.tm_person_date);
        tm_select = convertView.findViewById(R.id.tm_select);
        tm_shop_name = convertView.findViewById(R.id.tm_shop_names);
        tm_shop_phone = convertView.findViewById(R.id.tm_shop_phone);
        tm_shop_front = convertView.findViewById(R.id.tm_shop_front);
        tm_shop_back = convertView.findViewById(R.id.tm_shop_back);
        tm_schedule = convertView.findViewById(R.id.tm_schedule);
        tm_add_days = convertView.findViewById(R.id.tm_add_days);
        tm_add_icon = convertView.findViewById(R.id.tm_add_icon);
        tm_add_times = convertView.findViewById(R.id.tm_add_times);
        tm_add_switch = convertView.findViewById(R.id.tm_add_switch);
        tm_nestedScrollView = convertView.findViewById(R.id.tm_nestedScrollView);
        tm_shop_type = convertView.findViewById(R.id.tm_shop_type);
        tm_change_shop_type = convertView.findViewById(R.id.tm_change_shop_type);
        tm_add_switch.setButtonLinstener(this);
        tm_add_switch.setButtonType(false);
        tm_id_card_front.setOnClickListener(this);
        tm_id_card_back.setOnClickListener(this);
        tm_shop_front.setOnClickListener(this);
        tm_shop_back.setOnClickListener(this);
        tm_select.setOnClickListener(this);
        tm_add_days.setOnClickListener(this);
        tm_add_times.setOnClickListener(this);
        tm_add_icon.setOnClickListener(this);
        tm_change_shop_type.setOnClickListener(this);

        tm_schedule.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        workTimeModelArrayList = new ArrayList<>();
        // flag 1 means an existing record is being edited: each saved day is copied into a fresh
        // model with marker "0" so none counts as pending.
        if (((NewShopCertificationActivity) getActivity()).flag == 1) {
            for (WorkTimeModel workTimeModel : ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.workTime
            ) {
                WorkTimeModel model = new WorkTimeModel(workTimeModel.getDays(), workTimeModel.getIsOpen());
                model.setIsThisTime("0");
                model.setOpenTime(workTimeModel.getOpenTime());
                model.setEndTime(workTimeModel.getEndTime());
                model.setIsOpenAllDay(workTimeModel.getIsOpenAllDay());
                model.setTotalTime();
                workTimeModelArrayList.add(model);
            }
        } else {
            // New shops start with seven closed days "1" to "7" in order, matching the index rule
            // used by handleData.
            for (int i = 1; i <= 7; i++) {
                WorkTimeModel model = new WorkTimeModel(i + "", "0");
                model.setIsThisTime("0");
                workTimeModelArrayList.add(model);
            }
        }

    }

    @Override
    protected void onFirstUserVisible() {
        //初始化存储服务相关
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // Short-lived credentials from the app's configured keys, with 300 as their duration.
        credentialProvider = new ShortTimeCredentialProvider(
                AppConfig.secretId,
                AppConfig.secretKey,
                300);
        // 创建 CosXmlService 对象
        cosXmlService = new CosXmlService(getActivity(), serviceConfig, credentialProvider);
        // 初始化 TransferConfig
        transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager
        transferManager = new TransferManager(cosXmlService, transferConfig);
        handler = new MyHandler();

        setShopTypeName();
        // When editing, saved image URLs and text are loaded into the views and showOpenDays
        // builds the hour rows from the copied days.
        if (((NewShopCertificationActivity) getActivity()).flag == 1) {
            CommomUtil.getIns().imageLoaderUtil.display(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardCopy, tm_id_card_front);
            CommomUtil.getIns().imageLoaderUtil.display(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardNational, tm_id_card_back);
            CommomUtil.getIns().imageLoaderUtil.display(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storefrontPicture, tm_shop_front);
            CommomUtil.getIns().imageLoaderUtil.display(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storeLogo, tm_shop_back);
            tm_person_name.setText(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardName);
            tm_person_phone.setText(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.mobilePhone);
            tm_person_date.setText(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardValidTime);
            tm_shop_name.setText(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storeName);
            tm_shop_phone.setText(((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.phoneNumber);
            showOpenDays();
        }
    }

    @Override
    protected void onUserVisible() {
        setShopTypeName();
    }

    /**
     * Maps the activity's selectType to a label: 0, 1 and 2 each have their own; any other value
     * keeps the first label.
     */
    private void setShopTypeName() {
        String typeStr = "生产商";
        switch (((NewShopCertificationActivity) getActivity()).selectType) {
            case 0:
                typeStr = "生产商";
                break;
            case 1:
                typeStr = "供应商";
                break;
            case 2:
                typeStr = "零售商";
                break;
            default:
                break;
        }
        tm_shop_type.setText(typeStr);
    }

    @Override
    protected void onUserInvisible() {

    }


    //点击事件交给切面处理
    @Override
    public void onClick(View v) {
        try {
            // The click is not handled here: a join point and a closure holding the fragment, view
            // and join point go to AspectListener, which can run handleClick through the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new BasicInfoOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable on as it is, checked ones included, without wrapping.
            throw rethrow(throwable);
        }
    }

    static void handleClick(BasicInfoFragment fragment, View v, JoinPoint joinPoint) {
        // Each image view sets type to its slot (0 to 3) before opening the picker, because
        // onActivityResult and the upload callbacks read type to decide which view and field the
        // picture belongs to.
        switch (v.getId()) {
            case R.id.tm_id_card_front:
                fragment.type = 0;
                fragment.selectPicture();
                break;
            case R.id.tm_id_card_back:
                fragment.type = 1;
                fragment.selectPicture();
                break;
            case R.id.tm_shop_front:
                fragment.type = 2;
                fragment.selectPicture();
                break;
            case R.id.tm_shop_back:
                fragment.type = 3;
                fragment.selectPicture();
                break;
            case R.id.tm_select:
                fragment.isKnown = !fragment.isKnown;
                fragment.tm_select.setImageResource(fragment.isKnown ? R.mipmap.tm_select_blue : R.mipmap.tm_placeholder);
                break;
            case R.id.tm_add_days:
                new ShopOpenDaySelectDialog(fragment.baseContext, fragment.workTimeModelArrayList, fragment).show();
                break;
            // Resets the day and time prompts and the switch, then showOpenDays turns every open
            // day into a row and marks it "2", so it stops counting as pending.
            case R.id.tm_add_icon:
                fragment.tm_add_days.setText("请选择周几营业");
                fragment.tm_add_times.setText("请选择营业时间");
                fragment.tm_add_switch.setButtonType(false);
                fragment.showOpenDays();
                break;
            case R.id.tm_add_times:
                fragment.showPicker(-1);
                break;
            case R.id.tm_change_shop_type:
                Intent intent1 = new Intent(fragment.getContext(), NewServiceChooseActivity.class);
                intent1.putExtra("type", 1);
                // Request code 1213 is matched in onActivityResult, which reads "selectType" from
                // the result.
                fragment.startActivityForResult(intent1, 1213);
                break;
            default:
                break;

        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    //多条件判空
    public boolean judgeIfCanBeNext() {
        if (!isKnown) {
            showToast("请先勾选，确认身份信息正确");
            return false;
        }
        if (judgeIfTheEditTextIsEmpty(tm_shop_name)) {
            return false;
        }
        if (judgeIfTheEditTextIsEmpty(tm_shop_phone)) {
            return false;
        }
        if (((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardCopy == null) {
            return false;
        }
        if (((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardNational == null) {
            return false;
        }

        if (((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storeLogo == null) {
            return false;
        }
        if (((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storefrontPicture == null) {
            return false;
        }
        if (!judgeIfChooseWorkTime()) {
            return false;
        }

        return true;
    }

    /**
     * True once any day has isOpen "1"; days with a null isOpen are skipped.
     */
    private boolean judgeIfChooseWorkTime() {
        boolean flag = false;
        for (WorkTimeModel wtm : workTimeModelArrayList
        ) {
            if (wtm.getIsOpen() != null && wtm.getIsOpen().equals("1")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private boolean judgeIfTheEditTextIsEmpty(EditText editText) {
        // Whitespace-only text counts as empty because of trim.
        return editText.getText().toString().trim().equals("");
    }


    //选择图片
    private void selectPicture() {
        // Request code 21 ties the picker result back to onActivityResult.
        PictureSelector
                .create(this, 21)
                .selectPicture(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or shop type screen gives a null Intent, which is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 21) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            if (type == 0) {
                // The local file is shown at once; the stored field changes only after the upload
                // finishes.
                tm_id_card_front.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
            } else if (type == 1) {
                tm_id_card_back.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
            } else if (type == 2) {
                tm_shop_front.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
            } else if (type == 3) {
                tm_shop_back.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
            }
            // The loading dialog must exist before the upload starts, since every success and
            // failure path later dismisses it.
            dialog = commomUtil.showLoadDialog();
            getHeadImg(pictureBean.getPath());
        }
        else if (requestCode == 1213) {
            ((NewShopCertificationActivity) getActivity()).selectType = data.getIntExtra("selectType", 0);
            ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.businessScope = ((NewShopCertificationActivity) getActivity()).selectType + 1 + "";
            onUserVisible();
        }
    }

    private void getHeadImg(String uri) {
        String userId = getUserId();
        // The object key joins the current time and user id between fixed text, e.g. time T and
        // user U give "goods/TUgoods.jpg".
        String key = "goods/" + TimeDateUtil.time() + userId + "goods.jpg";
        COSXMLUploadTask uploadTask = this.transferManager.upload("BUCKET_NAME-APP_ID", key, uri, "");
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                pictureUrl = uploadTaskResult.accessUrl;
                // type is read when the upload ends, so it must still name the slot that started
                // it. ID card images go through the handler for OCR; store images are stored
                // directly by setData.
                if (type == 0 || type == 1) {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
                else{
                    setData();
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Only the dialog and a toast are handled; the params field for this slot keeps
                // its old value.
                dialog.dismiss();
                showToast("操作失败，请重试...");
            }
        });
    }


    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getIdCardInfo();
            }
        }
    }

    /**
     * flag "0" asks the OCR service for the front side and "1" for the back; any other type sends
     * an empty flag.
     */
    private void getIdCardInfo() {
        String flag = "";
        if (type == 0) {
            flag = "0";
        } else if (type == 1) {
            flag = "1";
        }
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/getiDCardOCR")
                .setParams("userId", getUserId(), "url", pictureUrl, "flag", flag).setMode(HttpUtils.Mode.Object)
                .setClass(IDCardOCR.class).post(new HttpHandler() {
            @Override
            public void hasError() {
                dialog.dismiss();
            }

            @Override
            public void hasNoData() {
                dialog.dismiss();
            }

            @Override
            public void dealMessage(Message message) {
                dialog.dismiss();
                IDCardOCR idCardOCR = (IDCardOCR) message.obj;
                // The phone label is the user code from the locally stored user info, not from the
                // OCR result.
                UserInfo userInfo = Paper.book().read("userInfos");
                if (type == 0) {
                    ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardCopy = pictureUrl;
                    ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardNumber = idCardOCR.getIdNum();
                    ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardName = idCardOCR.getName();
                    tm_person_name.setText("申请人　" + idCardOCR.getName());
                    tm_person_phone.setText("联系方式　" + userInfo.getUserCode());
                } else if (type == 1) {
                    ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardNational = pictureUrl;
                    ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.idCardValidTime = idCardOCR.getValidDate();
                    tm_person_date.setText("有效期限　" + idCardOCR.getValidDate());
                }
            }
        });
    }

    /**
     * Closes the upload dialog and stores the URL as the storefront picture for type 2 or the logo
     * for type 3.
     */
    private void setData() {
        dialog.dismiss();
        if (type == 2) {
            ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storefrontPicture = pictureUrl;
        } else if (type == 3) {
            ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storeLogo = pictureUrl;
        }

    }


    //一天24小时营业
    @Override
    public void ButtonLinstener(View ButtonView, int statusCode) {
        // Status 0 sets every pending open day to 00:00 to 24:00 and flags it all-day; any other
        // status clears times and the flag on every pending day, open or not.
        if (statusCode == 0) {
            tm_add_times.setText("00:00~24:00");
            for (WorkTimeModel workTimeModel : workTimeModelArrayList
            ) {
                if (workTimeModel.getIsThisTime() != null && workTimeModel.getIsThisTime().equals("1") && workTimeModel.getIsOpen().equals("1")) {
                    workTimeModel.setOpenTime("00:00");
                    workTimeModel.setEndTime("24:00");
                    workTimeModel.setTotalTime("00:00-24:00");
                    workTimeModel.setIsOpenAllDay("1");
                }
            }
        } else {
            for (WorkTimeModel workTimeModel : workTimeModelArrayList
            ) {
                if (workTimeModel.getIsThisTime() != null && workTimeModel.getIsThisTime().equals("1")) {
                    workTimeModel.setOpenTime("");
                    workTimeModel.setEndTime("");
                    workTimeModel.setTotalTime("");
                    workTimeModel.setIsOpenAllDay("0");
                }
            }
            tm_add_times.setText("请选择营业时间");
        }
    }

    /**
     * The day list is stored by reference, so later edits to it also show in the params model.
     */
    public void setParams() {
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.storeName = tm_shop_name.getText().toString();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.phoneNumber = tm_shop_phone.getText().toString();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.workTime = workTimeModelArrayList;
    }

    //显示星期几
    public void addToTextView() {
        ArrayList<String> week = new ArrayList<>();
        for (WorkTimeModel workTimeModel : workTimeModelArrayList
        ) {
            // Lists only days that are open and still pending; with none, the day prompt is shown
            // again.
            if (workTimeModel.getIsOpen().equals("1") && workTimeModel.getIsThisTime().equals("1")) {
                week.add(workTimeModel.getDays());
            }
        }
        if (week.size() == 0) {
            tm_add_days.setText("请选择周几营业");
        } else
            tm_add_days.setText(WeekNameUtils.getShowWeekResult(week));
    }

    //显示所有的营业时间
    public void showOpenDays() {
        //先获取原有集合并设置标识
        for (WorkTimeModel workTimeModel : workTimeModelArrayList
        ) {
            // Open days are marked "2" first, so days that were pending become committed rows and
            // the switch and time picker no longer reach them.
            if (workTimeModel.getIsOpen().equals("1"))
                workTimeModel.setIsThisTime("2");
        }
        //再重组一个集合
        Hashtable<String, ArrayList<WorkTimeModel>> dataTable = new Hashtable<>();
        // Groups open days by totalTime, with null or empty times under key "0000". Days 1 and 2
        // at "09:00-18:00" and day 3 with no time give two rows, one covering days 1 and 2 and one
        // covering day 3.
        for (WorkTimeModel workTimeModel : workTimeModelArrayList
        ) {
            if (workTimeModel.getIsOpen().equals("1")) {
                if (workTimeModel.getTotalTime() == null || workTimeModel.getTotalTime().equals("")) {
                    ArrayList<WorkTimeModel> temp = null;
                    if (dataTable.get("0000") == null) {
                        temp = new ArrayList<>();
                    } else {
                        temp = dataTable.get("0000");
                    }
                    temp.add(workTimeModel);
                    dataTable.put("0000", temp);
                } else {
                    if (dataTable.get(workTimeModel.getTotalTime()) == null) {
                        ArrayList<WorkTimeModel> temp = new ArrayList<>();
                        temp.add(workTimeModel);
                        dataTable.put(workTimeModel.getTotalTime(), temp);
                    } else {
                        ArrayList<WorkTimeModel> temp = dataTable.get(workTimeModel.getTotalTime());
                        temp.add(workTimeModel);
                        dataTable.put(workTimeModel.getTotalTime(), temp);
                    }
                }
            }
        }
        workTimeModelForShowArrayList = new ArrayList<>();
        String builderResult = "";
        // Hashtable key order is unspecified, so row order need not follow day order.
        for (String s : dataTable.keySet()
        ) {
            WorkTimeModel temp = new WorkTimeModel();
            temp.setTotalTime(s);
            boolean isOpenAllDay = false;
            for (WorkTimeModel workTimeModel : dataTable.get(s)
            ) {
                if (builderResult.equals("")) {
                    builderResult = workTimeModel.getShowWeek();
                } else {
                    builderResult = builderResult + "、" + workTimeModel.getShowWeek();
                }
                temp.getPartsOfDays().add(workTimeModel.getDays());
                // A row is all-day if any of its days is all-day.
                if (workTimeModel.getIsOpenAllDay() != null && workTimeModel.getIsOpenAllDay().equals("1")) {
                    isOpenAllDay = true;
                }
            }
            temp.setShowWeek(builderResult);
            temp.setIsOpenAllDay(isOpenAllDay == false ? "0" : "1");
            builderResult = "";
            workTimeModelForShowArrayList.add(temp);
        }
        shopSelectTimeAdapter = new ShopSelectTimeAdapter(baseContext, workTimeModelForShowArrayList, this);
        tm_schedule.setAdapter(shopSelectTimeAdapter);
        // Scrolls down so the rebuilt rows below the form come into view.
        tm_nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    //显示时间选择器
    public void showPicker(int pos) {
        ShopOpenTimeSelectDialog shopOpenTimeSelectDialog = new ShopOpenTimeSelectDialog(getContext(), this, pos);
        shopOpenTimeSelectDialog.show();
    }

    public void setPosOpenTime(int pos, String openTime, String endTime) {
        // pos -1 comes from the tm_add_times picker and applies to the pending ("1") days that are
        // open. A row index edits that row and pushes the change to its days.
        if (pos == -1) {
            for (WorkTimeModel workTimeModel : workTimeModelArrayList
            ) {
                if (workTimeModel.getIsThisTime() != null && workTimeModel.getIsThisTime().equals("1") && workTimeModel.getIsOpen().equals("1")) {
                    workTimeModel.setOpenTime(openTime);
                    workTimeModel.setEndTime(endTime);
                    workTimeModel.setTotalTime(openTime + "-" + endTime);
                    workTimeModel.setIsOpen("1");
                }
            }
            tm_add_times.setText(openTime + "-" + endTime);
        } else {
            // Row edits change the row model, then handleData copies its times to each day in
            // partsOfDays before the list is redrawn.
            workTimeModelForShowArrayList.get(pos).setOpenTime(openTime);
            workTimeModelForShowArrayList.get(pos).setEndTime(endTime);
            workTimeModelForShowArrayList.get(pos).setTotalTime(openTime + "-" + endTime);
            workTimeModelForShowArrayList.get(pos).setIsOpen("1");
            handleData();
            shopSelectTimeAdapter.notifyDataSetChanged();
            tm_nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }

    }

    public void handleData() {
        //先将workTimeModelForShowArrayList拆包，再按规则添加到workTimeModelArrayList内，两个集合始终保持一定的条件

        for (int i = 0; i < workTimeModelForShowArrayList.size(); i++) {
            //首先将展示集合中的数据取出
            for (String s : workTimeModelForShowArrayList.get(i).getPartsOfDays()
            ) {
                //将workTimeModelArrayList的中获取到与partsOfDays相同的一天,并且将数据设置给他
                workTimeModelArrayList.get(Integer.parseInt(s) - 1).setOpenTime(workTimeModelForShowArrayList.get(i).getOpenTime());
                workTimeModelArrayList.get(Integer.parseInt(s) - 1).setEndTime(workTimeModelForShowArrayList.get(i).getEndTime());
                workTimeModelArrayList.get(Integer.parseInt(s) - 1).setTotalTime(workTimeModelForShowArrayList.get(i).getTotalTime());
                workTimeModelArrayList.get(Integer.parseInt(s) - 1).setIsOpen(workTimeModelForShowArrayList.get(i).getIsOpen());
            }
        }
    }

    /**
     * Removes row pos: each of its days becomes closed, not all-day and not pending, though the
     * row's open and end times stay copied onto it; the row list is then redrawn.
     */
    public void ForShowToResult(int pos) {
        //将展示结果与最终结果刀闸断开，并且将展示的集合中的数据删除
        WorkTimeModel showModel = workTimeModelForShowArrayList.get(pos);
        for (WorkTimeModel resultModel : workTimeModelArrayList
        ) {
            for (String s : showModel.getPartsOfDays()
            ) {
                if (resultModel.getDays().equals(s)) {
                    resultModel.setIsOpen("0");
                    resultModel.setIsOpenAllDay("0");
                    resultModel.setIsThisTime("0");
                    resultModel.setOpenTime(showModel.getOpenTime());
                    resultModel.setEndTime(showModel.getEndTime());
                }
            }
        }

        workTimeModelForShowArrayList.remove(pos);
        shopSelectTimeAdapter.notifyDataSetChanged();
        tm_nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }
}
