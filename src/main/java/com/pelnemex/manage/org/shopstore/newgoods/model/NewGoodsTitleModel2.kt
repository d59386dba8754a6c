/*
 * Serializable tab entry: id, display name, count text and a nullable selection flag.
 */
package com.pelnemex.manage.org.shopstore.newgoods.model

import java.io.Serializable

class NewGoodsTitleModel2  (var id: String?, var name: String?, var tabNum: String?, var _isSelect: Boolean?) : Serializable
