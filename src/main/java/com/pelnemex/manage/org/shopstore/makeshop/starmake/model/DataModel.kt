/*
 * Serializable, all-nullable holder of four string fields plus a list of RmBatchListModel entries,
 * each field mutable after construction.
 */
package com.pelnemex.manage.org.shopstore.makeshop.starmake.model

import java.io.Serializable

class DataModel (var manufactureMethodId:String?,
                 var num:String?,
                 var storagedLocation:String?,
                 var makeType:String?,
                 var rmBatchList:ArrayList<RmBatchListModel>?) :Serializable{

}
