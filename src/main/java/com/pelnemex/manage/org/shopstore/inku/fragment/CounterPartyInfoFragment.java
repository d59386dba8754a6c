/*
 * Shows a counterparty screen with two sections, only one visible at a time: five text fields
 * filled in by hand, and a company list fetched from the server with an alphabetic-style IndexBar.
 * Tapping either section header goes through AspectListener, then this closure's body, then
 * OpenOrClose, which swaps the visible section and updates by_hand_status. A company picked in
 * CompanyFriendAdapter reaches setCompany. judgeIfCanBeNext then accepts either that pick or all
 * five fields filled. firstInitViews must call initViews before initData, because the HTTP
 * callbacks use the adapter, index bar and empty view that initViews creates.
 */
package com.pelnemex.manage.org.shopstore.inku.fragment;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.susindexbar.IndexBar.widget.IndexBar;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.inku.adapter.CompanyFriendAdapter;
import com.pelnemex.manage.org.shopstore.inku.model.CompanyAndEmployeeModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CounterPartyInfoFragment extends BaseFragment implements View.OnClickListener, CompanyFriendAdapter.CompanyListener {

    //onClick的切面连接点
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The click join-point static part must exist before the first onClick, which passes it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CounterPartyInfoFragment.java", CounterPartyInfoFragment.class);
        // Describes the execution of public void onClick(View v) in this class, so the aspect sees
        // a normal onClick join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.inku.fragment.CounterPartyInfoFragment", "android.view.View", "v", "",
                        "void"), 166);
    }

    public CounterPartyInfoFragment() {
        super(R.layout.tm_inku_counter_party_info_fragment_layout);
    }

    /**
     * OpenOrClose only flips between 1 and 0; any other value would make it do nothing.
     */
    public int by_hand_status = 1;//值为1表示这个内容是展开的，0表示这个内容是没有被展开的

    public EditText tm_name;
    public EditText tm_person;
    public EditText tm_address;
    public EditText tm_get_money_style;
    public EditText tm_phone;
    private RecyclerView mRv;
    private CompanyFriendAdapter mAdapter;
    private ArrayList<CompanyAndEmployeeModel> companyAndEmployeeModelArrayList;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private LinearLayoutManager mManager;
    private ImageView tm_arrow_img_2;
    private ImageView tm_arrow_img;
    private RelativeLayout tm_tm_by_hand_text;
    private LinearLayout tm_by_hand_content;
    private LinearLayout tm_consume_manage_find_list_nodata;
    private RelativeLayout tm_group_text;
    private RelativeLayout tm_group_content;

    private void initViews(View view) {
        tm_by_hand_content = view.findViewById(R.id.tm_by_hand_content);


        tm_tm_by_hand_text = view.findViewById(R.id.tm_tm_by_hand_text);
        tm_tm_by_hand_text.setOnClickListener(this);

        tm_group_text = view.findViewById(R.id.tm_group_text);
        tm_group_text.setOnClickListener(this);

        tm_group_content = view.findViewById(R.id.tm_group_content);

        tm_consume_manage_find_list_nodata = view.findViewById(R.id.tm_consume_manage_find_list_nodata);
        tm_arrow_img = view.findViewById(R.id.tm_arrow_img);
        tm_arrow_img_2 = view.findViewById(R.id.tm_arrow_img_2);

        tm_name = view.findViewById(R.id.tm_name);
        tm_person = view.findViewById(R.id.tm_person);
        tm_address = view.findViewById(R.id.tm_address);
        tm_get_money_style = view.findViewById(R.id.tm_get_money_style);
        tm_phone = view.findViewById(R.id.tm_phone);


        // Starts in the hand-entry layout to match by_hand_status = 1; the group section stays
        // hidden until a header is tapped.
        tm_by_hand_content.setVisibility(View.VISIBLE);
        tm_by_hand_content.requestFocus();
        tm_group_content.setVisibility(View.GONE);


        mRv = view.findViewById(R.id.rv);

        //---------------------初始化好友列表的相关信息---------------------------------
        mManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(mManager);
        // The adapter starts with this empty list; initData's success callback replaces it with
        // the server data.
        companyAndEmployeeModelArrayList = new ArrayList<>();

        mAdapter = new CompanyFriendAdapter(getContext(), companyAndEmployeeModelArrayList);
        mAdapter.setCompanyListener(this);


        mRv.setAdapter(mAdapter);
        mTvSideBarHint = (TextView) view.findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) view.findViewById(R.id.indexBar);//IndexBar

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }


    private void initData() {


        // The store id sent with the request comes from the store model cached in Paper under
        // "ShopStoreModel".
        ShopStoreModel storeInfo = Paper.book().read("ShopStoreModel");

        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/queryCompanyGroupInfoForAndroid")
                .setParams("userId", getUserId(), "storeId", storeInfo.getStoreInfo().getStoreId())
                .setMode(HttpUtils.Mode.List)
                .setClass(CompanyAndEmployeeModel.class)
                .post(new HttpHandler() {
                    // With no data only the empty-state view is shown; the adapter keeps whatever
                    // it already held.
                    @Override
                    public void hasNoData() {
                        tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        // One list object feeds both the adapter and the index bar, so the rows
                        // and the index letters stay in step; the empty view is then hidden.
                        companyAndEmployeeModelArrayList = (ArrayList<CompanyAndEmployeeModel>) msg.obj;

                        mAdapter.setDatas(companyAndEmployeeModelArrayList);
                        mAdapter.notifyDataSetChanged();

                        mIndexBar.setmSourceDatas(companyAndEmployeeModelArrayList)
                                .invalidate();
                        tm_consume_manage_find_list_nodata.setVisibility(View.GONE);


                    }

                    // Request failures are ignored: no message is shown and the list stays as it
                    // was.
                    @Override
                    public void hasError() {

                    }
                });


    }

    @Override
    protected void firstInitViews(View view) {
        // Views first, because the request callbacks use mAdapter, mIndexBar and the empty view
        // that initViews assigns.
        initViews(view);
        initData();
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Both headers toggle the same way. For example, with status 1, tapping the group header hides
     * the hand-entry fields, shows the group list and sets status to 0.
     */
    static final void onClick_aroundBody0(CounterPartyInfoFragment fragment, View view, JoinPoint joinPoint) {
        int id1 = view.getId();
        if (id1 == R.id.tm_tm_by_hand_text) {
            fragment.OpenOrClose();

        } else if (id1 == R.id.tm_group_text) {
            fragment.OpenOrClose();

        }
    }

    @Override
    public void onClick(View view) {
        //点击事件交给AspectListener切面处理
        try {
            // The join point carries this fragment as both this and target and the view as the
            // argument. The body runs when the advice proceeds through the linked closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] args = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new CounterPartyInfoFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged without being wrapped.
            throw rethrow$(throwable);
        }
    }


    /**
     * After each call exactly one section is visible, and its arrow points down while the other
     * arrow points right.
     */
    private void OpenOrClose() {
        if (by_hand_status == 0) {
            tm_by_hand_content.setVisibility(View.VISIBLE);
            tm_arrow_img.setImageResource(R.mipmap.tm_arrow_down);
            tm_group_content.setVisibility(View.GONE);
            tm_arrow_img_2.setImageResource(R.mipmap.tm_month_arrow_right);

            by_hand_status = 1;
        } else if (by_hand_status == 1) {
            tm_by_hand_content.setVisibility(View.GONE);
            tm_arrow_img.setImageResource(R.mipmap.tm_month_arrow_right);
            tm_group_content.setVisibility(View.VISIBLE);
            tm_arrow_img_2.setImageResource(R.mipmap.tm_arrow_down);

            by_hand_status = 0;
        }
    }


    /**
     * 判断是否可以进行下一步
     * 手动填写的五项全部填写，或者已经选择了往来单位，就为true
     */
    public boolean judgeIfCanBeNext() {
        boolean flag;
        boolean input = false;
        boolean select = false;
        // input is true only when all five trimmed fields are non-empty. For example, four filled
        // fields and a phone of "  " give false.
        input = judgeIfTheEditTextIsEmpty(tm_name) || judgeIfTheEditTextIsEmpty(tm_person) || judgeIfTheEditTextIsEmpty(tm_address) || judgeIfTheEditTextIsEmpty(tm_get_money_style) || judgeIfTheEditTextIsEmpty(tm_phone) ? false : true;
        if (companyAndEmployeeModel == null) {
            select = false;
        } else {
            select = true;
        }
        // Either path is enough: a chosen company passes even if every field is blank.
        flag = input || select;

        return flag;
    }

    /**
     * 判断editText中有没有填写信息
     */
    private boolean judgeIfTheEditTextIsEmpty(EditText editText) {
        // Trimming makes a field that holds only whitespace count as empty.
        String s = editText.getText().toString().trim();
        if (s.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stays null until a company is chosen through setCompany or the setter; judgeIfCanBeNext
     * treats non-null as selected.
     */
    private CompanyAndEmployeeModel companyAndEmployeeModel;

    public CompanyAndEmployeeModel getCompanyAndEmployeeModel() {
        return companyAndEmployeeModel;
    }

    public void setCompanyAndEmployeeModel(CompanyAndEmployeeModel companyAndEmployeeModel) {
        this.companyAndEmployeeModel = companyAndEmployeeModel;
    }

    /**
     * The fragment registers itself as CompanyListener in initViews, so the adapter's pick lands
     * here and is kept for judgeIfCanBeNext.
     */
    @Override
    public void setCompany(CompanyAndEmployeeModel companyAndEmployeeModel) {
        setCompanyAndEmployeeModel(companyAndEmployeeModel);
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable passes through
     * without a throws clause; the return type lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
