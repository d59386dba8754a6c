/*
 * Callback with no arguments, fired after a goods item's status changes so that amounts can be
 * recalculated.
 */
package com.pelnemex.manage.org.shopstore.outgoods.interfaces;

public interface RightViewListener {


    public void statusChanged();//当货品的状态变更后 实时计算金额
}
