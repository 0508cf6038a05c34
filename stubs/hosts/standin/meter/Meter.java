// Stands in for a BLE multimeter (the device): through Robolectric's Bluetooth shadows it shows up in
// scans under its name, accepts the GATT connection (service FFF0, characteristic FFF4 with notify and
// write), sends reading frames once notifications are on, and keeps the frames the app writes to it.
// Frames follow the layout documented in the app's BleComputeUtil, built and coded here by its own code.
package standin.meter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class Meter {
    /** The frame's type byte is ordinal + 1. */
    public enum Model { QB_5G, S_5G, AB_300, P_66 }

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID CHAR = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final List<String> MARKS = Arrays.asList("OL", "AUTO", "EF", "----", "---", "--", "-");

    private final Model model;
    private final BluetoothDevice device;
    private final List<byte[]> writes = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic ch;

    /** Switches the phone's Bluetooth on and starts advertising as {@code name} ("ZY" or "Bluetooth DMM"). */
    public Meter(Model model, String name, String address) {
        this.model = model;
        BluetoothAdapter adapter = adapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertise();
    }

    public String getAddress() {
        return device.getAddress();
    }

    /** Plain frames the app wrote, oldest first. */
    public List<byte[]> getWrites() {
        return writes;
    }

    /** True while the app is connected and has turned notifications on. */
    public boolean isNotifying() {
        if (gatt == null || !shadowOf(gatt).isConnected()) return false;
        byte[] v = ch.getDescriptor(CCCD).getValue();
        return Arrays.equals(v, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    /**
     * Sends one reading: {@code lcd} as shown ("1.234", "-0.50", or OL, AUTO, EF, ----, ---, --, -),
     * {@code unit} as prefix + unit ("mV", "kΩ", "A", "℃", ""), {@code marks}: AC, DC, HOLD, AUTO, REL,
     * PEAK, MAX, LOW_BATTERY.
     * Returns false when the app is not listening.
     */
    public boolean send(String lcd, String unit, String... marks) {
        if (!isNotifying()) return false;
        byte[] coded = code(frame(lcd, unit, marks));
        ch.setValue(coded);
        app.onCharacteristicChanged(gatt, ch, coded);
        return true;
    }

    /** The link drops (out of range); the meter goes on advertising. */
    public void drop() {
        if (gatt != null) shadowOf(gatt).notifyDisconnection(device.getAddress());
        gatt = null;
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Advertises every 100 ms while no app is connected: running scans hear it. */
    private void advertise() {
        if (gatt == null || !shadowOf(gatt).isConnected()) {
            for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter()).getLeScanCallbacks()) {
                cb.onLeScan(device, -55, new byte[0]);
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::advertise, 100);
    }

    /** The app called connectGatt: offer FFF0/FFF4 and report the link up. */
    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ch = new BluetoothGattCharacteristic(CHAR, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(ch);
        app = sg.getGattCallback();
        sg.setGattCallback(new Recorder(app));
        new Handler(Looper.getMainLooper()).post(() -> sg.notifyConnection(device.getAddress()));
    }

    /** Passes the shadow's callbacks to the app and keeps what it writes. */
    private class Recorder extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Recorder(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            to.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            writes.add(code(c.getValue()));
            to.onCharacteristicWrite(g, c, status);
        }
    }

    /** AB CD type count(4) decimals mark word(4) extra sumHi sumLo */
    private byte[] frame(String lcd, String unit, String... marks) {
        int count = 0, decimals = 0, mark = MARKS.indexOf(lcd) + 1;
        if (mark == 0) {
            BigDecimal v = new BigDecimal(lcd);
            count = v.unscaledValue().intValue();
            decimals = v.scale();
        }
        int word = 0, extra = 0;
        String prefix = unit;
        String[] units = {"V", "A", "F", "Ω", "Hz", "℃", "℉"};
        int[] unitBits = {12, 15, 16, 17, 18, 20, 21};
        for (int i = 0; i < units.length; i++) {
            if (unit.endsWith(units[i])) {
                word |= 1 << unitBits[i];
                prefix = unit.substring(0, unit.length() - units[i].length());
                break;
            }
        }
        String[] prefixes = {"n", "u", "m", "k", "M"};
        int[] prefixBits = {19, 25, 26, 27, 28};
        for (int i = 0; i < prefixes.length; i++) {
            if (prefix.equals(prefixes[i])) word |= 1 << prefixBits[i];
        }
        boolean p66 = model == Model.P_66;
        for (String m : marks) {
            switch (m) {
                case "AC": word |= 1; break;
                case "DC": word |= 1 << 4; break;
                case "LOW_BATTERY": word |= 1 << 3; break;
                case "HOLD": word |= 1 << (p66 ? 8 : 2); break;
                case "AUTO": if (p66) word |= 1 << 1; else { word |= 1 << 14; extra |= 4; } break;
                case "REL": word |= 1 << (p66 ? 7 : 23); break;
                case "PEAK": if (p66) word |= 1 << 9; else extra |= 1; break;
                case "MAX": word |= 1 << 10; break;
                default: throw new IllegalArgumentException(m);
            }
        }
        byte[] f = {(byte) 0xAB, (byte) 0xCD, (byte) (model.ordinal() + 1),
                (byte) (count >> 24), (byte) (count >> 16), (byte) (count >> 8), (byte) count,
                (byte) decimals, (byte) mark,
                (byte) (word >> 24), (byte) (word >> 16), (byte) (word >> 8), (byte) word,
                (byte) extra, 0, 0};
        int sum = 0;
        for (int i = 0; i < 14; i++) sum += f[i] & 0xff;
        f[14] = (byte) (sum >> 8);
        f[15] = (byte) sum;
        return f;
    }

    /** Byte i XOR (0x5A + 0x3B * i); the same both ways. */
    static byte[] code(byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) out[i] = (byte) (in[i] ^ (0x5A + 0x3B * i));
        return out;
    }
}
