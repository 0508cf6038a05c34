/*
 * Reads and writes typed key-value pairs in one private SharedPreferences file used by every
 * method here. Each setter opens the file, stages one value and commits synchronously, and getters
 * fall back to a caller default or a fixed one. setParam and getParam pick the typed call from the
 * runtime class of the value or default, and they are the only float access.
 */
package com.selviro.wyboem.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

	/** 第一次打开应用 */
	public static final String FIRST_OPEN = "first_open";
	
	private static final String FILE_NAME = "welcomePage";
	 
	public static Boolean getBoolean(Context ctx, String key,
			Boolean defaultValue) {
		// A null defaultValue is unboxed for getBoolean and throws NullPointerException.
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return settings.getBoolean(key, defaultValue);
	}

	public static Boolean getBoolean(Context ctx, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// A missing key reads as false.
		return settings.getBoolean(key, false);
	}

	public static void setBoolean(Context ctx, String key, Boolean value) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		// commit writes to disk on the calling thread before returning, and its success flag is
		// ignored here.
		editor.commit();
	}

	public static String getString(Context ctx, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// A missing key reads as an empty string.
		return settings.getString(key, "");
	}

	public static String getString(Context ctx, String key, String defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	public static void setString(Context ctx, String key, String value) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static int getInt(Context ctx, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
		return settings.getInt(key, -1);
	}

	public static int getInt(Context ctx, String key, int defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return settings.getInt(key, defaultValue);
	}

	public static void setInt(Context ctx, String key, int value) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static long getLong(Context ctx, String key) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// Uses the same -1 default as getInt.
		return settings.getLong(key, -1);
	}

	public static long getLong(Context ctx, String key, long defaultValue) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return settings.getLong(key, defaultValue);
	}

	public static void setLong(Context ctx, String key, long value) {
		SharedPreferences settings = ctx.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 保存参数
	 * 
	 * @param object
	 *            该对象目前只支持String,Integer,Boolean,Float,Long类型
	 */
	public static void setParam(Context context, String key, Object object) {
		// Dispatch uses the simple class name, so a null object throws NullPointerException before
		// anything is written.
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}

		// Any other type stages nothing, so this commit leaves the file unchanged.
		editor.commit();
	}

	/**
	 * 获取保存的数据
	 */
	public static Object getParam(Context context, String key,
			Object defaultObject) {
		// The default's class decides which typed getter runs, so it must match how the key was
		// stored; the platform throws ClassCastException when a key holds another type.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);

		if ("String".equals(type)) {
			return sharedPreferences.getString(key, (String) defaultObject);
		} else if ("Integer".equals(type)) {
			return sharedPreferences.getInt(key, (Integer) defaultObject);
		} else if ("Boolean".equals(type)) {
			return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
		} else if ("Float".equals(type)) {
			return sharedPreferences.getFloat(key, (Float) defaultObject);
		} else if ("Long".equals(type)) {
			return sharedPreferences.getLong(key, (Long) defaultObject);
		}

		// Unsupported default types return null without looking up the key.
		return null;
	}

}
