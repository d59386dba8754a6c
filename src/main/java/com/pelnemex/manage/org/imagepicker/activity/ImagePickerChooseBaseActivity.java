package com.pelnemex.manage.org.imagepicker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig;
import com.pelnemex.manage.org.imageutil.activity.ImageChooseBaseActivity;
import com.pelnemex.manage.org.imageutil.utils.CommonAdapter;
import com.pelnemex.manage.org.imageutil.utils.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery chooser of the image picker: the album screen of ImageChooseBaseActivity with the
 * picker's options ("imagePickerConfig" extra). Tapping a picture's mark selects it, up to
 * maxCount together with the pictures the result already holds; tapping the picture previews
 * the folder.
 */
public abstract class ImagePickerChooseBaseActivity extends ImageChooseBaseActivity {

    protected ImagePickerConfig imagePickerConfig;
    /** The adapter of the folder shown; its listAchePaths are the paths chosen so far. */
    protected ImagePickerChooseAdapter mAdapter;

    @Override
    public void initDefaultData(Intent intent) {
        imagePickerConfig = intent.getParcelableExtra("imagePickerConfig");
        if (imagePickerConfig == null) {
            imagePickerConfig = new ImagePickerConfig();
        }
        super.initDefaultData(intent);
    }

    @Override
    public void initView() {
        super.initView();
        mGirdView.setNumColumns(imagePickerConfig.photo_span_count);
        // Empty until the first folder is shown, so choosing before that returns no picture.
        mAdapter = new ImagePickerChooseAdapter(this, new ArrayList<String>(), R.layout.item_image_grid, "",
                photo_choose_num, new ArrayList<String>());
    }

    /**
     * A new adapter per folder; the choice made in other folders is carried over.
     */
    @Override
    protected ListAdapter getListAdaper(Context context, List<String> mImgs, int item_image_grid, String topPath, TextView photo_choose_num) {
        mAdapter = new ImagePickerChooseAdapter(context, mImgs, item_image_grid, topPath, photo_choose_num, mAdapter.listAchePaths);
        // After the base resets the label of a new folder to "0".
        photo_choose_num.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.showChosenCount();
            }
        });
        return mAdapter;
    }

    /**
     * 预览: opens the preview of the shown folder at position, with the paths chosen so far.
     */
    protected void yulan(int position) {
        ArrayList<String> pathList = new ArrayList<String>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            pathList.add(mAdapter.topPath + File.separator + mAdapter.getItem(i));
        }
        startActivity(new Intent(this, ImagePickerChoosePrewActivity.class)
                .putStringArrayListExtra("pathList", pathList)
                .putStringArrayListExtra("chooseAchePathList", new ArrayList<String>(mAdapter.listAchePaths))
                .putExtra("position", position));
    }

    protected class ImagePickerChooseAdapter extends CommonAdapter<String> {
        final String topPath;
        final TextView photo_choose_num;
        public final List<String> listAchePaths;

        ImagePickerChooseAdapter(Context context, List<String> mDatas, int itemLayoutId, String topPath,
                                 TextView photo_choose_num, List<String> listAchePaths) {
            super(context, mDatas, itemLayoutId);
            this.topPath = topPath;
            this.photo_choose_num = photo_choose_num;
            this.listAchePaths = listAchePaths;
        }

        void showChosenCount() {
            photo_choose_num.setText(String.valueOf(listAchePaths.size()));
        }

        @Override
        public void convert(ViewHolder helper, final String item) {
            final String path = topPath + File.separator + item;
            helper.setImageResource(R.id.id_item_image, R.mipmap.defaultpannel);
            helper.setImageByUrl(R.id.id_item_image, path);
            final ImageView image = helper.getView(R.id.id_item_image);
            final ImageView select = helper.getView(R.id.id_item_select);
            showChosen(image, select, listAchePaths.contains(path));
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listAchePaths.contains(path)) {
                        listAchePaths.remove(path);
                    } else if (imagePickerConfig.pickerResult.getCount() + listAchePaths.size() >= imagePickerConfig.maxCount) {
                        showToast("最多选择" + imagePickerConfig.maxCount + "张");
                        return;
                    } else {
                        listAchePaths.add(path);
                    }
                    showChosen(image, select, listAchePaths.contains(path));
                    showChosenCount();
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yulan(mDatas.indexOf(item));
                }
            });
        }

        private void showChosen(ImageView image, ImageView select, boolean chosen) {
            select.setImageResource(chosen ? R.mipmap.pictures_selected : R.mipmap.pictures_unselected);
            if (chosen) {
                image.setColorFilter(Color.parseColor("#77000000"));
            } else {
                image.clearColorFilter();
            }
        }
    }
}
