/*
 * A plain mutable record: Room fills it through the no-argument constructor and the setters, while
 * code that builds a result can use the all-fields constructor, which Room is told to ignore.
 * Every getter and setter only reads or writes its own field.
 */
package com.telbenex.batterytool3.bean;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One charging-system test result (batteryid 100002).
 * Also the column set of its Room entity in com.telbenex.batterytool3.db, which extends it.
 */
public class ChargeTestBean implements Serializable {
    /**
     * With autoGenerate, a row inserted with id 0 gets the next key from Room; any other id is
     * stored as given, so new results keep the default 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int batteryid;
    private String testtime;
    private String result;
    /**
     * The measurements are held as text, so nothing in this class parses or checks them.
     */
    private String noLoadVoltage;
    private String onLoadVoltage;
    private String rippleVoltage;
    private String chargeStatus;

    public ChargeTestBean() {
    }

    @Ignore
    public ChargeTestBean(int id, int batteryid, String testtime, String result, String noLoadVoltage, String onLoadVoltage, String rippleVoltage, String chargeStatus) {
        this.id = id;
        this.batteryid = batteryid;
        this.testtime = testtime;
        this.result = result;
        this.noLoadVoltage = noLoadVoltage;
        this.onLoadVoltage = onLoadVoltage;
        this.rippleVoltage = rippleVoltage;
        this.chargeStatus = chargeStatus;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getBatteryid() { return batteryid; }
    public void setBatteryid(int batteryid) { this.batteryid = batteryid; }
    public String getTesttime() { return testtime; }
    public void setTesttime(String testtime) { this.testtime = testtime; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getNoLoadVoltage() { return noLoadVoltage; }
    public void setNoLoadVoltage(String noLoadVoltage) { this.noLoadVoltage = noLoadVoltage; }
    public String getOnLoadVoltage() { return onLoadVoltage; }
    public void setOnLoadVoltage(String onLoadVoltage) { this.onLoadVoltage = onLoadVoltage; }
    public String getRippleVoltage() { return rippleVoltage; }
    public void setRippleVoltage(String rippleVoltage) { this.rippleVoltage = rippleVoltage; }
    public String getChargeStatus() { return chargeStatus; }
    public void setChargeStatus(String chargeStatus) { this.chargeStatus = chargeStatus; }
}
