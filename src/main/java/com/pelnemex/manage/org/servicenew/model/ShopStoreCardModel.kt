/*
 * Serializable model for shop store card data. It holds a list of stores, price and privilege
 * lists that reuse CardModel's nested types, and two status strings.
 */
package com.pelnemex.manage.org.servicenew.model

import java.io.Serializable

class ShopStoreCardModel : Serializable {

    public var storeList: ArrayList<StoreList>? = null
    public var priceList: ArrayList<CardModel.PriceList>? = null
    public var privilegeList: ArrayList<CardModel.PrivilegeList>? = null
    public var firstCheck: String? = null
    public var status: String? = null

    /**
     * StoreList is Serializable as well, because Java serialization of the outer model fails on
     * any element in storeList that is not serializable.
     */
    class StoreList : Serializable {
        public var imageUrl: String? = null
        public var storeName: String? = null
        public var remainingTime: String? = null
        public var type: String? = null
    }
}
