/*
 * Holds one shared helper object that gathers Android UI shortcuts, preference and Paper storage
 * access, login checks, screen navigation and server requests made through BaseInterface and
 * HttpUtils. getIns(Context) stores the caller's context and casts it to an Activity, and most
 * later methods build dialogs, intents and preference reads from those two fields, so a screen
 * should call getIns(Context) before relying on them. The confirm-then-send flows (actionNeedAsk,
 * delItemNeedAsk, report) park their arguments in fields until the dialog's right button sends the
 * request, then clear them. Requests go out either as XML fragments keyed by an opType through
 * baseInterface or as form parameters through HttpUtils, and results come back on CcHandler or
 * HttpHandler callbacks.
 */
package com.pelnemex.manage.org.base.commom;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.BaseInterfaceImpl;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.add_event.detail.NewEventDetailActivity;
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.circle.app.CcActivityStack;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.app.CcViewInject;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageLoaderUtil;
import com.pelnemex.manage.org.base.circle.util.CcPreferenceUtil;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.dialog.ListItemModel;
import com.pelnemex.manage.org.base.circle.view.dialog.LoadDialog;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageListDialog;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.ILoadingLayout;
import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;
import com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.model.Banner;
import com.pelnemex.manage.org.base.model.CheckMessage;
import com.pelnemex.manage.org.base.model.DefaultModel;
import com.pelnemex.manage.org.base.model.StaticDataModel;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.dialog.HuiYuanDialog;
import com.pelnemex.manage.org.login.MainLoginActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents;
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent;
import com.pelnemex.manage.org.main.fragment.home_fragment.tixing.TiXingActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.ShopGoodsDetailActivity;
import com.pelnemex.manage.org.main.model.BannerModel;
import com.pelnemex.manage.org.show.ImagePagerActivity;
import com.pelnemex.manage.org.splash.WelcomeBackActivity;
import com.pelnemex.manage.org.web.CcWebActivity;

