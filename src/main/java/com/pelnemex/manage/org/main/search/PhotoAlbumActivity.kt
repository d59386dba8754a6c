/*
 * Shows a grid or list of images passed in by the launching Intent. initDefaultData fills
 * listBaner from the "_list_photo" extra, and getData then either shows the empty placeholder or
 * attaches a PhotoAlbumAdapter over that list. Because getData only reads listBaner,
 * initDefaultData must run before it; otherwise the list is still the empty default and the
 * placeholder appears. initView sets the title, and its back icon finishes the activity.
 */
package com.pelnemex.manage.org.main.search

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.main.search.adapter.PhotoAlbumAdapter
import com.pelnemex.manage.org.main.search.model.SearchInformationModel

class PhotoAlbumActivity:BaseActivity(){
    override fun setRootView() {
        setContentView(R.layout.activity_photo_album)
    }
    internal var listBaner:ArrayList<SearchInformationModel.imageDTO> = ArrayList()

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setOnlyTitle(getString(R.string.app_photo_album_title))
        titleLayout.initLeftImageView(R.mipmap.app_back,View.OnClickListener { this.finish() })
    }
    internal var currLan = "CN"
    override fun getData() {
        // An empty list hides the RecyclerView and shows the empty layout, so the adapter is only
        // built when there is at least one image.
        if(listBaner!!.isEmpty()){
            findViewById<RelativeLayout>(R.id.empty_rel).visibility =View.VISIBLE
            findViewById<RecyclerView>(R.id.activity_photo_listview).visibility =View.GONE
        }else{
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.activity_photo_listview),1)
            _photoAlbumAdapter = PhotoAlbumAdapter(this.baseContext,listBaner!!)
            findViewById<RecyclerView>(R.id.activity_photo_listview).adapter =_photoAlbumAdapter!!
        }
    }
    internal var _photoAlbumAdapter: PhotoAlbumAdapter?=null


    override fun initDefaultData(intent: Intent?) {
        // A null intent throws at the !!, and a missing extra gives null, which the cast to a
        // non-null ArrayList also rejects with an exception.
        listBaner = intent!!.getSerializableExtra("_list_photo") as ArrayList<SearchInformationModel.imageDTO>
    }

}
