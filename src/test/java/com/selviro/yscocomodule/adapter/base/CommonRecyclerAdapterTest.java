package com.selviro.yscocomodule.adapter.base;

import com.selviro.wyboem.adapter.NotifyAdapter;
import com.selviro.wyboem.bean.NotifyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * 适配器持有调用者的list：改完同一个list再setList，内容不丢（MessageFragment、NotifListActivity的用法）
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRecyclerAdapterTest {

    @Test
    public void setListWithCallersOwnListKeepsItems() {
        List<NotifyBean> list = new ArrayList<>();
        NotifyAdapter adapter = new NotifyAdapter(RuntimeEnvironment.getApplication(), list);

        list.add(new NotifyBean());
        list.add(new NotifyBean());
        adapter.setList(list);
        assertEquals(2, adapter.getItemCount());
        assertSame(list, adapter.list);

        list.clear();
        list.add(new NotifyBean());
        adapter.setList(list);
        assertEquals(1, adapter.getItemCount());
    }
}
