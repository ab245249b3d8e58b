/*
 * A plain mutable record for one battery test: Room builds it through the no-argument constructor
 * and setters, and the constructor marked @Ignore fills all eleven columns at once. Every
 * measurement is kept as text, null until set, so nothing here converts or checks units.
 */
package com.telbenex.batterytool3.bean;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * stand_test_table row: one battery test result; batterystand holds the unit, batterytips the second status.
 * Also the column set of its Room entity in com.telbenex.batterytool3.db, which extends it.
 */
public class StandTestBean implements Serializable {
    /**
     * The row key; a row inserted with id 0 is given the next key by Room, any other value is
     * kept.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * batteryid is an ordinary column, so any number of results may share one value.
     */
    private int batteryid;
    private String testtime;
    private String baifenprogress;
    private String batterystatus;
    /**
     * The four readings are strings, so a value such as "12.60" is kept exactly as written,
     * trailing zero included.
     */
    private String ccavalue;
    private String batteryvoltage;
    private String batteryresistance;
    private String batteryelectricity;
    private String batterystand;
    private String batterytips;

    public StandTestBean() {
    }

    @Ignore
    public StandTestBean(int id, int batteryid, String testtime, String baifenprogress, String batterystatus, String ccavalue, String batteryvoltage, String batteryresistance, String batteryelectricity, String batterystand, String batterytips) {
        this.id = id;
        this.batteryid = batteryid;
        this.testtime = testtime;
        this.baifenprogress = baifenprogress;
        this.batterystatus = batterystatus;
        this.ccavalue = ccavalue;
        this.batteryvoltage = batteryvoltage;
        this.batteryresistance = batteryresistance;
        this.batteryelectricity = batteryelectricity;
        this.batterystand = batterystand;
        this.batterytips = batterytips;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getBatteryid() { return batteryid; }
    public void setBatteryid(int batteryid) { this.batteryid = batteryid; }
    public String getTesttime() { return testtime; }
    public void setTesttime(String testtime) { this.testtime = testtime; }
    public String getBaifenprogress() { return baifenprogress; }
    public void setBaifenprogress(String baifenprogress) { this.baifenprogress = baifenprogress; }
    public String getBatterystatus() { return batterystatus; }
    public void setBatterystatus(String batterystatus) { this.batterystatus = batterystatus; }
    public String getCcavalue() { return ccavalue; }
    public void setCcavalue(String ccavalue) { this.ccavalue = ccavalue; }
    public String getBatteryvoltage() { return batteryvoltage; }
    public void setBatteryvoltage(String batteryvoltage) { this.batteryvoltage = batteryvoltage; }
    public String getBatteryresistance() { return batteryresistance; }
    public void setBatteryresistance(String batteryresistance) { this.batteryresistance = batteryresistance; }
    public String getBatteryelectricity() { return batteryelectricity; }
    public void setBatteryelectricity(String batteryelectricity) { this.batteryelectricity = batteryelectricity; }
    public String getBatterystand() { return batterystand; }
    public void setBatterystand(String batterystand) { this.batterystand = batterystand; }
    public String getBatterytips() { return batterytips; }
    public void setBatterytips(String batterytips) { this.batterytips = batterytips; }
}
