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
       // On API 24+, an empty list makes getAsDouble throw NoSuchElementException.
       return (Build.VERSION.SDK_INT>= 24)?values.stream().mapToDouble(value -> value).average().getAsDouble(): StringUtil.getListAvg(values);
    }

}
