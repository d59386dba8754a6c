/*
 * Handles the add-member reply. On data it passes the returned member list to the dialog's
 * PersonManagerListener, then dismisses the dialog. No-data and error replies do nothing, so the
 * dialog stays open.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.os.Message;

import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

import java.util.ArrayList;

class AddResultHandler extends HttpHandler{

    final AddClickListener listener;

    AddResultHandler(AddClickListener listener) {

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
        ArrayList<TeamRelation> personList = (ArrayList<TeamRelation>) msg.obj;

        listener.dialog.personManagerListener.getThePersonList(personList);

        // Dismissal comes after the callback, so the caller already holds the new list when the
        // dialog closes.
        listener.dialog.dismiss();
    }
}
