/*
 * One raw-material row: ids, name, needed count as text, and a selection flag starting false.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first

import java.io.Serializable

class TLMethodFragmentFirstModel:Serializable {
    var manufactureMethodId :String?= null
    var rawMaterialName :String?= null
    var needNum :String?= null
    var rawMaterialId :String?= null
    var isSelect: Boolean?= false

}
