/*
 * Binds found Bluetooth devices to list rows that show each device's connection state. When a
 * row's device is connected and its address is not yet stored, it saves a MyTable record, posts a
 * list update event and closes the hosting activity.
 */
package com.selviro.wyboem.adapter;

import android.content.Context;
import android.view.View;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.DeviceState;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.EventBusBean;
import com.selviro.wyboem.db.MyTable;
import com.selviro.yscocomodule.adapter.base.CommonRecyclerAdapter;
import com.selviro.yscocomodule.adapter.base.RecyclerHolder;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class AddEquipmentAdapter extends CommonRecyclerAdapter<BlueDevice> {
    /**
     * The slot index is stored in the new record and used for its default name. For example, from
     * 0 gives "万用表1".
     */
    private int from;

    public AddEquipmentAdapter(Context context, List<BlueDevice> data, int from) {
        super(context, R.layout.item_new_equipment, data);
        this.from = from;
    }

    @Override
    public void convert(RecyclerHolder holder, BlueDevice item, int position) {
        holder.setText(R.id.item_equip_name, StringUtil.nullTanst(item.getDevice().getName()));

        // Both checks must pass: some device is connected, and this row's address is in the
        // CONNECT state.
        if (MultimeterApp.getBleDriver().getConnectDevice() != null &&
                MultimeterApp.getBleDriver().getDeviceState(item.getDevice().getAddress()) == DeviceState.CONNECT) {
            //添加设备
            holder.setText(R.id.tv_right_state, context.getString(R.string.connected_text));

            //查看数据库是否有这个设备
            List<MyTable> myTables = LitePal.findAll(MyTable.class);

            // If the address is already stored, the method returns here. That also skips the
            // divider update at the end for this row.
            for (int i = 0; i < myTables.size(); i++) {
                if (item.getDevice().getAddress().equals(myTables.get(i).getMac())) {
                    return;
                }
            }

            // The new record takes the device address, the slot index and the numbered default
            // name.
            MyTable myTable = new MyTable(item.getDevice().getAddress(), from, "万用表" + (from + 1));
            myTable.save();

            //通知更新列表
            EventBus.getDefault().post(new EventBusBean("eventbus_update_db"));

            ((BaseActivity) context).finish();

        } else if (MultimeterApp.getBleDriver().getDeviceState(item.getDevice().getAddress()) == DeviceState.CONNECTING) {
            //连接中
            holder.setText(R.id.tv_right_state, context.getString(R.string.connectting_text));
        } else {
            //未连接
            holder.setText(R.id.tv_right_state, context.getString(R.string.disconnect_text));
        }


        // The last row hides its divider, and every other row shows it.
        if (position == list.size() - 1) {
            holder.getView(R.id.view_cut).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_cut).setVisibility(View.VISIBLE);
        }
    }
}
