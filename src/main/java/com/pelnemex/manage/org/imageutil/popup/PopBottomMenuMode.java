/*
 * Holds the int constants the popup classes share: the three modes passed as PopBottomPhoto's
 * state, the default crop size of 300 by 300, and the picType values for camera and album.
 */
package com.pelnemex.manage.org.imageutil.popup;

/**
 * 打开拍照和相册
 */
public class PopBottomMenuMode {
	
	public static final int OPEN_CAMERA = 200;
	/**
	 * 默认宽度
	 */
	public static final int DEFAUTL_CUT_W= 300;
	/**
	 * 默认高度
	 */
	public static final int DEFAUTL_CUT_H= 300;
	/**
	 * 拍一张照片
	 */
	public static final int PHOTO_MODEL_1 = 0;
	
	/**
	 * 多张
	 */
	public static final int PHOTO_MODEL_2 = 1;
	/**
	 * 多张且可选择编辑选择
	 */
	public static final int PHOTO_MODEL_3 = 2;
	/** 拍照 */
	public static final int PIC_CAMERA = 1;
	/** 相册图片*/
	public static final int PIC_PHOTO = 0;
}
