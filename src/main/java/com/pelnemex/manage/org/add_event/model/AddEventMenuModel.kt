/*
 * Serializable holder for one event entry: the constructor fills id, name and status, while the
 * user, time and flag fields stay null until something assigns them.
 */
package com.pelnemex.manage.org.add_event.model

import java.io.Serializable

class AddEventMenuModel(id: String?, backlogName: String?, backlogStatus: String?) : Serializable {
    var id: String? = null

    //事件名字
    var backlogName: String? = null

    //或 状态，根据哪个功能用哪个返回值
    var backlogStatus: String? = null
    var singleEventId: String? = null
    var userId: String? = null
    var userName: String? = null
    var createTime: String? = null
    var finishTime: String? = null
    var isSync: String? = null
    var isTest: String? = null

    /**
     * Constructor arguments are copied straight into the properties, so passing null leaves that
     * field null.
     */
    init {
        this.id = id
        this.backlogName = backlogName
        this.backlogStatus = backlogStatus
    }
}
