package com.branolin.alphaapp.bean.trainerroad.plan;

/**
 * Type of Saturday's workout. Nothing reads its fields, so it names the type only.
 */
public class Workout___ {
}
