package com.pelnemex.manage.org.details.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
	// 原始图片大小为普通的1.0，同时设置左右缩放的倍数
	private static final float MIN_SCALE = 1.0f;
	private static final float MAX_SCALE = 1.2f;

	@Override
	public void transformPage(View view, float position) {

		// Covers the centred page and all pages to its left. Position 0 scales to 1.2 and ±1 to
		// 1.0; below -1 the factor drops under 1.0, so -2 gives 0.8.
		if (position <= 1) { // [-Infinity,1]
			// Enlarge the page the closer it is to the center
			float scaleFactor = MIN_SCALE + (1 - Math.abs(position))
					* (MAX_SCALE - MIN_SCALE);
			view.setScaleX(scaleFactor);// 对当前的page设置缩放进度
			if (position > 0) {
				// The shift is in pixels and small: at position 0.5 the factor is 1.1, so the page
				// moves 2.2 px.
				view.setTranslationX(-scaleFactor * 2);// 如果View在右边, 向左偏移
			} else if (position < 0) {
				view.setTranslationX(scaleFactor * 2);// 如果View在左边, 向右偏移
			}
			view.setScaleY(scaleFactor);

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setScaleX(1);
			view.setScaleY(1);
		}
	}

}
