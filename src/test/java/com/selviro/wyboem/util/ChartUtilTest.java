package com.selviro.wyboem.util;

import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.myenum.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChartUtilTest {

    /**
     * A reading goes to the chart's unit (mA, nF, kΩ, Hz; V as it is) the same way in the three forms the
     * screens call with the decoder's prefix and unit: by strings (full-screen chart), by the unit code
     * (meter screen) and by both codes (the Data tab's recorded lists).
     */
    @Test
    public void readingsGoToTheChartUnitFromTheDecodersPrefixAndUnit() {
        // prefix flag (-1 none: 19 n, 25 u, 26 m, 27 k, 28 M), unit flag (12 V, 15 A, 16 F, 17 Ω, 18 Hz), reading, on the chart
        float[][] cases = {
                {-1, 15, 2.5f, 2500f}, {25, 15, 250f, 0.25f}, {26, 15, 7f, 7f},
                {25, 16, 4.7f, 4700f}, {26, 16, 1f, 1e6f}, {19, 16, 33f, 33f},
                {28, 17, 2f, 2000f}, {-1, 17, 470f, 0.47f}, {27, 17, 3.3f, 3.3f},
                {27, 18, 1.5f, 1500f}, {28, 18, 2f, 2e6f}, {-1, 18, 50f, 50f},
                {26, 12, 5f, 5f}, {-1, 12, 1.2f, 1.2f},
        };
        DeviceType type = DeviceType.QB_5G;
        for (float[] c : cases) {
            boolean[] flags = new boolean[32];
            if (c[0] >= 0) flags[(int) c[0]] = true;
            flags[(int) c[1]] = true;
            String prefix = BleComputeUtil.getStartUnitString(type, flags);
            String unit = BleComputeUtil.getEndUnitString(type, flags);
            String what = c[2] + " " + prefix + unit;
            assertEquals(what, c[3], ChartUtil.doChange(prefix, unit, c[2]), c[3] * 1e-6f);
            assertEquals(what, c[3], ChartUtil.doChange(prefix, BleComputeUtil.getEndUnit(type, flags), c[2]), c[3] * 1e-6f);
            assertEquals(what, c[3], ChartUtil.doChange(type, BleComputeUtil.getStartUnit(type, flags),
                    BleComputeUtil.getEndUnit(type, flags), c[2]), c[3] * 1e-6f);
            // the formulas divide a recorded value by the slot's times to read the meter's number again
            assertEquals(what, c[2], c[3] / ChartUtil.getTimes(BleComputeUtil.getStartUnit(type, flags),
                    BleComputeUtil.getEndUnit(type, flags)), c[2] * 1e-6f);
        }
    }
}
