/*
 * Shows a plain expandable list in which every group has the same children, all taken from one
 * array of child titles. Headers and rows reuse recycled views through tag-held view holders, and
 * both bind only text.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;

public class MyExtendableListViewAdapter extends BaseExpandableListAdapter
{
    private Context context;

    /**
     * groupTitle sets the number of headers, and childTitle is shared by all of them.
     */
    public String[] groupTitle,childTitle;

    public MyExtendableListViewAdapter(Context context, String[] groupTitle, String[] childTitle)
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
    public int getChildrenCount(int groupPosition)
    {
        // groupPosition is ignored, so every group reports the full childTitle length; an empty
        // array leaves all groups without children.
        return childTitle.length;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groupTitle[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Indexes only by childPosition, so the same title appears at that position under every
        // group.
        return childTitle[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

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
            // Only the label is cached, because this adapter never changes the arrow or the count
            // view in the shared header layout.
            view.setTag(groupViewHolder);
        }
        else
        {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }

        groupViewHolder.textView.setText(groupTitle[groupPosition]);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder childViewHolder;
        View view = convertView;
        if(view == null)
        {
            childViewHolder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.tm_child_item_my_group,parent,false);
            childViewHolder.imageView = (ImageView) view.findViewById(R.id.tm_group_head);
            childViewHolder.title = (TextView) view.findViewById(R.id.tm_group_name);
            view.setTag(childViewHolder);
        }
        else
        {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // Only the name is bound; the image view keeps whatever the layout or an earlier bind put
        // there.
        childViewHolder.title.setText(childTitle[childPosition]);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Returning true lets the list deliver child-click callbacks for these rows.
        return true;
    }

    static class GroupViewHolder
    {
        TextView textView;
    }

    static class ChildViewHolder
    {
        ImageView imageView;
        TextView title;
    }
}
