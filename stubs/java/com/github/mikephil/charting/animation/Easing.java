// Stand-in for the MPAndroidChart library (not served): keeps values, draws nothing.
package com.github.mikephil.charting.animation;

/**
 * Names of the easing curves a chart animation can take. Nothing is animated here.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
