/*
 * Dialog that, when first created, applies the selfDefDialog style, a popup window animation and a
 * non-focusable window. It then inflates its layout and exposes the circular progress bar and the
 * custom view as public fields for callers to drive. Both fields stay null until onCreate has run,
 * so callers must show the dialog before touching them.
 */
package com.pelnemex.manage.org.details.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.details.CustomView;

public class AnimationDialog extends Dialog {

	private int progress;
	private Context context;
	public CircularProgressBar circularProgressBar;
	public CustomView customView;

	/**
	 * 自定义加载框的构造函数
	 * 
	 * @param context
	 *            加载数据的上下文
	 */
	public AnimationDialog(Context context, int progress) {
		// 调用Dialog的构造函数
		super(context, R.style.selfDefDialog);
		this.context = context;
		this.progress = progress;
	}

	/**
	 * 窗口初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The animation and flags go on the window before setContentView so they take effect for
		// the first display.
		getWindow().setWindowAnimations(R.style.popupAnimation);
		//在布局显示前设置属性，覆盖布局中的属性
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		// 设置布局文件。
		this.setContentView(R.layout.tm_finish_now_dialog);

		// The casts assume these ids in the layout hold these view types; a mismatch throws
		// ClassCastException during creation.
		circularProgressBar = (CircularProgressBar) this
				.findViewById(R.id.circular_progress_bar);
		customView = (CustomView) this.findViewById(R.id.tm_custom);
	}

}
