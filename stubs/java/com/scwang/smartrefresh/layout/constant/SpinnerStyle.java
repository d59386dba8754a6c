// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): how a header or footer is
// shown while pulled: Translate slides it in at its own height, Scale sizes it to the pulled distance.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
