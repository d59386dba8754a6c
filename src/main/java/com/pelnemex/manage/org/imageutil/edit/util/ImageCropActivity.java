/*
 * Lets the user frame a picture in one of two panels, a fitted view and a crop view moved by
 * gestures. getData builds the pinch and drag detectors and loads the picture turned by the
 * model's angle, keeping a screen-width copy for the fitted view. The action buttons switch panels
 * through setAction. In the crop view the gesture listeners only change scale and focus, and
 * onTouch rebuilds the image matrix from them on each event. photo_ok1 saves a screen-width square
 * taken below the title bars as a PNG and marks the model as cut, while photo_ok2 clears the cut.
 * Both return the model and position with result code 100 and finish, which releases the bitmaps.
 */
package com.pelnemex.manage.org.imageutil.edit.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageUtil;
import com.pelnemex.manage.org.base.circle.util.CcViewUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.touch.multitouch.MoveGestureDetector;
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;

import java.io.File;

//裁剪图片，有两种方式，
//1,图片全屏
//2，生成一张图片，在矩形里面动
public class ImageCropActivity extends BaseActivity implements View.OnTouchListener {

    ImageView imageViewZSY;
    RelativeLayout imageLinear;
    ImageView photodel1;
    ImageView photoaction1;
    ImageView photook1;
    LinearLayout allbgZSY;
    LinearLayout title;


    ImageView imageViewCJ;
    RelativeLayout retop;
    ImageView photodel2;
    ImageView photoaction2;
    ImageView photook2;
    RelativeLayout allbgCJ;
    LinearLayout allbg;

    private int position;
    private EditModel editModel;
    int code = 0;//0：全屏显示,1,裁剪移动
    /**
     * bitmap is the rotated source shown in the crop view; bitmapZSY is its copy scaled for a
     * screen-width square, shown in the fitted view.
     */
    Bitmap bitmap, bitmapZSY;

