/*
 * Binds each image file name in the grid to its thumbnail and selection mark. An item counts as
 * selected when its full path, mDirPath plus separator plus name, is in the shared
 * ImageMoreValue.selectPathNew list. Taps are handled by SelectClickListener, which uses this
 * adapter's commomUtil, mDirPath and photo_choose_num to toggle the selection and update the count
 * label.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.imageutil.utils.CommonAdapter;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;
import com.pelnemex.manage.org.imageutil.utils.ViewHolder;

import java.io.File;
import java.util.List;

public class ImageMoreAdapter extends CommonAdapter<String> {
    protected CommomUtil commomUtil;

    /**
     * Directory the items live in; each item is a file name relative to it.
     */
    String mDirPath;
    TextView photo_choose_num;
    public ImageMoreAdapter(Context mContext, List<String> mDatas,
                            int itemLayoutId, String Path, TextView photo_choose_num) {
        super(mContext, mDatas, itemLayoutId);
        this.commomUtil = CommomUtil.getIns(mContext);
        this.mDirPath = Path;
        this.photo_choose_num = photo_choose_num;
    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        // Placeholder image and unselected mark are set first, then the lookup below settles the
        // final state.
        helper.setImageResource(R.id.id_item_image, R.mipmap.defaultpannel);
        helper.setImageResource(R.id.id_item_select, R.mipmap.pictures_unselected);
        helper.setImageByUrl(R.id.id_item_image, mDirPath + File.separator + item);

        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

        mImageView.setColorFilter(null);
        // A new listener per bind captures this item and these two views.
        mImageView.setOnClickListener(new SelectClickListener(this, item, mSelect, mImageView));//选择或取消选择图片

        // Selected items get the checked icon and a translucent dark overlay with alpha 0x77.
        if (ImageMoreValue.selectPathNew.size() != 0
                && ImageMoreValue.selectPathNew.contains(mDirPath + File.separator + item)) {
            mSelect.setImageResource(R.mipmap.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            mSelect.setImageResource(R.mipmap.pictures_unselected);
            mImageView.setColorFilter(null);
        }
    }
}
