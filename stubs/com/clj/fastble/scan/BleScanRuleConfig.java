// Replaces FastBle's com.clj.fastble.scan.BleScanRuleConfig (not served): which devices a scan
// accepts, and how long it runs.
package com.clj.fastble.scan;

import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import java.util.List;
import java.util.UUID;

public class BleScanRuleConfig {
    private String[] deviceNames;
    private boolean fuzzy;
    private String deviceMac;
    private UUID[] serviceUuids;
    private String[] connectFailMac;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /**
     * Whether the device passes the rule: a name equal to (fuzzy: containing) one of the names, an
     * address starting with the address given (a whole address or its first bytes, such as
     * "B1:00"), one of the service uuids advertised, and an address not in the failed list.
     */
    public boolean accepts(String name, String mac, ScanResult result) {
        if (connectFailMac != null) {
            for (String failed : connectFailMac) {
                if (failed != null && failed.equalsIgnoreCase(mac)) return false;
            }
        }
        if (deviceMac != null && !deviceMac.isEmpty()
                && !mac.toUpperCase().startsWith(deviceMac.toUpperCase())) return false;
        if (deviceNames != null && deviceNames.length > 0) {
            boolean found = false;
            for (String n : deviceNames) {
                if (name != null && (fuzzy ? name.contains(n) : name.equals(n))) found = true;
            }
            if (!found) return false;
        }
        if (serviceUuids != null && serviceUuids.length > 0) {
            List<ParcelUuid> offered = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
            if (offered == null) return false;
            for (UUID uuid : serviceUuids) {
                if (offered.contains(new ParcelUuid(uuid))) return true;
            }
            return false;
        }
        return true;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            config.deviceMac = mac;
            return this;
        }

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids;
            return this;
        }

        /** Addresses that failed before: a scan passes over them. */
        public Builder setConnectFailMac(String[] macs) {
            config.connectFailMac = macs;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long millis) {
            config.scanTimeOut = millis;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
