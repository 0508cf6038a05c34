/*
 * Converts a float or a numeric string to a float, trying a direct parse first and a formatted
 * fallback second, and returns 0 when every step fails.
 */
package com.selviro.wyboem.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class FloatUtil {

	/**
	 * 1. 格式化 2. 转float
	 */
	public static float specificDecimalPlaces(float num, String spec) {
		float ff = 0;
		try {
			// Rounds to two decimals, so 3.14159f becomes "3.14" and then 3.14f; if the locale's
			// separator breaks parsing, spec is formatted with Locale.CHINA instead.
			DecimalFormat f = new DecimalFormat("#.00");

			try {
				ff = Float.parseFloat(f.format(num));
			} catch (Exception e) {
				try {
					ff = Float.parseFloat(String.format(Locale.CHINA, spec, num));
				} catch (Exception e1) {

				}
			}

		} catch (Throwable e) {
			return 0;
		}

		return ff;
	}

	public static float specificDecimalPlaces(String num, String spec) {
		float ff = 0;
		try {

			try {
				ff = Float.parseFloat(num);
			} catch (Exception e) {
				try {
					ff = Float.parseFloat(String.format(Locale.CHINA, spec, num));
				} catch (Exception e1) {

				}
			}
		} catch (Throwable e) {
			return 0;
		}
		return ff;
	}

}
