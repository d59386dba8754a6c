/*
 * Serializable record of a consumable id, its count and a finished count.
 */
package com.pelnemex.manage.org.shopstore.model

import java.io.Serializable

class ConsumablesModel(var consumablesId: String?, var consumablesNum: String?, var finishedNum: String?) : Serializable
