/*
 * Serializable container for two selectable lists, goods types and activities, where each entry
 * carries a label, an id and a nullable select flag.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import java.io.Serializable

class NearbySelectModel : Serializable
{

    class _goodsTypeList : Serializable
    {
        // Must be set before NearbyListSelectAdapter1 binds this entry, because it dereferences
        // the flag with !!.
        var select           : Boolean? = null
        var screenType       : String?= null
        var screenTypeId     : String?= null
    }

    class _activeList : Serializable
    {
        var select           : Boolean? = null
        var screenType       : String?= null
        var screenTypeId     : String?= null
    }

    var goodsTypeList : ArrayList<_goodsTypeList>?= null
    var activeList    : ArrayList<_activeList>?= null

}
