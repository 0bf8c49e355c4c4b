package com.branolin.alphaapp.utils;

import com.branolin.alphaapp.CyclingData;

import java.util.List;

/**
 * Normalized power, intensity factor and training stress score of a ride.
 */
public class PowerMeterUtils {

    private static final int WINDOW = 30;

    /**
     * Normalized power of 1-second samples: the 30-sample rolling average of power, raised to the
     * 4th power, averaged, and the 4th root taken. A ride shorter than 30 samples has one window
     * over all its samples; an empty one gives 0.
     */
    public static int calculateNP2(List<CyclingData> datas) {
        int n = datas.size();
        if (n == 0) {
            return 0;
        }
        int window = Math.min(WINDOW, n);
        double sum = 0;
        for (int i = 0; i < window; i++) {
            sum += datas.get(i).getCurrentPower();
        }
        double fourthSum = Math.pow(sum / window, 4);
        int count = 1;
        for (int i = window; i < n; i++) {
            sum += datas.get(i).getCurrentPower() - datas.get(i - window).getCurrentPower();
            fourthSum += Math.pow(sum / window, 4);
            count++;
        }
        return (int) Math.round(Math.pow(fourthSum / count, 0.25));
    }

    /**
     * @return Intensity factor, np / ftp.
     */
    public static float calculateIF(int ftp, int np) {
        return (float) np / ftp;
    }

    /**
     * @return Training stress score, seconds × np × IF / (ftp × 3600) × 100.
     */
    public static float calculateTSS(int ftp, int np, float intensityFactor, int seconds) {
        return seconds * np * intensityFactor / (ftp * 3600f) * 100;
    }
}
