package com.branolin.alphaapp.bean.tcx;

/**
 * The TrainingCenterDatabase element of a Tcx. Nothing reads its fields, so it names the type only.
 */
public class TrainingCenterDatabase {
}
