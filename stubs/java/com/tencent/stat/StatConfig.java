// Stand-in for Tencent MTA analytics (not served): reports nothing.
package com.tencent.stat;

public class StatConfig {
    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }
}
