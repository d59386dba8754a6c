/*
 * Serializable holder for a shipment message: order number info, a status string, and the supplier
 * and receiver store strings, with plain getters and setters.
 */
package com.pelnemex.manage.org.conversation.messageType;

import com.pelnemex.manage.org.conversation.model.OrderNumberInfo;

import java.io.Serializable;

public class ShipMentMessage  implements Serializable {
    /**
     * Serializing this object requires OrderNumberInfo to be Serializable too; otherwise writing a
     * non-null value throws NotSerializableException.
     */
    private OrderNumberInfo orderNumberInfo;
    private String status;
    private String supplierStore;
    private String receiverStore;



    public OrderNumberInfo getOrderNumberInfo() {
        return orderNumberInfo;
    }

    public void setOrderNumberInfo(OrderNumberInfo orderNumberInfo) {
        this.orderNumberInfo = orderNumberInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getSupplierStore() {
        return supplierStore;
    }

    public void setSupplierStore(String supplierStore) {
        this.supplierStore = supplierStore;
    }
    public String getReceiverStore() {
        return receiverStore;
    }

    public void setReceiverStore(String receiverStore) {
        this.receiverStore = receiverStore;
    }
}
