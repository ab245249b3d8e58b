/*
 * Stand-in for MPAndroidChart's Legend (PhilJay/MPAndroidChart, not served by Maven Central):
 * when enabled, the chart draws a colour square and the label of each data set under the plot.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
