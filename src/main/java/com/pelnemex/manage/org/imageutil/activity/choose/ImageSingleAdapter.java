/*
 * A grid adapter that lets the user pick exactly one image from a directory. Each cell loads
 * dirPath plus separator plus item, and the static ImageSingleValue.selectPathNew holds the one
 * chosen full path, shared across all cells. A tap on the image toggles that selection, swaps the
 * check icon, dims the picture and writes "0" or "1" into the counter view; if another path is
 * already held, a toast is shown instead.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.imageutil.utils.CommonAdapter;
import com.pelnemex.manage.org.imageutil.utils.ImageSingleValue;
import com.pelnemex.manage.org.imageutil.utils.ViewHolder;

import java.io.File;
import java.util.List;

/**
 * 选择图片的适配器
 */
public class ImageSingleAdapter extends CommonAdapter<String> {
    protected CommomUtil commomUtil;//对话框工具类
    String mDirPath;//图片所在目录
    /**
     * Counter view owned by the caller, only ever set to "0" or "1" here.
     */
    TextView photo_choose_num;


    public ImageSingleAdapter(Context context, List<String> mDatas, final int itemLayoutId, String dirPath, TextView textView) {
        super(context, mDatas, itemLayoutId);
        commomUtil = CommomUtil.getIns(context);//对话框工具类
        // Joined with File.separator and each item to form the full path compared against the
        // shared selection.
        this.mDirPath = dirPath;
        this.photo_choose_num = textView;
    }


    @Override
    public void convert(final ViewHolder helper, final String item) {
        //设置默认图片
        helper.setImageResource(R.id.id_item_image, R.mipmap.defaultpannel);
        helper.setImageResource(R.id.id_item_select, R.mipmap.pictures_unselected);
        //设置图片
        helper.setImageByUrl(R.id.id_item_image, mDirPath + File.separator + item);

        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);

        // Cells are recycled, so a dim filter left from an earlier binding is cleared first.
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对选择的图片进行操作
                //已经选择过该图片
                if (ImageSingleValue.selectPathNew.equals(mDirPath + File.separator + item)) {
                    // Emptying the shared path frees the single slot for another pick.
                    ImageSingleValue.selectPathNew = "";
                    mSelect.setImageResource(R.mipmap.pictures_unselected);
                    mImageView.setColorFilter(null);
                    photo_choose_num.setText("0");

                } else {// 未选择该图片
                    if (!CcStringUtil.checkNotEmpty(ImageSingleValue.selectPathNew)) {//没有选择图片
                        ImageSingleValue.selectPathNew = mDirPath + File.separator + item;
                        mSelect.setImageResource(R.mipmap.pictures_selected);
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                        photo_choose_num.setText("1");
                    } else {//已经选择了一张照片
                        commomUtil.showToast("只能选择1张");
                    }
                }
            }
        });

        //已经选择过该图片
        if (ImageSingleValue.selectPathNew.equals(mDirPath + File.separator + item)) {
            mSelect.setImageResource(R.mipmap.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        } else {//未选择该图片
            mSelect.setImageResource(R.mipmap.pictures_unselected);
            mImageView.setColorFilter(null);
        }
    }
}
