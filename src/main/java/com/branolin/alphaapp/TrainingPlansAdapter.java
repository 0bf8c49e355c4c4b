package com.branolin.alphaapp;

/**
 * Declares no fields or methods, only the implicit constructor.
 */
public class TrainingPlansAdapter {
}
