/*
 * A linear layout that replaces its own background with a press-feedback selector at construction.
 * While enabled and pressed it shows a translucent gray. In all other states it keeps whatever
 * background existed when the constructor ran, such as one set from XML attributes.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;

public class CcLinearLayout extends AutoLinearLayout {

	private Context context;

	public CcLinearLayout(Context context) {
		super(context);
		this.context = context;
		initMyLiearLayout();
	}

	public CcLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initMyLiearLayout();
	}

	public CcLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initMyLiearLayout();
	}

	private void initMyLiearLayout() {
		this.setBackground(newSelector());
		
	}

	/**
	 * Redraws the source through a color matrix that subtracts 67 from red, green and blue and
	 * leaves alpha unchanged: a pixel (200, 100, 50) becomes (133, 33, 0), since channels clamp at
	 * 0.
	 */
	private Drawable changeBrightnessBitmap(Bitmap source) {
		Bitmap bitmap = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cMatrix = new ColorMatrix();
		cMatrix.set(new float[] { 1, 0, 0, 0, -67, 0, 1, 0, 0, -67, 0, 0, 1, 0,
				-67, 0, 0, 0, 1, 0 });

		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(source, 0, 0, paint);
		return new BitmapDrawable(bitmap);
	}

	private Drawable changeBrightnessColor() {
		// Alpha 0x30 is 48 of 255, about 19% opacity over mid gray.
		return new ColorDrawable(Color.parseColor("#30808080"));
	}

	/**
	 * StateListDrawable picks the first matching entry, so the pressed entry must come before the
	 * plain enabled one. The empty state set catches disabled states.
	 */
	private StateListDrawable newSelector() {
		StateListDrawable bg = new StateListDrawable();
		Drawable normal = getBackground();

		Drawable pressed = changeBrightnessColor();
		bg.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled }, normal);
		bg.addState(new int[] {}, normal);

		return bg;
	}
}
