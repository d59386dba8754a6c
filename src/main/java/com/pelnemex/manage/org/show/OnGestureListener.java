package com.pelnemex.manage.org.show;

/**
 * @Desc 触摸手势监听器
 */

public  interface OnGestureListener {
	/**
	 * 缩放
	 */
	void onScale(float scaleFactor, float viewFocusX, float viewFocusY);

	/**
	 * 拖动
	 */
	void onDrag(float dx, float dy);

	/**
	 * 抛动
	 */
	void onFling(float startX, float startY, float velocityX, float velocityY);

}
