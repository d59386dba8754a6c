package com.pelnemex.manage.org.conversation.messageType;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

/**
 * Handles the invite-status reply and sets up the two buttons from it. It holds the message and
 * the views so the click listeners can answer later.
 */
final class AddBackerMessageProvider$1
  extends HttpHandler
{
  final TextView supportRefuse;
  final AddBackerMessage addBackerMessage;
  final MessageInfo info;
  final TextView supportAccept;
  final View tmLine;

  AddBackerMessageProvider$1(TextView supportRefuse, AddBackerMessage addBackerMessage, MessageInfo info, TextView supportAccept, View tmLine)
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
    // Errors are only logged, so the buttons stay visible with no listeners.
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
    InviteStatusModel inviteStatusModel = (InviteStatusModel)message.obj;
    // "2" is the only status that attaches listeners. "0", "1" and "3" each collapse to a single
    // label with no listeners. Any other value leaves the layout untouched, and a null status
    // throws here.
    if (inviteStatusModel.getStatus().equals("2"))
    {
      supportRefuse.setOnClickListener(new AddBackerMessageProvider$1$1(this));
      
      supportAccept.setOnClickListener(new AddBackerMessageProvider$1$2(this));
    }
    else if (inviteStatusModel.getStatus().equals("0"))
    {
      // 0 is View.VISIBLE and 8 is View.GONE.
      supportAccept.setVisibility(0);
      supportAccept.setText("已同意");
      supportRefuse.setVisibility(8);
      tmLine.setVisibility(8);
      supportRefuse.setOnClickListener(null);
      supportAccept.setOnClickListener(null);
    }
    else if (inviteStatusModel.getStatus().equals("1"))
    {
      supportRefuse.setVisibility(0);
      supportRefuse.setText("已忽略");
      supportAccept.setVisibility(8);
      tmLine.setVisibility(8);
      supportRefuse.setOnClickListener(null);
      supportAccept.setOnClickListener(null);
    }
    else if (inviteStatusModel.getStatus().equals("3"))
    {
      supportRefuse.setVisibility(0);
      supportRefuse.setText("已过期");
      supportAccept.setVisibility(8);
      tmLine.setVisibility(8);
      supportRefuse.setOnClickListener(null);
      supportAccept.setOnClickListener(null);
    }
  }
}
