/*
 * Opens the chat of one group entry when its row is tapped. onClick does not run the body itself.
 * It packs this listener, the view and a JoinPoint into a closure and hands it to AspectListener's
 * click advice. onClick_aroundBody0 runs only if that advice proceeds through the closure.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.main.fragment.group_fragment.model.MyGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Woven form of a group row's click listener: the tap goes through AspectListener, which runs
 * onClick_aroundBody0 through GroupChatClickListener$AjcClosure1. It opens the group chat of the
 * entry at (groupPosition, childPosition): 0 = groups created, 1 = managed, 2 = joined.
 */
class GroupChatClickListener implements View.OnClickListener {
    /**
     * Static join point for onClick, built once in the static initializer before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyAnimatedAdapter adapter;
    final int groupPosition;
    final int childPosition;

    static {
        ajc$preClinit();
    }

    GroupChatClickListener(MyAnimatedAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyAnimatedAdapter.java", GroupChatClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.group_fragment.MyAnimatedAdapter$1", "android.view.View", "view", "", "void"), 203);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The array order must match what the closure's run method unpacks: listener, view,
            // join point.
            AspectListener.aspectOf().onClickListener(new GroupChatClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the advice throws, checked or not, unchanged and unwrapped.
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(GroupChatClickListener listener, View view, JoinPoint joinPoint) {
        MyGroup childTitle = listener.adapter.childTitle;
        // For a groupPosition outside 0 to 2, the chat opens with an empty id and name.
        String groupId = "";
        String groupName = "";
        switch (listener.groupPosition) {
            case 0:
                // childPosition indexes the list of that section's role; an index past the end of
                // the list throws.
                groupId = childTitle.getCreator().getList().get(listener.childPosition).getGroupId();
                groupName = childTitle.getCreator().getList().get(listener.childPosition).getGroupName();
                break;
            case 1:
                groupId = childTitle.getManager().getList().get(listener.childPosition).getGroupId();
                groupName = childTitle.getManager().getList().get(listener.childPosition).getGroupName();
                break;
            case 2:
                groupId = childTitle.getMember().getList().get(listener.childPosition).getGroupId();
                groupName = childTitle.getMember().getList().get(listener.childPosition).getGroupName();
                break;
        }
        TimeDateUtil.startGroupChatActivity(groupId, groupName);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
