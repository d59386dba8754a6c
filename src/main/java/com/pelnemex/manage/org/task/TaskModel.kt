/*
 * Serializable item in the task list, holding one nullable string.
 */
package com.pelnemex.manage.org.task

import java.io.Serializable

class TaskModel : Serializable {

    var _str: String? = null

}