    private ScaleGestureDetector mScaleDetector;
    private MoveGestureDetector mMoveDetector;
    private int mImageWidth;
    private int mImageHeight;
    private Matrix mMatrix = new Matrix();
    private float mDefaultScale = 1f;
    /**
     * Screen point where the scaled image centre is placed; drags move it.
     */
    private float mFocusX = 0f;
    private float mFocusY = 0f;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_crop_image);
        StatusBarCompat.compatByColorId(this, R.color.window_bg);
    }

    @Override
    public void initView() {
        imageViewZSY = (ImageView) findViewById(R.id.imageViewZSY);
        imageLinear = (RelativeLayout) findViewById(R.id.imageLinear);
        photodel1 = (ImageView) findViewById(R.id.photo_del1);
        photoaction1 = (ImageView) findViewById(R.id.photo_action1);
        photook1 = (ImageView) findViewById(R.id.photo_ok1);
        allbgZSY = (LinearLayout) findViewById(R.id.all_bgZSY);
        title = (LinearLayout) findViewById(R.id.title);
        imageViewCJ = (ImageView) findViewById(R.id.imageViewCJ);
        retop = (RelativeLayout) findViewById(R.id.re_top);
        photodel2 = (ImageView) findViewById(R.id.photo_del2);
        photoaction2 = (ImageView) findViewById(R.id.photo_action2);
        photook2 = (ImageView) findViewById(R.id.photo_ok2);
        allbgCJ = (RelativeLayout) findViewById(R.id.all_bgCJ);
        allbg = (LinearLayout) findViewById(R.id.all_bg);
    }

    @Override
    public void getData() {
        // The focus starts at the screen centre, so the picture first appears centred.
        mFocusX = screenWidth / 2f;
        mFocusY = screenHeight / 2f;
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        // initImageData must run first: initImageViewCJ reads the size of bitmap.
        initImageData();
        initImageViewCJ();
    }

    @Override
    public void doAction() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // The model arrives as a serialized copy, so changes here reach the caller only through
        // the result set in goBackEdit.
        editModel = (EditModel) intent.getSerializableExtra("editModel");
        position = intent.getIntExtra("position", 0);
    }

    @Override
    public void registerReceivers() {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void initImageData() {
        bitmap = CcImageUtil.readBitmap(editModel.picPath);
        // Turning by the model's angle makes the crop work on the picture as it is currently
        // shown.
        bitmap = CcImageUtil.rotateBitmap(bitmap, editModel.rote, false);
        bitmapZSY = CcImageUtil.getBitmapByScreen(bitmap, screenWidth, screenWidth, false);
    }

    public void setImageZSY() {
        // Removing the touch listener keeps the fitted view from panning or zooming.
        imageViewZSY.setOnTouchListener(null);
        imageViewZSY.setImageBitmap(bitmapZSY);
    }

    public void refreshValue() {
        mFocusX = screenWidth / 2f;
        mFocusY = screenHeight / 2f;
        mDefaultScale = 1f;
        if (null == mMatrix) {
            mMatrix = new Matrix();
        } else {
            mMatrix.reset();
        }
    }

    public void initImageViewCJ() {
        // Resetting first makes each entry into the crop panel start centred at the default scale,
        // not where the last gesture left it.
        refreshValue();
        imageViewCJ.setOnTouchListener(this);
        imageViewCJ.setImageBitmap(bitmap);
        mImageHeight = bitmap.getHeight();
        mImageWidth = bitmap.getWidth();
        mDefaultScale = CcImageUtil.getMaxScale(screenWidth, screenWidth, mImageWidth, mImageHeight);
        mMatrix.postScale(mDefaultScale, mDefaultScale);
        // Centres the scaled picture on the focus, matching the layout onTouch rebuilds.
        mMatrix.postTranslate(mFocusX - mImageWidth * mDefaultScale / 2, mFocusY - mImageHeight * mDefaultScale / 2);
        imageViewCJ.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // The detectors run first so their listeners update scale and focus before the matrix is
        // rebuilt from them.
        mScaleDetector.onTouchEvent(ev);
        mMoveDetector.onTouchEvent(ev);
        float scaledImageCenterX = (mImageWidth * mDefaultScale) / 2;
        float scaledImageCenterY = (mImageHeight * mDefaultScale) / 2;
        // The matrix is rebuilt from scratch on each event, so it depends only on the current
        // scale and focus. Example: a 1000x800 image at scale 0.5 with focus (540, 960) is
        // translated by (540 - 250, 960 - 200) = (290, 760).
        mMatrix.reset();
        mMatrix.postScale(mDefaultScale, mDefaultScale);
        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);
        ((ImageView) view).setImageMatrix(mMatrix);
        // Consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.photo_del1:
            case R.id.photo_del2:
                this.finish();
                break;
            case R.id.photo_action1:
                code = 0;
                setAction();
                break;
            case R.id.photo_action2:
                code = 1;
                setAction();
                break;
            case R.id.photo_ok1:
                // Clearing the listener stops a repeated tap from saving the crop twice.
                photook1.setOnClickListener(null);
                getCutBitmap();
                break;
            case R.id.photo_ok2:
                editModel.setCut("", false);
                goBackEdit();
                break;
        }
    }

    private void setAction() {
        switch (code) {
            case 0:
                allbgZSY.setVisibility(View.VISIBLE);
                allbgCJ.setVisibility(View.GONE);
                setImageZSY();
                break;
            case 1:
                allbgCJ.setVisibility(View.VISIBLE);
                allbgZSY.setVisibility(View.GONE);
                initImageViewCJ();
                break;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each pinch multiplies the scale, clamped to 0.1 through 10: a scale of 8 with a
            // factor of 1.5 gives 12, which becomes 10.
            mDefaultScale *= detector.getScaleFactor();
            mDefaultScale = Math.max(0.1f, Math.min(mDefaultScale, 10.0f));
            return true;
        }
    }

    @Override
    public void finish() {
        // The views drop their bitmaps before the bitmaps are recycled, so neither view is left
        // holding a recycled bitmap.
        imageViewZSY.setImageBitmap(null);
        imageViewCJ.setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (bitmapZSY != null && !bitmapZSY.isRecycled()) {
            bitmapZSY.recycle();
        }
        System.gc();
        super.finish();
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            // Adding the focus delta makes the image centre follow the finger.
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }

    //获取裁剪的图片
    private void getCutBitmap() {
        //因为设置了窗口为全屏，所以要在view所在的窗体画图
        int h = CcViewUtil.getViewHeight(title) + CcViewUtil.getViewHeight(retop);
        // The cache has to be enabled and built before getDrawingCache returns the panel's pixels.
        allbgCJ.setDrawingCacheEnabled(true);
        allbgCJ.buildDrawingCache();
        Bitmap bitmapTemp = allbgCJ.getDrawingCache();
        //从当前窗口中获取裁剪图片：
        Bitmap bitmapSubTemp = Bitmap.createBitmap(bitmapTemp, 0, h, screenWidth, screenWidth);
        allbgCJ.destroyDrawingCache();
        // A millisecond timestamp names each saved crop.
        String path = CcFileUtil.fileTemporaryDir + File.separator + System.currentTimeMillis() + ".png";
        CcFileUtil.writeBitmapToSD(path, bitmapSubTemp, true);
        bitmapTemp.isRecycled();
        bitmapSubTemp.recycle();
        // The model is marked cut only after the file is written; this also turns fitting off.
        editModel.setCut(path, true);
        goBackEdit();
    }

    private void goBackEdit() {
        Intent intent = new Intent();
        intent.putExtra("editModel", editModel);
        intent.putExtra("position", position);
        // The caller gets the model and its list position with result code 100.
        setResult(100, intent);
        ImageCropActivity.this.finish();
    }

}
