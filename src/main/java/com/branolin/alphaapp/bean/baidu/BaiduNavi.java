package com.branolin.alphaapp.bean.baidu;

/**
 * Reply of Baidu's direction call. Nothing reads its fields, so it names the type only.
 */
public class BaiduNavi {
}
