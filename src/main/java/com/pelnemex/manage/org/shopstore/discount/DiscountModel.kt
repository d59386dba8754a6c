/*
 * Serializable pair of nullable price strings, allprice and cutprice, set through the constructor.
 */
package com.pelnemex.manage.org.shopstore.discount

import java.io.Serializable

class DiscountModel(allprice : String?,cutprice : String?) : Serializable {
    var allprice : String ? = allprice
    var cutprice : String ? = cutprice
}
