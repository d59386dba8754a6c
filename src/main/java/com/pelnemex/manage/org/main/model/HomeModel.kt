/*
 * Serializable data holder that keeps a user's summary fields, counts and amounts included, all as
 * nullable strings that start as null.
 */
package com.pelnemex.manage.org.main.model

import java.io.Serializable

class HomeModel:Serializable{
    var draftEvent:String?=null   //草稿箱活动数量
    var userName:String?=null   //用户名称
    var headImgUrl:String?=null  //用户头像
    var level:String?=null   //用户等级
    var folledGoods:String?=null   //关注的商品数量
    var credit:String?=null   //用户所可用的积分数量
    var totalConsumption:String?=null   //用户历史消费总金额
}