import io.paperdb.Paper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommomUtil {
    /**
     * The single shared instance. The first getIns call creates it, and every later call returns
     * the same object.
     */
    static CommomUtil commomUtil = null;
    /**
     * Replaced on each getIns(Context) call, so it points at whichever screen called last;
     * dialogs, toasts, preferences and broadcasts all use it.
     */
    public Context context;
    /**
     * Always the same object as context, cast to Activity; navigation methods start and finish
     * screens through it.
     */
    public Activity activity;
    public CirCleApplication app;
    /**
     * Read once in the constructor from CcAppUtil.getDisplayMetrics(null) and not refreshed
     * afterwards, for example after a rotation.
     */
    public int screenWidth, screenHeight;
    public int appScreenHeight;

    /**
     * The last receiver passed to registerReceiver, kept so getRegisterReceiver can hand it back
     * to the caller.
     */
    BroadcastReceiver  _broadcastReceiver;
    public CcImageLoaderUtil imageLoaderUtil;
    public Map<String, String> conditionPhotoIds = new HashMap<>();
    public Map<String, String> conditionPhotoUrls = new HashMap<>();


    public IWXAPI wxapi;/*微信api*/

    /**
     * Cache of report reasons, filled on the first getListReport call and shown by report.
     */
    public List<ListItemModel> listReport = new ArrayList<ListItemModel>();

    /**
     * Banners fetched by getScreenAdver; goMainUIByUser checks whether this list is empty to pick
     * the next screen.
     */
    public List<Banner> listBanner = new ArrayList<Banner>();


    public boolean showAdver = true;


    /**
     * 获取单例
     * @return
     */
    public static CommomUtil getIns(){
        // Only the first call constructs the instance. This overload leaves the stored context
        // untouched, so it returns whatever context the last getIns(Context) set.
        if(null == commomUtil){
            commomUtil = new CommomUtil();
        }
        return commomUtil;
    }

    public static CommomUtil getIns(Context context){
        if(null == commomUtil){
            commomUtil = new CommomUtil();
        }
        // Runs on every call, even when the instance already exists, so the helper follows the
        // screen that asked for it.
        commomUtil.setContext(context);
        return commomUtil;
    }

    public void setContext(Context context){
        // A new context replaces both fields. The cast means the context must be an Activity; any
        // other Context throws ClassCastException here.
        if(null == this.context || this.context != context){
            this.context = context;
            activity = (Activity)context;
        }
    }

    public CommomUtil(){
        // Pulls the application singleton, builds the image loader, reads the screen size and
        // creates the BaseInterfaceImpl that every XML request in this class goes through.
        app = CirCleApplication.getIns();
        imageLoaderUtil = new CcImageLoaderUtil(app);
        DisplayMetrics app_dm = CcAppUtil.getDisplayMetrics(null);
        screenWidth = app_dm.widthPixels;
        screenHeight = app_dm.heightPixels;
        baseInterface = new BaseInterfaceImpl();
    }

    /**
     * Creates a new LoadDialog on every call and shows it at once. The caller owns the returned
     * dialog, for example by handing it to a handler's setDialog.
     */
    public Dialog showLoadDialog(){
        Dialog _dia = new LoadDialog(context);
        _dia.show();
        return _dia;
    }

    /**
     * Reuses the dialog passed in when it is non-null, so repeated calls such as getStaticData
     * show one dialog instead of stacking new ones.
     */
    public Dialog showLoadDialog(Dialog _Dialog){
        if(null == _Dialog){
            _Dialog = new LoadDialog(context);
        }
        _Dialog.show();
        return _Dialog;
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver,String recericeFilter){
        // The receiver is stored before registering. An exception during registration is caught
        // and ignored, so the field can hold a receiver that registration never completed for.
        try{
            _broadcastReceiver = broadcastReceiver;
            IntentFilter broadcastFilter = new IntentFilter(
                    recericeFilter);
            context.registerReceiver(_broadcastReceiver, broadcastFilter);
        }catch (Exception e){

        }

    }

    public BroadcastReceiver getRegisterReceiver(){
        return _broadcastReceiver;
    }


    /**
     * Sends the broadcast through the stored context.
     */
    public void sendBr(Intent intent){
        context.sendBroadcast(intent);
    }


    /**
     * 微信api
     */
    public boolean setWxApi(Context mcontext){

        // The API object is created again when it is missing or when the installed check fails, so
        // an app installed after an earlier failed check is detected on the next call.
        if (null == wxapi || false == wxapi.isWXAppInstalled()){
            wxapi = WXAPIFactory.createWXAPI(mcontext, "YOUR_WECHAT_APP_ID", true);/*微信*/
        }

        // Checked again after creation. When the app is still not installed, the user gets a toast
        // and the method returns false without registering; otherwise it registers the app id and
        // returns true.
        if (false == wxapi.isWXAppInstalled()){
            CcViewInject.toast("您暂无微信,请下载微信..");
            return false;
        }else
            wxapi.registerApp("YOUR_WECHAT_APP_ID");

        return true;
    }

    public DefaultModel getDefault(){
        // The whole DefaultModel is stored as one object in the AppConfig.SHAREPREFERENCES file.
        // The fresh DefaultModel tells CcPreferenceUtil which type to read back.
        return (DefaultModel) CcPreferenceUtil.getObject(context,AppConfig.SHAREPREFERENCES,new DefaultModel());
    }
    public void setDefault(DefaultModel defaultModel){
        CcPreferenceUtil.setObject(context,AppConfig.SHAREPREFERENCES,defaultModel);
    }
    /**
     * Single keyed strings live in the same AppConfig.SHAREPREFERENCES file as the DefaultModel
     * object.
     */
    public String getDefaultValue(String key){
        return CcPreferenceUtil.readString(context,AppConfig.SHAREPREFERENCES,key);
    }
    public void setDefaultValue(String key,String value){
        CcPreferenceUtil.write(context,AppConfig.SHAREPREFERENCES,key,value);
    }

    /**
     * The Paper book named "default" is storage separate from the shared preferences.
     * checkIsLogin() reads userId from here, while checkIsLogin(boolean) and the XML requests read
     * userId from preferences.
     */
    public String getDefaultValueForPaper(String key){
        return Paper.book("default").read(key);
    }
    public void setDefaultValueForPaper(String key,String value){
        Paper.book("default").write(key,value);
    }

    /**
     * User info reads and writes go through OpenCommonUtilKt; setUserInfo and setUserInfoForPaper
     * call the same setter.
     */
    public UserInfo getUserInfoForPaper(){
        return OpenCommonUtilKt.getUserInfo();
    }
    public void setUserInfoForPaper(UserInfo userInfo){
        OpenCommonUtilKt.setUserInfo(userInfo);
    }

    /**
     * 用户信息存储
     * @param userInfo
     */
    public void setUserInfo(UserInfo userInfo){
        OpenCommonUtilKt.setUserInfo(userInfo);
    }
    public String getUserInfoValue(String key){
        // Each user's values sit in a preference file named after the "id" default value, so
        // switching that id switches the whole set of values read here.
        String userId = getDefaultValue("id");
        return CcPreferenceUtil.readString(context,userId,key);
    }
    public void setUserInfoValue(String key,String value){
        String userId = getDefaultValue("id");
        CcPreferenceUtil.write(context,userId,key,value);
    }

    public String changeToMoney(String integerStr){
        // The input is treated as an amount in hundredths and divided by 100 as a double before
        // the 元 suffix. For example "1234" gives "12.34元", and "100" gives "1.0元" because of the
        // double's string form.
        double doubleValue = CcStringUtil.toDouble(integerStr);
        return (doubleValue/100) + "元";
    }


    public List<ListItemModel> getListReport(){
        // The list is built only when empty. The returned list is the shared field itself, so a
        // caller that changes it changes the reasons shown later.
        if(listReport.size() == 0){
            ListItemModel itemModel1 = new ListItemModel("垃圾广告");
            ListItemModel itemModel2 = new ListItemModel("诋毁谩骂");
            ListItemModel itemModel3 = new ListItemModel("政治敏感");
            ListItemModel itemModel4 = new ListItemModel("欺诈违法");
            ListItemModel itemModel5 = new ListItemModel("不适感内容");

            listReport.add(itemModel1);
            listReport.add(itemModel2);
            listReport.add(itemModel3);
            listReport.add(itemModel4);
            listReport.add(itemModel5);
        }

        return listReport;
    }

    public void getScreenAdver(){
        // Asks for banner type 6 and sends the preference userId, or "0" when that value is empty.
        String xml = "<opType>getBannerList</opType>" +
                "<type>6</type>" +
                "<userId>" + (CcStringUtil.checkNotEmpty(getDefaultValue("userId")) ? getDefaultValue("userId") : "0") + "</userId>";



        // A response replaces listBanner only when msg.obj is non-null; the no-network case and
        // empty results keep the previous list.
        baseInterface.getCcObjectList("",xml,new Banner(),new CcHandler(){

            @Override
            public void dealMessage(Message msg) {
                if(null != msg.obj){
                    listBanner = (List<Banner>) msg.obj;
                }

            }

            @Override
            public void hasNoNet() {

            }
        });
    }

    /**
     * Time of the last toast shown. showToast and showToastCenter share it, so each throttles the
     * other: a showToast at 0 ms makes a showToastCenter at 1500 ms return without showing
     * anything.
     */
    long showTime = 0;

    public void showToast(String msg){
        // Messages that arrive within 1000 ms of the last shown toast are dropped, not queued.
        if(System.currentTimeMillis() - showTime >= 1000){
            showTime = System.currentTimeMillis();
            CcViewInject.toast(msg);
        }
    }

    public void showLongToast(String msg){
        CcViewInject.longToast(msg);
    }


    public void showToastCenter(String msg){
        if(System.currentTimeMillis() - showTime >= 2000){
            showTime = System.currentTimeMillis();
            CcViewInject.toastCenter(msg);
        }
    }


    /**
     * Created with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that first built CommomUtil. showSafeToast posts through it, which lets other threads
     * request toasts.
     */
    Handler handlerToast = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Empty text is ignored. what 0 picks showToast, 1 picks showToastCenter, and any
            // other value shows nothing.
            if(CcStringUtil.checkNotEmpty(msg.obj.toString())){
                if(msg.what == 0){
                    showToast(msg.obj.toString());
                }else if(msg.what == 1){
                    showToastCenter(msg.obj.toString());
                }
            }
        }
    };
    public void showSafeToast(String msg,int showType){
        // The showType argument becomes the message's what, and msg becomes its obj.
        handlerToast.obtainMessage(showType,msg).sendToTarget();
    }

    /**
     * The last warning dialog built. It is passed back into MessageDialog.getIns on each
     * showWarnMsg call.
     */
    MessageDialog msgDialogWarn = null;

    /**
     * 公共的弹出框
     * @param title
     * @param msg
     * @param btnName
     * @param onClickListener
     * @return
     */
    public MessageDialog showWarnMsg(String  title,String msg,String btnName,final View.OnClickListener onClickListener){
        // The title falls back to "提示" and the button to "确定" when blank. The wrapper lets
        // onClickListener be null, in which case the button only runs the dialog's own handling.
        msgDialogWarn = MessageDialog.getIns(context, msgDialogWarn).setDialogTitle(CcStringUtil.checkNotEmpty(title) ? title : "提示")
                .setDialogMsg(msg).setSingleBtn(CcStringUtil.checkNotEmpty(btnName) ? btnName : "确定", null, new MessageDialog.OnSingleBtnClick() {

                    @Override
                    public void onClick(View view) {

                        if (null != onClickListener) {
                            onClickListener.onClick(view);
                        }
                    }
                });

        return msgDialogWarn;
    }

    public MessageDialog showWarnMsg(String title,String msg,String btnName,final View.OnClickListener onClickListener,int type){
        msgDialogWarn = MessageDialog.getIns(context, msgDialogWarn).setDialogTitle(CcStringUtil.checkNotEmpty(title) ? title : "提示")
                .setDialogMsg(msg).setSingleBtn(CcStringUtil.checkNotEmpty(btnName) ? btnName : "确定", null, new MessageDialog.OnSingleBtnClick() {

                    @Override
                    public void onClick(View view) {

                        if (null != onClickListener) {
                            onClickListener.onClick(view);
                        }
                    }
                });

        return msgDialogWarn;
    }


    public MessageDialog showWarnMsg(String  title,String msg,String[] doubleBtnNames,final MessageDialog.OnDoubleBtnClick onDoubleBtnClick){

        // When doubleBtnNames is null, the labels are {"取消","确定"}. Otherwise the array must hold
        // at least two entries, and a blank entry is replaced by a fixed label.
        msgDialogWarn = MessageDialog.getIns(context, msgDialogWarn)
                .setDialogTitle(CcStringUtil.checkNotEmpty(title) ? title : "提示")
                .setDialogMsg(msg)
                .setDoubleBtn(doubleBtnNames == null?new String[]{"取消","确定"}:
                        new String[]{CcStringUtil.checkNotEmpty(doubleBtnNames[0]) ? doubleBtnNames[0] : "确定", CcStringUtil.checkNotEmpty(doubleBtnNames[1]) ? doubleBtnNames[1] : "取消"}, null, onDoubleBtnClick );
        return msgDialogWarn;
    }

    public MessageDialog showWarnMsg(String  title,String[] doubleBtnNames,final MessageDialog.OnDoubleBtnClick onDoubleBtnClick){

        // Unlike the overload above, this one sets no message and passes the title as given, with
        // no default.
        msgDialogWarn = MessageDialog.getIns(context, msgDialogWarn)
                .setDialogTitle(title)
                .setDoubleBtn(doubleBtnNames == null?new String[]{"取消","确定"}:
                        new String[]{CcStringUtil.checkNotEmpty(doubleBtnNames[0]) ? doubleBtnNames[0] : "确定", CcStringUtil.checkNotEmpty(doubleBtnNames[1]) ? doubleBtnNames[1] : "取消"}, null, onDoubleBtnClick );
        return msgDialogWarn;
    }


    public void initIndicatorPullToRefresh(PullToRefreshBase pullToRefresh) {
        // getLoadingLayoutProxy(true, false) returns the header labels and (false, true) the
        // footer labels; each gets its pull, refreshing, release and done text from string
        // resources.
        ILoadingLayout startLabels = pullToRefresh.getLoadingLayoutProxy(true, false);// 得到下拉刷新的布局
        startLabels.setPullLabel(context.getResources().getString(R.string.head_pull_label));// 设置进行下来操作时显示的文本提示信息
        startLabels.setRefreshingLabel( context.getString(R.string.head_refreshing_label));
        startLabels.setReleaseLabel( context.getString(R.string.head_release_label));
        startLabels.setLoadOkLabel( context.getString(R.string.head_loadok_label));


        ILoadingLayout endLabels = pullToRefresh.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(context.getResources().getString(R.string.foot_pull_label));
        endLabels.setRefreshingLabel(context.getResources().getString(R.string.foot_refreshing_label));
        endLabels.setReleaseLabel(context.getResources().getString(R.string.foot_release_label));
        endLabels.setLoadOkLabel( context.getString(R.string.foot_loadok_label));
    }


    /**
     * Set in the constructor. All XML-style requests here (banners, red points, actions, deletes,
     * reports) are sent through it.
     */
    public BaseInterface baseInterface;
    /**
     * Returns the inflated title: assigning it to parentTitleView does not reach the caller.
     */
    public TitleLayout initTitleView(int stubId, View layoutView, final AppCompatActivity activity, ViewStub stubView, TitleLayout parentTitleView){
        // A stubId of 0 selects the default stub R.id.viewStubHead.
        if(stubId == 0){
            stubId = R.id.viewStubHead;
        }
        // Looks up the stub in the activity when layoutView is null, otherwise inside layoutView.
        // A ViewStub leaves the hierarchy once inflated, so a second call for the same id finds no
        // stub.
        if(layoutView == null)stubView = (ViewStub)activity.findViewById(stubId);
        else stubView = (ViewStub)layoutView.findViewById(stubId);
        // The layout must be set before inflate, which swaps the stub for a default_title2
        // TitleLayout.
        stubView.setLayoutResource(R.layout.default_title2);
        parentTitleView = (TitleLayout)stubView.inflate();
        return parentTitleView;
    }


    public void setViewFocusChanged(final View view,final int bg_pic,final int bg_down_pic){
        // Shows the normal background first. The touch listener then switches to the pressed image
        // on ACTION_DOWN and back on ACTION_UP, and returns false so clicks still reach the view's
        // other handlers.
        view.setBackgroundResource(bg_pic);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setBackgroundResource(bg_down_pic);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setBackgroundResource(bg_pic);
                }
                return false;
            }
        });

    }
    public void setImageViewSrcFocusChanged(final ImageView imageView,final int bg_pic,final int bg_down_pic){
        // Same pressed-state swap as setViewFocusChanged, but on the image source instead of the
        // background.
        imageView.setImageResource(bg_pic);
        imageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imageView.setImageResource(bg_down_pic);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    imageView.setImageResource(bg_pic);
                }
                return false;
            }
        });

    }

    /**
     * 批量设置隐藏数据
     * @param visible
     * @param views
     */
    public void setVisibleViews(int visible,View... views){
        // visible takes a View visibility constant such as View.VISIBLE or View.GONE and is
        // applied to every view passed.
        for(View v:views){
            v.setVisibility(visible);
        }
    }

    /**
     * @param text
     * 复制到剪切板
     */
    public void clone(String text){
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts plain text on the clipboard. The confirmation toast goes through showToast, so it
        // is skipped if another toast appeared within the last second.
        cmb.setText(text);
        showToast("已经将文本复制到剪贴板");
    }

    /**根据属性名获取属性值
     * @param fieldName
     * @param object
     * @return
     */
    public String getFiledValue(String fieldName, Object object) {
        // Finds the declared field with exactly this name, then a declared method whose name
        // equals "get" plus the field name ignoring case; "userName" matches getUserName. Only
        // members declared on the object's own class are searched, and the result is "" when no
        // field or getter matches or the call throws.
        String string = "";
        Field[] fields = object.getClass().getDeclaredFields();
        Method[] methods = object.getClass().getDeclaredMethods();
        for (Field field : fields) {
            if (field.getName().equals(fieldName)) {
                String result = "get" + field.getName();
                for (Method m : methods) {
                    if (m.getName().toLowerCase().equals(result.toLowerCase())) {

                        try {
                            return  m.invoke(object).toString();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }
        }
        return string;
    }



    /**
     * Adds up each item's measured height plus the divider gaps and writes the total into the
     * ListView's layout params. For example, three 100 px items with a 2 px divider give 304 px. A
     * null adapter leaves the view unchanged.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter create a fresh view for each item. measure(0,
            // 0) passes UNSPECIFIED in both directions, so each item reports its natural size.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider term at zero for an empty adapter, which gives a height of 0
        // instead of minus one divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Same computation as setListViewHeightBasedOnChildren, but it only returns the height (0 for
     * a null adapter) and leaves the layout params untouched.
     */
    public int getListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        return totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
    }


    /**
     * 检测是否处于登录状态下
     * @return
     */
    public boolean checkIsLogin( ){
        // Login is judged only by a non-empty userId in the Paper "default" book.
        if(!CcStringUtil.checkNotEmpty(commomUtil.getDefaultValueForPaper("userId"))){
            return false;
        }

        return true;
    }

    /**
     * 检测是否处于登录状态下
     * @return
     */
    public boolean checkIsLoginGoLogin( ){
        // When not logged in, opens the login screen on top of the current one without finishing
        // anything, and returns the state so the caller can stop its own action.
        boolean isLogin = checkIsLogin();
        if(!isLogin){
            Intent intent = new Intent(this.context, MainLoginActivity.class);
            context.startActivity(intent);
        }

        return isLogin;
    }

    /**
     * 检测是否处于登录状态下
     * @return
     */
    public boolean checkIsLogin(boolean canFinish){
        // This overload reads userId from shared preferences rather than Paper. On a miss it calls
        // goUserLoginUI(canFinish), which may clear the activity stack.
        if(!CcStringUtil.checkNotEmpty(commomUtil.getDefaultValue("userId"))){
            goUserLoginUI(canFinish);
            return false;
        }
        return true;
    }




    public void exitAPP(MessageDialog dialog){
        // The right button exits through CcActivityStack.appExit, and the left only closes the
        // dialog. setCancelable(false) means back or an outside touch cannot dismiss it.
        dialog = MessageDialog.getIns(context, dialog);
        dialog.setDialogTitle(context.getResources().getString(R.string.exit_app))
                .setDoubleBtn(null, null, new MessageDialog.OnDoubleBtnClick() {
                    @Override
                    public void onClickRight(View view) {
                        CcActivityStack.create().appExit();
                    }

                    @Override
                    public void onClickLeft(View view) {
                    }
                }).setCancelable(false);
    }

    /**
     * 注销提示
     */
    public void exitAPPUser(MessageDialog dialog){
        dialog = MessageDialog.getIns(context, dialog);
        // On confirm, every activity is finished and the stored user info cleared before the login
        // screen starts, so login becomes the only screen left.
        dialog.setDialogTitle(context.getResources().getString(R.string.app_setting_exit_msg))
                .setDoubleBtn(null, null, new MessageDialog.OnDoubleBtnClick() {
                    @Override
                    public void onClickRight(View view) {
                        CcActivityStack.create().finishAllActivity();
                        OpenCommonUtilKt.exitUserInfo();
                        Intent toExamLogin = new Intent(context, MainLoginActivity.class);
                        context.startActivity(toExamLogin);
                    }

                    @Override
                    public void onClickLeft(View view) {
                    }
                }).setCancelable(false);
    }

    /**
     * 注销提示
     */
    public void exitAPPByOtherUser(MessageDialog dialog){
        dialog = MessageDialog.getIns(context, dialog);
        // A single button with no cancel: it finishes all activities, blanks loginType and userId
        // in preferences, then opens MainActivity rather than the login screen.
        dialog.setDialogTitle(context.getResources().getString(R.string.exit_app_other_user))
                .setSingleBtn(null, null, new MessageDialog.OnSingleBtnClick() {
                    @Override
                    public void onClick(View view) {
                        CcActivityStack.create().finishAllActivity();
                        commomUtil.setDefaultValue("loginType", "");
                        commomUtil.setDefaultValue("userId", "");

                        Intent toExamLogin = new Intent(context, MainActivity.class);
                        context.startActivity(toExamLogin);
                    }
                }).setCancelable(false);
    }


    /**
     * 前往banner
     * @param goodTypeModel
     */
    public void goByBanner(Context context, BannerModel goodTypeModel){
        // Runs only when logged in and opens the login screen otherwise. linkType "1" opens
        // CcWebActivity, "999" hands the link to any ACTION_VIEW handler, and "2", "100" or any
        // other value leaves intent null so nothing starts.
        if(getIns().checkIsLoginGoLogin()){
            Intent intent = null;
            switch (goodTypeModel.getLinkType()){
                case "1" : //web详情
                    intent = new Intent(context,CcWebActivity.class);
                    String url = "";
                    // The userid parameter is joined with "&" when the link already has query
                    // parameters and with "?" otherwise; "page?x=1" becomes "page?x=1&userid=42".
                    // The id comes from per-user preferences, not from Paper.
                    if(CcStringUtil.httpUrlHasParams(goodTypeModel.getLinkValue())){
                        url = goodTypeModel.getLinkValue() + "&userid=" + getIns().getUserInfoValue("id");
                    }else{
                        url = goodTypeModel.getLinkValue() + "?userid=" + getIns().getUserInfoValue("id");
                    }

                    intent.putExtra("title",goodTypeModel.getBannerText());
                    intent.putExtra("url",url);
                    break;
                case "2" :
                case "100" :
                    break;

                case "999" :

                    intent = new Intent();
                    String file1Path = goodTypeModel.getLinkValue();
                    // Same userid joining as the web case, after which the string is parsed as the
                    // Uri to view.
                    if(CcStringUtil.httpUrlHasParams(file1Path)){
                        file1Path = file1Path + "&userid=" + getIns().getUserInfoValue("id");
                    }else{
                        file1Path = file1Path + "?userid=" + getIns().getUserInfoValue("id");
                    }
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri1 = Uri.parse(file1Path);
                    intent.setData(uri1);
                    break;
            }


            if(null != intent){
                context.startActivity(intent);
            }
        }
    }


    public void goUserLoginUI(boolean... canFinish){
        // Called with no argument or with true, it finishes every activity first; false keeps the
        // stack and only pushes the login screen.
        if(canFinish.length <= 0 || canFinish[0]){
            CcActivityStack.create().finishAllActivity();
        }
        Intent toLogin = new Intent(activity, MainLoginActivity.class);
        activity.startActivity(toLogin);
    }

    public void goMainUI(){
        // Starts the main screen and finishes the current activity, so back does not return to it.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void goMainUI(UserInfo userInfo){
        Intent intent = new Intent(activity, MainActivity.class);
        // Passes the user along as an extra, which requires UserInfo to be Serializable or
        // Parcelable.
        intent.putExtra("userInfo",userInfo);
        activity.startActivity(intent);
        activity.finish();
    }

    public void goMainUIByUser(){
        // Keeps only the current activity, then chooses the next screen: MainActivity with the
        // caller's class name when banners were loaded, otherwise WelcomeBackActivity. The current
        // activity finishes last.
        CcActivityStack.create().finishAllOtherActivity();
        Intent intent = null;
        if(listBanner.size() > 0){
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("className",activity.getClass().getName());
        }else{
            intent = new Intent(activity, WelcomeBackActivity.class);
        }

        activity.startActivity(intent);
        activity.finish();
    }




    /**
     * 获取大图查看
     * @param thumbnailUrls 大图地址
     * @param index 默认位置
     * @param isDownLoad 是否可以下载
     */
    public Intent goHttpImageShow(String[] thumbnailUrls , int index,boolean isDownLoad){
        // Only builds the intent; the caller starts it. The index selects which of the URLs is
        // shown first.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", thumbnailUrls);
        intent.putExtra("image_index", index);
        intent.putExtra("isDownLoad",isDownLoad);
        return intent;
    }


    /**
     * 获取大图查看
     * @param index 默认位置
     */
    public Intent goLocalImageShow(int index){
        // Local mode is flagged by showLocalPic and carries no URL list, only the starting index.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_index", index);
        intent.putExtra("showLocalPic", true);
        return intent;
    }


    /**
     * Callback set for a user-info fetch: a failure code, no network, or the fetched UserInfo.
     */
    public interface OnFinishGetUserInfo{
        public void getFail(int code);
        public void getNoNet();

        public void getSuccess(UserInfo userInfo);
    }

    /**
     * Callback set for getAllRedPoint: a failure text or the parsed CheckMessage.
     */
    public interface OnRedPointCallBack{
        public void onFail(String msg);

        public void onResult(CheckMessage checkMessage);
    }

    /**
     * 获取所有模块待阅项
     * @param onRedPointCallBack
     */
    public void getAllRedPoint(OnRedPointCallBack onRedPointCallBack){
        // With no userId in preferences, nothing is requested and neither callback fires.
        String userId = commomUtil.getDefaultValue("userId");
        if(CcStringUtil.checkNotEmpty(userId)){
            String xml = "<opType>getAllRedPoint</opType><userId>" + userId + "</userId>";
            baseInterface.getCcObjectInfo("",
                    xml,
                    new CheckMessage(),
                    new CcHandler() {
                        @Override
                        public void hasNoNet() {
                            onRedPointCallBack.onFail("没有网络");
                        }

                        @Override
                        public void dealMessage(Message msg) {
                            // Success needs a non-null CheckMessage whose rt is "0"; a null object
                            // or any other rt reports "获取失败".
                            CheckMessage checkMessage = (CheckMessage) msg.obj;
                            if(null != checkMessage
                                    && CcStringUtil.isSame(checkMessage.getRt(),"0")){
                                onRedPointCallBack.onResult(checkMessage);
                            }else{
                                onRedPointCallBack.onFail("获取失败");
                            }
                        }
                    });
        }
    }

    /**
     * Pending arguments for actionNeedAsk, held from showing the dialog until the right button is
     * pressed. They are shared, so a second actionNeedAsk before the first is confirmed replaces
     * them.
     */
    CcHandler ccactionHandler;
    String actionOpType = "", actionFiledName = "", actionId = "";
    public void actionNeedAsk(String opType,String filedName,String id,String msgTitle,CcHandler ccHandler){
        actionOpType = opType;
        actionFiledName = filedName;
        actionId = id;
        ccactionHandler = ccHandler;

        MessageDialog.getIns(context, null).setDialogTitle(msgTitle)
                .setDoubleBtn(null, null, new MessageDialog.OnDoubleBtnClick() {
                    @Override
                    public void onClickRight(View view) {
                        // The fields are read at click time, not when the dialog was built.
                        actionItem(actionOpType,actionFiledName,actionId,ccactionHandler);
                    }

                    @Override
                    public void onClickLeft(View view) {
                    }
                });
    }
    public void actionItem(String opType,String filedName,String id,CcHandler ccHandler){
        // The loading dialog is handed to the caller's handler through setDialog before the
        // request goes out.
        Dialog ld = commomUtil.showLoadDialog();
        ccHandler.setDialog(ld);
        // Builds, for example with opType "delX", filedName "eventId" and id "7", the fragment
        // <opType>delX</opType><eventId>7</eventId><userId>…</userId>, with userId taken from
        // preferences.
        String xml = "<opType>" + opType + "</opType>"
                + "<"+filedName+">" + id + "</"+filedName+">"
                + "<userId>" + commomUtil.getDefaultValue("userId") + "</userId>";
        commomUtil.baseInterface.getCcStringResult("",
                xml,
                ccHandler);
        // The pending fields are cleared as soon as the request is sent, without waiting for the
        // response.
        actionOpType = "";
        actionFiledName = "";
        actionId = "";
    }


    CcHandler ccDelHandler;
    String delOpType = "",delFiledName="",delId= "";
    public void delItemNeedAsk(String opType,String filedname,String id,String msgTitle,CcHandler ccHandler){
        delOpType = opType;
        delFiledName = filedname;
        delId = id;
        ccDelHandler = ccHandler;
        // A blank field name falls back to "delId" and a blank title to "确定删除?" before the confirm
        // dialog is built.
        delFiledName = CcStringUtil.checkNotEmpty(filedname) ? filedname : "delId";
        msgTitle = CcStringUtil.checkNotEmpty(msgTitle) ? msgTitle : "确定删除?";
        MessageDialog.getIns(context, null).setDialogTitle(msgTitle)
                .setDoubleBtn(null, null, new MessageDialog.OnDoubleBtnClick() {
                    @Override
                    public void onClickRight(View view) {
                        // Reads the pending delete fields when the button is pressed, as the
                        // action flow does.
                        deleteItem(delOpType,delFiledName,delId,ccDelHandler);
                    }

                    @Override
                    public void onClickLeft(View view) {
                    }
                });
    }
    public void deleteItem(String opType,String filedName,String id,CcHandler ccHandler){
        // Same request shape as actionItem: opType, an element named after filedName holding id,
        // and the preference userId.
        Dialog ld = commomUtil.showLoadDialog();
        ccHandler.setDialog(ld);
        String xml = "<opType>" + opType + "</opType>"
                + "<"+filedName+">" + id + "</"+filedName+">"
                + "<userId>" + commomUtil.getDefaultValue("userId") + "</userId>";
        commomUtil.baseInterface.getCcStringResult("",
                xml,
                ccHandler);
        // Cleared right after sending, so the next delItemNeedAsk starts from empty values.
        delOpType = "";
        delFiledName = "";
        delId = "";
    }

    String reportmsgTitle;
    String reportTypeName;
    String reportFiledName;
    String reportFiledValue;
    /**
     * Two steps: a list dialog of report reasons, then, once a reason is chosen, a confirm dialog
     * whose right button sends reportItem with that reason's itemName. A blank title falls back to
     * "确定举报?".
     */
    public void report(String typeName,String filedName,String value,String msgTitle){
        reportmsgTitle = msgTitle;
        reportTypeName = typeName;
        reportFiledName = filedName;
        reportFiledValue = value;
        reportmsgTitle = CcStringUtil.checkNotEmpty(msgTitle) ? msgTitle : "确定举报?";
        MessageListDialog messageListDialog = new MessageListDialog(context);
        messageListDialog.setData(commomUtil.getListReport())
                .setOnItemClick(new MessageListDialog.OnItemClick() {
                 @Override
                 public void choose(int position, ListItemModel listItemModel) {
                     MessageDialog.getIns(context, null).setDialogTitle(reportmsgTitle)
                             .setDoubleBtn(null, null, new MessageDialog.OnDoubleBtnClick() {
                                 @Override
                                 public void onClickRight(View view) {
                                     // Uses the report fields as they stand at click time,
                                     // together with the reason captured by this listener.
                                     reportItem(reportTypeName,reportFiledName,reportFiledValue,listItemModel.itemName);
                                 }

                                 @Override
                                 public void onClickLeft(View view) {
                                 }
                             });
                 }
             });
    }
    public void reportItem(String typeName,String filedName,String value,String reportType){
        Dialog ld = commomUtil.showLoadDialog();
        // Adds a reportType element carrying the chosen reason's text to the usual opType, field
        // and userId elements.
        String xml = "<opType>" + typeName + "</opType>"
                    + "<reportType>" + reportType + "</reportType>"
                    + "<"+filedName+">" + value + "</"+filedName+">"
                    + "<userId>" + commomUtil.getDefaultValue("userId") + "</userId>";
        commomUtil.baseInterface.getCcStringResult("",
                xml,
                new CcHandler(ld) {
                    @Override
                    public void dealMessage(Message msg) {
                        // what 0 means reported, 2 means already reported, and any other value
                        // means failure. The toasts are subject to the one-second throttle in
                        // showToast.
                        int what = msg.what;
                        switch (what){
                            case 0 :
                                showToast("举报成功");
                                break;
                            case 2 :
                                showToast("举报失败,已经举报过");
                                break;
                            default:
                                showToast("举报失败");
                                break;
                        }


                    }

                    @Override
                    public void hasNoNet() {

                    }
                });
        // Cleared right after sending, before the response arrives.
        reportmsgTitle = "";
        reportTypeName = "";
        reportFiledName = "";
        reportFiledValue = "";
    }

    OnFinishGetUserInfo onFinishGetUserInfo;

    /**
     * Shared by getUserInfoById and loginForPhone. When showDia is false the field is not reset,
     * so whatever dialog it held from an earlier call is passed to setDialog.
     */
    Dialog dialogPhoneLogin;

    /**
     * 根据用户Id,获取用户最新信息
     * @param userId
     * @param showDia
     */
    public void getUserInfoById(String userId,boolean showDia){
        if(showDia){
            dialogPhoneLogin = commomUtil.showLoadDialog();
        }
        // Posts the id to auth/queryaccount on the 8090 base URL, expects one UserInfo object, and
        // stores it in Paper user info on success; errors and empty data are ignored.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "auth/queryaccount")
                .setParams("id",userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(UserInfo.class)
                .post(new HttpHandler(){
                    @Override
                    public void dealMessage(Message msg) {
                        UserInfo userInfo = (UserInfo) msg.obj;

                        commomUtil.setUserInfoForPaper(userInfo);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                }.setDialog(dialogPhoneLogin));
    }


    /**
     * 登录
     * @param phone
     * @param code
     * @param showDia 是否处理dialog
     */
    public void loginForPhone(String phone,String code,boolean showDia){
        if(showDia){
            dialogPhoneLogin = commomUtil.showLoadDialog();
        }
        // Sends the phone as userCode and the code as userPassword. On success the returned
        // UserInfo goes to setloginData, which saves it and leaves for the main screen.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "auth/dologin")
                .setParams("userCode",phone,"userPassword",code)
                .setMode(HttpUtils.Mode.Object)
                .setClass(UserInfo.class)
                .post(new HttpHandler(){
                    @Override
                    public void dealMessage(Message msg) {
                        UserInfo userInfo = (UserInfo) msg.obj;

                        setloginData(userInfo);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                }.setDialog(dialogPhoneLogin));
    }

    public void setloginData(UserInfo userInfo){
        // Order matters: the user is saved before goMainUI finishes the current activity and opens
        // MainActivity, which then finds it stored.
        commomUtil.setUserInfo(userInfo);
        commomUtil.goMainUI();
    }

    /**
     * 查看虚拟机可用内存
     * @return
     */
    public String getAvailMemory() {
        // Each figure is bytes divided by 1024 twice into whole megabytes, for example 268435456
        // bytes gives 256M.
        return "---> maxMemory=" + (int) Runtime.getRuntime().maxMemory()/1024/1024
                + "M,totalMemory="+ (int) Runtime.getRuntime().totalMemory()/1024/1024+ "M,freeMemory=" + (int) Runtime.getRuntime().freeMemory()/1024/1024 + "M";
    }


    /**
     * 根据手机号，获取完整用户信息数据
     */
    public void getMineUserInfo(){
        // The mobile number comes from default storage with "" as the fallback, and the returned
        // UserInfo replaces the Paper user info.
        new HttpUtils()
                .setUrl(AppConfig.BaseUrl + "user/app/getUserInfo")
                .setParams("mobile", OpenCommonUtilKt.readDefault("mobile", ""))
                .setMode(HttpUtils.Mode.Object)
                .setClass(UserInfo.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message msg) {
                        UserInfo userInfo = (UserInfo)msg.obj;
                        commomUtil.setUserInfoForPaper(userInfo);

                    }
                });
    }

    /**
     * 获取Banner list
     * @param type
     * @param handler
     */
    public void getBannerList(int type, HttpHandler handler) {
        // List mode makes the caller's handler receive a list of BannerModel for the given type.
        new HttpUtils()
                .setUrl(AppConfig.BaseUrl + "api/banner/getBannerByType")
                .setParams("type", type)
                .setClass(BannerModel.class)
                .setMode(HttpUtils.Mode.List)
                .post(handler);
    }

    /**
     * 设置下拉刷新背景颜色
     * @param context
     * @param refreshLayout
     */
    public void setRefreshColor(Context context, RefreshLayout refreshLayout) {
        // The first color is the header background and the second its text or accent color, both
        // from color resources.
        refreshLayout.setPrimaryColors(
                ContextCompat.getColor(context, R.color.smart_refresh_layout_bgcolor),
                ContextCompat.getColor(context, R.color.smart_refresh_layout_textcolor)
        );
    }


    /**
     * Reused across getStaticData calls through showLoadDialog(Dialog), so only one loading dialog
     * object is kept.
     */
    Dialog dialogStatic = null;
    /**
     * 获取静态数据表
     * @param showDialog
     * @param handler
     * @param code
     */
    public void getStaticData(boolean showDialog, HttpHandler handler, String code){

        // Only with showDialog true is the dialog attached to the handler and its no-data code set
        // to 10015; otherwise the handler is used unchanged.
        if(showDialog){
            dialogStatic = commomUtil.showLoadDialog(dialogStatic);
            handler.setDialog(dialogStatic);
            handler.setNoDataCode(10015);
        }
        new HttpUtils()
                .setUrl(AppConfig.BaseUrl + "api/common/getStaticDataByCode")
                .setParams("code", code )
                .setMode(HttpUtils.Mode.Object)
                .setClass(StaticDataModel.class)
                .post(handler);
    }

    /**
     * direction 1 gives vertical, 2 gives horizontal, and any other value keeps
     * LinearLayoutManager's default vertical layout.
     */
    public void setRecyclerView(RecyclerView recyclerView, int direction){
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        if(direction == 1){
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }else if(direction == 2){
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
    }

    /**
     *
     * @param DayEvents
     */
    public ArrayList<SingleEvent> addPlusData(ArrayList<SingleEvent> list, ArrayList<SingleEvent> evts, DayEvents DayEvents){
        // Pads evts with level-0 placeholder events: 4 when empty, 3 for one event, 2 for two, and
        // 1 for three or more, so five events become six. list is cleared and used as scratch, and
        // evts is changed in place and returned.
        list.clear();
        // One placeholder object is added several times, so a change to any padding entry shows in
        // all of them.
        SingleEvent event = new SingleEvent();
        event.setLevel(0);
        if(evts.size() < 1){//一个都没有添加4个
            list.add(event);
            list.add(event);
            list.add(event);
            list.add(event);
        }else if(evts.size() < 2){
            list.add(event);
            list.add(event);
            list.add(event);
        }else if(evts.size() < 3){
            list.add(event);
            list.add(event);
        }else{
            list.add(event);
        }

        evts.addAll(list);
        return evts;
    }

    /**
     * Reads the whole file in 1 KB chunks into a byte array. A missing file raises
     * FileNotFoundException, and each chunk is also printed to standard output as text.
     */
    public byte[] getFileData(String path) throws IOException {
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);
        byte[] content = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int _out = 0;
        while((_out = fis.read(content))!=-1) {
            System.out.print(new String(content,0,_out));
            bos.write(content, 0, _out);
        }
        fis.close();
        return bos.toByteArray();
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param context  app的上下文
     * @param pxValue  （DisplayMetrics类中属性density）
     * @return
     */
    public int px2dip(Context context, float pxValue) {
        // Divides by density, and adding 0.5 before truncating rounds to the nearest whole number
        // for positive input; with density 3, 100 px gives 33.8, which becomes 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context  app的上下文
     * @param dipValue（DisplayMetrics类中属性density）
     * @return
     */
    public int dip2px(Context context, float dipValue) {
        // Scales against a 720-unit design width: the text of dimen dp_720 is cut at its first
        // "d", the number before it is parsed, and the result is dipValue / 720 * dim * density,
        // rounded. For example, dim 360 at density 2 maps 100 to 100. Any failure logs and returns
        // 0.
        final float scale = context.getResources().getDisplayMetrics().density;
        Field filed = null;
        float dim = 0;
        try {
            filed = R.dimen.class.getField("dp_720");
            int i = filed.getInt(new R.dimen());
            String value = context.getString(i);
            int in = value.indexOf("d");
            String string = value.substring(0, in);
            dim = Float.parseFloat(string);
        } catch (Exception e) {
            Log.e("问题e",e.getMessage());
            return 0;
        }
        return (int) (dipValue/720*dim*scale + 0.5f);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue
     * @return
     */
    public  int px2sp(Context context,float pxValue) {
        // Uses scaledDensity, which includes the user's font-size setting, so text sizes follow
        // that preference.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        // Multiplies by scaledDensity and rounds by adding 0.5; it is static, so no instance or
        // stored context is needed.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public void goFriendDetail(String userId,boolean... canFinish){

    }

    /**
     *
     * @param _type
     * @param _singleEvent
     */
    public void goToAddEventActivity(String _type, SingleEvent _singleEvent){
        // Opens the add-event screen with the type and event as extras; SingleEvent must be
        // Serializable or Parcelable for putExtra.
        Intent intent = new Intent(activity, AddEventNewActivity.class);
        intent.putExtra("_type",_type);
        intent.putExtra("_SingleEvent",_singleEvent);
        activity.startActivity(intent);
    }
    /**
     *
     * @param id
     */
    public void goToShopDeatilActivity(String id){
        Intent intent = new Intent(activity, ShopGoodsDetailActivity.class);
        intent.putExtra("_goodsId",id);
        activity.startActivity(intent);
    }


    public void goToDraftActivity(String _type, SingleEvent _singleEvent){
        // Builds the same intent as goToAddEventActivity, the same screen with the same two
        // extras.
        Intent intent = new Intent(activity, AddEventNewActivity.class);
        intent.putExtra("_type",_type);
        intent.putExtra("_SingleEvent",_singleEvent);
        activity.startActivity(intent);
    }




    public void setStoreFavorite(String userId,String storeId,String favorite){
        // Sends the favorite flag for a store. Flag mode is used and every callback is empty, so
        // the server's answer is not acted on.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "discover/myFavorite")
                .setParams("userId", userId,
                        "storeId", storeId,
                        "favorite", favorite)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }

    public void setStoreFavorite_PinJia(String userId,String orderId,String storeId,String isNegativePraise){
        // Posts a store rating with its order; as with the other favorite calls, the response is
        // ignored.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "discover/addStoreEvaluateNegativePraise")
                .setParams("userId", userId,
                        "orderId", orderId,
                        "storeId", storeId,
                        "isNegativePraise", isNegativePraise)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }
    public void setShopFavorite_PinJia(String userId,String orderId,String goodsId,String isNegativePraise){
        // Same as the store rating call, but keyed by goodsId on the goods endpoint.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "discover/addGoodsEvaluateNegativePraise")
                .setParams("userId", userId,
                        "orderId", orderId,
                        "goodsId", goodsId,
                        "isNegativePraise", isNegativePraise)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }
    public void setGoodsFavorite(String userId,String goodsId,String favorite){
        // Favorite flag for goods; the response is ignored.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "discover/myFavoriteGoods")
                .setParams("userId", userId,
                        "goodsId", goodsId,
                        "favorite", favorite)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }

    public void goToDetailsActivity(SingleEvent singleEvent){
        // The numeric event id is turned into a string for the detail screen's "eventid" extra.
        goToNewEventDetailActivity(String.valueOf(singleEvent.getEventid()));
    }

    public void goToNewEventDetailActivity(String singleEventid){
        Intent intentNew = new Intent(activity, com.pelnemex.manage.org.add_event.detail.NewEventDetailActivity.class);
        intentNew.putExtra("eventid",singleEventid);
        // Request code 10003 lets the caller's onActivityResult tell this screen's result apart.
        activity.startActivityForResult(intentNew,10003);
    }

    public void goToNewEventDetailActivityForHttp(String currentDate,String eventid){
        // Sends the Paper user's id and the date to the 8080 base URL. A flag of "1" opens the
        // event detail for result 10003, and any other flag shows HuiYuanDialog instead.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8080) + "event/checkSingleEventIsHistory")
                .setParams("userId",getUserInfoForPaper().getId(),
                        "date",currentDate)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        java.lang.String flag = (java.lang.String)msg.obj;

                        if("1".equals(flag)){
                            Intent intentNew = new Intent(activity, NewEventDetailActivity.class);
                            intentNew.putExtra("eventid",eventid);
                            activity.startActivityForResult(intentNew,10003);
                        }else{
                            new HuiYuanDialog(context).show();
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

    //跳转提醒页面
    public void goToTiXingActivity(String Activity_id){
        // The "_activity" extra is fixed at "1", and the given id goes in "_activity_id".
        Intent intentTixing = new Intent(activity, TiXingActivity.class);
        intentTixing.putExtra("_activity","1");
        intentTixing.putExtra("_activity_id",Activity_id);
        activity.startActivity(intentTixing);
    }

    public void goToAddEventActivitySend_10001(String _type, SingleEvent _singleEvent){
        Intent intent = new Intent(activity, AddEventNewActivity.class);
        intent.putExtra("_type",_type);
        // The event extra is added only when one is given, so the screen can tell new from edit by
        // its absence; the result returns under request code 10001.
        if(_singleEvent != null){
            intent.putExtra("_SingleEvent",_singleEvent);
        }
        activity.startActivityForResult(intent,10001);
    }


    public void setMineSetting(String type,int checkStatus){
        // Uses URLUtil.getBaseHost rather than getBaseUrl, and sends the Paper user's id with the
        // setting type and status; only success shows a toast.
        new HttpUtils()
                .setUrl(URLUtil.getBaseHost(8090) + "settings/updateusersettings")
                .setParams("userId",commomUtil.getUserInfoForPaper().getId(),
                            "type",type,
                            "status",checkStatus)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        commomUtil.showToast("修改成功！");
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    public void setTextStyle(TextView textView,int typeNum) {

        // 1 selects typeface2 and 2 selects typeface3 from the application; any other number
        // leaves the font unchanged.
        if (typeNum == 1) {
            textView.setTypeface(CirCleApplication.getIns().typeface2);
        } else if (typeNum == 2) {
            textView.setTypeface(CirCleApplication.getIns().typeface3);
        }

    }

    /**
     * 隐藏软件盘
     */
    public void closeKeyboard() {

        // peekDecorView returns null when the window has no decor view yet, in which case nothing
        // is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the activity has a focused
        // view with a window token.
        if (imm.isActive())
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
    }

    //整型转汉字
    public String int2chineseNum(int num){
        String[] str = {"零","一","二","三","四","五","六","七","八","九"};//str[num]

        String[] strUnit = {"","十","百","千","万","十","百","千","亿","十","百","千"};

        int count=0;//用来记录单位数组上标

        String retrunStr = "";//返回结果


        // Works from the lowest digit up, putting each digit and its place unit in front; 1005
        // builds "一千零百零十五". An input of 0 or below skips the loop and returns "".
        while(num>0){
            retrunStr = str[num%10]+strUnit[count]+retrunStr;
            count++;
            num=num/10;
        }

        // The cleanup steps turn "零" plus a unit into a bare "零", drop zeros before 万 and 亿,
        // collapse runs of "零" and remove a trailing one; "一千零百零十五" becomes "一千零五".
        retrunStr=retrunStr.replaceAll("零[千百十]","零");

        retrunStr=retrunStr.replaceAll("零+万","万");

        retrunStr=retrunStr.replaceAll("零+亿","亿");

        retrunStr=retrunStr.replaceAll("亿万","亿零");

        retrunStr=retrunStr.replaceAll("零+", "零");

        retrunStr=retrunStr.replaceAll("零$", "");
        return retrunStr ;
    }

    /**
     * 调用拨号界面
     * @param phone(不会拨号)
     */
    public void callPhone2(final String phone) {

        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String str = "tel:" + phone;
        intent.setData(Uri.parse(str));
        context.startActivity(intent);
    }
    /**
     * 打电话
     * @param phone (自动拨打)
     */
    public void callPhone(final String phone) {
        // ACTION_CALL places the call directly; without the CALL_PHONE permission the platform
        // throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        String str = "tel:" + phone;
        intent.setData(Uri.parse(str));
        context.startActivity(intent);
    }

}
