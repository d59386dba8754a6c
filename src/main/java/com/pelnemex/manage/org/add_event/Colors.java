/*
 * Classifies a packed color as light when its weighted RGB brightness is above 130, ignoring
 * alpha.
 */
package com.pelnemex.manage.org.add_event;

import android.graphics.Color;

public class Colors {
	 public static boolean isLight(int colors) {

	        boolean flag;

	        // The weights sum to 1, so white gives 255 (light), while pure red gives about 125
	        // (dark).
	        double brightness = Math.sqrt(Color.red(colors) * Color.red(colors) * 0.241 + Color.green(colors) * Color.green(colors) * 0.691 + Color.blue(colors) * Color.blue(colors) * 0.068);

	        if (brightness > 130.0) {
	            flag = true; // It's a light color
	        } else {
	            flag = false;
	        }
	        return flag;
	    }
}
