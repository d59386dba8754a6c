/*
 * Holds last month's and this month's receiving and transfer records as nullable lists, each month
 * labelled by a string, with every field null until filled. The outer model and both nested record
 * types implement Serializable, so the whole tree can be written through Java serialization
 * together.
 */
package com.pelnemex.manage.org.shopstore.rank.model

import java.io.Serializable

/**
 * The record classes below are Kotlin nested classes, not inner ones, so they hold no reference to
 * this outer object and serialize on their own.
 */
class RankingModel : Serializable {
    var lastMonth: String? = null //上月
    var lastReceivingRecordListVo: ArrayList<ReceivingRecordListVoModel>? = null //上个月收货记录
    var lastStoreShipmentListVo: ArrayList<StoreShipmentListVoModel>? = null //上个月调拨记录
    var thisMonth: String? = null //本月
    var thisReceivingRecordListVo: ArrayList<ReceivingRecordListVoModel>? = null //本月收货记录
    var thisStoreShipmentListVo: ArrayList<StoreShipmentListVoModel>? = null //本月调拨记录

    //收货记录
    class ReceivingRecordListVoModel constructor(
        var userName: String?,
        var show: Boolean? = false
    ) : Serializable {
        /**
         * Date, count and price values are kept as strings, so sorting or summing them needs a
         * conversion first.
         */
        var createDate: String? = null //排序
        var supplierUserName: String? = null //供货人
        var supplierStoreName: String? = null //供货方
        var goodsTypeNum: String? = null//总货物种数
        var grossPrice: String? = null //总货物价格
        var type: String? = null//是否为供应商直接收货
        var id: String? = null//记录id
        var receivingRecordPicture: String? = null //收货记录图片
        var personType: String? = null//用户类型
    }


    //调拨记录
    class StoreShipmentListVoModel constructor(
        var sourceOperatorName: String?,
        var show: Boolean? = false
    ) : Serializable {
        var createDate: String? = null //排序
        var targetStoreName: String? = null //目标调拨
        var totalPrice: String? = null //总额
        var goodsTypeNum: String? = null //商品总数量
        var id: String? = null //调拨id
        var shipmentRecordPicture: String? = null //调拨记录图片
        var receiveUserName: String? = null //收货人姓名
        var type: String? = null
        var personType: String? = null//用户类型
    }
}
