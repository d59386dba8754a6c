package com.pelnemex.manage.org.shopstore.partner.model

import java.io.Serializable

/**
 * 描述：扫码加人Model
 */
class SacnCodeAddPersonModel : Serializable {

    /**
     * storeId : 门店id
     * storeName : 门店名称
     * storePicture : 门店照片
     * erWeiMaStoreId : 门店id
     * creatorInfo : {"userName":"创建人名字","userPhoneNumber":"创建人电话号码"}
     * adminInfo : {"userName":"管理员名字","userPhoneNumber":"管理员电话号码"}
     * erWeiMa : 二维码数据
     */

    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var businessHours: String? = null
    var erWeiMaStoreId: String? = null
    var phoneNumber: String? = null
    var locationAddress: String? = null
    /**
     * Both lists hold CreatorInfoModel, so one adapter type can render admins and creators alike.
     */
    var adminInfo: java.util.ArrayList<CreatorInfoModel>? = null
    var creatorInfo: java.util.ArrayList<CreatorInfoModel>? = null

    /**
     * locationAddress : 地址标号
     * phoneNumber : 服务电话
     */

    var erWeiMa: String? = null

    /**
     * Must stay Serializable: serializing the outer model also writes these list entries, and a
     * non-serializable entry would throw NotSerializableException.
     */
    class CreatorInfoModel : Serializable {

        /**
         * userName : 创建人名字
         * userPhoneNumber : 创建人电话号码
         */

        var userName: String? = null
        var userPhoneNumber: String? = null
    }

    /**
     * userName : 管理员名字
     * userPhoneNumber : 管理员电话号码
     */

    class AdminInfoModel : Serializable {
        var userName: String? = null
        var userPhoneNumber: String? = null
    }
}
