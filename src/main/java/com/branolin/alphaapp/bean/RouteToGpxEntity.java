package com.branolin.alphaapp.bean;

/**
 * Reply of the routeToGpx call. Nothing reads its fields, so it names the type only.
 */
public class RouteToGpxEntity {
}
