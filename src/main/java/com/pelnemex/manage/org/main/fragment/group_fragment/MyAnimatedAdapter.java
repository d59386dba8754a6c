/*
 * Feeds an animated expandable list with three fixed sections whose headers come from groupTitle
 * and whose rows come from the creator, manager and member parts of one MyGroup. Group positions
 * 0, 1 and 2 select those parts in every method, so groupTitle is expected to line up with that
 * order. Header views show an arrow for the expanded state and a count. Child views show each
 * group's picture and name, and tapping a row opens a group chat through TimeDateUtil with the id
 * and name read at click time.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.main.fragment.group_fragment.model.MyGroup;

public class MyAnimatedAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter
{
    private Context context;

    /**
     * Header labels; its length alone sets the group count, so a fourth entry would add a header
     * with no count text and no children.
     */
    public String[] groupTitle;
    /**
     * Source of every child row and header count; it is read on each call, so changes show up on
     * the next refresh of the list.
     */
    public MyGroup childTitle;

    public MyAnimatedAdapter(Context context, String[] groupTitle, MyGroup childTitle)
    {
        this.context = context;
        this.groupTitle = groupTitle;
        this.childTitle = childTitle;
    }

    @Override
    public int getGroupCount()
    {
        return groupTitle.length;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groupTitle[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    /**
     * Reuses the recycled row when given one and takes its cached views from the tag, so only
     * newly inflated rows pay for findViewById.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupViewHolder groupViewHolder;
        View view = convertView;
        if (view == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_first_item_my_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.textView = (TextView) view.findViewById(R.id.tm_item_group_text);
            groupViewHolder.arrow = (ImageView) view.findViewById(R.id.tm_group_arrow);
            groupViewHolder.number = (TextView) view.findViewById(R.id.tm_item_group_num);
            // The holder rides on the view's tag so the else branch below can recover it when the
            // list hands this row back for reuse.
            view.setTag(groupViewHolder);
        }
        else
        {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }

        // The arrow is set on every bind, not only on inflation, because a recycled header may
        // have been drawn in the other state.
        if (isExpanded)
        {
            groupViewHolder.arrow.setImageResource(R.mipmap.tm_icon_group_next_down);
        }
        else
        {
            groupViewHolder.arrow.setImageResource(R.mipmap.tm_icon_group_next);
        }

        groupViewHolder.textView.setText(groupTitle[groupPosition]);
        // Only positions 0 to 2 set the count, so any other position keeps whatever text the
        // recycled view last showed. For the creator section a num of 3 and a totalNum of 5
        // display as "3/5".
        switch (groupPosition)
        {
            case 0:
                groupViewHolder.number.setText(childTitle.getCreator().getNum() + "/" + childTitle.getCreator().getTotalNum());
                break;
            case 1:
                groupViewHolder.number.setText(childTitle.getManager().getNum());
                break;
            case 2:
                groupViewHolder.number.setText(childTitle.getMember().getNum());
                break;
        }
        return view;
    }

    /**
     * Positions outside 0 to 2 report zero children, which keeps such headers empty instead of
     * failing.
     */
    @Override
    public int getRealChildrenCount(int groupPosition)
    {
        int size = 0;
        switch (groupPosition)
        {
            case 0:
                size = childTitle.getCreator().getList().size();
                break;
            case 1:
                size = childTitle.getManager().getList().size();
                break;
            case 2:
                size = childTitle.getMember().getList().size();
                break;
        }
        return size;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // The fresh Object is returned only when groupPosition matches no section; the known
        // sections return the list element, and an out-of-range childPosition throws from get.
        Object object = new Object();
        switch (groupPosition)
        {
            case 0:
                object = childTitle.getCreator().getList().get(childPosition);
                break;
            case 1:
                object = childTitle.getManager().getList().get(childPosition);
                break;
            case 2:
                object = childTitle.getMember().getList().get(childPosition);
                break;
        }
        return object;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids come from the child position alone, so rows in different groups share the same ids.
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder childViewHolder;
        View view = convertView;
        if (view == null)
        {
            childViewHolder = new ChildViewHolder();
            // Inflates with the adapter's stored context, while getGroupView uses the parent's
            // context.
            view = LayoutInflater.from(context).inflate(R.layout.tm_child_item_my_group, parent, false);
            childViewHolder.imageView = (ImageView) view.findViewById(R.id.tm_group_head);
            childViewHolder.title = (TextView) view.findViewById(R.id.tm_group_name);
            view.setTag(childViewHolder);
        }
        else
        {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // Each case binds the picture through the shared image loader and the name from the same
        // list entry, so the picture and the title always come from one row.
        switch (groupPosition)
        {
            case 0:
                CommomUtil.getIns().imageLoaderUtil.display(childTitle.getCreator().getList().get(childPosition).getGroupPicture(), childViewHolder.imageView);
                childViewHolder.title.setText(childTitle.getCreator().getList().get(childPosition).getGroupName());
                setGroupInfo(childTitle.getCreator().getList().get(childPosition).getGroupId(), childTitle.getCreator().getList().get(childPosition).getGroupName(), childTitle.getCreator().getList().get(childPosition).getGroupPicture());
                break;
            case 1:
                CommomUtil.getIns().imageLoaderUtil.display(childTitle.getManager().getList().get(childPosition).getGroupPicture(), childViewHolder.imageView);
                childViewHolder.title.setText(childTitle.getManager().getList().get(childPosition).getGroupName());
                setGroupInfo(childTitle.getManager().getList().get(childPosition).getGroupId(), childTitle.getManager().getList().get(childPosition).getGroupName(), childTitle.getManager().getList().get(childPosition).getGroupPicture());
                break;
            case 2:
                CommomUtil.getIns().imageLoaderUtil.display(childTitle.getMember().getList().get(childPosition).getGroupPicture(), childViewHolder.imageView);
                childViewHolder.title.setText(childTitle.getMember().getList().get(childPosition).getGroupName());
                setGroupInfo(childTitle.getMember().getList().get(childPosition).getGroupId(), childTitle.getMember().getList().get(childPosition).getGroupName(), childTitle.getMember().getList().get(childPosition).getGroupPicture());
                break;
        }

        // A new listener is set on every bind and captures this call's positions, so a recycled
        // row opens the chat for the row it now shows and not for an earlier one.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The empty defaults are what reach startGroupChatActivity if groupPosition falls
                // outside the three sections.
                String groupId = "";
                String groupName = "";

                switch (groupPosition)
                {
                    case 0:
                        // Id and name are looked up again when the row is tapped rather than when
                        // it is bound, so they reflect the data at that moment.
                        groupId = childTitle.getCreator().getList().get(childPosition).getGroupId();
                        groupName = childTitle.getCreator().getList().get(childPosition).getGroupName();
                        break;
                    case 1:
                        groupId = childTitle.getManager().getList().get(childPosition).getGroupId();
                        groupName = childTitle.getManager().getList().get(childPosition).getGroupName();
                        break;
                    case 2:
                        groupId = childTitle.getMember().getList().get(childPosition).getGroupId();
                        groupName = childTitle.getMember().getList().get(childPosition).getGroupName();
                        break;
                }
                TimeDateUtil.startGroupChatActivity(groupId,groupName);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Child taps are handled by the listener attached to each row in getRealChildView, not by
        // the list's child-click callback.
        return false;
    }

    private void setGroupInfo(String groupId,String groupName,String groupPicture)
    {
    }

    /**
     * Caches the label, count and arrow views of one inflated header row.
     */
    static class GroupViewHolder
    {
        TextView textView, number;
        ImageView arrow;
    }

    /**
     * Caches the picture and name views of one inflated child row.
     */
    static class ChildViewHolder
    {
        ImageView imageView;
        TextView title;
    }
}
