package com.pelnemex.manage.org.main.fragment.mine_fragment.model

import java.io.Serializable

/**
 * Answer of userinfo/searchachievement: the user's achievement badges.
 */
class ChengJiuModel : Serializable {
    var imgUrlList: ArrayList<ImgUrlList>? = null

    /** One badge: its picture and its name. */
    class ImgUrlList : Serializable {
        var imgUrl: String? = null
        var name: String? = null
    }
}
