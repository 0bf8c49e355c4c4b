package com.branolin.alphaapp.bean.tcx;

/**
 * One point of a Track. Nothing reads its fields, so it names the type only.
 */
public class Trackpoint {
}
