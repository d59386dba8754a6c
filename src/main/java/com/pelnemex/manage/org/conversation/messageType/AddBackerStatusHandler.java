/*
 * Receives the invitation-status reply for one backer card and keeps that card's views and message
 * so it can update them when the reply arrives. dealMessage maps the status string: "2" keeps the
 * buttons and attaches ignore and accept listeners that reuse this handler's fields. "0", "1" and
 * "3" show one final label (agreed, ignored or expired), hide the other button and the divider,
 * and remove both listeners. Any other status changes nothing.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

final class AddBackerStatusHandler
  extends HttpHandler
{
  /**
   * Package-private so the two click listeners can read these fields when they call
   * answerTheSupport.
   */
  final TextView supportRefuse;
  final AddBackerMessage addBackerMessage;
  final MessageInfo info;
  final TextView supportAccept;
  final View tmLine;

  AddBackerStatusHandler(TextView supportRefuse, AddBackerMessage addBackerMessage, MessageInfo info, TextView supportAccept, View tmLine)
  {
    this.supportRefuse = supportRefuse;
    this.addBackerMessage = addBackerMessage;
    this.info = info;
    this.supportAccept = supportAccept;
    this.tmLine = tmLine;
  }
  
  @Override
  public void hasError()
  {
    // Errors and empty replies are only logged, so the card keeps the layout's default buttons
    // with no listeners.
    Log.e("TEST", "error");
  }
  
  @Override
  public void hasNoData()
  {
    Log.e("TEST", "no data");
  }
  
  @Override
  public void dealMessage(Message message)
  {
    // obj should hold the InviteStatusModel requested with setClass in getInviteStatus. A null
    // status would throw at equals.
    InviteStatusModel inviteStatusModel = (InviteStatusModel)message.obj;
    if (inviteStatusModel.getStatus().equals("2"))
    {
      // Each listener keeps a reference to this handler, so a click answers for the same message
      // and updates the same views.
      supportRefuse.setOnClickListener(new AddBackerIgnoreClickListener(this));
      
      supportAccept.setOnClickListener(new AddBackerAcceptClickListener(this));
    }
    else if (inviteStatusModel.getStatus().equals("0"))
    {
      // These are the same view changes answerTheSupport makes after a successful accept.
      supportAccept.setVisibility(View.VISIBLE);
      supportAccept.setText("已同意");
      supportRefuse.setVisibility(View.GONE);
      tmLine.setVisibility(View.GONE);
      supportRefuse.setOnClickListener(null);
      supportAccept.setOnClickListener(null);
    }
    else if (inviteStatusModel.getStatus().equals("1"))
    {
      supportRefuse.setVisibility(View.VISIBLE);
      supportRefuse.setText("已忽略");
      supportAccept.setVisibility(View.GONE);
      tmLine.setVisibility(View.GONE);
      supportRefuse.setOnClickListener(null);
      supportAccept.setOnClickListener(null);
    }
    else if (inviteStatusModel.getStatus().equals("3"))
    {
      // An expired invitation reuses the ignore button to show its label, like the ignored case.
      supportRefuse.setVisibility(View.VISIBLE);
      supportRefuse.setText("已过期");
      supportAccept.setVisibility(View.GONE);
      tmLine.setVisibility(View.GONE);
      supportRefuse.setOnClickListener(null);
      supportAccept.setOnClickListener(null);
    }
  }
}
