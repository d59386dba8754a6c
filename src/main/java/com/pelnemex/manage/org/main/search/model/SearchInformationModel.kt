/*
 * Serializable data holder for one search result's details, with nested serializable classes for
 * images, labels, resources, scenery info and a gift. It has no logic: callers fill and read the
 * public fields directly. Each list created with an ArrayList starts empty rather than null, while
 * listVideo, listSound, labelList and listImgPhoto start null. Serializing an instance needs each
 * nested class to be Serializable too, because their objects are stored in the outer fields.
 */
package com.pelnemex.manage.org.main.search.model

import java.io.Serializable

class SearchInformationModel:Serializable {

    //默認的，图片信息
    var imageDTOs = ArrayList<imageDTO>()

    /**
     * Its nullable Booleans give three states: true, false, or unset.
     */
    class imageDTO:Serializable{
        var ID:String? = null
        var belong:String? = null
        var cover:Boolean? = null
        var creaeDate:String? = null
        var imageAddress:String? = null
        var logo:Boolean? = null
        var sign:Boolean? = null
    }

    //默認的，信息（筛选）
    var lableLgDTOs = ArrayList<lableLgDTO>()


    class lableLgDTO:Serializable{
        var ID:String? = null
        var lableName:String? = null
        var type:String? = null
    }


    //總圖片地址
    var coverImg:String? = null

    //總圖片地址
    var cover_img_address:String? = null

    var listImgpicture = ArrayList<String>()

    var resourceDTOs = ArrayList<resourceDTO>()

    class resourceDTO:Serializable{
        var belong:String? = null
        var creaeDate:String? = null
        var fileSize:String? = null
        var foreignKeyId:String? = null
        var id:String? = null
        var language:String? = null
        var remove:String? = null
        var resourceAddress:String? = null
        var resourceFormat:String? = null
        var resourceName:String? = null
        var resourceType:String? = null
        var show:String? = null
    }

    /**
     * Starts null, so readers must null-check before using the scenery details.
     */
    var sceneryInfoDTO:sceneryInfoDTOs? = null


    class sceneryInfoDTOs:Serializable{

        var businessHours:String? = null
        var coverUrl:String? = null
        var id:String? = null
        var latitude:String? = null
        //經緯度
        var latitude_reality:String? = null
        var longitude:String? = null
        //經緯度
        var longitude_reality:String? = null
        var position:String? = null
        /**
         * Unlike the other flags here, this one is non-null and defaults to false.
         */
        var recommend:Boolean = false
        var resourceType:String? = null
        var sceneryInfo:String? = null
        var scope:Boolean? = null
        var sceneryName:String? = null

    }


    var name:String? = null
    var startTime:String? = null
    var endTime:String? = null
    var lableName:String? = null
    var convenient_star:String? = null
    /**
     * isInside and is_inside are separate fields; nothing in this class copies one to the other,
     * so a reader must check whichever one the data filled.
     */
    var isInside:Int? = null
    var is_inside:Int? = null  //  是否室内景点
    var bill:String? = null
    var giftName:String? = null
    var giftInfo:String? = null
    var introduction:String? = null
    var recommend:String? = null
    var step_time:String? = null

    var listVideo:List<String>? = null

    var show:String? = null
    var capacity:String? = null
    var distance_star:String? = null
    var businessHours:String? = null

    /**
     * The plain, real_ and camelCase coordinate fields are all independent strings; none is
     * derived from another here.
     */
    var lat:String? = null
    var latitude:String? = null
    var longitude:String? = null
    var real_lat:String? = null
    var realLat:String? = null
    var real_longitude:String? = null
    var realLongitude:String? = null
    //现金
    var singlePrice:String? = null
    /**
     * position and postion are distinct fields with no link between them.
     */
    var position:String? = null
    var postion:String? = null
    var listSound:List<String>? = null
    var labelList:List<String>? = null

    var handGiftInfoDTO:handGiftInfoDTOs? = null
    class handGiftInfoDTOs:Serializable{

        var businessHours:String? = null
        var coverUrl:String? = null
        var giftInfo:String? = null
        var giftName:String? = null
        var handGiftId:String? = null
        var latitude:String? = null
        var longitude:String? = null
        var postion:String? = null
        var resourceType:String? = null
    }

    var id:String? = null

    /**
     * Non-null Int that stays 0 when nothing sets it.
     */
    var isActive:Int = 0


    var listImgPhoto:List<String>? = null


    var coverImgAddress:String? = null


}
