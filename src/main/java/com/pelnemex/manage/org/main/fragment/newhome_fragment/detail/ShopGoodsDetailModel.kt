/*
 * Holds the detail of one store goods item as a Serializable bean whose fields are all nullable
 * and default to null. Values such as price, count, rank, score and coordinates are kept as
 * strings. The nested manufacturerInfo list feeds ShopGoodsDetail_Store_Adapter, which shows one
 * row per entry.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

import java.io.Serializable

/**
 * Every field except the two lists is a nullable String, so callers must null-check and parse
 * numbers such as goodsPrice or latitude themselves.
 */
class ShopGoodsDetailModel :Serializable {
    /**
     * 商品id
     */
     var goodsId: String? = null
    /**
     * 门店名称
     */
     var storeName: String? = null
    /**
     * 商品图片
     */
     var goodsPicture: String? = null
    /**
     * 商品名称
     */
     var goodsName: String? = null
    /**
     * 商品规格
     */
     var goodsSpecifications: String? = null
    /**
     * 销量排名
     */
     var salesVolumeRank: String? = null
    /**
     * 商品数量
     */
     var num: String? = null
     var storeNum: String? = null
    /**
     * 保质期
     */
     var periodOfValidity: String? = null
    /**
     * 价格
     */
     var goodsPrice: String? = null
    /**
     * 厂家信息
     */
     var manufacturerInfo: ArrayList<ManufacturerInfoModel>? = null
    /**
     * 评分
     */
     var score: String? = null
    /**
     * 好评率
     */
     var favorableRate: String? = null
    /**
     * 是否收藏
     */
     var isFavorite: String? = null
    /**
     * 联系方式
     */
     var phoneNumber: String? = null
    /**
     * 评价标签
     */
     var evaluationLabel: ArrayList<String>? = null
    /**
     * 纬度
     */
     var latitude: String? = null
    /**
     * 经度
     */
     var longitude: String? = null
    /**
     * 用户地址
     */
     var detailAddressUser: String? = null
     var businessHouse: String? = null
    /**
     * 状态
     */
     var status: String? = null


    /**
     * This type must be Serializable too, because its instances sit in the ArrayList of the
     * Serializable outer bean; otherwise serializing a detail that has entries would fail.
     */
    class ManufacturerInfoModel : Serializable{
        /**
         * 生产企业名称
         */
        var manufacturerStoreName: String? = null
        /**
         * 生产企业地址
         */
        var detailAddress: String? = null

    }


}
