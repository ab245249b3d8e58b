package com.telbenex.batterytool3.callback;

import com.maning.library.MClearEditText;
import com.telbenex.batterytool3.view.FormatAutoCompleteTextView;

/**
 * The input row at the top of the quick-test list: pick the battery type or standard, and start a
 * test with what was entered.
 */
public interface OnQuickFirstItemClickListener {
    void onSelectBatteryType();

    void onSelectBatteryStand(boolean isMotobattery);

    void onTest(String batterytype, String batterystand, String value, MClearEditText etBatteryType,
                FormatAutoCompleteTextView etBatteryStand, MClearEditText etShuzi);
}
