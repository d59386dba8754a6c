/*
 * Carries two community names and a list of hot stores, each with an id, name and picture. Every
 * field is nullable, and the class and its nested list are Serializable.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.model

import java.io.Serializable

class TuiJianFragmentModelChild :Serializable {

    var communityOne:String? = null      //社区1
    var communityTwo:String? = null         //社区2
    var storeHotInfo:ArrayList<StoreHotInfoModel>? = null






    class StoreHotInfoModel :Serializable {

        var storeId:String? = null              //热点店铺ID
        var storeName:String? = null            //热点店铺名称
        var storePicture:String? = null         //热点店铺照片
    }

}
