/*
 * Reads, writes and removes long values in a private SharedPreferences file named after the
 * package; writes use commit, so they are written before the call returns.
 */
package com.norsafen.iPhoneCommon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Long values kept in the app's own SharedPreferences.
 */
public class Pref
{
	private static SharedPreferences get(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static long GetLong(Context context, String key, long defValue)
	{
		return get(context).getLong(key, defValue);
	}

	public static void PutLong(Context context, String key, long value)
	{
		get(context).edit().putLong(key, value).commit();
	}

	public static void Remove(Context context, String key)
	{
		get(context).edit().remove(key).commit();
	}
}
