/*
 * Binds each file name in a grid to a cell that loads the image at mDirPath plus separator plus
 * name and shows whether that full path is in the shared selectPathListAche of the
 * ImageMoreEditValue singleton. Each bound cell gets an ImageMoreEditClickListener that reads this
 * adapter's fields to toggle selection and update the photo_choose_num counter, so the adapter and
 * the listener work on one selection list.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.imageutil.utils.CommonAdapter;
import com.pelnemex.manage.org.imageutil.utils.ViewHolder;

import java.io.File;
import java.util.List;

public class ImageMoreEditAdapter extends CommonAdapter<String>
{
    /**
     * These fields are package-visible because ImageMoreEditClickListener reads them directly when
     * a cell is tapped.
     */
    protected CommomUtil commomUtil;
    String mDirPath;
    TextView photo_choose_num;
    ImageMoreEditValue imageMoreEditValue;

    public ImageMoreEditAdapter(Context context, List<String> mDatas, int itemLayoutId, String mDirPath,  TextView photo_choose_num)
    {
        super(context, mDatas, itemLayoutId);
        commomUtil =  CommomUtil.getIns(context);
        this.mDirPath=mDirPath;
        this.photo_choose_num = photo_choose_num;
        this.imageMoreEditValue = ImageMoreEditValue.getInstance();
    }

    /**
     * The placeholder, unselected mark and cleared filter are set before the real state is
     * applied, so a reused cell does not keep the previous item's look.
     */
    @Override
    public void convert(final ViewHolder helper, final String item)
    {
        //设置no_pic
        helper.setImageResource(R.id.id_item_image, R.mipmap.defaultpannel);
        //设置no_selected
        helper.setImageResource(R.id.id_item_select,
                R.mipmap.pictures_unselected);
        //设置图片
        helper.setImageByUrl(R.id.id_item_image, mDirPath + File.separator + item);
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new ImageMoreEditClickListener(this, item, mSelect, mImageView));


        // The selection key is built the same way the listener adds and removes it: directory dir
        // with item b.jpg gives dir/b.jpg.
        if(imageMoreEditValue.selectPathListAche.size()!=0){


            if (imageMoreEditValue.selectPathListAche.contains(mDirPath + File.separator + item))
            {
                mSelect.setImageResource(R.mipmap.pictures_selected);
                // A translucent dark filter dims selected images.
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            } else
            {
                mSelect.setImageResource(R.mipmap.pictures_unselected);
                mImageView.setColorFilter(null);
            }

        }else {
            mSelect.setImageResource(R.mipmap.pictures_unselected);
            mImageView.setColorFilter(null);
        }
    }
}
