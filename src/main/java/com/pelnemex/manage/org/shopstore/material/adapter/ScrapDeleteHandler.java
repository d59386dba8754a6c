/*
 * Handles the reply to the scrap delete request: a delivered message shows a short toast using the
 * adapter's context and fires the adapter's single host callback, while the error and no-data
 * hooks do nothing.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.os.Message;
import android.widget.Toast;

import com.pelnemex.manage.org.base.http.HttpHandler;

class ScrapDeleteHandler extends HttpHandler {
    
    final ScrapClickListener listener;

    ScrapDeleteHandler(ScrapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dealMessage(Message message) {
        Toast.makeText(listener.adapter.context,"该器械已成功删除", Toast.LENGTH_SHORT).show();
        listener.adapter._MachineItemAdapterListener.MachineItemAdapterListenerCallBack();
    }

    @Override
    public void hasError() {

    }

    @Override
    public void hasNoData() {

    }
}
