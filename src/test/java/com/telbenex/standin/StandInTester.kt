/*
 * Stands in for the BLE battery tester over Robolectric's Bluetooth shadows, so the app's screens
 * can be tested without hardware. install registers the device and its scan result, and a
 * connection interceptor calls attach when the app connects. attach builds the GATT service and
 * wraps the app's callback so that every characteristic write reaches receive. receive joins
 * written packets into frames, answer checks them and builds the reply, and send posts the reply
 * as notifications on the main looper. The public vars are read only when a frame is answered, and
 * attach must have run before disconnect, since it sets gatt, app and notify.
 */
package com.telbenex.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.clj.fastble.utils.HexUtil
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.util.UUID
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Stands in for the BLE battery tester, the device every test of the app runs on. It sits behind
 * Android's own Bluetooth API through Robolectric's shadows: [install] makes the adapter on, puts
 * the tester in the scan results (address [mac], name [name], service uuid fff0), and takes each
 * GATT connection to it: service fff0 with a notify characteristic fff1 (and its 0x2902
 * descriptor) and a write-without-response characteristic fff2. Each command frame the app writes
 * (HexUtil's frame: 4040, length, command, data, CRC, 0d0a) is answered with the frame of
 * command + 0x4000 that the app's parsing reads, from the values below; [received] keeps the
 * frames it got. Set the values before the command they answer.
 */
class StandInTester(val name: String = "BK200", val mac: String = "B1:00:00:00:00:01") {
    // Standard (0601, 0603) and quick (0602) test.
    var clampConnected = true
    /**
     * Sent in hundredths, little-endian: 12.62 becomes 1262 = 0x04ee, which goes out as "ee04" in
     * reading() and in the 0204 reply.
     */
    var voltage = 12.62
    var cca = 640
    var resistance = 4.35 // mΩ
    var charge = 88 // state of charge, %
    var health = 93 // %, the bar the app draws
    var status = 0
    var status2 = 0 // standard test only: 253, 254 and 255 lead the app to its dialogs

    // Precheck 0204 (start, charge and waveform screens): the voltage ceiling of the samples
    // (hundredths of a volt) and the type byte (1: voltage high).
    var maxVoltage = 1800
    /**
     * The last byte of the 0204 reply; the value 1 also keeps answer from streaming startSamples
     * after that reply.
     */
    var precheckType = 0

    // A start test runs after the precheck when samples are set (once: they are used up), a
    // waveform test after 0501; samples in volts, streamed raw (2 bytes each, little-endian
    // hundredths) in notifications of packetBytes.
    var startSamples: List<Double> = emptyList()
    /**
     * The status byte in the 4703 frame that closes a start-test stream.
     */
    var startStatus = 0
    var waveSamples: List<Double> = emptyList()
    /**
     * The notification size used by stream; an even size is sent in plain chunks, and an odd one
     * goes through the one-byte split.
     */
    var packetBytes = 20

    // Charge test: 0801 is acknowledged, 0802 gives the readings.
    var chargeResult = 0
    var noLoadVoltage = 14.21
    var onLoadVoltage = 13.86
    var ripple = 35
    var chargeStatus = 0

    // Device information (0301), firmware update state (0203) and update (0302, 0303, 0304).
    var model = "BK200"
    var iapVersion = "1.0.0"
    var mcuVersion = "1.1.0" // the server's newest for the BK200: no update is offered
    var flashVersion = "1.0.0"
    var mcuPacketSize = 128
    var flashPacketSize = 256
    var updateState = 0 // 0: no update pending
    var otaFailures = 0 // this many 0304 packets are refused with 01ffff
    var flashMillis = 50L // a 0304 packet is answered this long after it is written (0: at once)
    val firmware = ByteArrayOutputStream() // the file received through 0304, as long as 0303 announced
    /**
     * Set by 0303 and never exceeded by 0304 writes, so bytes past the announced size are dropped.
     */
    private var firmwareSize = 0
    var strayPackets = 0 // written packets that belong to no frame

    // Calibration (0901 reads; 1902, 1903 set; 0904 clears): CCA, and volts in hundredths.
    var checkCca = 0
    var checkVoltage = 0
    var setCca = 0
    var setVoltage = 0
    var calibrationStatus = 0 // the status byte answering 1902, 1903 and 0904 (0: done)

    /**
     * Hex of every complete frame and every stray packet, kept before any check, so silent,
     * corrupt and bad-CRC frames appear too; tests read hex characters 8 to 12 as the command.
     */
    val received = mutableListOf<String>()
    val silent = mutableSetOf<String>() // commands received but left unanswered, as by a tester gone quiet
    val corrupt = mutableSetOf<String>() // commands answered with a CRC that does not match the frame

    /**
     * Reply data for each command, built from the request's data hex; a command missing here gets
     * no answer. The lambdas read the vars when they are called, so a change affects the next
     * frame. For 0303 with data "0010000100", the size is value("1000") = 16 plus value("0100") =
     * 1 shifted by 16, which gives 65552.
     */
    private val replies: Map<String, (String) -> String> = mapOf(
        "0201" to { _ -> text(name, 12) },
        "0203" to { _ -> byte(updateState) },
        "0301" to { _ ->
            text(model, 10) + text(iapVersion, 10) + text(mcuVersion, 10) + text(flashVersion, 10) +
                le(mcuPacketSize) + le(flashPacketSize)
        },
        "0601" to { _ -> byte(if (clampConnected) 0 else 1) },
        "0602" to { _ -> reading() },
        "0603" to { _ -> reading() + byte(status2) },
        "0204" to { _ -> "00" + le(maxVoltage) + le(hundredths(voltage)) + byte(precheckType) },
        "0501" to { _ -> "00" },
        "0801" to { _ -> "" },
        "0802" to { _ ->
            byte(chargeResult) + le(hundredths(noLoadVoltage)) + le(hundredths(onLoadVoltage)) + le(ripple) +
                byte(chargeStatus)
        },
        "0901" to { _ -> le(checkCca) + le(checkVoltage) + le(setCca) + le(setVoltage) },
        "1902" to { d -> setCca = value(d.substring(0, 4)); byte(calibrationStatus) },
        "1903" to { d -> setVoltage = value(d.substring(0, 4)); byte(calibrationStatus) },
        "0904" to { d -> if (d == "01") setCca = 0 else setVoltage = 0; byte(calibrationStatus) },
        "0101" to { _ -> "00" },
        "0302" to { _ -> "00" },
        "0303" to { d -> firmware.reset(); firmwareSize = value(d.substring(2, 6)) + (value(d.substring(6, 10)) shl 16); "00" },
        "0304" to { d ->
            val packet = HexUtil.hexStringToBytes(d.substring(6))
            // The length is the smaller of the packet and the room left, so the last packet's
            // padding is cut off at the announced size.
            firmware.write(packet, 0, minOf(packet.size, firmwareSize - firmware.size()))
            "00" + d.substring(2, 6)
        },
    )

    /**
     * Every notification and the connect event are posted here, so the app gets them on the main
     * looper, in the order they were posted.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Holds the start of a frame that spans several writes, until the frame's length field is
     * reached.
     */
    private val buffer = ByteArrayOutputStream()
    private lateinit var gatt: BluetoothGatt
    private lateinit var app: BluetoothGattCallback
    private lateinit var notify: BluetoothGattCharacteristic

    /**
     * The gatt interceptor routes any connection to this device through attach; returning this
     * lets a caller chain the call.
     */
    fun install(): StandInTester {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { attach(it) }
        // Advertising data: the complete local name and the 16-bit service uuid fff0.
        val advertised = byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray() +
            byteArrayOf(3, 0x03, 0xf0.toByte(), 0xff.toByte())
        // The record carries both the name and fff0, with RSSI -58 and timestamp 0.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(advertised), -58, 0))
        return this
    }

    /** The tester goes out of reach: the app sees the connection drop. */
    fun disconnect() = shadowOf(gatt).notifyDisconnection(mac)

    /**
     * Runs on each connection the app makes, and replaces the service, gatt, app callback and
     * notify fields with new ones.
     */
    private fun attach(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val service = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        notify = BluetoothGattCharacteristic(uuid("fff1"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid("fff2"), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        this.gatt = gatt
        // Taken before setGattCallback replaces it, because the wrapper forwards every call to it.
        app = shadow.gattCallback
        // Only these four callbacks are forwarded. The app sees its write completed before receive
        // runs, and reply notifications are posted, so they always come after that.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                receive(shadow.latestWrittenBytes)
            }
        })
        // Posted rather than called at once, so the connection event arrives after connectGatt has
        // returned.
        main.post { shadow.notifyConnection(mac) }
    }

    /**
     * A frame starts a write packet of its own; what follows its end in that packet is dropped.
     * A packet that starts no frame (Home's text command "ATRVER") is kept unanswered.
     */
    private fun receive(packet: ByteArray) {
        // A packet counts as stray only when no frame is pending, so the middle packets of a split
        // frame are never taken as stray.
        if (buffer.size() == 0 && !HexUtil.formatHexString(packet).startsWith("4040")) {
            received += HexUtil.formatHexString(packet)
            strayPackets++
            return
        }
        buffer.write(packet)
        val bytes = buffer.toByteArray()
        // Bytes 2 and 3 hold the total frame length, little-endian: "0e00" reads as 14. Until 4
        // bytes are in, Int.MAX_VALUE keeps the code waiting.
        val length = if (bytes.size < 4) Int.MAX_VALUE else value(HexUtil.formatHexString(bytes.copyOfRange(2, 4)))
        if (bytes.size < length) return
        // The reset also throws away anything past the frame's length in the last packet.
        buffer.reset()
        answer(HexUtil.formatHexString(bytes.copyOf(length)))
    }

    private fun answer(frame: String) {
        received += frame
        val n = frame.length
        // Hex characters 0 to 3 hold 4040 and 4 to 7 the length; the CRC is the two bytes before
        // 0d0a, computed over everything in front of it.
        if (!frame.endsWith("0d0a") || frame.substring(n - 8, n - 4) != HexUtil.getCrcString(frame.substring(0, n - 8))) return
        val command = frame.substring(8, 12)
        val data = frame.substring(12, n - 8)
        // Checked before silent, so a refusal still goes out for a silenced 0304, and each refusal
        // uses one up.
        if (command == "0304" && otaFailures > 0) {
            otaFailures--
            return send(HexUtil.hexStringToBytes("01ffff"))
        }
        if (command in silent) return
        val reply = replies[command]?.invoke(data) ?: return
        // The reply command is the request plus 0x4000, for example 0602 → 4602.
        val answer = HexUtil.sendWriteData("%04x".format(command.toInt(16) + 0x4000), reply)
        // size - 3 is the last CRC byte, just before 0d0a; flipping all its bits makes the CRC
        // mismatch while the length and the end stay intact.
        if (command in corrupt) answer[answer.size - 3] = (answer[answer.size - 3].toInt() xor 0xff).toByte()
        // A firmware packet is answered once written to flash, some milliseconds later.
        if (command == "0304" && flashMillis > 0) return run { thread { Thread.sleep(flashMillis); send(answer) } }
        send(answer)
        // The samples follow the posted reply frame, so the app reads the reply first.
        if (command == "0501") stream(waveSamples)
        // Sends 4701 with no data, then the samples, then 4703 with max, min, count, status and
        // the words 0 and 1. Samples 12.0 and 11.5 give max "b004", min "7e04" and count "0200".
        if (command == "0204" && precheckType != 1 && startSamples.isNotEmpty()) {
            val samples = startSamples
            // Cleared before streaming, so a later 0204 streams nothing unless a test sets new
            // samples.
            startSamples = emptyList()
            send(HexUtil.sendWriteData("4701", ""))
            stream(samples)
            val v = samples.map { hundredths(it) }
            send(HexUtil.sendWriteData("4703", le(v.max()) + le(v.min()) + le(v.size) + byte(startStatus) + le(0) + le(1)))
        }
    }

    /**
     * An odd packet size goes as the app reads it: a byte on its own, then a packet of that size
     * whose first byte completes it (so only 1 and 3 are odd sizes the app reads).
     */
    private fun stream(samples: List<Double>) {
        // Each sample becomes two little-endian bytes of hundredths.
        val bytes = HexUtil.hexStringToBytes(samples.joinToString("") { le(hundredths(it)) })
        if (packetBytes % 2 == 0) return send(bytes, packetBytes)
        // With an odd size n, each group of n+1 bytes goes out as 1 byte and then n bytes. For n =
        // 3 and 8 bytes this gives [0], [1..3], [4], [5..7].
        for (start in bytes.indices step packetBytes + 1) {
            send(bytes.copyOfRange(start, start + 1), 1)
            send(bytes.copyOfRange(start + 1, minOf(bytes.size, start + 1 + packetBytes)), packetBytes)
        }
    }

    /** Sends the bytes as notifications of at most [size] bytes each, in order. */
    private fun send(bytes: ByteArray, size: Int = 20) {
        // An empty array sends nothing; each chunk is copied before it is posted, so later writes
        // cannot change it.
        for (start in bytes.indices step size) {
            val packet = bytes.copyOfRange(start, minOf(bytes.size, start + size))
            main.post {
                // Set before the callback, so the characteristic's value matches the bytes passed
                // to the app.
                notify.value = packet
                app.onCharacteristicChanged(gatt, notify, packet)
            }
        }
    }

    /**
     * Voltage, CCA and resistance take 2 bytes each and charge, health and status 1 byte each, so
     * 9 bytes in all. The defaults give "ee04" "8002" "b301" "58" "5d" "00".
     */
    private fun reading() =
        le(hundredths(voltage)) + le(cca) + le(hundredths(resistance)) + byte(charge) + byte(health) + byte(status)

    /**
     * The Bluetooth base UUID with the 16-bit short form placed in it.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    /**
     * Rounds, so a value whose hundredths are not exact in binary still gives the right integer.
     */
    private fun hundredths(v: Double) = (v * 100).roundToInt()
    /**
     * Keeps the low 8 bits only: 255 gives "ff" and 256 gives "00".
     */
    private fun byte(v: Int) = HexUtil.formatHexString(byteArrayOf(v.toByte()))
    private fun le(v: Int) = HexUtil.formatHexString(HexUtil.intduoBytes(v, 2, ByteOrder.LITTLE_ENDIAN))
    /**
     * Reads 4 hex digits as a little-endian 16-bit value: "5802" gives 0x0258 = 600.
     */
    private fun value(leHex: String) = Integer.parseInt(leHex.substring(2, 4) + leHex.substring(0, 2), 16)
    /**
     * Pads with zero bytes up to size or cuts to it: "BK200" in 12 gives 5 bytes followed by 7
     * zeros.
     */
    private fun text(s: String, size: Int) = HexUtil.formatHexString(s.toByteArray().copyOf(size))
}
