/*
 * Crop screen for one image whose path and rotation come from an EditModel. getData reads
 * editModel, so initDefaultData must have run first. The picture is shown in one of two panels: a
 * static display panel with a screen-fitted copy, and a crop panel where pinch and drag gestures
 * move the full image. The gesture listeners write a shared scale and focus, and onTouch rebuilds
 * the matrix from them. Either confirm button puts the EditModel and position into the result with
 * code 100 and then finishes. The crop-panel path first saves a square PNG cut from the panel's
 * drawing cache.
 */
package com.pelnemex.manage.org.imagepicker.edit;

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

/**
 * Desc:图片编辑-剪裁
 * 
 */
public class ImagePickerCropActivity extends BaseActivity implements View.OnTouchListener {
	
	/**
	 * Carries picPath and rote in, and setCut records the crop outcome before it is returned.
	 */
	private EditModel editModel;
	
	/**
	 * Sent back unchanged in the result; defaults to 0.
	 */
	private int position;

    RelativeLayout imageLinear;
    ImageView  photoaction1;
    ImageView  photook1;
    ImageView imageViewZSY;//展示区图片
    RelativeLayout retop;
    ImageView  photodel1;
    LinearLayout allbgZSY;
    ImageView  photoaction2;
    ImageView  photook2;
    RelativeLayout allbgCJ;
    ImageView  imageViewCJ;//裁剪区图片
    ImageView  photodel2;
    LinearLayout allbg;
    LinearLayout title;
    /**
     * bitmap is the rotated full image for the crop panel, and bitmapZSY is its screen-fitted
     * copy; finish recycles both.
     */
    Bitmap bitmap;//原始图片
    Bitmap bitmapZSY;//展示区图片

