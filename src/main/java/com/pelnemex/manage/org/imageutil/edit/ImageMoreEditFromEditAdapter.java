/*
 * Grid adapter for picking more photos while a group is being edited. Each cell shows a thumbnail
 * from mDirPath and is marked as selected when its full path is in the shared
 * ImageMoreEditValue.selectPathListAche2. A tap goes to a PhotoClickListener, which changes that
 * list and the counter TextView passed in. When a cell is bound, convert redraws its mark from the
 * list.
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

public class ImageMoreEditFromEditAdapter extends CommonAdapter<String> {

    String mDirPath;
    ImageMoreEditValue imageMoreEditValue;
    TextView photo_choose_num;
    protected CommomUtil commomUtil;


    public ImageMoreEditFromEditAdapter(Context context, List<String> data, int layoutId, String mDirPath, TextView photo_choose_num) {
        super(context, data, layoutId);
        commomUtil =CommomUtil.getIns(context);
        this.mDirPath = mDirPath;
        this.photo_choose_num = photo_choose_num;
        imageMoreEditValue = ImageMoreEditValue.getInstance();

    }


    @Override
    public void convert(ViewHolder holder, String item) {

        // Each bind first sets the placeholder and the unselected mark, then loads the file at
        // mDirPath/item. Together with clearing the filter below, this means a view bound again
        // does not keep the mark or tint of the item it showed before.
        holder.setImageResource(R.id.id_item_image, R.mipmap.defaultpannel);
        holder.setImageResource(R.id.id_item_select, R.mipmap.pictures_unselected);
        holder.setImageByUrl(R.id.id_item_image, mDirPath + File.separator + item);

        final ImageView imageView = (ImageView) holder.getView(R.id.id_item_image);
        final ImageView selectIcon = (ImageView) holder.getView(R.id.id_item_select);
        imageView.setColorFilter(null);


        //Set up click event
        imageView.setOnClickListener(new PhotoClickListener(this, item, selectIcon, imageView));
        // Selection is keyed by the full path, the same string PhotoClickListener adds and
        // removes. A selected cell gets the checked icon and a translucent dark filter.
        if(imageMoreEditValue.selectPathListAche2.size()!=0){

            if(imageMoreEditValue.selectPathListAche2.contains(mDirPath + File.separator + item)){
                selectIcon.setImageResource(R.mipmap.pictures_selected);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }else{
                selectIcon.setImageResource(R.mipmap.pictures_unselected);
                imageView.setColorFilter(null);

            }
        }else{
            selectIcon.setImageResource(R.mipmap.pictures_unselected);
            imageView.setColorFilter(null);
        }


    }


}
