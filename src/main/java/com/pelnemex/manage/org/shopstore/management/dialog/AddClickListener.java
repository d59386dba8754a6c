/*
 * Sends the add-member request when the dialog's add button is tapped. It takes the team id from
 * the dialog's model and the phone, level and remark from the dialog's fields. AddResultHandler
 * receives the reply and closes the dialog.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.view.View;

import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

class AddClickListener implements View.OnClickListener {

    final ShopRightAddDialog dialog;

    AddClickListener(ShopRightAddDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The field text is read at tap time, so whatever the fields hold then is sent. The reply
        // is requested as a list of TeamRelation, which AddResultHandler casts back.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/addteammember")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "teamId",dialog.managementModel.getTeamInfo().getTeamId(),
                        "userPhone",dialog.tm_right_dialog_add_num.getText().toString(),
                        "level",dialog.chooseType,
                        "remark",dialog.tm_right_dialog_add_title.getText().toString())
                .setMode(HttpUtils.Mode.List)
                .setClass(TeamRelation.class)
                .post(new AddResultHandler(AddClickListener.this));
    }
}
