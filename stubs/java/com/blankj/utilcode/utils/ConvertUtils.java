// Replacement for AndroidUtilCode 1.x (not served): dp to px with the display density.
package com.blankj.utilcode.utils;

public class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
