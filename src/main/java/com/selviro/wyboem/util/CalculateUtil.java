package com.selviro.wyboem.util;

import android.os.Build;

import com.selviro.yscocomodule.util.StringUtil;

import java.util.List;

/**
 * 计算工具
 */

public class CalculateUtil {

    /**
     * 计算avg
     */
    public static double getAvg(List<Float> values){
       // An empty list gives 0 on every API level.
       return (Build.VERSION.SDK_INT>= 24)?values.stream().mapToDouble(value -> value).average().orElse(0): StringUtil.getListAvg(values);
    }

}
