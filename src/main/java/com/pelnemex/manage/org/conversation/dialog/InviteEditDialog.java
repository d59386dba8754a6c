/*
 * Shows the entries changed in an updated invitation as a paged dialog. The message's details JSON
 * becomes a list of entries, cut into at most three pages holding indexes 0-2, 3-8 and 9 onward,
 * each rendered as a vertical list whose markers continue from the previous page. A
 * red-highlighted HTML summary with the event name and change count heads the first page, and
 * NoticeAdapter hands the page views to the ViewPager in onCreate.
 */
package com.pelnemex.manage.org.conversation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.conversation.adapter.DialogContentAdapter;
import com.pelnemex.manage.org.conversation.adapter.NoticeAdapter;
import com.pelnemex.manage.org.conversation.messageType.UpdateInviteMessage;
import com.pelnemex.manage.org.conversation.model.EditContentModel;

import java.util.ArrayList;
import java.util.List;

public class InviteEditDialog extends Dialog {
    /**
     * Source of the details JSON, event name and count; read only once, when the dialog is
     * created.
     */
    private UpdateInviteMessage mUpdateInviteMessage;
    private ViewPager mViewPager;

    public InviteEditDialog(@NonNull Context context,UpdateInviteMessage message) {
        super(context, R.style.selfDefDialog);
        mUpdateInviteMessage=message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.popupAnimation);
        setContentView(R.layout.tm_invite_edit_dialog_layout);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(createAdapter());
    }

    /**
     * All page views are created here before the pager shows them; the slice boundaries and the
     * page number passed to DialogContentAdapter have to stay in step.
     */
    private PagerAdapter createAdapter() {
        List<View> viewlist = new ArrayList<>();//页卡视图集合
        Gson gson = new Gson();
        // Expects a JSON array of entries; Gson gives null for null input, which would throw at
        // the size checks that follow.
        ArrayList<EditContentModel> modelList = gson.fromJson(mUpdateInviteMessage.getDetails(), new TypeToken<ArrayList<EditContentModel>>() {
        }.getType());

        ArrayList<ArrayList<EditContentModel>> allList = new ArrayList<>();
        int pageNum = 0;
        // Page count by item count: 0-3 gives 1 page, 4-9 gives 2, and 10 or more gives 3. An
        // empty list therefore shows one page with the summary only.
        if (modelList.size() <= 3) {
            pageNum = 1;
        } else if (modelList.size() >= 4 && modelList.size() <= 9) {
            pageNum = 2;
        } else {
            pageNum = 3;
        }

        ArrayList<EditContentModel> pageList1 = new ArrayList<>();
        ArrayList<EditContentModel> pageList2 = new ArrayList<>();
        ArrayList<EditContentModel> pageList3 = new ArrayList<>();
        // For 5 entries, page 1 gets indexes 0-2 and page 2 gets 3-4, leaving page 3 empty and
        // unshown since pageNum is 2.
        for (int i = 0; i < modelList.size(); i++) {
            if (i < 3) {
                pageList1.add(modelList.get(i));
            } else if (i >= 3 && i < 9) {
                pageList2.add(modelList.get(i));
            } else {
                pageList3.add(modelList.get(i));
            }
        }
        // Every slice is added, empty or not, so indexing allList by page is always in range.
        allList.add(pageList1);
        allList.add(pageList2);
        allList.add(pageList3);
        // The count is taken from the message as given and may differ from the number of parsed
        // entries.
        String noticeContent = "您的好友请求修改事件\"<font color=\"#EA4740\">" + mUpdateInviteMessage.getEventName() + "</font>\"" + "已对 <font color=\"#EA4740\">" + mUpdateInviteMessage.getCount() + " </font> 处约定内容进行修改</br></br>具体内容如下:";

        for (int j = 0; j < pageNum; j++) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.tm_invite_edit_dialog_adapter_view_layout, null, false);
            TextView tv_page = convertView.findViewById(R.id.tm_dialog_page_num);
            // For example, the second of three pages reads 2/3.
            tv_page.setText((j + 1) + "/" + pageNum);
            TextView content_title = convertView.findViewById(R.id.tv_invite_edit_dialog_title);
            RecyclerView recyclerView = convertView.findViewById(R.id.tm_invite_edit_dialog_list);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            // Page j+1 makes the adapter start its markers at index 0, 3 or 9, matching where each
            // slice begins in the full list.
            DialogContentAdapter mAdapter = new DialogContentAdapter(allList.get(j), getContext(), j+1);
            recyclerView.setAdapter(mAdapter);
            // The summary appears only on the first page; other pages set the title to GONE.
            if (j == 0) {
                content_title.setText(Html.fromHtml(noticeContent));
            } else {
                content_title.setVisibility(View.GONE);
            }
            viewlist.add(convertView);
        }
        return new NoticeAdapter(viewlist);
    }

}
