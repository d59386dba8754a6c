/*
 * Shows one community post that arrives in the starting Intent: its author, follow state, like and
 * dislike counts, pictures and a list of comments. From here the user can comment, reply, like,
 * dislike, follow, or open a bottom sheet of further actions. initDefaultData must run before
 * initView, because initView reads dynamicHomePageModel throughout. Every user action goes through
 * singleOperation, which posts one operation code and, on success, updates the views and model
 * fields in place. Comments load through getData. View clicks reach onClick, which hands a closure
 * to AspectListener; the closure's run calls onClick_aroundBody0, where the switch on view id
 * lives.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.KeyBoardUtils;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.ShopGoodsDetailActivity;
import com.pelnemex.manage.org.setting.about.ComplainActivity;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicCommentAdapter;
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicPicAdapter;
import com.pelnemex.manage.org.shopstore.soceity.model.CommentModel;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;
import com.pelnemex.manage.org.shopstore.soceity.model.IndexModel;
import com.pelnemex.manage.org.shopstore.soceity.utils.SoftHideKeyBoardUtil;
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 动态详情
 */
public class DynamicTalkCommentActivity extends BaseActivity implements View.OnClickListener {
    //请求的页码数
    int pageSum = 1;
    //请求的状态
    int state = 0;
    /**
     * Dimmed backdrop shown together with the bottom sheet. Tapping it hides both, and it stays
     * GONE whenever the sheet is hidden.
     */
    RelativeLayout tm_friend_gray_layout;
    /**
     * Drives tm_friend_small_window. It is hideable with a peek height of 0, so the sheet is
     * either fully expanded or not visible at all.
     */
    BottomSheetBehavior mBottomSheetBehavior;
    LinearLayout tm_friend_small_window;
    TextView tm_friend_complain_btn;
    /**
     * showBlackDialog sets toBlackId, and the share button later sends it as the attentionId of
     * operation "0". parentMain is set only by showInputLayout and stays null until then. Every
     * singleOperation call from this class and the listener classes passes it along.
     */
    String toBlackId, parentMain;
    /**
     * Both are set by showInputLayout and are read only by the send button when flag is 1, to
     * address a reply.
     */
    private String serviceNeedId, toAttentionId;
    LinearLayout tm_friend_share_btn;
    LinearLayout tm_input_layout;
    LinearLayout tm_friend_black_btn;
    /**
     * 0 means the send button posts a top-level comment and 1 means it posts a reply. tm_time
     * resets it to 0 and showInputLayout sets it to 1.
     */
    public int flag = 0;
    TextView tm_wan;
    /**
     * Built once in ajc$preClinit to describe this class's onClick. Each click uses it to create a
     * fresh JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    LinearLayout tm_men_ban;
    CcCircleImageView tm_head_img;
    TextView tm_content;
    TextView tm_name;
    TextView tm_time;
    TextView tm_send;
    ImageView tm_follow_img;
    TextView tm_follow_text;
    LinearLayout tm_follow_layout;
    RecyclerView tm_comment_list;
    DynamicCommentAdapter dynamicCommentAdapter;
    RecyclerView tm_pics;
    TextView tm_un_zan_num;
    TextView tm_un_cai_num;
    TextView tm_location;
    TextView tm_comment_num;
    TextView tm_zao;
    ImageView tm_un_zan;
    ImageView tm_un_cai;
    EditText tm_editText;
    DynamicHomePageModel dynamicHomePageModel;
    /**
     * Replaced by a new list each time getData gets a successful response.
     */
    ArrayList<CommentModel> commentModelArrayList;

    static {
        // Runs when the class loads, so ajc$tjp_0 is set before any click can reach onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicTalkCommentActivity.java", DynamicTalkCommentActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicTalkCommentActivity", "android.view.View", "v", "", "void"), 340);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_other_talk_detail_list);
    }

