/*
 * Stand-in for MPAndroidChart's ValueFormatter (PhilJay/MPAndroidChart, not served by Maven Central):
 * turns an axis or entry value into its label.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

    public String getFormattedValue(float value) {
        // Groups thousands and keeps at most two decimals, while the library's ValueFormatter
        // returns String.valueOf(value).
        return mFormat.format(value);
    }
}
