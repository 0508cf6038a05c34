/*
 * Evaluates a fixed expression of five numbers and four operators, where four bracket flags choose
 * the grouping, and reads the newest value from a float list. calculate packs the flags into a
 * mask with allState and picks an evaluation order for that mask. It then folds the numbers pair
 * by pair through calculateOne, so no operator precedence applies beyond the chosen grouping.
 */
package com.selviro.wyboem.util;

import android.util.Log;

import java.util.List;

public class CustomUtil {
    private static final String TAG = CustomUtil.class.getSimpleName();

    /**
     *
     * @param a 每个数字
     * @param operation 每个符号
     * @param brackets 括号
     * @return 结果
     */
    public static float calculate(float[] a, int[] operation, boolean[] brackets) {
        // a must hold at least five numbers and operation at least four codes, otherwise indexing
        // throws ArrayIndexOutOfBoundsException.
        float result = 0;
        switch (allState(brackets)) {
            case 0:
            case 1:
            case 3:
            case 7:
            case 15:
                // Masks 0, 1, 3, 7 and 15 evaluate strictly left to right: a = {1,2,3,4,5} with
                // operation = {0,2,0,0} gives ((((1+2)*3)+4)+5) = 18.
                result = calculateOne(calculateOne(calculateOne(calculateOne(a[0], a[1], operation[0])
                        , a[2], operation[1]), a[3], operation[2]), a[4], operation[3]);
                break;
            case 2:
                // Mask 2 groups a[1] op1 a[2] first, so the same input gives ((1+(2*3))+4)+5 = 16.
                result = calculateOne(calculateOne(calculateOne(a[0],
                        calculateOne(a[1], a[2], operation[1]), operation[0]), a[3], operation[2]), a[4], operation[3]);
                break;
            case 4:
            case 5:
                // Masks 4 and 5 build (a0 op0 a1) and (a2 op2 a3) separately, join them with op1,
                // then apply op3 with a4.
                result = calculateOne(calculateOne(calculateOne(a[0], a[1], operation[0]),
                        calculateOne(a[2], a[3], operation[2]), operation[1])
                        , a[4], operation[3]);
                break;
            case 6:
                result = calculateOne(calculateOne(a[0]
                        , calculateOne(calculateOne(a[1], a[2], operation[1]), a[3], operation[2])
                        , operation[0]), a[4], operation[3]);
                break;
            case 8:
            case 9:
            case 11:
                // Masks 8, 9 and 11 fold the first three numbers left to right, then join that
                // result with (a3 op3 a4) using op2.
                result = calculateOne(calculateOne(calculateOne(a[0], a[1], operation[0]), a[2], operation[1])
                        , calculateOne(a[3], a[4], operation[3]), operation[2]);
                break;
            case 10:
                result = calculateOne(calculateOne(a[0], calculateOne(a[1], a[2], operation[1]), operation[0])
                        , calculateOne(a[3], a[4], operation[3]), operation[2]);
                break;
            case 12:
            case 13:
                result = calculateOne(calculateOne(a[0], a[1], operation[0])
                        , calculateOne(calculateOne(a[2], a[3], operation[2]), a[4], operation[3]), operation[1]);
                break;
            case 14:
                result = calculateOne(a[0],
                        calculateOne(calculateOne(calculateOne(a[1], a[2], operation[1]), a[3], operation[2]
                        ), a[4], operation[3]), operation[0]);
                break;
        }


        return result;
    }

    /**
     * Applies one operator code: 0 adds, 1 subtracts, 2 multiplies and 3 divides, and any other
     * code yields 0; float division by zero gives infinity or NaN rather than throwing.
     */
    private static float calculateOne(float a, float b, int state) { // +
        float result = 0;
        switch (state) {
            case 0:
                result = a + b;
                break;
            case 1:
                result = a - b;
                break;
            case 2:
                result = a * b;
                break;
            case 3:
                result = a / b;
                break;
        }
        return result;
    }

    // 括号状态按位组合成 0~15
    private static int allState(boolean[] brackets) {
        // An array of any length other than four maps to mask 0, the plain left-to-right order.
        if (brackets.length != 4) {
            Log.e(TAG, "参数不对"); // 没有这么多括号
            return 0;
        }
        // Flag i contributes bit 2^i, so {false,true,true,false} gives 2 + 4 = 6.
        return (brackets[0] ? 1 : 0) + (brackets[1] ? 2 : 0) + (brackets[2] ? 4 : 0) + (brackets[3] ? 8 : 0);
    }

    public static float getListLastValue(List<Float> value) {
        try {

            if (value == null || value.size() == 0) {
                return 0;
            } else {
                // A null last element fails instanceof, so it yields 0 instead of throwing on
                // unboxing.
                if (value.get(value.size() - 1) instanceof Float && value.get(value.size() - 1) != null) {
                    return value.get(value.size() - 1);
                } else {
                    return 0;
                }
            }
        } catch (NullPointerException e) {
        }
        return 0;
    }

    public static void test() {
        int cun = 0;
        while (true) {
            cun++;
            System.out.println(String.valueOf(cun));
        }
    }
}
