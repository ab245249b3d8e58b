/*
 * Stand-in for MPAndroidChart's YAxis (PhilJay/MPAndroidChart, not served by Maven Central):
 * a vertical axis, on the left or right side of the plot.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