    /**
     * Called with the post author's attention id by PostMoreClickListener. It keeps the id for the
     * share button's operation "0", then shows the backdrop and expands the sheet.
     */
    public void showBlackDialog(String toBlackId) {
        this.toBlackId = toBlackId;
        tm_friend_gray_layout.setVisibility(View.VISIBLE);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void initView() {
        // Must run first, because the following lines use titleLayout.
        initTitleView();
        //key 输入框顶起
        SoftHideKeyBoardUtil.assistActivity2(this, StatusBarCompat.compat3(this));
        titleLayout.setDefault("讨论");
        // The "更多" title button opens the bottom sheet through PostMoreClickListener.
        titleLayout.initRightButton1("更多", 0, new PostMoreClickListener(this));
        tm_head_img = (CcCircleImageView) findViewById(R.id.tm_head_img);
        //用户名字
        tm_name = (TextView) findViewById(R.id.tm_name);
        //关注布局
        tm_follow_layout = (LinearLayout) findViewById(R.id.tm_follow_layout);
        //关注imag
        tm_follow_img = (ImageView) findViewById(R.id.tm_follow_img);
        //关注  已关注
        tm_follow_text = (TextView) findViewById(R.id.tm_follow_text);
        //内容
        tm_content = (TextView) findViewById(R.id.tm_content);
        tm_time = (TextView) findViewById(R.id.tm_time);
        //赞
        tm_un_zan = (ImageView) findViewById(R.id.tm_un_zan);
        //赞数量
        tm_un_zan_num = (TextView) findViewById(R.id.tm_un_zan_num);
        //踩
        tm_un_cai = (ImageView) findViewById(R.id.tm_un_cai);
        //踩数量
        tm_un_cai_num = (TextView) findViewById(R.id.tm_un_cai_num);
        tm_location = (TextView) findViewById(R.id.tm_location);

        //图片列表
        tm_pics = (RecyclerView) findViewById(R.id.tm_pics);
        // Pictures are laid out three per row.
        tm_pics.setLayoutManager(new GridLayoutManager(this, 3));
        tm_pics.setAdapter(new DynamicPicAdapter(this, dynamicHomePageModel.getPictures()));
        tm_friend_gray_layout=(RelativeLayout)findViewById(R.id.tm_friend_gray_layout);
        tm_friend_small_window=(LinearLayout) findViewById(R.id.tm_friend_small_window);
        tm_friend_complain_btn=(TextView)findViewById(R.id.tm_friend_complain_btn);
        tm_friend_share_btn=(LinearLayout)findViewById(R.id.tm_friend_share_btn);
        tm_friend_black_btn=(LinearLayout)findViewById(R.id.tm_friend_black_btn);
        // BottomSheetBehavior.from throws IllegalArgumentException unless tm_friend_small_window's
        // parent is a CoordinatorLayout with this behavior set in the layout.
        mBottomSheetBehavior = BottomSheetBehavior.from(tm_friend_small_window);
        mBottomSheetBehavior.setHideable(true);
        mBottomSheetBehavior.setPeekHeight(0);
        // The backdrop starts hidden to match the hidden sheet.
        tm_friend_gray_layout.setVisibility(View.GONE);
        tm_friend_gray_layout.setOnClickListener(this);
        tm_friend_complain_btn.setOnClickListener(this);
        tm_friend_black_btn.setOnClickListener(this);
        tm_friend_share_btn.setOnClickListener(this);

        // isSynchronization chooses how the content is rendered. "0" shows plain text, "1" appends
        // tappable linked store names, and "2" appends tappable linked goods names. Any other
        // value leaves tm_content unset. Because equals is called on the value, a null
        // isSynchronization throws NullPointerException.
        String message=dynamicHomePageModel.getMessage();
        if (dynamicHomePageModel.getIsSynchronization().equals("0")){
            tm_content.setText(message);
        }else if (dynamicHomePageModel.getIsSynchronization().equals("1")){
            List<IndexModel> indexModelList=new ArrayList<IndexModel>();
            String tem="";
            // Each linked name is appended after the message, and its span covers exactly that
            // name. For example, message "Hi" with names "AB" and "C" gives the text "HiABC" and
            // the spans [2,4) and [4,5).
            for (int i=0;i<dynamicHomePageModel.getLinkedData().size();i++){
                DynamicHomePageModel.LinkedModel linkedModel=dynamicHomePageModel.getLinkedData().get(i);
                int start=(message+tem).length();
                tem=tem+linkedModel.getName();
                int end=(message+tem).length();
                indexModelList.add(new IndexModel(start,end));
            }

            SpannableString spannableString = new SpannableString(message+tem);
            for (int i=0;i<indexModelList.size();i++){
                int start=indexModelList.get(i).getStart();
                int end=indexModelList.get(i).getEnd();
                // finalI is captured so that each span opens its own linked item. This relies on
                // the linked list keeping the same order used to build the spans.
                int finalI=i;
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        //进入店铺详情
                        Intent intent=new Intent(DynamicTalkCommentActivity.this, NewStoreDetailActivity.class);
                        intent.putExtra("storeId",dynamicHomePageModel.getLinkedData().get(finalI).getId());
                        startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.text_default114));
                        ds.setUnderlineText(false);      //去除下划线

                    }
                };
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the start is excluded from the
                // span, while text inserted at the end would extend it.
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tm_content.setText(spannableString);
            // Without LinkMovementMethod the spans would draw in their color but never receive
            // taps.
            tm_content.setMovementMethod(LinkMovementMethod.getInstance());
        }else if (dynamicHomePageModel.getIsSynchronization().equals("2")){
            // Same span building as the "1" branch, but taps open goods details instead of store
            // details.
            List<IndexModel> indexModelList=new ArrayList<IndexModel>();
            String tem="";
            for (int i=0;i<dynamicHomePageModel.getLinkedData().size();i++){
                DynamicHomePageModel.LinkedModel linkedModel=dynamicHomePageModel.getLinkedData().get(i);
                int start=(message+tem).length();
                tem=tem+linkedModel.getName();
                int end=(message+tem).length();
                indexModelList.add(new IndexModel(start,end));
            }
            SpannableString spannableString = new SpannableString(message+tem);
            for (int i=0;i<indexModelList.size();i++){
                int start=indexModelList.get(i).getStart();
                int end=indexModelList.get(i).getEnd();
                int finalI=i;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        //进入商品详情
                        Intent intent=new Intent(DynamicTalkCommentActivity.this, ShopGoodsDetailActivity.class);
                        // The goods screen reads the "_goodsId" extra, while the store branch
                        // above uses "storeId".
                        intent.putExtra("_goodsId",dynamicHomePageModel.getLinkedData().get(finalI).getId());
                        startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.text_default114));
                        ds.setUnderlineText(false);      //去除下划线
                    }
                };
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tm_content.setText(spannableString);
            tm_content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        CommomUtil.getIns().imageLoaderUtil.display(dynamicHomePageModel.getHeadImgUrl(), tm_head_img);
        tm_name.setText(dynamicHomePageModel.getUserName());
        // isCheck "1" shows the gray followed style and "0" shows the app-colored follow button
        // with a plus. "2" hides the follow control. PostFollowClickListener reads the same value
        // when the control is tapped.
        if (dynamicHomePageModel.getIsCheck().equals("1")) {
            tm_follow_layout.setBackground(getResources().getDrawable(R.drawable.bg_circle_little_gray));
            tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
            tm_follow_text.setText("已关注");
            tm_follow_text.setTextColor(getResources().getColor(R.color.text_default69));
        } else if (dynamicHomePageModel.getIsCheck().equals("0")) {
            tm_follow_layout.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
            tm_follow_text.setText("关注");
        } else if (dynamicHomePageModel.getIsCheck().equals("2")) {
            //无关注功能
            tm_follow_layout.setVisibility(View.GONE);
        }
        //0 未赞   1 赞
        if (dynamicHomePageModel.getIsPraise().equals("1")) {
            tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
        } else {
            tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
        }
        // Counts are kept as strings. singleOperation later applies Integer.parseInt to them when
        // toggling, so they must hold plain integers.
        tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
        //0 未踩   1 踩
        if (dynamicHomePageModel.getIsCriticism().equals("1")) {
            tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
        } else {
            tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
        }
        tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
        tm_location.setText(dynamicHomePageModel.getCreateTime());

        tm_pics.setLayoutManager(new GridLayoutManager(this, 3));
        tm_pics.setAdapter(new DynamicPicAdapter(this, dynamicHomePageModel.getPictures()));

        // The grid is hidden when there are no pictures, whether the list is null or empty.
        if (dynamicHomePageModel.getPictures() == null || dynamicHomePageModel.getPictures().size() == 0) {
            tm_pics.setVisibility(View.GONE);
        }

        tm_comment_num = (TextView) findViewById(R.id.tm_comment_num);
        tm_zao = (TextView) findViewById(R.id.tm_zao);
        tm_wan = (TextView) findViewById(R.id.tm_wan);
        tm_comment_list = (RecyclerView) findViewById(R.id.tm_comment_list);
        tm_input_layout = (LinearLayout) findViewById(R.id.tm_input_layout);
        tm_editText = (EditText) findViewById(R.id.tm_editText);
        tm_men_ban = (LinearLayout) findViewById(R.id.tm_men_ban);
        tm_send = (TextView) findViewById(R.id.tm_send);
        //RecyclerView 设置 LayoutManager 有什么用？
        //没有设置 RecyclerView 的 LayoutManager 进入页面自然是加载不了数据的。
        //RecyclerView 相当于一个容器，显示的内容需要 Adapter 提供，但是 RecyclerView 提供了三种布局来显示你的 Adapter 所提供的内容
        //网格 GridLayoutManager，线性布局 LinearLayoutManager，瀑布流 StaggeredGridLayoutManager
        //如果没有设置 LayoutManager 他根本都还没开始运行，所以 Adapter 自然是不会执行的啦。
        tm_comment_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header reads 评论(n). singleOperation rebuilds it in the same format after a
        // successful comment.
        tm_comment_num.setText("评论(" + dynamicHomePageModel.getCommentCount() + ")");

        //事件需要在初始化的时候添加事件
        tm_time.setOnClickListener(this);
        tm_men_ban.setOnClickListener(this);
        tm_send.setOnClickListener(this);
        tm_zao.setOnClickListener(this);
        tm_wan.setOnClickListener(this);
        //添加点赞
        tm_un_zan.setOnClickListener(new PostPraiseClickListener(this));

        //添加踩
        tm_un_cai.setOnClickListener(new PostCriticismClickListener(this));

        //添加关注
        tm_follow_layout.setOnClickListener(new PostFollowClickListener(this));

    }


    /**
     * Fetches comments for this post using the current sort state and pageSum. pageSum is never
     * changed in this class, so every call asks for the first page. The first page is requested
     * again after sort changes and after a successful comment.
     */
    @Override
    public void getData() {
        //获取评论
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "community/queryCommentList")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        //0 时间正序 1时间逆序
                        "state", state,
                        "msgId", dynamicHomePageModel.getMsgId(),
                        "id", null,
                        "pageSum", pageSum)
                .setMode(HttpUtils.Mode.List)
                .setClass(CommentModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        commentModelArrayList = GoodsUtils.castList(message.obj, CommentModel.class);
                        // Each response gets a fresh adapter instead of updating the old one, so
                        // the list always shows exactly the latest result.
                        dynamicCommentAdapter = new DynamicCommentAdapter(DynamicTalkCommentActivity.this, commentModelArrayList);
                        tm_comment_list.setAdapter(dynamicCommentAdapter);
                    }

                    // Empty handlers mean a failed or empty response leaves the previous list on
                    // screen and shows nothing to the user.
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
        // If the extra is absent, the field stays null and initView fails with
        // NullPointerException at its first use of the model.
        dynamicHomePageModel = (DynamicHomePageModel) intent.getSerializableExtra("dynamicHomePageModel");
    }

    /**
     * Click body reached only through DynamicTalkCommentActivity$OnClickClosure.run. It is static
     * and receives the activity as controller, so every field access goes through that parameter.
     */
    static final void onClick_aroundBody0(DynamicTalkCommentActivity controller, View v, JoinPoint joinPoint) {
        Intent intent;
        switch (v.getId()) {
            // Highlights the tapped sort tab, clears the other, sets state (0 for ascending time,
            // 1 for descending, per getData's note) and reloads the comments.
            case R.id.tm_zao:
                controller.tm_zao.setTextColor(Color.WHITE);
                controller.tm_zao.setBackground(controller.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                controller.tm_wan.setTextColor(controller.getResources().getColor(R.color.invite_edit_content_black));
                controller.tm_wan.setBackground(null);
                controller.state = 0;
                controller.getData();
                break;
            case R.id.tm_wan:
                controller.tm_wan.setTextColor(Color.WHITE);
                controller.tm_wan.setBackground(controller.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                controller.tm_zao.setTextColor(controller.getResources().getColor(R.color.invite_edit_content_black));
                controller.tm_zao.setBackground(null);
                controller.state = 1;
                controller.getData();
                break;
            // flag chooses the kind of post. Flag 0 sends type "1" to the post author's attention
            // id with no serviceNeedId. Otherwise it sends type "0" with the reply target and
            // comment id that showInputLayout stored. The text is sent as typed, even when empty.
            case R.id.tm_send:
                //最外层评论
                if (controller.flag == 0) {
                    controller.singleOperation("8", controller.dynamicHomePageModel.getMsgId(), "1", controller.dynamicHomePageModel.getAttentionId(), controller.tm_editText.getText().toString(), null, controller.parentMain);
                } else {
                    //回复评论
                    controller.singleOperation("8", controller.dynamicHomePageModel.getMsgId(), "0", controller.toAttentionId, controller.tm_editText.getText().toString(), controller.serviceNeedId, controller.parentMain);
                }
                break;
            // Clears the reply hint, hides the input row and closes the keyboard. flag is left as
            // it is; tm_time resets it before the next top-level comment.
            case R.id.tm_men_ban:
                controller.tm_editText.setHint("");
                controller.tm_input_layout.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(controller.tm_editText, controller);
                break;
            case R.id.tm_time:
                controller.flag = 0;
                controller.tm_input_layout.setVisibility(View.VISIBLE);
                controller.tm_editText.requestFocus();
                KeyBoardUtils.showSoftInputMode(controller, controller.tm_editText);
                break;
            // Tapping outside the sheet hides both the backdrop and the sheet.
            case R.id.tm_friend_gray_layout:
                controller.tm_friend_gray_layout.setVisibility(View.GONE);
                controller.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            //投诉
            case R.id.tm_friend_complain_btn:
                // Only closes the sheet; no request is sent.
                controller.tm_friend_gray_layout.setVisibility(View.GONE);
                controller.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.tm_friend_black_btn:
                // Opens ComplainActivity without passing any extras.
                intent=new Intent(controller, ComplainActivity.class);
                controller.startActivity(intent);
                break;
            case R.id.tm_friend_share_btn:
                // Sends operation "0" with the id stored by showBlackDialog. The success handler's
                // case "0" then closes the sheet.
                controller.singleOperation("0", null, null, controller.toBlackId, null, null, null);
                break;
        }
    }

    //点击先交给 AspectListener 处理，再执行 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            // The join point records this activity as both this and target, with v as its
            // argument. The closure's state array must stay in the order run casts it: activity,
            // view, join point.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new DynamicTalkCommentActivity$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the body is rethrown unchanged, including checked
            // exceptions. Writing throw keeps the method compiling even though sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    //拉黑0  关注2  取消关注3  赞4  踩6  评论8
    final void singleOperation(String state, String msgId, String type, String attentionId, String message, String serviceNeedId, String parentMain) {
        // Posts one operation with the current user's id. Null arguments are passed to setParams
        // as null. Views and the model change only in the success handler, so a failed request
        // leaves the screen as it was before the tap.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "state", state,
                        "msgId", msgId,
                        "type", type,
                        "attentionId", attentionId,
                        "message", message,
                        "serviceNeedId", serviceNeedId,
                        "parentMain", parentMain)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // The parameter state shadows the sort field of the same name, so this
                        // switch tests the operation code. Inside dealMessage, message is the
                        // handler's Message, not the comment text.
                        switch (state) {
                            case "0":
                                tm_friend_gray_layout.setVisibility(View.GONE);
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                break;
                            // "3" restores the unfollowed look and "2" shows the followed look,
                            // the same styles initView uses for isCheck "0" and "1".
                            case "3":
                                tm_follow_layout.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                                tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
                                tm_follow_text.setText("关注");
                                tm_follow_text.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case "2":
                                tm_follow_layout.setBackground(getResources().getDrawable(R.drawable.bg_circle_little_gray));
                                tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
                                tm_follow_text.setText("已关注");
                                tm_follow_text.setTextColor(getResources().getColor(R.color.text_default69));
                                break;
                            // Toggles the like. With isPraise "1" and praiseNum "5", praiseNum
                            // becomes "4" and isPraise "0". Otherwise praiseNum "5" becomes "6"
                            // and isPraise "1". If a dislike was active, criticismNum "3" also
                            // drops to "2" and isCriticism becomes "0".
                            case "4"://点赞
                                if (dynamicHomePageModel.getIsPraise().equals("1")) {
                                    tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                    dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum()) - 1) + "");
                                    tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                    dynamicHomePageModel.setIsPraise("0");
                                } else {
                                    tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
                                    dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum()) + 1) + "");
                                    tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                    //点赞的时候，是需要取消当前踩的按钮
                                    tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                    dynamicHomePageModel.setIsPraise("1");
                                    // A like clears an active dislike flag and its count.
                                    if (dynamicHomePageModel.getIsCriticism().equals("1")) {
                                        dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum()) - 1) + "");
                                        tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                        dynamicHomePageModel.setIsCriticism("0");
                                    }
                                }
                                break;
                            //踩
                            case "6":
                                // Mirror of the like toggle: turning a dislike on also removes an
                                // active like and decrements its count.
                                if (dynamicHomePageModel.getIsCriticism().equals("1")) {
                                    tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                    dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum()) - 1) + "");
                                    tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                    dynamicHomePageModel.setIsCriticism("0");
                                } else {
                                    tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
                                    dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum()) + 1) + "");
                                    tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                    tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                    //当踩的时候，取消赞
                                    if (dynamicHomePageModel.getIsPraise().equals("1")) {
                                        dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum()) - 1) + "");
                                        tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                        dynamicHomePageModel.setIsPraise("0");
                                    }
                                    dynamicHomePageModel.setIsCriticism("1");
                                }
                                break;
                            case "8":
                                // A successful comment raises the count, for example "12" to "13",
                                // then closes the keyboard, hides and clears the input, and
                                // reloads the list with the current sort.
                                showToast("评论成功");
                                dynamicHomePageModel.setCommentCount((Integer.parseInt(dynamicHomePageModel.getCommentCount()) + 1) + "");
                                tm_comment_num.setText("评论(" + dynamicHomePageModel.getCommentCount() + ")");
                                //评论成功之后，刷新评论列表
                                //评论成功
                                CommomUtil.getIns().closeKeyboard();
                                tm_input_layout.setVisibility(View.GONE);
                                tm_editText.setText("");
                                getData();
                                break;
                            // Codes not listed here have no visible effect on success.
                            default:
                                break;
                        }
                    }

                    // Failures do nothing, so the model and the views keep their state from before
                    // the tap.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }


    //评论@ 输入框显示 回复
    public void showInputLayout(String toAttentionId, String serviceNeedId, String parentMain, String userName) {
        // Sets flag to 1 so the next send posts a reply to these ids. parentMain stays set after
        // the reply and is also passed along with later like, dislike, follow and comment
        // operations.
        flag = 1;
        this.serviceNeedId = serviceNeedId;
        this.parentMain = parentMain;
        this.toAttentionId = toAttentionId;
        tm_input_layout.setVisibility(View.VISIBLE);
        tm_editText.setHint("回复@" + userName);
        tm_editText.requestFocus();
        KeyBoardUtils.showSoftInputMode(this, tm_editText);
    }

    //不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        // The cast is unchecked at run time, so the original throwable is what gets thrown.
        throw (T) thrown;
    }

}
