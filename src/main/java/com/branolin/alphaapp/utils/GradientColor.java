package com.branolin.alphaapp.utils;

/**
 * Colours stepping evenly from one colour to another, each ARGB channel interpolated on its own.
 */
public class GradientColor {

    private final int mStartColor;
    private final int mEndColor;
    private final int mSteps;

    public GradientColor(int startColor, int endColor, int steps) {
        mStartColor = startColor;
        mEndColor = endColor;
        mSteps = steps;
    }

    /**
     * @return steps colours, the first startColor and the last endColor (one step gives
     * startColor only, zero steps an empty array).
     */
    public int[] getColors() {
        int[] colors = new int[Math.max(mSteps, 0)];
        for (int i = 0; i < colors.length; i++) {
            float fraction = colors.length == 1 ? 0f : (float) i / (colors.length - 1);
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int start = (mStartColor >>> shift) & 0xff;
                int end = (mEndColor >>> shift) & 0xff;
                int channel = Math.round(start + (end - start) * fraction);
                color |= channel << shift;
            }
            colors[i] = color;
        }
        return colors;
    }
}
