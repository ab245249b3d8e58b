/*
 * A plain mutable record for one saved battery: Room builds it with the no-argument constructor
 * and the setters, and callers may fill every column at once with the constructor Room ignores.
 */
package com.telbenex.batterytool3.bean;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * word_table row: a battery the user has saved (type, standard, rated value).
 * Also the column set of its Room entity in com.telbenex.batterytool3.db, which extends it.
 */
public class NewBatteryBean implements Serializable {
    /**
     * Here batteryid is the table's own key, not a pointer to another row: inserting with 0 lets
     * Room assign the next one.
     */
    @PrimaryKey(autoGenerate = true)
    private int batteryid;
    private String name;
    private String batterytype;
    private String batterystand;
    private String value;
    /**
     * flag, chenei and batteryvoltage are ints, so a row made with the empty constructor holds 0
     * in each until set, while the String fields start as null.
     */
    private int flag;
    private int chenei;
    private int batteryvoltage;

    public NewBatteryBean() {
    }

    /**
     * Room ignores this constructor; its arguments follow the field order.
     */
    @Ignore
    public NewBatteryBean(int batteryid, String name, String batterytype, String batterystand, String value, int flag, int chenei, int batteryvoltage) {
        this.batteryid = batteryid;
        this.name = name;
        this.batterytype = batterytype;
        this.batterystand = batterystand;
        this.value = value;
        this.flag = flag;
        this.chenei = chenei;
        this.batteryvoltage = batteryvoltage;
    }

    public int getBatteryid() { return batteryid; }
    public void setBatteryid(int batteryid) { this.batteryid = batteryid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBatterytype() { return batterytype; }
    public void setBatterytype(String batterytype) { this.batterytype = batterytype; }
    public String getBatterystand() { return batterystand; }
    public void setBatterystand(String batterystand) { this.batterystand = batterystand; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getChenei() { return chenei; }
    public void setChenei(int chenei) { this.chenei = chenei; }
    public int getBatteryvoltage() { return batteryvoltage; }
    public void setBatteryvoltage(int batteryvoltage) { this.batteryvoltage = batteryvoltage; }
}
