/*
 * Handles the remove-member reply. On data it hands the returned member list to the dialog's
 * ChangeListListener to refresh, then dismisses. No-data and error replies leave the dialog open.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.os.Message;

import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

import java.util.ArrayList;

class SureResultHandler extends HttpHandler{

     final SureClickListener listener;

    SureResultHandler(SureClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void hasNoData() {

    }

    @Override
    public void hasError() {

    }

    @Override
    public void dealMessage(Message msg) {
        // The cast matches the list mode and TeamRelation class set in SureClickListener.
        ArrayList<TeamRelation> teamList = (ArrayList<TeamRelation>) msg.obj;
        listener.dialog.changeListListener.refreshTheList(teamList);
        listener.dialog.dismiss();
    }
}
