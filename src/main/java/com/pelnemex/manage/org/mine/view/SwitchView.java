/*
 * A toggle view that inflates view_switch into itself and swaps one ImageView between two images
 * on each click, reporting the new state to a registered listener. The isopen flag is the shared
 * state: the constructor and setButtonType draw from it, and the click handler inverts it.
 */
package com.pelnemex.manage.org.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnemex.manage.org.R;

public class SwitchView extends RelativeLayout {

	ImageView tm_currency_off;
	/**
	 * 定义按钮点击事件接口
	 */
	public interface OnButtonLinstener {
		void ButtonLinstener(View v, int i);
	}

	/**
	 * Starts true, so a new view shows the tm_currency_off image. A click while true reports 1 and
	 * sets it false; a click while false reports 0 and sets it true.
	 */
	Boolean isopen = true;

	/**
	 * Only redraws the image; the listener is not called.
	 */
	public void setButtonType(Boolean isopen) {
		this.isopen = isopen;
		if (this.isopen) {
			tm_currency_off.setImageResource(R.mipmap.tm_currency_off);
		} else {
			tm_currency_off.setImageResource(R.mipmap.tm_currency_on);
		}

	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final View view = LayoutInflater.from(context).inflate(R.layout.view_switch, this);
		tm_currency_off = (ImageView) view.findViewById(R.id.tm_currency_off);
		if (isopen) {
			tm_currency_off.setImageResource(R.mipmap.tm_currency_off);
		} else {
			tm_currency_off.setImageResource(R.mipmap.tm_currency_on);
		}
		tm_currency_off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isopen) {
					tm_currency_off.setImageResource(R.mipmap.tm_currency_on);
					_onButtonLinstener.ButtonLinstener(view, 1);
					isopen = false;
				} else {
					tm_currency_off.setImageResource(R.mipmap.tm_currency_off);
					_onButtonLinstener.ButtonLinstener(view, 0);
					isopen = true;
				}

			}
		});
	}

	/**
	 * onClick calls this directly, so set it with setButtonLinstener before the first click.
	 */
	public OnButtonLinstener _onButtonLinstener;

	/**
	 * 设置button监听事件
	 *
	 * @param onButtonLinstener
	 */
	public void setButtonLinstener(OnButtonLinstener onButtonLinstener) {
		this._onButtonLinstener = onButtonLinstener;
	}

}
