// Stand-in for the roughike BottomBar library (not served): an empty view, only looked up by the dashboard's binding.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
