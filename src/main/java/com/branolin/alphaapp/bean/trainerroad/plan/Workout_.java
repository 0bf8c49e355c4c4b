package com.branolin.alphaapp.bean.trainerroad.plan;

/**
 * Type of Wednesday's workout. Nothing reads its fields, so it names the type only.
 */
public class Workout_ {
}
