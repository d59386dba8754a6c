/*
 * Empty serializable class with no fields, so an instance carries no data.
 */
package com.pelnemex.manage.org.main.search.model

import java.io.Serializable

class PhotoAlbumModel:Serializable {
}
