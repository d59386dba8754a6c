/*
 * Holds a goods category together with the goods listed under it, as plain Serializable data that
 * can be passed around whole. The outer class carries the category id, name, item count and a
 * selection flag. Each nested GoodsInfo carries one item, and its init block copies the
 * constructor arguments into mutable properties.
 */
package com.pelnemex.manage.org.shopstore.coupon.couponselect.model

import java.io.Serializable
import java.util.ArrayList

/**
 * 商品 Model
 */
class CouponSelectModel : Serializable {
    var goodsTypeId: String? = null            // 商品分类id
    var goodsNum: String? = null               // 分类下商品数量
    /**
     * Kept exactly as passed to the constructor, so it may be null; nothing here creates an empty
     * list.
     */
    var goodsInfoList: ArrayList<GoodsInfo>? = null
    var goodsTypeName: String? = null          // 商品分类名称
    /**
     * The false default only holds before the constructor body runs; the constructor then stores
     * whatever it is given, null included.
     */
    var _isSelect: Boolean? = false

    constructor(goodsTypeId: String?, goodsNum: String?, goodsTypeName: String?, _isSelect: Boolean?, goodsInfoList: ArrayList<GoodsInfo>?) {
        this.goodsTypeId = goodsTypeId
        this.goodsNum = goodsNum
        this.goodsTypeName = goodsTypeName
        this._isSelect = _isSelect
        this.goodsInfoList = goodsInfoList
    }

    /**
     * The parameters are plain, not val or var, so they are readable only inside init; numeric
     * values such as price and stock stay strings.
     */
    class GoodsInfo (goodsTypeId: String?, goodsId: String?, goodsName: String?, goodsPicture: String?, goodsPrice: String?, stockNum: String?, isShow: Boolean?, goodsSpecifications: String?) : Serializable {
        var goodsTypeId: String? = null
        var goodsId: String? = null            // 商品id
        var goodsName: String? = null              // 商品名称
        var goodsPicture: String? = null       // 商品图片URL
        var goodsPrice: String? = null   // 商品售价
        var stockNum: String? = null   // 商品库存

        var isShow: Boolean? = null
        var goodsSpecifications: String? = null    // 商品规格，如：一瓶

        init {
            this.goodsTypeId = goodsTypeId
            this.goodsId = goodsId
            this.goodsName = goodsName
            this.goodsPicture = goodsPicture
            this.goodsPrice = goodsPrice
            this.stockNum = stockNum
            this.isShow = isShow
            this.goodsSpecifications = goodsSpecifications
        }
    }
}
