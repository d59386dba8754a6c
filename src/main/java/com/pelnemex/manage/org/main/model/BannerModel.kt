/*
 * Carries one banner's image, title, link type and link value as a Parcelable. The parcel
 * constructor must read the four strings in the same order that writeToParcel writes them, or the
 * fields come back swapped.
 */
package com.pelnemex.manage.org.main.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 启动页/广告 banner
 */
class BannerModel() : Parcelable {
    var image: String? = null//图片地址
    var bannerText: String? = null//标题
    var linkType: String? = null//"1" 网页 "999" 外部打开
    var linkValue: String? = null//链接

    constructor(parcel: Parcel) : this() {
        image = parcel.readString()
        bannerText = parcel.readString()
        linkType = parcel.readString()
        linkValue = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(bannerText)
        dest.writeString(linkType)
        dest.writeString(linkValue)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up to rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(parcel: Parcel): BannerModel = BannerModel(parcel)

        override fun newArray(size: Int): Array<BannerModel?> = arrayOfNulls(size)
    }
}
