/*
 * Holds one search result as nullable String fields plus a list of nested activity records. Both
 * classes implement java.io.Serializable, so an instance can be written through Java serialization
 * together with every record in its list.
 */
package com.pelnemex.manage.org.main.search.model

import java.io.Serializable

class SearchOtherModel : Serializable {
    var cover_img_address: String? = null
    var hot_num: String? = null
    var id: String? = null
    var introduction: String? = null
    var name: String? = null

    /**
     * Starts as an empty ArrayList rather than null, so it can be iterated without a null check
     * unless something assigns null. Serializing the outer object also serializes each element,
     * which is why activityModel must stay Serializable.
     */
    var activityInfoDTOS  =  ArrayList<activityModel>()

    /**
     * Every field is a nullable String, including prices, times and coordinates, so any numeric
     * use needs parsing and a null check first.
     */
    class activityModel : Serializable {
        var activityContent   :String? = null
        var activityContent_EN   :String? = null
        var activityName   :String? = null
        var activityName_EN   :String? = null
        var activityPrice   :String? = null
        var activityStatus   :String? = null
        var activityType   :String? = null
        var adminId   :String? = null
        var concelActivity   :String? = null
        var coverUrl   :String? = null
        var creaeDate   :String? = null
        var endTime   :String? = null
        var favorableName   :String? = null
        var favorableUrl   :String? = null
        var foreignKeyId   :String? = null
        var foreignKeyType   :String? = null
        var id   :String? = null
        var latitude   :String? = null
        var longitude   :String? = null
        var modifyTime   :String? = null
        var ownershipName   :String? = null
        var ownershipName_EN   :String? = null
        var pay   :String? = null
        var position_CN   :String? = null
        var position_US   :String? = null
        var recommend   :String? = null
        var remove   :String? = null
        var show   :String? = null
        var startTime   :String? = null
    }
}
