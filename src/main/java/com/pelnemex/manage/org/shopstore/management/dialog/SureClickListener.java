/*
 * Posts the remove-member request when the delete dialog's confirm button is tapped. It sends the
 * current user's id, the team id from the model and the chosen member's user id. SureResultHandler
 * gets the reply.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.view.View;

import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

class SureClickListener implements View.OnClickListener {
     final ShopRightDelDialog dialog;

    SureClickListener(ShopRightDelDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Unlike the add request, no field text is read here. Every parameter comes from the
        // current user or from objects passed to the dialog's constructor.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/removeteammember")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "teamId",dialog.managementModel.getTeamInfo().getTeamId(),
                        "memberId",dialog.teamRelation.getUserId())
                .setMode(HttpUtils.Mode.List)
                .setClass(TeamRelation.class)
                .post(new SureResultHandler(SureClickListener.this));
    }
}
