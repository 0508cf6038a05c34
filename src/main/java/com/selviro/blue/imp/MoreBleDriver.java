/*
 * Manages GATT connections to several devices, one Link per address in a concurrent map, and
 * reports state and notification data to listeners. Every GATT callback is reposted to the main
 * thread, and handlers first check that the Link is still the one mapped for its address, so
 * callbacks from a dropped connection are ignored. A link goes CONNECTING, service discovery,
 * CONNECT; then notification enables and writes run through a per-link queue with one operation in
 * flight. drop closes the GATT and fires DISCONNECT only if it removed the mapping.
 */
package com.selviro.blue.imp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.selviro.blue.BleConfig;
import com.selviro.blue.BleManage;
import com.selviro.blue.bean.NotifyUUIDBean;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleDataListener;
import com.selviro.blue.listener.BleStateListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多设备 GATT 连接，按地址管理。GATT 回调先转到主线程再处理，状态先改后通知，监听都在主线程回调。
 * 每个设备一次只进行一个 GATT 操作（打开通知的描述符写、特征写依次排队）。
 */
public class MoreBleDriver {
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the device to send notifications for that characteristic.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * An entry exists from connect until drop, so the containsKey check in connect also blocks a
     * second connect while one is connecting or disconnecting.
     */
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    /**
     * Synchronized set: iterating it requires holding the set's own lock, as
     * BaseReconnectBlueActivity does.
     */
    private final Set<String> reconnect = Collections.synchronizedSet(new HashSet<>());
    private final CopyOnWriteArrayList<BleStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BleDataListener> dataListeners = new CopyOnWriteArrayList<>();

    /** 一个 GATT 操作；返回 true 表示已发出，等回调 */
    private interface Op {
        /**
         * Returning false means nothing was sent; next then moves straight to the following
         * operation.
         */
        boolean start(BluetoothGatt gatt);
    }

    /** 一个设备的连接，也是它的 GATT 回调 */
    private class Link extends BluetoothGattCallback {
        final String mac;
        final BluetoothDevice device;
        final boolean isReconnect;
        /**
         * Becomes CONNECT only after successful discovery, and DISCONNECTING only through
         * disConnect on a connected link.
         */
        volatile DeviceState state = DeviceState.CONNECTING;
        BluetoothGatt gatt;
        final ArrayDeque<Op> ops = new ArrayDeque<>();
        /**
         * True while an operation has been sent and its completion callback has not yet called
         * next.
         */
        boolean busy;

