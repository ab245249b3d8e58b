// Replaces FastBle's com.clj.fastble.exception.BleException (not served): why a Bluetooth
// operation failed.
package com.clj.fastble.exception;

public class BleException extends Exception {
    public BleException(String description) {
        super(description);
    }

    public String getDescription() {
        return getMessage();
    }
}
