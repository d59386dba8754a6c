/*
 * Shows the images of a PickerResult received by intent in a Gallery strip with a large preview,
 * lets the user turn the selected one by 90 degrees, and hands the edited PickerResult back on
 * confirm. initDefaultData reads the config and result extras, initView binds the views and builds
 * a byte-sized LruCache, and getData wires the Gallery and its adapter. Thumbnails and the large
 * view share that cache, keyed by position, which holds scaled but unrotated bitmaps. Each draw
 * applies the model's rotation.
 */
package com.pelnemex.manage.org.imagepicker.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcImageUtil;
import com.pelnemex.manage.org.base.circle.util.CcViewUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcScaleImageView;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder;
import com.pelnemex.manage.org.imagepicker.model.ImageModel;
import com.pelnemex.manage.org.imagepicker.model.PickerResult;
import com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig;

public class ImagePickerEditMainActivity extends BaseActivity {

    RelativeLayout imageLinear;
    TextView phototurn;
    TextView photocropper;
    LinearLayout allbg;
    RelativeLayout photo_sure_rel;
    ImageView photo_sure;

    TextView photoTop;

    Gallery gallery;
    ImageView imageView;

    private PickerResult pickerResult;
    private ImagePickerConfig imagePickerConfig;

    String className;
    ImageAdapter imageAdapter;

    /**
     * Screen-fitted bitmaps keyed by position as a string; the large view and the thumbnails both
     * read and fill it.
     */
    LruCache<String, Bitmap> bitmapList;

    Drawable drawableYes;
    Drawable drawableNo;

    /**
     * Position first selected in the gallery, and the position initTop compares with isTop.
     */
    int defaultPicPosition = 0;

