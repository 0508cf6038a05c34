/*
 * Shows a centered popup for picking a data source: one fixed constant row plus four rows named
 * from stored MyTable records. Picking a row writes that row's label into reset and a value into
 * tv, then dismisses the popup. The value is either the given constant or the newest reading from
 * the matching BleConstans list.
 */
package com.selviro.wyboem.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.db.MyTable;

import java.util.List;

import org.litepal.LitePal;

public class PopuUtil {
    /**
     * 显示选择表的PopupWindow (第一项是固定值)
     */

    public static void showPopuwindowChoseTable(Activity activity, TextView reset, TextView tv, String value) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popuview = inflater.inflate(R.layout.popu_chose_table, null);

        // The popup is focusable and sized to wrap its content, so it takes key and touch input
        // while shown.
        final PopupWindow poputwindow = new PopupWindow(popuview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LayoutInflater mInflaters = LayoutInflater.from(activity);
        View rootViews = mInflaters.inflate(R.layout.activity_custom, null);
        poputwindow.setOutsideTouchable(true);

        // Measuring with UNSPECIFIED specs computes the content's natural size before it is shown.
        popuview.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        TextView first = (TextView) popuview.findViewById(R.id.first);
        first.setText(activity.getString(R.string.constant));
        TextView second = (TextView) popuview.findViewById(R.id.second);   // 能用的四个
        TextView third = (TextView) popuview.findViewById(R.id.third);
        TextView forth = (TextView) popuview.findViewById(R.id.forth);
        TextView fifth = (TextView) popuview.findViewById(R.id.fifth);

        // Index i of this array is the row for getLocal() == i, so a stored local outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        TextView[] textView = {second, third, forth, fifth};

        // Rows with no stored table keep their layout text; if two records share a local, the
        // later one in the query result wins.
        List<MyTable> myTables = LitePal.findAll(MyTable.class);    // 查询名字
        if (myTables != null && myTables.size() != 0) {
            for (int i = 0; i < myTables.size(); i++) {
                textView[myTables.get(i).getLocal()].setText(myTables.get(i).getName());
            }
        }

        poputwindow.setAnimationStyle(R.style.PopupWindowChoseTableAnimation);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        poputwindow.setBackgroundDrawable(new BitmapDrawable());

        // One shared listener switches on the clicked view's id, and every branch ends by
        // dismissing the popup.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.first:  // 固定值

                    reset.setText(first.getText());
                    // The constant row shows the caller's value as given.
                    tv.setText(value);
                    break;
                // Rows two to five map to listOne through listFour; a null or empty list shows
                // "0", otherwise tv shows the last element's string form.
                case R.id.second:
                    reset.setText(second.getText());
                    if (tv != null ) {
                        if (BleConstans.listOne != null && BleConstans.listOne.size() != 0) {
                            tv.setText("" + String.valueOf(BleConstans.listOne.get(BleConstans.listOne.size() -1)));
                        } else {
                            tv.setText("0");
                        }
                    }
                    break;
                case R.id.third:
                    reset.setText(third.getText());
                    if (tv != null ) {
                        if (BleConstans.listTwo != null && BleConstans.listTwo.size() != 0) {
                            tv.setText("" + String.valueOf(BleConstans.listTwo.get(BleConstans.listTwo.size() -1)));
                        } else {
                            tv.setText("0");
                        }
                    }
                    break;
                case R.id.forth:
                    reset.setText(forth.getText());
                    if (tv != null ) {
                        if (BleConstans.listThree != null && BleConstans.listThree.size() != 0) {
                            tv.setText("" + String.valueOf(BleConstans.listThree.get(BleConstans.listThree.size() -1)));
                        } else {
                            tv.setText("0");
                        }
                    }
                    break;
                case R.id.fifth:
                    reset.setText(fifth.getText());
                    if (tv != null ) {
                        if (BleConstans.listFour != null && BleConstans.listFour.size() != 0) {
                            tv.setText("" + String.valueOf(BleConstans.listFour.get(BleConstans.listFour.size() -1)));
                        } else {
                            tv.setText("0");
                        }
                    }
                    break;
            }
            poputwindow.dismiss();
        };
        first.setOnClickListener(clickListener);
        second.setOnClickListener(clickListener);
        third.setOnClickListener(clickListener);
        forth.setOnClickListener(clickListener);
        fifth.setOnClickListener(clickListener);

        poputwindow.showAtLocation(rootViews, Gravity.CENTER, 0, 0);

    }
}
