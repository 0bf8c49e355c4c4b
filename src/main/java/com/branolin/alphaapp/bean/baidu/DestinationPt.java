package com.branolin.alphaapp.bean.baidu;

/**
 * The point of a Destination. Nothing reads its fields, so it names the type only.
 */
public class DestinationPt {
}
