/*
 * Parcelable search entry made of six nullable strings, so Android can pass it between components
 * through a Parcel.
 */
package com.pelnemex.manage.org.main.search.model

import android.os.Parcel
import android.os.Parcelable

class SearchModel() : Parcelable {
    var belongType: String? = null
    var searchName: String? = null
    var show: String? = null
    var recommend: String? = null
    var id: String? = null
    var foreignKeyId: String? = null


    /**
     * Reads the fields in the exact order writeToParcel writes them; changing either order shifts
     * values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        belongType = parcel.readString()
        searchName = parcel.readString()
        show = parcel.readString()
        recommend = parcel.readString()
        id = parcel.readString()
        foreignKeyId = parcel.readString()
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(belongType)
        parcel.writeString(searchName)
        parcel.writeString(show)
        parcel.writeString(recommend)
        parcel.writeString(id)
        parcel.writeString(foreignKeyId)
    }
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Android finds this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SearchModel> {
        override fun createFromParcel(parcel: Parcel): SearchModel {
            return SearchModel(parcel)
        }
        override fun newArray(size: Int): Array<SearchModel?> {
            return arrayOfNulls(size)
        }
    }
}
