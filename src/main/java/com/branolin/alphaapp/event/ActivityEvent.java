/*
 * Declares an empty class with no fields or methods.
 */
package com.branolin.alphaapp.event;

public class ActivityEvent {

}
