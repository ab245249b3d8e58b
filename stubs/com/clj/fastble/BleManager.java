// Replaces FastBle's com.clj.fastble.BleManager (not served), with the members this app calls. It
// works through Android's Bluetooth API: a BLE scan under the scan rule, a GATT connection with
// service discovery, writes in packets of 20 bytes, notifications through the 0x2902 descriptor,
// and disconnects. GATT operations of a connection run one at a time on the main thread, and every
// callback comes on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 20;
    private static final long CONNECT_TIMEOUT = 10000;
    private static BleManager instance;

    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Handler handler;
    private Scan scan;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) instance = new BleManager();
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    public Context getContext() {
        return context;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) list.add(c.device);
        return list;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connections.containsKey(device.getMac());
    }

    public void scan(BleScanCallback callback) {
        startScan(new Scan(callback, null));
    }

    /** Scans under the rule and connects the first device it accepts. */
    public void scanAndConnect(BleScanAndConnectCallback callback) {
        startScan(new Scan(null, callback));
    }

    public void cancelScan() {
        if (scan != null) scan.run();
    }

    /**
     * FastBle's connect reports onConnectFail and returns null when Bluetooth is off or the device
     * is null. This stub calls connectGatt in every case, and a null device throws.
     */
    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        Connection c = new Connection(device, callback);
        callback.onStartConnect();
        c.gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), c, BluetoothDevice.TRANSPORT_LE);
        main().postDelayed(c, CONNECT_TIMEOUT);
        return c.gatt;
    }

    public void disconnect(BleDevice device) {
        Connection c = device == null ? null : connections.remove(device.getMac());
        if (c != null) {
            c.active = true;
            c.gatt.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Connection c : new ArrayList<>(connections.values())) disconnect(c.device);
    }

    /** Writes the data in packets of 20 bytes; the callback hears of each packet. */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] bytes, BleWriteCallback callback) {
        byte[] data = bytes == null ? null : bytes.clone();
        post(() -> {
            Connection c = device == null ? null : connections.get(device.getMac());
            BluetoothGattCharacteristic ch = c == null ? null : c.find(serviceUuid, writeUuid);
            if (ch == null || data == null) {
                callback.onWriteFailure(new BleException("not connected, or no such characteristic"));
                return;
            }
            int total = (data.length + PACKET - 1) / PACKET;
            boolean[] failed = {false};
            for (int i = 0; i < total; i++) {
                byte[] packet = Arrays.copyOfRange(data, i * PACKET, Math.min(data.length, (i + 1) * PACKET));
                int current = i + 1;
                c.enqueue(new Op() {
                    boolean start() {
                        return !failed[0] && write(c.gatt, ch, packet);
                    }

                    void done(boolean ok) {
                        if (ok) {
                            callback.onWriteSuccess(current, total, packet);
                        } else if (!failed[0]) {
                            failed[0] = true;
                            callback.onWriteFailure(new BleException("write failed"));
                        }
                    }
                });
            }
        });
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        post(() -> {
            Connection c = device == null ? null : connections.get(device.getMac());
            BluetoothGattCharacteristic ch = c == null ? null : c.find(serviceUuid, notifyUuid);
            if (ch == null) {
                callback.onNotifyFailure(new BleException("not connected, or no such characteristic"));
                return;
            }
            c.notifies.put(ch.getUuid(), callback);
            c.enqueue(new Op() {
                boolean start() {
                    BluetoothGattDescriptor d = ch.getDescriptor(CCCD);
                    return c.gatt.setCharacteristicNotification(ch, true) && d != null
                            && write(c.gatt, d, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }

                void done(boolean ok) {
                    if (ok) {
                        callback.onNotifySuccess();
                    } else {
                        c.notifies.remove(ch.getUuid(), callback);
                        callback.onNotifyFailure(new BleException("notify failed"));
                    }
                }
            });
        });
    }

    /**
     * FastBle also writes the disable value to the characteristic's 0x2902 descriptor, while this
     * stub only turns notification off locally and drops the callback.
     */
    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        Connection c = device == null ? null : connections.get(device.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.find(serviceUuid, notifyUuid);
        if (ch == null) return false;
        c.notifies.remove(ch.getUuid());
        return c.gatt.setCharacteristicNotification(ch, false);
    }

    private static boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic ch, byte[] value) {
        ch.setWriteType((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (Build.VERSION.SDK_INT >= 33) return gatt.writeCharacteristic(ch, value, ch.getWriteType()) == BluetoothGatt.GATT_SUCCESS;
        ch.setValue(value);
        return gatt.writeCharacteristic(ch);
    }

    private static boolean write(BluetoothGatt gatt, BluetoothGattDescriptor d, byte[] value) {
        if (Build.VERSION.SDK_INT >= 33) return gatt.writeDescriptor(d, value) == BluetoothGatt.GATT_SUCCESS;
        d.setValue(value);
        return gatt.writeDescriptor(d);
    }

    private Handler main() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    private void post(Runnable r) {
        main().post(r);
    }

    private void startScan(Scan s) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        s.scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        // Here a refused scan, with Bluetooth off or a scan already running, is followed by
        // onScanFinished, whereas FastBle reports only onScanStarted(false) in those cases.
        if (s.scanner == null || scan != null) {
            post(() -> s.started(false));
            return;
        }
        scan = s;
        post(() -> s.started(true));
        main().postDelayed(s, scanRule.getScanTimeOut());
        s.scanner.startScan(s);
    }

    /** One scan; run() ends it (its time is up, or it is cancelled). */
    private class Scan extends ScanCallback implements Runnable {
        final BleScanCallback listCallback;
        final BleScanAndConnectCallback connectCallback;
        final BleScanRuleConfig rule = scanRule;
        final List<BleDevice> found = new ArrayList<>();
        BluetoothLeScanner scanner;

        Scan(BleScanCallback listCallback, BleScanAndConnectCallback connectCallback) {
            this.listCallback = listCallback;
            this.connectCallback = connectCallback;
        }

        void started(boolean ok) {
            if (listCallback != null) listCallback.onScanStarted(ok);
            else connectCallback.onScanStarted(ok);
            if (!ok && listCallback != null) listCallback.onScanFinished(found);
            if (!ok && connectCallback != null) connectCallback.onScanFinished(null);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            post(() -> found(result));
        }

        void found(ScanResult result) {
            BluetoothDevice d = result.getDevice();
            String name = d.getName() != null || result.getScanRecord() == null ? d.getName() : result.getScanRecord().getDeviceName();
            if (scan != this || !rule.accepts(name, d.getAddress(), result)) return;
            for (BleDevice seen : found) if (seen.getMac().equals(d.getAddress())) return;
            BleDevice device = new BleDevice(d, name, result.getRssi());
            found.add(device);
            if (listCallback != null) {
                listCallback.onScanning(device);
                return;
            }
            connectCallback.onScanning(device);
            stop();
            connectCallback.onScanFinished(device);
            connect(device, connectCallback);
        }

        void stop() {
            scan = null;
            main().removeCallbacks(this);
            scanner.stopScan(this);
        }

        @Override
        public void run() {
            if (scan != this) return;
            stop();
            if (listCallback != null) listCallback.onScanFinished(found);
            else connectCallback.onScanFinished(null);
        }
    }

    private abstract static class Op {
        /** Starts the GATT operation; false if it could not start. */
        abstract boolean start();

        abstract void done(boolean ok);
    }

    /** One GATT connection; run() is its connect timeout. */
    private class Connection extends BluetoothGattCallback implements Runnable {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final ArrayDeque<Op> ops = new ArrayDeque<>();
        BluetoothGatt gatt;
        Op current;
        boolean connected, active, ended;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGattCharacteristic find(String serviceUuid, String uuid) {
            BluetoothGattService service = serviceUuid == null ? null : gatt.getService(UUID.fromString(serviceUuid));
            return service == null || uuid == null ? null : service.getCharacteristic(UUID.fromString(uuid));
        }

        void enqueue(Op op) {
            ops.add(op);
            next();
        }

        /**
         * This stub has no operation timeout. FastBle fails a write or notify whose GATT callback
         * has not come within its operate timeout, 5 s by default. Here such an operation holds
         * the queue until the connection drops.
         */
        void next() {
            while (current == null && !ops.isEmpty()) {
                current = ops.poll();
                if (!connected || !current.start()) finish(false);
            }
        }

        void finish(boolean ok) {
            Op op = current;
            current = null;
            if (op != null) op.done(ok);
        }

        @Override
        public void run() {
            if (!connected && !ended) fail("connect timeout");
        }

        void fail(String why) {
            ended = true;
            main().removeCallbacks(this);
            gatt.disconnect();
            gatt.close();
            callback.onConnectFail(device, new BleException(why));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(() -> {
                if (ended) return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) fail("service discovery did not start");
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        fail("disconnected while connecting");
                        return;
                    }
                    ended = true;
                    connected = false;
                    connections.remove(device.getMac(), this);
                    gatt.close();
                    while (current != null || !ops.isEmpty()) {
                        if (current == null) current = ops.poll();
                        finish(false);
                    }
                    callback.onDisConnected(active, device, gatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(() -> {
                if (ended || connected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail("service discovery failed");
                    return;
                }
                main().removeCallbacks(this);
                connected = true;
                connections.put(device.getMac(), this);
                callback.onConnectSuccess(device, gatt, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            post(() -> {
                finish(status == BluetoothGatt.GATT_SUCCESS);
                next();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            onCharacteristicWrite(g, null, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            byte[] data = value.clone();
            post(() -> {
                BleNotifyCallback cb = notifies.get(ch.getUuid());
                if (cb != null) cb.onCharacteristicChanged(data, ch);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            onCharacteristicChanged(g, ch, ch.getValue());
        }
    }
}