    /**
     * Position of the marked image; -1 matches no gallery position.
     */
    int isTop = -1;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_imagepicker_edit_main);
        StatusBarCompat.compat2(this);
    }

    @Override
    public void doAction() {

    }

    @Override
    public void initDefaultData(Intent intent) {

        // getData and the adapter dereference pickerResult, so a missing extra fails there rather
        // than here.
        imagePickerConfig = intent.getParcelableExtra("imagePickerConfig");
        pickerResult = intent.getParcelableExtra("pickerResult");

    }

    @Override
    public void registerReceivers() {

    }

    class onBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_turn://旋转
                    // The model is picked by the gallery's selection, not by the clicked view; the
                    // rotation is kept on the model and applied at draw time, so no file is
                    // re-read.
                    int position = gallery.getSelectedItemPosition();
                    pickerResult.chooseImageModels.get(position).addRoteBy(90);
                    setImageView(position);
                    // Rebinds the thumbnails so the strip also shows the new rotation.
                    imageAdapter.notifyDataSetHasChanged();
                    break;
                case R.id.photo_cropper://裁剪
                    break;
                case R.id.photo_sure:
                    // The only path that sets RESULT_OK; the same pickerResult instance, with its
                    // rotations, goes back to the caller.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("pickerResult", pickerResult));
                    finish();
                    break;
            }
        }
    }

    /**
     * 图片的标记
     */
    private void initTop() {
        // With isTop at -1 and defaultPicPosition at 0, the no icon is shown.
        if (isTop == defaultPicPosition) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableYes, null, null, null);
        } else {
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableNo, null, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press and the title arrow both end in finish without setResult, so the caller gets
        // RESULT_CANCELED.
        goBack();
    }

    @Override
    public void finish() {
        // Sizes are byte counts, so trimming to 9 evicts entries until at most 9 bytes remain,
        // which drops every cached bitmap larger than that.
        bitmapList.trimToSize(9);
        super.finish();
    }

    final void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault(getString(R.string.app_photo_edit_title));
        titleLayout.title_left_imageView.setOnClickListener(new BackClickListener(this));

        imageView = (ImageView) findViewById(R.id.imageView);
        imageLinear = (RelativeLayout) findViewById(R.id.imageLinear);
        phototurn = (TextView) findViewById(R.id.photo_turn);
        phototurn.setOnClickListener(new onBtnClick());

        photoTop = (TextView) findViewById(R.id.photo_top);
        photoTop.setOnClickListener(new onBtnClick());

        photocropper = (TextView) findViewById(R.id.photo_cropper);
        photocropper.setOnClickListener(new onBtnClick());

        gallery = (Gallery) findViewById(R.id.gallery);
        allbg = (LinearLayout) findViewById(R.id.all_bg);
        photo_sure_rel = (RelativeLayout) findViewById(R.id.photo_sure_rel);
        photo_sure = (ImageView) findViewById(R.id.photo_sure);
        photo_sure.setOnClickListener(new onBtnClick());

        drawableNo = getResources().getDrawable(R.mipmap.icon_image_no);
        drawableYes = getResources().getDrawable(R.mipmap.icon_image_yes);

        // The cache limit is an eighth of the heap limit in bytes, e.g. a 256 MB limit gives
        // 33,554,432 bytes.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();  //获取当前应用最大可使用内存
        int mCacheSize = maxMemory / 8; //设置最大可使用内存
        bitmapList = new LruCache<String, Bitmap>(mCacheSize) {
            /**
             * Measure item size in bytes rather than units which is more practical for a bitmap
             *
             * @param filename 缓存键
             * @param bitmap   图片
             * @return 图片大小
             */
            @Override
            protected int sizeOf(String filename, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        photo_sure_rel.setOnClickListener(new PhotoSureRelClickListener(this));
    }

    @Override
    public void getData() {
        // Needs gallery from initView and pickerResult from initDefaultData to be set first.
        setGrallery();
    }

    private void setGrallery() {
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int modelsCount = pickerResult.getCount();

                // A position past the last model steps the selection back by one; e.g. with 3
                // models, selecting 3 moves it to 2.
                if (modelsCount > 0 && position < modelsCount) {
                    setImageView(position);
                } else {
                    gallery.setSelection(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        imageAdapter = new ImageAdapter(this);
        gallery.setAdapter(imageAdapter);
        // Starts on defaultPicPosition; the item listener set above draws the large image for each
        // selection.
        gallery.setSelection(defaultPicPosition);
    }

    private void setImageView(int position) {

        // showImg keys its cache by the gallery's current selection, not by this argument; the two
        // are the same when called from the listener or the rotate button.
        showImg(pickerResult.chooseImageModels.get(position), imageView);

        int currentPosition = gallery.getSelectedItemPosition();

        // Unlike initTop, this compares the live selection with isTop; the else branch sets isTop
        // to the value it already equals.
        if (currentPosition != isTop) {
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableNo, null, null, null);
        } else {
            isTop = gallery.getSelectedItemPosition();
            drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
            photoTop.setCompoundDrawables(drawableYes, null, null, null);
        }

    }

    /**
     * 大图
     */
    private void showImg(ImageModel imageModel, ImageView imageDisplayView) {

        // Same key showSmallImg uses for this position, so one decoded bitmap serves both the
        // thumbnail and the large view.
        int position = gallery.getSelectedItemPosition();
        Bitmap bitmap = bitmapList.get("" + position);
        if (bitmap == null) {
            // Reads the cut file when isCut is set, otherwise the original, then fits it with
            // screenWidth as both bounds.
            bitmap = CcImageUtil.readBitmap(imageModel.isCut ? imageModel.picCutPath : imageModel.picPath);
            bitmap = CcImageUtil.getBitmapByScreen(bitmap, screenWidth, screenWidth, true);
            bitmapList.put("" + position, bitmap);
        }
        // Rotation comes after the cache lookup, so the cache keeps the unrotated bitmap; cut
        // images use cutRote, others use rote, and a zero angle skips rotating.
        if (imageModel.isCut) {
            if (imageModel.cutRote != 0) {
                bitmap = CcImageUtil.rotateBitmap(bitmap, imageModel.cutRote, false);
            }
        } else {
            if (imageModel.rote != 0) {
                bitmap = CcImageUtil.rotateBitmap(bitmap, imageModel.rote, false);
            }
        }
        imageDisplayView.setImageBitmap(bitmap);
    }

    /**
     * Same steps as showImg but keyed by the adapter's position argument, so thumbnails fill the
     * cache for positions not yet selected.
     */
    private void showSmallImg(ImageModel imageModel, ImageView imageDisplayView, int position) {

        Bitmap bitmap = bitmapList.get("" + position);
        if (bitmap == null) {
            bitmap = CcImageUtil.readBitmap(imageModel.isCut ? imageModel.picCutPath : imageModel.picPath);
            bitmap = CcImageUtil.getBitmapByScreen(bitmap, screenWidth, screenWidth, true);
            bitmapList.put("" + position, bitmap);
        }
        if (imageModel.isCut) {
            if (imageModel.cutRote != 0) {
                bitmap = CcImageUtil.rotateBitmap(bitmap, imageModel.cutRote, false);
            }
        } else {
            if (imageModel.rote != 0) {
                bitmap = CcImageUtil.rotateBitmap(bitmap, imageModel.rote, false);
            }
        }
        imageDisplayView.setImageBitmap(bitmap);
    }

    /**
     * Thumbnail adapter over pickerResult.chooseImageModels, so pickerResult must be set before it
     * is built.
     */
    public class ImageAdapter extends SuperAdapter<ImageModel> {

        int width, height;

        public ImageAdapter(Context context) {
            super(context, pickerResult.chooseImageModels, R.layout.item_image_gird_defaut);
            // Square thumbnail side: 146 run through CcViewUtil.scaleValue for this context.
            width = height = CcViewUtil.scaleValue(context, 146);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, ImageModel model) {
            CcScaleImageView imageView = (CcScaleImageView) holder.findViewById(R.id.imageView);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageWidth(width);
            imageView.setImageHeight(height);
            imageView.setVisibility(View.VISIBLE);

            showSmallImg(model, imageView, position);

        }
    }

}
