/*
 * Shows one store's stock list from goods/getStockList, filtered by a type (1 for 入库, 2 for 投料),
 * an optional calendar day and an optional goods name from the search box. Every load reads the
 * stored ShopStoreModel through Paper for the store id and posts with HttpUtils in list mode. Its
 * handlers rebuild the KuCunAdapter and switch between the list and the empty-data view. The
 * isFirst flag picks between an empty getDate and the selected time. A header view slides down and
 * back with ObjectAnimator, and clicks reach their handler through an AspectJ closure run by the
 * aspect listener.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunAdapter;
import com.pelnemex.manage.org.shopstore.kucun.model.KucunModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KuCunMainActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Static description of the onClick method execution, built once at class load and reused for
     * every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    RecyclerView recyclerView;
    ArrayList<KucunModel> kucunModelArrayList;
    /**
     * Selected day in seconds, that is calendar millis divided by 1000. It is set from
     * TimeDateUtil.time() at start and from each newly picked calendar day, and sent as getDate on
     * dated loads.
     */
    int time;
    /**
     * Month and year label text, shown by changeView; onMonthChange overwrites both with the
     * calendar's numbers as strings.
     */
    String month;
    String year;
    Context context = this;
    CalendarView calendarView;
    TextView tv_month_day, tv_year;
    /**
     * Value sent as getType and passed to KuCunAdapter. The shown code only ever assigns 1 or 2,
     * and initView's 2 replaces initDefaultData's 1.
     */
    int type;
    ImageView tm_back;
    TextView tm_text_flag;
    RelativeLayout tm_item_inku, tm_item_touliao, tm_item_share, tm_item_feedback;
    LinearLayout tm_ruku;
    LinearLayout tm_hedui_kucun;
    LinearLayout tm_top_view;
    ImageView tm_kucun_cha;
    /**
     * topPullAnimation exists only after the post in initView runs; bottomPullAnimation is rebuilt
     * on every close.
     */
    ObjectAnimator topPullAnimation, bottomPullAnimation;
    /**
     * Measured height of tm_top_view, recorded once layout has run.
     */
    int height;
    EditText tm_search_edittext;
    LinearLayout tm_consume_manage_find_list_nodata;
    /**
     * While true, list requests send an empty getDate. It is cleared when the undated request
     * returns data or a day is picked, so an empty result keeps the next load undated too.
     */
    boolean isFirst = true;

    static {
        // Builds the join point static part before any instance can receive a click.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Factory records the source file name and class for the join points it makes; the
        // signature describes onClick(View v) returning void.
        Factory factory = new Factory("KuCunMainActivity.java", KuCunMainActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunMainActivity",
                        "android.view.View", "v", "", "void"), 255);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_kucun_main_layout);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat2(this);
        recyclerView = findViewById(R.id.recyclerView);
        tv_month_day = findViewById(R.id.tv_month_day);
        tv_year = findViewById(R.id.tv_year);
        // changeView reads month and year, so initDefaultData must already have set them, or the
        // labels read null月 and null年.
        changeView();
        tm_top_view = findViewById(R.id.tm_top_view);
        // Posting defers the work until after the layout pass, so getHeight returns the measured
        // height instead of 0. topPullAnimation is only created at that point.
        tm_top_view.post(new Runnable() {
            @Override
            public void run() {
                height = tm_top_view.getHeight();
                whatTheFuck();
            }
        });
        tm_ruku = findViewById(R.id.tm_ruku);
        tm_ruku.setOnClickListener(this);
        tm_kucun_cha = findViewById(R.id.tm_kucun_cha);
        tm_kucun_cha.setOnClickListener(this);
        tm_hedui_kucun = findViewById(R.id.tm_hedui_kucun);
        tm_hedui_kucun.setOnClickListener(this);
        tm_back = findViewById(R.id.tm_back);
        tm_back.setOnClickListener(this);
        tm_item_inku = findViewById(R.id.tm_item_inku);
        tm_item_inku.setOnClickListener(this);
        tm_item_touliao = findViewById(R.id.tm_item_touliao);
        tm_item_touliao.setOnClickListener(this);
        tm_item_share = findViewById(R.id.tm_item_share);
        tm_item_share.setOnClickListener(this);
        tm_item_feedback = findViewById(R.id.tm_item_feedback);
        tm_item_feedback.setOnClickListener(this);
        calendarView = findViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        tm_text_flag = findViewById(R.id.tm_text_flag);
        tm_search_edittext = findViewById(R.id.tm_search_edittext);
        tm_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true marks the action handled,
                // while other actions return false and get default handling.
                if (actionId == 3) {
                    ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
                    // A name search always sends an empty getDate whatever isFirst is, and it
                    // leaves isFirst unchanged, so the next non-search load keeps its dated or
                    // undated mode.
                    new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)
                            + "goods/getStockList")
                            .setParams("userId", userId, "storeId",
                                    shopStoreModel.getStoreInfo().getStoreId(),
                                    "pageNum", 1,
                                    "pageSize", 10,
                                    "getDate", "",
                                    "getType", type + "",
                                    "goodsName", tm_search_edittext.getText().toString()
                            )
                            .setMode(HttpUtils.Mode.List).setClass(KucunModel.class).post(new HttpHandler() {
                        @Override
                        public void hasNoData() {
                            // Installs an empty adapter rather than leaving the previous rows,
                            // then hides the list behind the empty-data view.
                            kucunModelArrayList = new ArrayList<>();
                            recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                                    kucunModelArrayList, type));
                            recyclerView.setVisibility(View.GONE);
                            tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void dealMessage(Message msg) {
                            // msg.obj is cast unchecked to ArrayList<KucunModel>, matching the
                            // list mode and KucunModel class set on the request.
                            kucunModelArrayList = (ArrayList<KucunModel>) msg.obj;
                            recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                                    kucunModelArrayList, type));
                            recyclerView.setVisibility(View.VISIBLE);
                            tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                        }

                        @Override
                        public void hasError() {

                        }
                    });
                    return true;
                }
                return false;
            }
        });
        // Overrides the type 1 from initDefaultData, so the screen opens on 投料 with the label set
        // to match.
        type = 2;
        tm_text_flag.setText("投料");
        // Looked up before getListData, since every response handler toggles this view.
        tm_consume_manage_find_list_nodata = findViewById(R.id.tm_consume_manage_find_list_nodata);
        getListData();
    }

    /**
     * Loads page 1 with 10 rows for the current type. With isFirst set it sends an empty getDate
     * and clears isFirst only when rows come back; otherwise it sends time. Example: after picking
     * a day, isFirst is false and getDate carries that day's seconds. After switching type,
     * isFirst is true again, so the list is undated.
     */
    private void getListData() {
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        if (isFirst) {
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)
                    + "goods/getStockList")
                    .setParams("userId", userId, "storeId",
                            shopStoreModel.getStoreInfo().getStoreId(),
                            "pageNum", 1,
                            "pageSize", 10,
                            "getDate", "",
                            "getType", type + "",
                            "goodsName", ""
                    )
                    .setMode(HttpUtils.Mode.List).setClass(KucunModel.class).post(new HttpHandler() {
                @Override
                public void hasNoData() {
                    kucunModelArrayList = new ArrayList<>();
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.GONE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
                }

                @Override
                public void dealMessage(Message msg) {
                    kucunModelArrayList = (ArrayList<KucunModel>) msg.obj;
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.VISIBLE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                    isFirst = false;
                }

                @Override
                public void hasError() {

                }
            });
        } else {
            // Dated branch: getDate carries the int seconds value itself, not a formatted string.
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)
                    + "goods/getStockList")
                    .setParams("userId", userId, "storeId",
                            shopStoreModel.getStoreInfo().getStoreId(),
                            "pageNum", 1,
                            "pageSize", 10,
                            "getDate", time,
                            "getType", type + "",
                            "goodsName", ""
                    )
                    .setMode(HttpUtils.Mode.List).setClass(KucunModel.class).post(new HttpHandler() {
                @Override
                public void hasNoData() {
                    kucunModelArrayList = new ArrayList<>();
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.GONE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
                }

                @Override
                public void dealMessage(Message msg) {
                    kucunModelArrayList = (ArrayList<KucunModel>) msg.obj;
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.VISIBLE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                }

                @Override
                public void hasError() {

                }
            });
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // Starts with an empty list so the field is not null before any response arrives.
        kucunModelArrayList = new ArrayList<>();
        type = 1;
        // time, month and year are set here for changeView and dated loads; the type 1 above is
        // later replaced by 2 in initView.
        time = TimeDateUtil.time();
        // month and year come from the same seconds value, so the labels match the initial day.
        month = TimeDateUtil.getMonth(time);
        year = TimeDateUtil.getYear(time);
    }

    private void changeView() {
        // Appends 月 and 年 to the stored strings, so month "5" shows as 5月.
        tv_month_day.setText(month + "月");
        tv_year.setText(year + "年");
    }

    /**
     * Click logic by view id, run by the closure with the activity passed in, so it reaches fields
     * through activity rather than this. The two item rows set type and label, close the header
     * and force an undated reload by setting isFirst. tm_ruku opens the header only when no pull
     * is running; the other ids close the header, open CheckStockMainActivity or finish.
     */
    static final void onClick_aroundBody0(KuCunMainActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.tm_item_inku:
                activity.overTheAnimation();
                activity.type = 1;
                activity.tm_text_flag.setText("入库");
                // Setting isFirst makes getListData send an empty getDate, dropping any selected
                // day for the new type.
                activity.isFirst = true;
                activity.getListData();
                break;
            case R.id.tm_item_touliao:
                activity.overTheAnimation();
                activity.type = 2;
                activity.tm_text_flag.setText("投料");
                activity.isFirst = true;
                activity.getListData();
                break;
            case R.id.tm_ruku:
                // Ignores the click while the pull is still running, so it is not restarted
                // partway.
                if (activity.topPullAnimation.isRunning()) {

                } else {
                    activity.topPullAnimation.start();
                    // Detached after starting so a second tap cannot pull again while the header
                    // is down; overTheAnimation reattaches it.
                    activity.tm_ruku.setOnClickListener(null);
                }
                break;
            case R.id.tm_kucun_cha:
                activity.overTheAnimation();
                break;
            case R.id.tm_hedui_kucun:
                // On return from this activity, onRestart reloads the list.
                activity.startActivity(new Intent(activity, CheckStockMainActivity.class));
                break;
            case R.id.tm_back:
                activity.finish();
                break;
        }
    }

    // Clicks are passed through the aspect listener, which runs onClick_aroundBody0 via the closure.
    @Override
    public void onClick(View view) {
        try {
            // The state array order, activity then view then join point, must match the indexes
            // the closure's run casts.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = {this, view, point};
            AspectListener.aspectOf().onClickListener(new KuCunMainActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable as is, including checked ones, since onClick
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    public void whatTheFuck() {
        // Animates translationY from its current value to 230dp converted to pixels, pushing the
        // header down; it is created but not started here.
        topPullAnimation = ObjectAnimator.ofFloat(tm_top_view, "translationY", dip2px(230));
        topPullAnimation.setDuration(500);
        topPullAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For 230dp at density 2.0, 460.5
        // gives 460; at density 1.5, 345.5 gives 345.
        return (int) (dipValue * scale + 0.5f);
    }

    private void overTheAnimation() {
        // end() jumps the pull to its final position first, so the close starts from the fully
        // open offset instead of competing with a running animation.
        if (topPullAnimation.isRunning()) {
            topPullAnimation.end();
        }
        // Animates translationY from wherever it is to minus 230dp in pixels; a new animator is
        // built on each close.
        bottomPullAnimation = ObjectAnimator.ofFloat(tm_top_view, "translationY", -dip2px(230));
        bottomPullAnimation.setDuration(500);
        bottomPullAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        bottomPullAnimation.start();
        // Restores the tm_ruku listener removed when the pull started, so the header can be opened
        // again.
        tm_ruku.setOnClickListener(this);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Seconds from the calendar's millis, for example 86400123 gives 86400. Picking the
        // already selected day again loads a larger page through getAll instead.
        if (time == (int) (calendar.getTimeInMillis() / 1000)) {
            getAll();
        } else {
            time = (int) (calendar.getTimeInMillis() / 1000);
            month = TimeDateUtil.getMonth(time);
            year = TimeDateUtil.getYear(time);
            // Marks the load as dated so getListData sends the new time.
            isFirst = false;
            getListData();
        }
    }

    /**
     * Same request as a dated list load, but with pageNum 1 and pageSize 100. It leaves isFirst
     * unchanged.
     */
    private void getAll() {
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // Reached when the selected day is picked again in onCalendarSelect. Like the other
        // handlers, these replace the adapter and toggle the empty-data view.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)
                + "goods/getStockList")
                .setParams("userId", userId, "storeId",
                        shopStoreModel.getStoreInfo().getStoreId(),
                        "pageNum", 1,
                        "pageSize", 100,
                        "getDate", time,
                        "getType", type + "",
                        "goodsName", ""
                )
                .setMode(HttpUtils.Mode.List).setClass(KucunModel.class).post(new HttpHandler() {
            @Override
            public void hasNoData() {
                kucunModelArrayList = new ArrayList<>();
                recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                        kucunModelArrayList, type));
                recyclerView.setVisibility(View.GONE);
                tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void dealMessage(Message msg) {
                kucunModelArrayList = (ArrayList<KucunModel>) msg.obj;
                recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                        kucunModelArrayList, type));
                recyclerView.setVisibility(View.VISIBLE);
                tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
            }

            @Override
            public void hasError() {

            }
        });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Labels follow the month shown by the calendar, not the selected day. time is not changed
        // here, so loads keep using the last selected day.
        this.month = month + "";
        this.year = year + "";
        changeView();
    }

    @Override
    protected void onRestart() {
        // Reloads the list whenever the activity comes back after being stopped, such as returning
        // from CheckStockMainActivity. It uses the same two branches as getListData: an undated
        // page while isFirst is set, otherwise dated by time.
        super.onRestart();
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        if (isFirst) {
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)
                    + "goods/getStockList")
                    .setParams("userId", userId, "storeId",
                            shopStoreModel.getStoreInfo().getStoreId(),
                            "pageNum", 1,
                            "pageSize", 10,
                            "getDate", "",
                            "getType", type + "",
                            "goodsName", ""
                    )
                    .setMode(HttpUtils.Mode.List).setClass(KucunModel.class).post(new HttpHandler() {
                @Override
                public void hasNoData() {
                    kucunModelArrayList = new ArrayList<>();
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.GONE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
                }

                @Override
                public void dealMessage(Message msg) {
                    kucunModelArrayList = (ArrayList<KucunModel>) msg.obj;
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.VISIBLE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                    isFirst = false;
                }

                @Override
                public void hasError() {

                }
            });
        } else {
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)
                    + "goods/getStockList")
                    .setParams("userId", userId, "storeId",
                            shopStoreModel.getStoreInfo().getStoreId(),
                            "pageNum", 1,
                            "pageSize", 10,
                            "getDate", time,
                            "getType", type + "",
                            "goodsName", ""
                    )
                    .setMode(HttpUtils.Mode.List).setClass(KucunModel.class).post(new HttpHandler() {
                @Override
                public void hasNoData() {
                    kucunModelArrayList = new ArrayList<>();
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.GONE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
                }

                @Override
                public void dealMessage(Message msg) {
                    kucunModelArrayList = (ArrayList<KucunModel>) msg.obj;
                    recyclerView.setLayoutManager(new LinearLayoutManager(KuCunMainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new KuCunAdapter(KuCunMainActivity.this,
                            kucunModelArrayList, type));
                    recyclerView.setVisibility(View.VISIBLE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                }

                @Override
                public void hasError() {

                }
            });
        }
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown unchanged. At the
     * call site T is inferred as RuntimeException, which lets checked exceptions pass without a
     * throws clause, and the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
