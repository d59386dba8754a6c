package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

import java.io.Serializable

/**
 * The list adapter shows counts exactly as given. Tags are compared only with "0", so null or any
 * other value gets the zan1 or cai1 icon.
 */
class ShopGoodsDetailModel2 :Serializable {
    /**
     * 用户名
     */
    var userName: String? = null
    /**
     * 用户头像
     */
    var userImage: String? = null
    /**
     * 购买数量
     */
    var purchaseNumber: String? = null
    /**
     * 评价内容
     */
    var evaluationContent: String? = null
    /**
     * 评价时间
     */
    var evaluationTime: String? = null
    /**
     * 点赞数
     */
    var praiseNumber: String? = null
    /**
     * 踩数
     */
    var trampleNumber: String? = null
    /**
     * 点赞标记，"0" 显示 zan2 图标
     */
    var praiseTags: String? = null
    /**
     * 踩标记，"0" 显示 cai2 图标
     */
    var trampleTags: String? = null


}
