/*
 * Shows the shift list for one day of the current Monday-to-Sunday week and lets the user step
 * between days with left and right arrows. initDefaultData reads the serialized OrganizationModel
 * and a starting day index from the intent. initView dereferences both, so it needs
 * initDefaultData to have run first; it builds seven per-day lists and the first adapter from
 * them. The shared position field (0 to 6) selects both the list shown and the date in the header.
 * Clicks go through AspectListener as an around-closure, and the arrow handling itself runs in the
 * static onClickBody.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.ScheduleDetailAdapter;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationModel;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationShowDetailModel;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScheduleDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 点击切面使用的连接点信息
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Built once per class and shared by every join point that onClick creates; it describes
        // execution of onClick(View) on this activity.
        Factory factory = new Factory("ScheduleDetailActivity.java", ScheduleDetailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.newmanagement.ScheduleDetailActivity", "android.view.View", "v", "",
                        "void"), 78);
    }

    /**
     * Labels run Monday to Sunday, so a weekday numbered 1 to 7 (Sunday as 7) maps to index number
     * minus 1.
     */
    private String[] week = new String[]{"周一","周二","周三","周四","周五","周六","周日"};
    private OrganizationModel organizationModel;
    /**
     * Index of the shown day within the week, from 0 (Monday) to 6 (Sunday); it defaults to 0 when
     * the intent carries no "position".
     */
    private int position;
    /**
     * Today's weekday as 1 to 7 with Sunday as 7; getDateString recomputes it on every call.
     */
    private int weekDay;

    /**
     * 左右切换日期的箭头
     */
    private ImageView tm_arrow_left,tm_arrow_right;

    /**
     * 时间日期
     */
    private TextView tm_schedule_date_text;

    /**
     * 排班列表
     */
    private RecyclerView tm_schedule_list;

    /**
     * Holds seven lists, where index i is getDayList(i+1), so position indexes it directly.
     */
    private ArrayList<ArrayList<OrganizationShowDetailModel>> arrayListArrayList;

    private ScheduleDetailAdapter scheduleDetailAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_schedule_detail_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("当日排班");

        tm_arrow_left = findViewById(R.id.tm_arrow_left);
        tm_arrow_left.setOnClickListener(this);

        tm_arrow_right = findViewById(R.id.tm_arrow_right);
        tm_arrow_right.setOnClickListener(this);

        tm_schedule_date_text = findViewById(R.id.tm_schedule_date_text);
        tm_schedule_date_text.setText(getDateString());

        tm_schedule_list = findViewById(R.id.tm_schedule_list);
        tm_schedule_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The order of the adds matters: position 0 must land on getDayList1 and position 6 on
        // getDayList7.
        arrayListArrayList = new ArrayList<>();
        arrayListArrayList.add(organizationModel.getDayList1());
        arrayListArrayList.add(organizationModel.getDayList2());
        arrayListArrayList.add(organizationModel.getDayList3());
        arrayListArrayList.add(organizationModel.getDayList4());
        arrayListArrayList.add(organizationModel.getDayList5());
        arrayListArrayList.add(organizationModel.getDayList6());
        arrayListArrayList.add(organizationModel.getDayList7());

        scheduleDetailAdapter = new ScheduleDetailAdapter(this, arrayListArrayList.get(position));
        tm_schedule_list.setAdapter(scheduleDetailAdapter);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // If the extra is missing, organizationModel stays null and initView throws when it reads
        // the day lists.
        organizationModel = (OrganizationModel) intent.getSerializableExtra("organizationModel");
        position = intent.getIntExtra("position", 0);
    }

    /**
     * 点击逻辑交由切面包裹后执行
     */
    @Override
    public void onClick(View v) {
        try {
            // The join point records this activity as both this and target, with the clicked view
            // as its argument, for the aspect to inspect.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = new Object[]{this, v, point};
            // AspectListener receives the closure and decides whether to proceed; proceeding runs
            // onClickBody with the activity, view and join point stored in args.
            AspectListener.aspectOf().onClickListener(new ScheduleDetailOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The result of rethrow is thrown so flow analysis sees onClick end here; rethrow
            // itself throws the original Throwable unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in explicitly; it reads and
     * writes the activity's fields directly.
     */
    static final void onClickBody(ScheduleDetailActivity activity, View v, JoinPoint point) {
        switch (v.getId()){
            case R.id.tm_arrow_left:
                // Clamped at 0: pressing left on Monday keeps position 0 but still refreshes the
                // header and the adapter.
                if (activity.position > 0){
                    activity.position = activity.position - 1;
                }
                activity.tm_schedule_date_text.setText(activity.getDateString());
                // A new adapter is built on every switch instead of updating the existing one's
                // data.
                activity.scheduleDetailAdapter = new ScheduleDetailAdapter(activity, activity.arrayListArrayList.get(activity.position));
                activity.tm_schedule_list.setAdapter(activity.scheduleDetailAdapter);
                break;

            case R.id.tm_arrow_right:
                // Clamped at 6, so Sunday is the last reachable day.
                if (activity.position < 6){
                    activity.position = activity.position + 1;
                }
                activity.tm_schedule_date_text.setText(activity.getDateString());
                activity.scheduleDetailAdapter = new ScheduleDetailAdapter(activity, activity.arrayListArrayList.get(activity.position));
                activity.tm_schedule_list.setAdapter(activity.scheduleDetailAdapter);
                break;
        }
    }

    /**
     * Offset from today is 1 - weekDay + position. For example, if today is Wednesday (weekDay 3)
     * and position is 0, the offset is -2, which is Monday; position 6 gives +4, which is Sunday.
     * The date value must render as at least eight digits, read as year, month and day, or
     * substring throws.
     */
    private String getDateString(){
        weekDay = TimeDateUtil.getWeekday(0) == 0 ? 7 : TimeDateUtil.getWeekday(0);
        String todyString = TimeDateUtil.getDiffDayInt(0-weekDay+1 + position) + "";
        // The label index repeats the Sunday mapping for the target day. For example, Sunday gives
        // getWeekday 0, which becomes 7, so index 6 is used.
        return todyString.substring(0,4) + "年" + todyString.substring(4,6) + "月" + todyString.substring(6,8) + "日   " + week[(TimeDateUtil.getWeekday(0-weekDay+1 + position) == 0 ? 7 : TimeDateUtil.getWeekday(0-weekDay+1 + position) ) - 1];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
