/*
 * Hosts a reusable title bar (title text, back image, optional right button or right image) that a
 * screen fills in through initData once the view has been created. By default the back image
 * finishes the hosting activity through TitleTextBackClickListener, unless setBackNoClick was
 * called with a non-zero value beforehand. The view fields are assigned in onViewCreated, so
 * initData and setRightBtnBg only work after that callback.
 */
package com.pelnemex.manage.org.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.R;

public class TitleTextFragment extends Fragment {
    public TextView titleText;
    public ImageView back, r_img;
    public Button right_btn;
    /**
     * Read only inside initData, so setBackNoClick has to be called before initData for a non-zero
     * value to keep the default finish listener off the back image.
     */
    public int click = 0;//默认0可以点击，1点击做了重写

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = (TextView) view.findViewById(R.id.titleText);
        back = (ImageView) view.findViewById(R.id.title_left);
        r_img = (ImageView) view.findViewById(R.id.title_right_image);
        right_btn = (Button) view.findViewById(R.id.title_right_button);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * The right button takes priority over the right image: with btnText "保存" the button is shown
     * and rightImage is ignored, leaving r_img's visibility untouched. With btnText null or "" and
     * rightImage 0, both are hidden.
     */
    public void initData(String titleT, String btnText, int leftImage, int rightImage) {
        titleText.setText(titleT);
        back.setBackgroundResource(leftImage);
        if (btnText != null && !"".equals(btnText)) {
            right_btn.setVisibility(View.VISIBLE);
            right_btn.setText(btnText);
        } else {
            right_btn.setVisibility(View.GONE);
            if (rightImage != 0) {
                r_img.setBackgroundResource(rightImage);
                r_img.setVisibility(View.VISIBLE);
            } else {
                r_img.setVisibility(View.GONE);
            }
        }
        // With click 0 the back image gets a listener that finishes the activity; any other value
        // leaves back without a listener set here, so the caller can attach its own.
        if (click == 0) {
            back.setOnClickListener(new TitleTextBackClickListener(this));
        }
    }

    public void setRightBtnBg(int bgResource) {
        right_btn.setBackgroundResource(bgResource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing 0 to setImageResource clears the drawables. This relies on onViewCreated having
        // assigned back and r_img.
        back.setImageResource(0);
        r_img.setImageResource(0);
    }

    public void setBackNoClick(int click) {
        this.click = click;
    }
}
