/*
 * Shows the details of one back-office data query, passed in through the launching Intent, in two
 * tabs. The statistics tab shows one PutInStorageInfo per selected type code "1" to "4", and the
 * list tab fetches itemised rows from the backendDateListDetails endpoint. initDefaultData must
 * fill putInStorageInfos, types, the date range and personList before initView, because initView
 * and showDataTypes read them directly. Clicks go through onClick, which packs the call into a
 * closure for AspectListener, and that closure is what reaches handleClick. A bottom sheet offers
 * four share targets, each fetching a shareable file description first, and a right-hand drawer
 * shows a per-date list whose open state is tracked in status.
 */
package com.pelnemex.manage.org.shopstore.backdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hyb.aspectlibrary.AspectListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDateShowAdapter;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataInfoAdapter;
import com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataListShowAdapter;
import com.pelnemex.manage.org.shopstore.backdata.model.BackendDateListDetails;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfo;
import com.pelnemex.manage.org.shopstore.backdata.model.XLSModel;
import com.pelnemex.manage.org.shopstore.kucun.WxShareUtils;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class BackDataDetailListActivity extends BaseActivity implements View.OnClickListener, DrawerLayout.DrawerListener, TextView.OnEditorActionListener {
    TextView tm_share;
    ImageView tm_back;
    TextView tm_statistics_show;
    TextView tm_list_show;
    View tm_statistics_line;
    View tm_list_line;
    TextView tm_in_ku_info_text;
    TextView tm_pro_info_text;
    TextView tm_chen_info_text;
    TextView tm_out_info_text;
    RecyclerView tm_data_list;
    LinearLayout tm_info_text_layout;
    DrawerLayout tm_list_drawerLayout;
    Long startDate;
    Long endDate;
    BackDataListShowAdapter backDataListShowAdapter;
    LinearLayout tm_select_date_layout;
    RecyclerView tm_select_date_list;
    EditText tm_search_name;
    ArrayList<String> personList;
    BackendDateListDetails backendDateListDetails;
    LinearLayout tm_gray_layout;
    BottomSheetBehavior bottomSheetBehavior;
    ImageView tm_share_friends;
    ImageView tm_share_group;
    Bitmap bitmap;
    IUiListener iUiListener;
    ImageView tm_share_qq;
    ImageView tm_share_wechat;


    /**
     * Received from the Intent; the first entry is shown by default and supplies the fileId for
     * sharing.
     */
    ArrayList<PutInStorageInfo> putInStorageInfos;
    /**
     * The entry currently shown by BackDataInfoAdapter; changeDataTypes replaces it only when an
     * entry with a matching type code exists.
     */
    PutInStorageInfo putInStorageInfo;
    /**
     * Type codes as strings "1" to "4"; the first one picks the default highlighted filter, and
     * the whole list is sent as the "type" request parameter.
     */
    ArrayList<String> types;
    /**
     * Selected tab: 0 is the statistics view and 1 is the list view, read by changeType.
     */
    int type = 0;
    BackDataInfoAdapter backDataInfoAdapter;
    /**
     * Filter labels in type-code order, so code "n" maps to index n-1; showDataTypes and
     * changeDataTypes both rely on this ordering.
     */
    ArrayList<TextView> textViewArrayList;
    String dataType = "1";
    //侧滑Drawer的状态
    //0 关闭
    //1 展开
    int status = 0;

    /**
     * Search text from the drawer's search box, sent only by the range-based list request; the
     * per-date request always sends an empty condition.
     */
    String condition = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_activity_back_data_detail_layout);
    }

    @Override
    public void initView() {
        tm_back = findViewById(R.id.tm_back);
        tm_share = findViewById(R.id.tm_share);
        tm_statistics_show = findViewById(R.id.tm_statistics_show);
        tm_list_show = findViewById(R.id.tm_list_show);
        tm_statistics_line = findViewById(R.id.tm_statistics_line);
        tm_list_line = findViewById(R.id.tm_list_line);

        tm_in_ku_info_text = findViewById(R.id.tm_in_ku_info_text);
        tm_pro_info_text = findViewById(R.id.tm_pro_info_text);
        tm_chen_info_text = findViewById(R.id.tm_chen_info_text);
        tm_out_info_text = findViewById(R.id.tm_out_info_text);
        tm_data_list = findViewById(R.id.tm_data_list);
        tm_info_text_layout = findViewById(R.id.tm_info_text_layout);
        tm_list_drawerLayout = findViewById(R.id.tm_list_drawerLayout);
        tm_select_date_layout = findViewById(R.id.tm_select_date_layout);
        tm_select_date_list = findViewById(R.id.tm_select_date_list);
        tm_search_name = findViewById(R.id.tm_search_name);
        tm_gray_layout = findViewById(R.id.tm_gray_layout);
        tm_share_friends = findViewById(R.id.tm_share_friends);
        tm_share_group = findViewById(R.id.tm_share_group);
        tm_share_wechat = findViewById(R.id.tm_share_wechat);
        tm_share_qq = findViewById(R.id.tm_share_qq);
        // A peek height of 0 with hideable set means the share sheet takes no space when
        // collapsed; tm_share expands it, and the gray overlay collapses it again.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.tm_share_layout));
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setPeekHeight(0);
        tm_statistics_show.setOnClickListener(this);
        tm_list_show.setOnClickListener(this);
        tm_in_ku_info_text.setOnClickListener(this);
        tm_pro_info_text.setOnClickListener(this);
        tm_chen_info_text.setOnClickListener(this);
        tm_out_info_text.setOnClickListener(this);
        //设置监听
        tm_list_drawerLayout.addDrawerListener(this);
        tm_search_name.setOnEditorActionListener(this);
        tm_share.setOnClickListener(this);
        tm_gray_layout.setOnClickListener(this);
        tm_share_friends.setOnClickListener(this);
        tm_share_group.setOnClickListener(this);
        tm_share_wechat.setOnClickListener(this);
        tm_share_qq.setOnClickListener(this);
        tm_back.setOnClickListener(this);
        // Added in the same order as the type codes 1 to 4, because index i stands for code i+1
        // everywhere else.
        textViewArrayList=new ArrayList<>();
        textViewArrayList.add(tm_in_ku_info_text);
        textViewArrayList.add(tm_pro_info_text);
        textViewArrayList.add(tm_chen_info_text);
        textViewArrayList.add(tm_out_info_text);
        tm_data_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Needs putInStorageInfos to be non-null and non-empty already, or get(0) throws before
        // the screen is shown.
        putInStorageInfo = putInStorageInfos.get(0);
        backDataInfoAdapter = new BackDataInfoAdapter(this, putInStorageInfo);
        tm_data_list.setAdapter(backDataInfoAdapter);
        //获取显示的区域
        showDataTypes();




        // The app logo bitmap is decoded once here and reused as the thumbnail for every WeChat
        // share.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applogo);
        // The QQ share callback ignores completion, error and cancel alike, so the screen shows no
        // feedback after a QQ share.
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Override
    public void initDefaultData(Intent intent) {
        // getLongExtra returns 0 when a date is missing, which getTheListShowData then sends as 0
        // seconds.
        putInStorageInfos = (ArrayList<PutInStorageInfo>) intent.getSerializableExtra("putInStorageInfos");
        types = (ArrayList<String>) intent.getSerializableExtra("types");
        startDate = (Long) intent.getLongExtra("startDate", 0);
        endDate = (Long) intent.getLongExtra("endDate", 0);
        personList = (ArrayList<String>) intent.getSerializableExtra("createBy");
    }


    /**
     * Highlights the first type in types and makes visible only the labels whose codes appear in
     * the list. For example, types ["2","4"] highlights label index 1 and shows indexes 1 and 3.
     * Codes other than "1" to "4" are skipped by the loop, but such a code in first position would
     * fail in parseInt or get.
     */
    private void showDataTypes() {
        //选择默认的显示值

        dataType=types.get(0);
        textViewArrayList.get(Integer.parseInt(dataType)-1).setTextColor(Color.WHITE);
        textViewArrayList.get(Integer.parseInt(dataType)-1).setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
        for (int i = 0; i < types.size(); i++) {
            if(types.get(i).equals("1")){
                textViewArrayList.get(0).setVisibility(View.VISIBLE);
            }else if(types.get(i).equals("2")){
                textViewArrayList.get(1).setVisibility(View.VISIBLE);
            }else if(types.get(i).equals("3")){
                textViewArrayList.get(2).setVisibility(View.VISIBLE);
            }else if(types.get(i).equals("4")){
                textViewArrayList.get(3).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Moves the highlight to the label for code type and resets all others to the default colour.
     * It then picks the first entry with that code and rebuilds the adapter. With code "3", index
     * 2 becomes white on the app-colour background.
     */
    private void changeDataTypes(String type){
        dataType=type;
        int selectType=Integer.parseInt(type);
        for (int i = 0; i < textViewArrayList.size(); i++) {
            if( i + 1==selectType){
                textViewArrayList.get(i).setTextColor(Color.WHITE);
                textViewArrayList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            }else{
                textViewArrayList.get(i).setTextColor(getResources().getColor(R.color.text_default35));
                textViewArrayList.get(i).setBackground(null);
            }
        }
        // Stops at the first match; if none matches, the previously shown entry is rebuilt
        // unchanged.
        for(int i=0;i<putInStorageInfos.size();i++){
            if(putInStorageInfos.get(i).getType().equals(type)){
                putInStorageInfo = putInStorageInfos.get(i);
                break;
            }
        }
        setAdapter();
    }

    @Override
    public void getData() {

    }

    /**
     * Requests a share description for the first entry's fileId, then routes it by num: 0 to
     * friend selection, 1 to group selection, 2 to WeChat and 3 to QQ. Errors and empty replies do
     * nothing, so a failed request leaves the sheet open with no message.
     */
    private void getExcel(int num) {
        String fileId=putInStorageInfos.get(0).getFileId();
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/shareDetails")
                .setParams("userId", userId,
                        "fileId", fileId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(XLSModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        XLSModel xlsModel = (XLSModel) message.obj;
                        // Both in-app targets receive type "0" along with the XLSModel, so the
                        // selection screens get the same payload.
                        if (num == 0) {
                            Intent intent = new Intent(BackDataDetailListActivity.this, SingleSelectFriendActivity.class);
                            intent.putExtra("xlsModel", xlsModel);
                            intent.putExtra("type","0");
                            startActivity(intent);
                        } else if (num == 1) {
                            Intent intent = new Intent(BackDataDetailListActivity.this, SingleSelectGroupActivity.class);
                            intent.putExtra("xlsModel", xlsModel);
                            intent.putExtra("type","0");
                            startActivity(intent);
                        } else if (num == 2) {
                            WxShareUtils.shareWeb(BackDataDetailListActivity.this, "WECHAT_APP_ID", xlsModel.getUrl(), xlsModel.getTitile(), xlsModel.getContext(), bitmap);
                        }else if(num==3){
                            // A new Tencent instance is created on each QQ share rather than kept
                            // in a field.
                            Tencent mTencent = Tencent.createInstance("QQ_APP_ID", BackDataDetailListActivity.this);
                            WxShareUtils.shareToQQ(BackDataDetailListActivity.this,xlsModel.getUrl(),xlsModel.getTitile(),xlsModel.getContext(),iUiListener,mTencent);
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
     * A new adapter is built each time because BackDataInfoAdapter takes its entry in the
     * constructor; notifyDataSetChanged after setAdapter only re-requests the same binding.
     */
    private void setAdapter() {
        backDataInfoAdapter = new BackDataInfoAdapter(this, putInStorageInfo);
        tm_data_list.setAdapter(backDataInfoAdapter);
        backDataInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Switches tab styling by type. Tab 0 restores the filter labels and the statistics adapter.
     * Tab 1 hides the labels and replaces the adapter only once the network reply arrives, so the
     * old content stays visible until then.
     */
    private void changeType() {
        if (type == 0) {
            tm_statistics_show.setTextColor(getResources().getColor(R.color.app_color));
            tm_statistics_line.setVisibility(View.VISIBLE);
            tm_list_show.setTextColor(getResources().getColor(R.color.text_default35));
            tm_list_line.setVisibility(View.INVISIBLE);
            tm_info_text_layout.setVisibility(View.VISIBLE);
            //显示数据信息
            setAdapter();
        } else if (type == 1) {
            tm_statistics_show.setTextColor(getResources().getColor(R.color.text_default35));
            tm_statistics_line.setVisibility(View.INVISIBLE);
            tm_list_show.setTextColor(getResources().getColor(R.color.app_color));
            tm_list_line.setVisibility(View.VISIBLE);
            tm_info_text_layout.setVisibility(View.GONE);
            //显示数据列表
            getTheListShowData();
        }
    }

    /**
     * Fetches list rows for the whole stored date range, filtered by types, creators and
     * condition. The millisecond dates are divided by 1000 into seconds, so 5000 ms becomes 5. The
     * reply fills the main list and also the drawer's date list with getDateString(). Errors and
     * empty replies leave both lists as they were.
     */
    private void getTheListShowData() {
        // Reads the store cached under "ShopStoreModel" in Paper; its store id scopes the query.
        ShopStoreModel storeMsg = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/backendDateListDetails")
                .setParams("userId", userId,
                        "storeId", storeMsg.getStoreInfo().getStoreId(),
                        "type", types,
                        "startDate", startDate / 1000,
                        "endDate", endDate / 1000,
                        "dateType", "0",
                        "time", "",
                        "createBy", personList,
                        "condition", condition)
                .setMode(HttpUtils.Mode.Object)
                .setClass(BackendDateListDetails.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        backendDateListDetails = (BackendDateListDetails) message.obj;
                        backDataListShowAdapter = new BackDataListShowAdapter(BackDataDetailListActivity.this, backendDateListDetails.getInfoList());
                        tm_data_list.setAdapter(backDataListShowAdapter);

                        tm_select_date_list.setLayoutManager(new LinearLayoutManager(BackDataDetailListActivity.this, LinearLayoutManager.VERTICAL, false));
                        tm_select_date_list.setAdapter(new BackDataDateShowAdapter(BackDataDetailListActivity.this, backendDateListDetails.getDateString()));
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
     * 跳转到侧滑列表界面中
     *
     * @param updateTime
     */
    public void getTheListShowData(Long updateTime) {
        ShopStoreModel storeMsg = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/backendDateListDetails")
                .setParams("userId", userId,
                        "storeId", storeMsg.getStoreInfo().getStoreId(),
                        "type", types,
                        "startDate", "",
                        "endDate", "",
                        "dateType", "1",
                        "time", updateTime / 1000,
                        "createBy", personList,
                        "condition", "")
                .setMode(HttpUtils.Mode.Object)
                .setClass(BackendDateListDetails.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        showRightLayout();
                    }

                    @Override
                    public void hasNoData() {
                        showRightLayout();
                    }

                    @Override
                    public void dealMessage(Message message) {
                        showRightLayout();
                        backendDateListDetails = (BackendDateListDetails) message.obj;
                        backDataListShowAdapter = new BackDataListShowAdapter(BackDataDetailListActivity.this, backendDateListDetails.getInfoList());
                        tm_data_list.setAdapter(backDataListShowAdapter);
                    }
                });

    }

    /**
     * Toggles the right drawer: it opens when status is 0 and closes when status is 1. Status
     * changes only in the opened and closed callbacks, so a second call during the slide animation
     * still sees the old value.
     */
    public void showRightLayout() {
        if (status == 0) {
            tm_list_drawerLayout.openDrawer(Gravity.END);
        } else if (status == 1) {
            tm_list_drawerLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Set only when the drawer has fully opened, not when it starts sliding.
        status = 1;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        status = 0;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Handles only the keyboard's search action: it hides the keyboard, stores the typed text as
     * condition and repeats the range-based list request. Returning true consumes the action, and
     * every other action returns false so default handling continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideInput();
            //进行搜索
            condition = tm_search_name.getText().toString();
            getTheListShowData();
            return true;
        }
        return false;
    }

    protected void hideInput() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor view has not been created yet; in that
        // case the keyboard is left as it is.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Built once when the class loads and shared by every instance, so each click only adds the
     * per-call target and argument.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("BackDataDetailListActivity.java", BackDataDetailListActivity.class);
        // Describes onClick as a public void method taking a View named v, for the join point
        // handed to AspectListener.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.BackDataDetailListActivity", "android.view.View", "v", "", "void"), 298);
    }

    //点击事件的实际处理，由切面的环绕通知调用
    static final void handleClick(BackDataDetailListActivity activity, View view, JoinPoint point) {

        // Tab ids set type before changeType reads it; filter ids map to codes "1" to "4" in label
        // order. Share ids map to getExcel: friends 0, group 1, WeChat 2 and QQ 3. Unknown ids are
        // ignored.
        switch(view.getId()) {
            case R.id.tm_back:
                activity.finish();
                break;
            case R.id.tm_chen_info_text:
                activity.changeDataTypes("3");
                break;
            case R.id.tm_gray_layout:
                // Collapsing with peek height 0 hides the share sheet, and hiding the overlay
                // removes the tap target that dismisses it.
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                activity.tm_gray_layout.setVisibility(View.GONE);
                break;
            case R.id.tm_in_ku_info_text:
                activity.changeDataTypes("1");
                break;
            case R.id.tm_list_show:
                activity.type = 1;
                activity.changeType();
                break;
            case R.id.tm_out_info_text:
                activity.changeDataTypes("4");
                break;
            case R.id.tm_pro_info_text:
                activity.changeDataTypes("2");
                break;
            case R.id.tm_share:
                //弹出分享页面
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                activity.tm_gray_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tm_share_friends:
                //好友
                activity.getExcel(0);
                break;
            case R.id.tm_share_group:
                //群组
                activity.getExcel(1);
                break;
            case R.id.tm_share_qq:
                //QQ
                activity.getExcel(3);
                break;
            case R.id.tm_share_wechat:
                //微信
                activity.getExcel(2);
                break;
            case R.id.tm_statistics_show:
                activity.type = 0;
                activity.changeType();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point carries this as both the executing object and the target, with the
            // clicked view as its only argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The closure state holds the activity, the view and the join point in the order run()
            // unpacks them; handleClick runs only if AspectListener proceeds through this closure.
            AroundClosure closure = new AroundClosure(new Object[]{this, v, point}) {
                @Override
                public Object run(Object[] args) {
                    Object[] state = this.state;
                    BackDataDetailListActivity.handleClick((BackDataDetailListActivity) state[0], (View) state[1], (JoinPoint) state[2]);
                    return null;
                }
            };
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the listener or from handleClick propagates unchanged instead of
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    //将受检异常原样抛出，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so a checked exception passes out without
        // being declared. The RuntimeException return type only lets callers write throw
        // rethrow(...) so the compiler sees the method end there.
        throw (T) thrown;
    }
}
