package com.selviro.wyboem.ui.home;

import android.app.Activity;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.util.ChartUtil;

import org.junit.Test;
import org.litepal.LitePal;

import java.io.File;
import java.util.List;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CustomTest extends AppTest {

    @Test
    public void formulaAcrossMeterAndConstantWithBracketsChartsSavesAndShowsOnDataTab() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:11:22:33:44:21");
        homeAsVisitor();
        bindMeter(0);
        send(meter, 2, "2.5", "A", "DC");

        // 万用表1 × (常数 − 万用表1) with the constant 4 (the meter's amps are kept in mA, and divided back)
        long timers = threads("Timer-");
        Activity custom = click(R.id.custom);
        type(R.id.constant, "4");
        choose(R.id.edit1, R.id.second);
        click(R.id.calculate1);
        click(R.id.multi);
        choose(R.id.edit2, R.id.first);
        type(R.id.constant, ".");   // half typed: the constant counts as 0 and the operands go on refreshing
        until(() -> text(R.id.edit2).equals("0.0"));
        type(R.id.constant, "4");
        until(() -> text(R.id.edit2).equals("4.0"));
        click(R.id.calculate2);
        click(R.id.reduce);
        choose(R.id.edit3, R.id.second);
        click(R.id.brackets23);
        click(R.id.result);
        assertEquals("3.75", text(R.id.result_count));

        // its chart, on the Y axis (the charts' timers tick each second of real time)
        choose(R.id.chose_num_y, R.id.first);
        until(() -> points().size() > 0);
        assertEquals(3.75f, points().get(0).getY(), 0);

        // full screen: the curve goes on growing there, long press saves it; double tap comes back
        doubleTap(R.id.chart);
        assertTrue(host.top() instanceof CustomChartActivity);
        int before = points().size();
        until(() -> points().size() > before);
        assertEquals(3.75f, points().get(before).getY(), 0);
        press(R.id.chart);
        answer(R.id.sure, "full");
        until(() -> new File(ChartUtil.filePaths + "full.txt").exists());
        doubleTap(R.id.chart);
        assertSame(custom, host.top());
        until(() -> threads("chart") == 0 && threads("Timer-") == timers + 1);   // the full screen's worker and timer end with it

        // long press saves the curve to history, with its file
        press(R.id.chart);
        answer(R.id.sure, "formula");
        List<Comment> saved = LitePal.findAll(Comment.class);
        assertEquals("formula", saved.get(1).getName());
        assertEquals(3.75f, saved.get(1).getNum().get(0), 0);
        until(() -> new File(ChartUtil.filePaths + "formula.txt").exists());

        // back on the Data tab the custom field follows the readings
        click(R.id.left);
        assertTrue(host.top() instanceof HomeActivity);
        until(() -> threads("custom_io") == 0 && threads("Timer-") == timers);
        until(() -> text(R.id.custom).equals("3.75"));
        meter.send("3", "A", "DC");
        until(() -> text(R.id.custom).equals("3"));
    }
}
