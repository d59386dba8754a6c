// Stand-in for AutoLayout (com.zhy.autolayout): an AppCompatActivity whose layouts inflate
// RelativeLayout and LinearLayout as their Auto versions, which scale px sizes to the screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("RelativeLayout".equals(name)) return new AutoRelativeLayout(context, attrs);
        if ("LinearLayout".equals(name)) return new AutoLinearLayout(context, attrs);
        return super.onCreateView(name, context, attrs);
    }
}
