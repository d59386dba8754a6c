/*
 * Serializable diary record where only userId is required at construction; every other field
 * starts null, except diaryImage, which starts as an empty list.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable
import java.util.ArrayList

class DiaryModel(var userId: String) : Serializable {
    var content: String? = null
    var diaryId: String? = null
    var status: String? = null
    var diaryImage : ArrayList<String> =ArrayList()

    /**
     * 【创建时间】
     */
    var createDate: String? = null

    /**
     * 【心情类型】
     */
    var moodType: Int? = null
}