        Link(String mac, BluetoothDevice device, boolean isReconnect) {
            this.mac = mac;
            this.device = device;
            this.isReconnect = isReconnect;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Reposted so all state handling runs on the main thread, in the order the callbacks
            // arrived.
            main.post(() -> connectionChanged(this, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> servicesDiscovered(this, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> {
                // onNotifySuccess only for a successful write on the current link; next runs
                // either way, so a failed enable does not stall the queue.
                if (status == BluetoothGatt.GATT_SUCCESS && links.get(mac) == this) {
                    for (BleStateListener l : stateListeners) l.onNotifySuccess(mac);
                }
                next(this);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Write status is not checked; the completion only releases the queue for the next
            // operation.
            main.post(() -> next(this));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // Copied here, before posting, so the listener gets this notification's bytes even if
            // the characteristic's value changes afterwards; a null value becomes an empty array.
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            String uuid = c.getUuid().toString();
            main.post(() -> {
                // Data from a dropped or replaced link is discarded.
                if (links.get(mac) != this) return;
                for (BleDataListener l : dataListeners) l.notify(mac, uuid, value);
            });
        }
    }

    /** isReconnect 为 true 时连上后另报 reConnected */
    public void connect(String mac, BluetoothDevice device, boolean isReconnect) {
        // Null arguments or an address that already has a Link are ignored, so a duplicate connect
        // never opens a second GATT.
        if (mac == null || device == null || links.containsKey(mac)) return;
        Link link = new Link(mac, device, isReconnect);
        // Mapped before connectGatt so that its callbacks find this Link as the current one.
        links.put(mac, link);
        fireState(mac, DeviceState.CONNECTING);
        android.content.Context ctx = BleManage.getInstance().getContext();
        // autoConnect false requests a direct connection; from API 23 the LE transport is asked
        // for explicitly.
        link.gatt = Build.VERSION.SDK_INT >= 23
                ? device.connectGatt(ctx, false, link, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(ctx, false, link);
        // connectGatt gave no GATT: undo the mapping and report DISCONNECT right after CONNECTING.
        if (link.gatt == null) {
            links.remove(mac);
            fireState(mac, DeviceState.DISCONNECT);
        }
    }

    /** 调用方都传 false，重连集合由它们自己改 */
    public void disConnect(String mac, boolean isRemoveReconnect) {
        Link link = mac == null ? null : links.get(mac);
        // Unknown address, or a disconnect already in progress: nothing to do.
        if (link == null || link.state == DeviceState.DISCONNECTING) return;
        if (link.state == DeviceState.CONNECTING) {
            // 还没连好，不一定有断开回调，直接关
            link.gatt.disconnect();
            // drop fires DISCONNECT at once; any later callback for this Link is ignored because
            // it is no longer mapped.
            drop(link);
            return;
        }
        // For a connected link the mapping stays until the disconnected callback reaches
        // connectionChanged, which drops it.
        link.state = DeviceState.DISCONNECTING;
        fireState(mac, DeviceState.DISCONNECTING);
        link.gatt.disconnect();
    }

    /** 写到配置的写特征；未连接的地址忽略 */
    public void write(String mac, byte[] data) {
        Link link = mac == null ? null : links.get(mac);
        // Only CONNECT links accept writes; data sent while connecting or disconnecting is
        // silently not written.
        if (link == null || link.state != DeviceState.CONNECT) return;
        BleConfig config = BleManage.getInstance().getConfig();
        // The characteristic is looked up when the op starts, so a missing service or
        // characteristic just skips this write.
        enqueue(link, gatt -> {
            BluetoothGattCharacteristic ch = find(gatt, config.SERVICE_UUID1, config.CHA_WRITE);
            if (ch == null) return false;
            ch.setValue(data);
            return gatt.writeCharacteristic(ch);
        });
    }

    public DeviceState getDeviceState(String mac) {
        Link link = mac == null ? null : links.get(mac);
        // Unknown addresses, including ones already removed by drop, report DISCONNECT.
        return link == null ? DeviceState.DISCONNECT : link.state;
    }

    public List<BluetoothDevice> getConnectDevice() {
        // Links still connecting or disconnecting are left out.
        List<BluetoothDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            if (link.state == DeviceState.CONNECT) list.add(link.device);
        }
        return list;
    }

    /** 要自动重连的地址（实时集合） */
    public Set<String> getReconnect() {
        // Returns the live set, not a copy; callers iterating it should synchronize on it.
        return reconnect;
    }

    public void addReconnect(String mac) {
        if (mac != null) reconnect.add(mac);
    }

    public void removeReconnect(String mac) {
        reconnect.remove(mac);
    }

    public void addBleStateListener(BleStateListener l) {
        stateListeners.addIfAbsent(l);
    }

    public void removeBleStateListener(BleStateListener l) {
        stateListeners.remove(l);
    }

    public void addBleDataListener(BleDataListener l) {
        dataListeners.addIfAbsent(l);
    }

    public void removeBleDataListener(BleDataListener l) {
        dataListeners.remove(l);
    }

    private void connectionChanged(Link link, int status, int newState) {
        // Stale callback from a Link that was dropped or replaced.
        if (links.get(link.mac) != link) return;
        BleManage.log(false, "connection " + link.mac + " status=" + status + " state=" + newState);
        // Connected: state stays CONNECTING until discovery finishes; if discovery cannot be
        // started the link is dropped.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (!link.gatt.discoverServices()) drop(link);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // Any disconnect, or any non-success status, drops the link whatever state it was in.
            drop(link);
        }
    }

    private void servicesDiscovered(Link link, int status) {
        // Ignored unless this is the current link and still CONNECTING, so a repeated discovery
        // callback cannot fire CONNECT twice.
        if (links.get(link.mac) != link || link.state != DeviceState.CONNECTING) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            link.gatt.disconnect();
            drop(link);
            return;
        }
        // State set before listeners are told, so a listener calling getDeviceState or write sees
        // CONNECT.
        link.state = DeviceState.CONNECT;
        fireState(link.mac, DeviceState.CONNECT);
        // reConnected follows the CONNECT event, only for links opened with isReconnect true.
        if (link.isReconnect) {
            for (BleStateListener l : stateListeners) l.reConnected(link.mac);
        }
        // One queued op per configured pair, run in list order; each descriptor write is sent only
        // after the previous op's callback.
        for (NotifyUUIDBean bean : BleManage.getInstance().getConfig().getNotifyList()) {
            enqueue(link, gatt -> {
                BluetoothGattCharacteristic ch = find(gatt, bean.getServiceUUID(), bean.getCharacteristicUUID());
                BluetoothGattDescriptor d = ch == null ? null : ch.getDescriptor(CCCD);
                // Missing characteristic or descriptor, or a refused local enable, skips this pair
                // without onNotifySuccess.
                if (d == null || !gatt.setCharacteristicNotification(ch, true)) return false;
                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(d);
            });
        }
    }

    /** 关闭并移除连接，报 DISCONNECT */
    private void drop(Link link) {
        link.gatt.close();
        link.ops.clear();
        // Two-argument remove takes out only this exact Link, so a repeated drop fires nothing and
        // never removes a newer connection made for the same address.
        if (links.remove(link.mac, link)) fireState(link.mac, DeviceState.DISCONNECT);
    }

    private void enqueue(Link link, Op op) {
        // If an op is in flight, the new one waits for that op's completion callback to call next.
        link.ops.add(op);
        if (!link.busy) next(link);
    }

    /** 上一个操作完成，发下一个 */
    private void next(Link link) {
        // Clears busy, then starts ops in FIFO order until one is actually sent, discarding those
        // whose start returns false; with an empty queue the link stays idle and the next enqueue
        // starts at once.
        link.busy = false;
        Op op;
        while ((op = link.ops.poll()) != null) {
            if (op.start(link.gatt)) {
                link.busy = true;
                return;
            }
        }
    }

    private static BluetoothGattCharacteristic find(BluetoothGatt gatt, String service, String characteristic) {
        // UUID.fromString throws IllegalArgumentException on a malformed string; a missing service
        // or characteristic gives null.
        BluetoothGattService s = gatt.getService(UUID.fromString(service));
        return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
    }

    /** 都在主线程调用 */
    private void fireState(String mac, DeviceState state) {
        BleManage.log(false, "state " + mac + " " + state);
        for (BleStateListener l : stateListeners) l.deviceStateChange(mac, state);
    }
}
