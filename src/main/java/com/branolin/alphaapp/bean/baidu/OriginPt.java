package com.branolin.alphaapp.bean.baidu;

/**
 * The point of an Origin. Nothing reads its fields, so it names the type only.
 */
public class OriginPt {
}
