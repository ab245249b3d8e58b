/*
 * Stand-in for MPAndroidChart's Description (PhilJay/MPAndroidChart, not served by Maven Central).
 * The app only switches it off, and it carries no text here, so the chart draws nothing for it.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
