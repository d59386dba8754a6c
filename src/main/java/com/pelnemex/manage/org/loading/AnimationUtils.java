/*
 * Creates Android animations ready to use: linear rotations about the view's centre, frame
 * animations built from drawable resource ids, and alpha fades. Each call builds a new object and
 * keeps no state.
 */
package com.pelnemex.manage.org.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils {
	public static RotateAnimation initRotateAnimation(long duration, int fromDegrees,
			int toDegrees, boolean flag, int repeatCount) {
		// RELATIVE_TO_SELF with 0.5f puts the pivot at half the view's width and height, so the
		// view spins about its own centre.
		RotateAnimation anim = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());		//设置动画插入器
		anim.setDuration(duration);
		anim.setFillAfter(flag);	//设置执行完毕时是否停在结束
		anim.setRepeatCount(repeatCount);
		// RESTART starts each repeat again at fromDegrees; repeatCount counts extra runs, so 2
		// plays three turns.
		anim.setRepeatMode(Animation.RESTART);
		return anim;
	}

	public static RotateAnimation initRotateAnimation(boolean isClockWise, long duration, boolean flag,
													  int repeatCount) {
		// One full turn from 0: clockwise with 360, anticlockwise with -360.
		int deg = isClockWise?360:-360;
		RotateAnimation anim = new RotateAnimation(0, deg,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());		//设置动画插入器
		anim.setDuration(duration);
		anim.setFillAfter(flag);	//设置执行完毕时是否停在结束
		anim.setRepeatCount(repeatCount);
		anim.setRepeatMode(Animation.RESTART);
		return anim;
	}
	
	/**
	 * 返回一个帧动画
	 * @param context : 上下文
	 * @param resIds ：帧动画包含的图片列表
	 * @param duration : 每帧图片显示的时间
	 * @param isOneShot : 是否只显示一次
	 */
	public static AnimationDrawable initAnimationDrawable(Context context,
			int[] resIds, int duration, boolean isOneShot) {
		AnimationDrawable animDrawable = new AnimationDrawable();

		// Frames follow array order and all share one display time, so three ids at 100 ms make a
		// 300 ms cycle.
		for (int i = 0; i < resIds.length; i++) {
			int resId = resIds[i];
			Drawable drawable = context.getResources().getDrawable(resId);
			animDrawable.addFrame(drawable, duration);
		}
		animDrawable.setOneShot(isOneShot);		
		return animDrawable;
	}
	
	/**
	 * 初始化Alpha动画，可控制View的透明度
	 * @param context ：上下文
	 * @param fromAlpha 开始时的参数
	 * @param toAlpha 结束时的参数
	 * @param duration 动画时间
	 */
	public static Animation initAlphaAnimtion(Context context, float fromAlpha, float toAlpha, long duration){
		// The alpha runs from 0 (transparent) to 1 (opaque).
		Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(duration);
		return alphaAnimation;
	}
}
