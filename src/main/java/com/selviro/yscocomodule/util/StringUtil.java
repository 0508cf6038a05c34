/*
 * Groups string checks used by input forms: emptiness tests, one that toasts the message for an
 * empty field, null to empty conversion, whole-string regex checks for user name, e-mail and
 * phone, and the mean of a float list.
 */
package com.selviro.yscocomodule.util;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串判断与校验
 */
public class StringUtil {
    private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9_]+");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    // 大陆手机号
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /** 任意一个为null或""即返回true（也用于单个字符串） */
    public static boolean isEmpty(String... values) {
        // With no arguments the loop does not run and the result is false.
        for (String s : values) {
            if (s == null || s.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * key为输入框内容，value为为空时的提示；有空的就提示并返回true。
     * 空内容都落在同一个key ""上，所以提示的是最后put的那个空字段
     */
    public static boolean isEmpty(Context context, Map<String, String> map) {
        // Stops at the first entry, in the map's iteration order, whose key is empty and shows its
        // value as a toast.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (isEmpty(entry.getKey())) {
                ToastTool.showNormalShort(context, entry.getValue());
                return true;
            }
        }
        return false;
    }

    /** null转为"" */
    public static String nullTanst(String s) {
        return s == null ? "" : s;
    }

    /** 用户名：字母、数字、下划线 */
    public static boolean isRightUserName(String s) {
        // matches requires the whole string to fit, so a name like ab-c fails on the hyphen, and
        // an empty string fails too.
        return s != null && USER_NAME.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isPhone(String s) {
        // Eleven digits, starting with 1 and then a digit from 3 to 9, as in 13800000000.
        return s != null && PHONE.matcher(s).matches();
    }

    /** 平均值，空列表为0 */
    public static double getListAvg(List<Float> values) {
        if (values.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Float v : values) {
            // Each Float is unboxed and summed in double; example: 1, 2 and 4 give 7 / 3, about
            // 2.333.
            sum += v;
        }
        return sum / values.size();
    }
}
