/*
 * Describes one recommended store or goods entry with location, discount, views, open status and
 * coloured labels. All fields are nullable, and both classes are Serializable, so an entry and its
 * labels serialize together.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.model

import java.io.Serializable

class TuiJianFragmentModel :Serializable {


    var discount:String? = null         //优惠折扣
    var favorite:String? = null         //店铺或商品是否收藏
    var goodsId:String? = null          //商品或店铺ID
    var goodsName:String? = null        //商品或店铺名称
    var goodsPicture:String? = null
    var label:ArrayList<LabelModel>? = null
    var latitude:String? = null         //纬度
    var longitude:String? = null        //经度
    var scoreNum:String? = null //距离
    var statistics:String? = null    //查阅或浏览量
    var status:String? = null           //是否在营业时间



    class LabelModel :Serializable {

        var colourName:String? = null
        var labelName:String? = null
    }
}
