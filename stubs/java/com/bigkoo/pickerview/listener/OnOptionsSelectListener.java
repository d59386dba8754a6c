// Stand-in for Android-PickerView (com.bigkoo.pickerview): receives the indexes chosen in the (up to
// three) columns of an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
