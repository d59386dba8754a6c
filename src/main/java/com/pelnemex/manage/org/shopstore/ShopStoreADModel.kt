/*
 * Holds one nullable Int named image in a Serializable model, set through its constructor.
 */
package com.pelnemex.manage.org.shopstore

import java.io.Serializable

public class ShopStoreADModel : Serializable {

    var image: Int? = 0

    constructor(image: Int?) {
        this.image = image
    }
}
