/*
 * Holds one followed store's rating, name, picture and score along with a list of its goods, all
 * as nullable strings. Both classes are Serializable, so a store and its goods list serialize
 * together.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.model

import java.io.Serializable

class GuanZhuFragmentModel:Serializable {


    var favorableRate: String? = null      //好评率
    var storeId: String? = null             //店铺ID
    var storeName: String? = null           //店铺名
    var storePicture: String? = null        //店铺照片
    var storeScore: String? = null          //店铺综合评分
    var goodsInfo: ArrayList<GoodsInfoModel>? = null //商品信息




    class GoodsInfoModel :Serializable {
        var goodsId: String? = null         //商品ID
        var goodsName:String? = null        //商品名称
        var goodsPicture:String? = null     //商品照片
        var goodsPrice:String? = null       //商品价格
    }


}
