/*
 * Wraps one private preferences file. put chooses the typed setter from the value's runtime type
 * and commits at once. getSharedPreference chooses the typed getter from the default value's type,
 * so the writer and the reader must agree on each key's type.
 */
package com.lorromex.gacwms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，按默认值的类型存取
 */
public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 存储数据（String、Integer、Boolean、Float、Long，其他类型按toString存）
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is saved as its toString text, so it can come back only as a string.
            editor.putString(key, value.toString());
        }
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    /**
     * 获取数据，返回值类型与默认值相同
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        try {
            if (defaultValue instanceof String) {
                // Example: after put(key, 5), reading with the default "0" throws
                // ClassCastException, and the catch returns "0".
                return sharedPreferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sharedPreferences.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sharedPreferences.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sharedPreferences.getLong(key, (Long) defaultValue);
            }
            // A null default, or any type not listed above, reads the key as a string, giving null
            // if the key is missing.
            return sharedPreferences.getString(key, null);
        } catch (ClassCastException e) {
            //存储的类型与默认值类型不一致
            return defaultValue;
        }
    }
}
