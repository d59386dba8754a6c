/*
 * Serializable data model for a shop. storeSign and disposeStatus sit at the top level. Nested
 * AccountModel holds the user's name, balance, avatar and level. Nested StoreInfoModel holds the
 * store's team, identity, location, sales, collection and business details. Each field is a
 * nullable String defaulting to null, so values such as balance, sales and coordinates arrive as
 * text and need parsing before any arithmetic.
 */
package com.pelnemex.manage.org.shopstore

import java.io.Serializable

public class ShopStoreModel : Serializable {

    var storeSign: String? = null//店铺代码
    var disposeStatus: String? = null//是否可以编辑

    var account: AccountModel? = null
    var storeInfo: StoreInfoModel? = null

    /**
     * The nested classes implement Serializable because Java serialization of ShopStoreModel needs
     * every non-transient field's type to be serializable.
     */
    public class AccountModel : Serializable {
        var userName: String? = null//用户名称
        var balance: String? = null//用户金额余额
        var headImgUrl: String? = null//用户头像
        var level: String? = null
    }

    public class StoreInfoModel : Serializable {

        var teamId: String? = null //所属团队
        var storeNum: String? = null//拥有门店数
        var teamMebNum: String? = null//团队成员数

        var storeId: String? = null//店铺Id
        var storeAddress: String? = null//店铺地址
        var storeName: String? = null//店铺名称
        var storePicture: String? = null//店铺图片
        var weekSalesVolume: String? = null//周销售额
        var contactWay: String? = null//电话
        var distance: String? = null//距门店距离
        var status: String? = null//店铺状态
        /**
         * Coordinates are kept as strings, so they must be converted to numbers before any
         * distance or map use.
         */
        var latitude: String? = null//纬度
        var longitude: String? = null//经度
        var collectStatus: String? = null//收藏状态
        var collectNum: String? = null//收藏数量
        var detailAddress: String? = null//详细地址
        var businessHouse: String? = null//商圈

        var businessScope: String? = null//经营范围id
        var businessScopeString: String? = null//经营范围
        var phoneNumber: String? = null//声明电话
        var zhoujun: String? = null//配送起价
        var openStoreHours: String? = null//开店时间
        var closeStoreHours: String? = null//闭店时间
    }

}
