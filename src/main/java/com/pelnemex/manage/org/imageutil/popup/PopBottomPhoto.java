package com.pelnemex.manage.org.imageutil.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu;
import com.pelnemex.manage.org.imageutil.activity.ImagePopActivity;
import com.pelnemex.manage.org.imageutil.edit.ImagePopEditActivity;

/**
 * A bottom menu with a camera button and an album button whose behaviour depends on the mode
 * passed to the constructor. initByCode builds one Intent for that mode and attaches the matching
 * pair of click listeners; the listeners read this object's intent, context and returnName. Each
 * setter stores its value in a field and also writes it into the intent as an extra, so setters
 * must run after construction and before a click to reach the started activity. show opens the
 * menu only when CcAppUtil.checkSD passes, and otherwise shows a toast.
 */
public class PopBottomPhoto extends PopBottomMenu{
	/**
	 * Camera and album clicks each write picType onto this one object before starting it, so the
	 * latest click decides the value.
	 */
	Intent intent = null;
	private int  state = PopBottomMenuMode.PHOTO_MODEL_1;
	String returnName = "refreshCutPic";
	int Max = 9;
	boolean isCut = true;
	int w =  PopBottomMenuMode.DEFAUTL_CUT_W;
	int h =  PopBottomMenuMode.DEFAUTL_CUT_H;

	public PopBottomPhoto(Context context,int state) {
		super(context);
		this.state = state;
		initByCode();
	}

	private void initByCode() {
		switch (state) {
		case PopBottomMenuMode.PHOTO_MODEL_1:
			intent = getSingleIntent();
			setTitle("选择照片", 0,0)
			.setFirstBtn("拍照", 0, new SingleCameraClickListener(this))
			.setSecondBtn("从相册选择", 0, new SingleAlbumClickListener(this));
			break;
		case PopBottomMenuMode.PHOTO_MODEL_2:
			intent =getMoreIntent();
			setTitle("选择照片", 0,0)
			.setFirstBtn("拍照", 0, new MoreCameraClickListener(this))
			.setSecondBtn("从相册选择", 0, new MoreAlbumClickListener(this));
			break;
		case PopBottomMenuMode.PHOTO_MODEL_3:
			intent =getMoreEditIntent(); 
			setTitle("选择照片", 0,0)
			.setFirstBtn("拍照", 0, new EditCameraClickListener(this))
			.setSecondBtn("从相册选择", 0, new EditAlbumClickListener(this));
			break;
		// For any other state, no buttons are added and intent stays null, yet setReturn, setMax
		// and setCut still write to it.
		default:
			break;
		}
	}	
	final void openCameras() {
		intent.putExtra("picType", PopBottomMenuMode.PIC_CAMERA);
		context.startActivity(intent);
	}
	private Intent getSingleIntent() {
		// Each builder assigns the field as well as returning it, and initByCode then assigns the
		// returned value again.
		intent = new Intent(context,ImagePopActivity.class);	
		intent.putExtra("state",state);
		intent.putExtra("isMore", false);
		// Only single mode sets isCut ahead of time; in the other modes it appears only if setCut
		// is called.
		intent.putExtra("isCut", true);
		return intent;
	}
	private Intent getMoreIntent() {
		intent = new Intent(context,ImagePopActivity.class);	
		intent.putExtra("state",state);
		intent.putExtra("isMore", true);
		return intent;
	}
	private Intent getMoreEditIntent() {
		// ImagePopEditActivity receives no state or isMore extras; only the setters add extras to
		// this intent.
		intent = new Intent(context,ImagePopEditActivity.class);	
		return intent;
	}
	
	@Override
	public PopBottomMenu setTitle(String title, int size, int color) {
		return super.setTitle(title, size, color);
	}
	public PopBottomPhoto setReturn(String returnName) {
		// In single mode the pick callbacks broadcast on this field; the extra only reaches the
		// activity that the other modes start.
		this.returnName = returnName;
		intent.putExtra("returnName", returnName);
		return this;
	}
	public PopBottomPhoto setMax(int Max) {
		this.Max = Max;
		intent.putExtra("max", Max);
		return this;
	}
	public PopBottomPhoto setCut(boolean isCut,int w,int h) {
		this.isCut = isCut;
		this.w=w;
		this.h=h;
		intent.putExtra("isCut", isCut);
		intent.putExtra("w", w);
		intent.putExtra("h", h);
		return this;
	}
	@Override
	public void show(View view) {
		// When the check fails, super.show is skipped and the menu never appears.
		if (CcAppUtil.checkSD()) {
			super.show(view);
		} else {
			commomUtil.showToast("暂无内存卡");
		}
	}
}
