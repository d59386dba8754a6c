/*
 * Checks the team member screen for a store: after its member list loads, the delete toggle
 * switches the screen into selection mode, and the add dialog puts a registered user on the team
 * by phone number. A second account is logged in first so that its phone number belongs to a
 * registered user, and the Merchant helper supplies the store whose id opens the screen as
 * _teamId. Success is awaited by polling until the dialog has closed and the reloaded list holds
 * that user's id.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.groupperson;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store's administrator adds a registered user to the team by phone and sees him among the members. */
@RunWith(RobolectricTestRunner.class)
public class GroupPersonActivityTest {
    @Test
    public void addedMemberIsListed() throws Exception {
        UserInfo staff = TestBackend.login("13800001702");
        Merchant m = Merchant.open("13800001701");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupPersonActivity.class).putExtra("_teamId", m.storeId());
        GroupPersonActivity screen = Robolectric.buildActivity(GroupPersonActivity.class, intent).setup().get();
        // Later checks read getGroupPersonModellist, which stays null until the first load
        // arrives.
        assertTrue("own member list loads", Merchant.waitFor(() -> screen.getGroupPersonModellist() != null));
        // 删除 turns into 取消 and shows each list's 全选 (box and word) and 确定, which were hidden
        View confirm = screen.findViewById(R.id.tm_group_person_queding), all = screen.findViewById(R.id.tm_group_person_layout_allbutton_1);
        TextView del = screen.findViewById(R.id.tm_group_person_list_del_text);
        // Before the toggle, confirm and select-all are hidden and the toggle reads 删除.
        assertTrue(!confirm.isShown() && !all.isShown() && "删除".equals(del.getText().toString()));
        screen.findViewById(R.id.tm_group_person_list_del).performClick();
        // The toggle's text stays inside the tapped view while it flips to 取消.
        assertTrue(confirm.isShown() && "确定".equals(((TextView) confirm).getText().toString()) && "取消".equals(del.getText().toString())
                && del.getParent() == screen.findViewById(R.id.tm_group_person_list_del) && screen.findViewById(R.id.tm_group_person_layout_allbutton_1_image).isShown());

        screen.findViewById(R.id.tm_group_person_list_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.tm_dialog_newmanage_add_text)).setText("13800001702");
        add.findViewById(R.id.tm_dialog_newmanage_add_button1).performClick();
        assertFalse("the admin places left show only for 管理员", add.findViewById(R.id.tm_dialog_newmanage_add_addpersonnum_text).isShown());
        add.findViewById(R.id.tm_dialog_newmanage_add_ok).performClick();

        assertTrue("new member listed", Merchant.waitFor(() -> {
            // Both conditions are checked before the list is scanned: the dialog closes after a
            // successful add, and the list can be null while it reloads.
            if (add.isShowing() || screen.getGroupPersonModellist() == null) return false;
            for (GroupPersonModel p : screen.getGroupPersonModellist()) if (staff.getId().equals(p.getUserId())) return true;
            return false;
        }));
    }
}
