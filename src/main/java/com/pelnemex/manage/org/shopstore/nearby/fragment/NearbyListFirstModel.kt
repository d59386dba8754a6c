/*
 * Holds nearby-product data as plain mutable records. NearbyListFirstModel carries a list of
 * _hotProducts, and each _hotProducts carries its own product fields plus a list of _storeList
 * entries for the stores that offer it. Every type is Serializable, so NearbyListFirstAdapter can
 * put a single _hotProducts, with its nested store list, into an Intent extra and
 * NearByListShopDetailActivity can read it back. Every value, including price, score, distance and
 * coordinates, is a nullable String. Each field is private and is reached only through a getter
 * and setter pair that stores or returns it as is.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import java.io.Serializable

class NearbyListFirstModel : Serializable {

    /**
     * Product record passed whole between screens. It is Serializable, and its nested store type
     * must be too, because storeList is written out along with it.
     */
    class _hotProducts : Serializable{

        private var goodsAllergen: String? = null//*	商品过敏原提示

        /**
         * Null when unset; NearByListShopDetailActivity builds its store list only when this list
         * passes CcStringUtil.checkListNotEmpty.
         */
        private var storeList: ArrayList<_storeList>?= null //门店信息集合

        /**
         * One store offering the product; the detail screen hands a list of these to
         * NearbyShopDetailAdapter. It keeps its own goodsUnit and weekSalesVolume, separate from
         * the product's fields of the same names.
         */
        class _storeList : Serializable{

            private var businessHouse: String? = null//*	营业时间

            /**
             * Distance and coordinates are strings, so any numeric use requires the caller to
             * parse them.
             */
            private var distance: String? = null//*	距离
            private var latitude: String? = null//		纬度
            private var longitude: String? = null//		经度

            private var businessScope: String? = null//*	经营范围

            private var goodsUnit: String? = null//	商品单位
            private var status: String? = null//*	状态
            private var storeId: String? = null//*	门店编号
            private var weekSalesVolume: String? = null//*	周销量
            private var detailAddress: String? = null//*	地址详情

            private var storeAddress: String? = null//*	门店地址

            private var storeName: String? = null//*	门店名称

            private var storePicture: String? = null//*	门店图片

            fun getDistance(): String? {
                return distance
            }

            fun setDistance(distance: String?) {
                this.distance = distance
            }

            fun getLatitude(): String?{
                return latitude
            }

            fun setLatitude(latitude: String?) {
                this.latitude = latitude
            }

            fun getLongitude(): String?{
                return longitude
            }

            fun setLongitude(longitude: String?) {
                this.longitude = longitude
            }

            fun getBusinessHouse(): String? {
                return businessHouse
            }

            fun setBusinessHouse(businessHouse: String?) {
                this.businessHouse = businessHouse
            }

            fun getBusinessScope(): String? {
                return businessScope
            }

            fun setBusinessScope(businessScope: String?) {
                this.businessScope = businessScope
            }

            fun getGoodsUnit(): String? {
                return goodsUnit
            }

            fun setGoodsUnit(goodsUnit: String?) {
                this.goodsUnit = goodsUnit
            }

            fun getStatus(): String? {
                return status
            }

            fun setStatus(status: String?) {
                this.status = status
            }

            fun getStoreId(): String? {
                return storeId
            }

            fun setStoreId(storeId: String?) {
                this.storeId = storeId
            }

            fun getWeekSalesVolume(): String? {
                return weekSalesVolume
            }

            fun setWeekSalesVolume(weekSalesVolume: String?) {
                this.weekSalesVolume = weekSalesVolume
            }

            fun getDetailAddress(): String? {
                return detailAddress
            }

            fun setDetailAddress(detailAddress: String?) {
                this.detailAddress = detailAddress
            }

            fun getStoreAddress(): String? {
                return storeAddress
            }

            fun setStoreAddress(storeAddress: String?) {
                this.storeAddress = storeAddress
            }

            fun getStoreName(): String? {
                return storeName
            }

            fun setStoreName(storeName: String?) {
                this.storeName = storeName
            }

            fun getStorePicture(): String? {
                return storePicture
            }

            fun setStorePicture(storePicture: String?) {
                this.storePicture = storePicture
            }

        }

        /**
         * NearbyListFirstAdapter shows this text when CcStringUtil.checkNotEmpty accepts it, and a
         * fixed placeholder otherwise.
         */
        private var activeTags: String? = null//*	活动标签
        private var goodsId: String? = null//*	商品id
        private var goodsName: String? = null//*	商品名称
        private var goodsPicture: String? = null//*	商品图片
        /**
         * Kept as a string; NearByListShopDetailActivity joins it with goodsUnit as price/unit,
         * while NearbyListFirstAdapter shows it alone.
         */
        private var goodsPrice: String? = null//*	商品单价
        private var goodsScore: String? = null//*	商品推荐指数
        /**
         * Follows the weekly sales count in both screens, and follows the price in the detail
         * screen.
         */
        private var goodsUnit: String? = null//*	商品单位
        private var weekSalesVolume: String? = null//*	周销量

        fun getActiveTags(): String? {
            return activeTags
        }

        fun setActiveTags(activeTags: String?) {
            this.activeTags = activeTags
        }

        fun getGoodsId(): String? {
            return goodsId
        }

        fun setGoodsId(goodsId: String?) {
            this.goodsId = goodsId
        }

        fun getGoodsName(): String? {
            return goodsName
        }

        fun setGoodsName(goodsName: String?) {
            this.goodsName = goodsName
        }

        fun getGoodsPicture(): String? {
            return goodsPicture
        }

        fun setGoodsPicture(goodsPicture: String?) {
            this.goodsPicture = goodsPicture
        }

        fun getGoodsPrice(): String? {
            return goodsPrice
        }

        fun setGoodsPrice(goodsPrice: String?) {
            this.goodsPrice = goodsPrice
        }

        fun getGoodsScore(): String? {
            return goodsScore
        }

        fun setGoodsScore(goodsScore: String?) {
            this.goodsScore = goodsScore
        }

        fun getGoodsUnit(): String? {
            return goodsUnit
        }

        fun setGoodsUnit(goodsUnit: String?) {
            this.goodsUnit = goodsUnit
        }

        fun getWeekSalesVolume(): String? {
            return weekSalesVolume
        }

        fun setWeekSalesVolume(weekSalesVolume: String?) {
            this.weekSalesVolume = weekSalesVolume
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * product and in anything serialized from it later.
         */
        fun getStoreList(): ArrayList<_storeList> ?{
            return storeList
        }

        /**
         * Stores the given reference without copying, so the caller and this product share one
         * list.
         */
        fun setStoreList(storeList: ArrayList<_storeList>?) {
            this.storeList = storeList
        }

        fun getGoodsAllergen(): String ?{
            return goodsAllergen
        }

        fun setGoodsAllergen(goodsAllergen: String?) {
            this.goodsAllergen = goodsAllergen
        }

    }

    /**
     * Top-level list of products; null until setHotProducts is called.
     */
    private var hotProducts: ArrayList<_hotProducts>?= null

    fun getHotProducts(): ArrayList<_hotProducts> ?{
        return hotProducts
    }

    fun setHotProducts(hotProducts: ArrayList<_hotProducts>?) {
        this.hotProducts = hotProducts
    }

}
