/*
 * Activity that shows the preview layout and takes two lists of image paths from the launching
 * intent, the current selection and an earlier one; initView and getData do nothing.
 */
package com.pelnemex.manage.org.imagepicker.activity;

import android.content.Intent;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerChoosePrewActivity extends BaseActivity {
	
	List<String> pathList = new ArrayList<String>();//此次选择的图片
	
	List<String> chooseAchePathList = new ArrayList<String>();//之前选择了的图片
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_imagepicker_choose_prew);

    }

	@Override
	public void initView() {

		
	}

	@Override
	public void getData() {
		
	}

	@Override
	public void initDefaultData(Intent intent) {
		// getStringArrayListExtra returns null when the extra is absent, so either list can become
		// null here.
		pathList = intent.getStringArrayListExtra("pathList");
        chooseAchePathList = intent.getStringArrayListExtra("chooseAchePathList");
	}

	
	
	
}
