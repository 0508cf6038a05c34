package com.selviro.wyboem.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The custom formula: five operands, four operators (0 +, 1 -, 2 ×, 3 ÷) worked left to right, and brackets. */
public class FormulaTest {
    private static final float[] A = {8, 2, 3, 4, 1};
    private static final int[] OPS = {2, 1, 3, 0}; // 8 × 2 - 3 ÷ 4 + 1

    /** Brackets around operands 1-2, 2-3, 3-4, 4-5, as the formula screen's check boxes give them. */
    private static float calc(boolean b12, boolean b23, boolean b34, boolean b45) {
        return CustomUtil.calculate(A, OPS, new boolean[]{b12, b23, b34, b45});
    }

    @Test
    public void operatorsAndBrackets() {
        assertEquals((8 * 2 - 3) / 4f + 1, calc(false, false, false, false), 1e-5);
        assertEquals((8 * 2 - 3) / 4f + 1, calc(true, false, false, false), 1e-5);
        assertEquals(8 * (2 - 3) / 4f + 1, calc(false, true, false, false), 1e-5);
        assertEquals(8 * 2 - 3 / 4f + 1, calc(false, false, true, false), 1e-5);
        assertEquals((8 * 2 - 3) / (4f + 1), calc(false, false, false, true), 1e-5);
        assertEquals(8 * (2 - 3) / (4f + 1), calc(false, true, false, true), 1e-5);
        assertEquals(8 * ((2 - 3) / 4f + 1), calc(false, true, true, true), 1e-5);
    }
}
