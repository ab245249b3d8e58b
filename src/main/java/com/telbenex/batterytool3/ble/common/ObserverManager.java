/*
 * A single shared list of observers: screens add and remove themselves, and notifyObserver calls
 * each with the lost device. It walks a copy of the list, so an observer that adds or removes
 * itself inside disConnected does not break the loop; adding one observer twice makes it called
 * twice.
 */
package com.telbenex.batterytool3.ble.common;

import com.clj.fastble.data.BleDevice;
import java.util.ArrayList;
import java.util.List;

/** Tells the screens that watch a device that it was lost (a disconnect the app did not ask for). */
public class ObserverManager {
    public interface Observer {
        void disConnected(BleDevice bleDevice);
    }

    private static final ObserverManager INSTANCE = new ObserverManager();
    private final List<Observer> observers = new ArrayList<>();

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void deleteObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObserver(BleDevice bleDevice) {
        for (Observer o : new ArrayList<>(observers)) o.disConnected(bleDevice);
    }
}