	/**
	 * Panel selector for setAction: 0 is the display panel, 1 is the crop panel.
	 */
	int code = 0;
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_crop_image);
		StatusBarCompat.compatByColorId(this, R.color.window_bg);
    }

	@Override
	public void initView() {
		imageViewZSY=(ImageView)findViewById(R.id.imageViewZSY);
        imageLinear=(RelativeLayout)findViewById(R.id.imageLinear);
        photodel1=(ImageView)findViewById(R.id.photo_del1);
        photoaction1=(ImageView)findViewById(R.id.photo_action1);
        photook1=(ImageView)findViewById(R.id.photo_ok1);
        allbgZSY=(LinearLayout)findViewById(R.id.all_bgZSY);
        title=(LinearLayout)findViewById(R.id.title);
        imageViewCJ=(ImageView)findViewById(R.id.imageViewCJ);
        retop=(RelativeLayout)findViewById(R.id.re_top);
        photodel2=(ImageView)findViewById(R.id.photo_del2);
        photoaction2=(ImageView)findViewById(R.id.photo_action2);
        photook2=(ImageView)findViewById(R.id.photo_ok2);
        allbgCJ=(RelativeLayout)findViewById(R.id.all_bgCJ);

        allbg=(LinearLayout)findViewById(R.id.all_bg);

		
	}

	@Override
	public void getData() {
		mFocusX =  screenWidth / 2f;
		mFocusY =  screenHeight / 2f;
		
		// The listeners change mDefaultScale and mFocusX/Y, and onTouch reads those fields.
		mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
		mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
	
		
		// Must come before initImageViewCJ, which reads bitmap's width and height.
		initImageData();
		
		initImageViewCJ();
		
  }
	
	public void initImageData() {
		bitmap= CcImageUtil.readBitmap(editModel.picPath);
		bitmap = CcImageUtil.rotateBitmap(bitmap, editModel.rote, false);
		// Both bounds are screenWidth, so the copy fits a screen-width square.
		bitmapZSY = CcImageUtil.getBitmapByScreen(bitmap, screenWidth, screenWidth, false);
	}

	@Override
	public void doAction() {
		
	}
	
	@Override
	public void registerReceivers() {
		
	}

	@Override
	public void initDefaultData(Intent intent) {
		editModel = (EditModel)intent.getSerializableExtra("editModel");
		position=intent.getIntExtra("position",0);

		
	}
	
	
	
	
	
	public void setImageZSY() {
		// Without a touch listener the display panel ignores gestures.
		imageViewZSY.setOnTouchListener(null);
		imageViewZSY.setImageBitmap(bitmapZSY);
	}
	
	
	/**
	 * Resetting scale, focus and matrix means each return to the crop panel drops earlier pinches
	 * and drags.
	 */
	public void refreshValue(){
		// 使用参数初始化：mFocus, mDefaultScale
		mFocusX = screenWidth / 2f;
		mFocusY = screenHeight / 2f;
		
		mDefaultScale = 1f;
		if(mMatrix == null){
			mMatrix = new Matrix();
		} else{
			mMatrix.reset();
		}
		
	}
	
	public void initImageViewCJ(){
		// 使用参数初始化：mFocus, mDefaultScale
		 refreshValue();
		
		imageViewCJ.setOnTouchListener(this);
		imageViewCJ.setImageBitmap(bitmap);
		mImageHeight = bitmap.getHeight();
		mImageWidth = bitmap.getWidth();
		
		// 设置初始缩放比例
		mDefaultScale = CcImageUtil.getMaxScale(screenWidth, screenWidth, mImageWidth, mImageHeight);
		mMatrix.postScale(mDefaultScale, mDefaultScale);
		// This centres the scaled image on the focus, matching the layout onTouch rebuilds.
		mMatrix.postTranslate(mFocusX - mImageWidth * mDefaultScale / 2, mFocusY - mImageHeight * mDefaultScale / 2);
		imageViewCJ.setImageMatrix(mMatrix);
	}
	
	/**
	 * Shared by initImageViewCJ and onTouch; each rebuilds it from scratch.
	 */
	private Matrix mMatrix = new Matrix();
	
	private MoveGestureDetector mMoveDetector;
	private float mDefaultScale = 1f;
	private float mFocusX = 0f;
	private float mFocusY = 0f;
	private int mImageWidth;
	private int mImageHeight;
	private ScaleGestureDetector mScaleDetector;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both detectors process the event first, so their callbacks have already updated scale
		// and focus when the matrix is rebuilt below.
		mScaleDetector.onTouchEvent(event);
		mMoveDetector.onTouchEvent(event);
		
		// Example: a 1000x800 image at scale 0.5 gives half sizes 250 and 200, and with the focus
		// at (540, 960) the translation is (290, 760).
		float scaledImageCenterX = (mImageWidth * mDefaultScale) / 2;
		float scaledImageCenterY = (mImageHeight * mDefaultScale) / 2;
	
		// Resetting rather than appending keeps the matrix equal to the current scale plus
		// translation, with no accumulated drift.
		mMatrix.reset();
		
		mMatrix.postScale(mDefaultScale, mDefaultScale);
		mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);
		
		ImageView view = (ImageView) v;
		view.setImageMatrix(mMatrix);
		
		// Consuming the event keeps the following move events coming to this listener.
		return true;
	}
	
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Scale is cumulative and clamped to 0.1–10, e.g. 8 × 1.5 = 12 becomes 10.
			mDefaultScale *= detector.getScaleFactor();
			mDefaultScale = Math.max(0.1f, Math.min(mDefaultScale, 10.0f));
	
			return true;
		}
	}
	
	private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			PointF d = detector.getFocusDelta();
			// The image centre follows the finger's movement.
			mFocusX += d.x;
			mFocusY += d.y;
			return true;
		}
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	

	public void onBtnClick(View v) {
		switch (v.getId()) {
		case R.id.photo_action1:
			code = 0;
			setAction();
			break;
		case R.id.photo_action2:
			code = 1;
			setAction();
			break;
		case R.id.photo_del1:
			finish();
			break;
		case R.id.photo_del2:
			finish();
			break;
		case R.id.photo_ok1:
			photook1.setOnClickListener(null);
			getCutBitmap();
			break;
		case R.id.photo_ok2:
			// An empty path with false records that no cut was made.
			editModel.setCut("", false);
			goBackEdit();
			break;

		default:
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
			// Re-initialising resets the crop view to the centred default scale.
			initImageViewCJ();
			break;
		
		default:
			break;
		}
	}
	
	@Override  
    public void finish() {  
		// Detaching the bitmaps first stops the views from drawing them after they are recycled.
		imageViewZSY.setImageBitmap(null);
		imageViewCJ.setImageBitmap(null);
		if(bitmap!=null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		if(bitmapZSY!=null && !bitmapZSY.isRecycled()) {
			bitmapZSY.recycle();
		}
		
        System.gc();
        super.finish();  
    }
	
	private void getCutBitmap() {
		// Example: a 120 px title and an 80 px top bar give top 200, so rows 200 to
		// 200+screenWidth of the panel are cut.
		int top = CcViewUtil.getViewHeight(title) + CcViewUtil.getViewHeight(retop);
		allbgCJ.setDrawingCacheEnabled(true);
		allbgCJ.buildDrawingCache();
		Bitmap screen= allbgCJ.getDrawingCache();
		// Bitmap.createBitmap throws IllegalArgumentException if top + screenWidth exceeds the
		// cache height.
		Bitmap cutBitmap =Bitmap.createBitmap(screen, 0, top, screenWidth, screenWidth);
		allbgCJ.destroyDrawingCache();
		// The millisecond timestamp gives each saved crop its own file name.
		String path=CcFileUtil.fileTemporaryDir+File.separator+System.currentTimeMillis()+".png";
		CcFileUtil.writeBitmapToSD(path, cutBitmap, true);
		screen.isRecycled();
		cutBitmap.recycle();
		editModel.setCut(path, true);
		goBackEdit();

	}
	
	private void goBackEdit() {
		Intent data = new Intent();
		data.putExtra("editModel", editModel);
		data.putExtra("position", position);
		// The caller reads editModel and position from this result code 100; the finish that
		// follows frees the bitmaps.
		setResult(100,data);
		finish();
		
	}

	
}
