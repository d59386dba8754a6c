/*
 * Reads and writes private SharedPreferences files named by the caller, either as single string
 * keys or by mapping an object's instance String fields onto keys by reflection. getObject and
 * setObject share stringFields, so an object saved with setObject reads back into the same fields
 * by name.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences helpers; an object is stored as one entry per String field, keyed by field name.
 */
public class CcPreferenceUtil {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String name, String key) {
        // A missing key and a stored empty string both read as "".
        return prefs(context, name).getString(key, "");
    }

    /**
     * Fills the String fields of object from the stored entries and returns it.
     */
    public static Object getObject(Context context, String name, Object object) {
        SharedPreferences sp = prefs(context, name);
        for (Field field : stringFields(object)) {
            try {
                // Only fields with a stored key are overwritten; the others keep the values the
                // object already held.
                if (sp.contains(field.getName())) {
                    field.set(object, sp.getString(field.getName(), ""));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static void setObject(Context context, String name, Object object) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        for (Field field : stringFields(object)) {
            try {
                // A null field reaches putString as null, which SharedPreferences treats as
                // removing that key.
                editor.putString(field.getName(), (String) field.get(object));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    private static List<Field> stringFields(Object object) {
        List<Field> list = new ArrayList<>();
        // getDeclaredFields covers only the object's own class, so String fields inherited from a
        // superclass are neither saved nor read; setAccessible lets private fields be used.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }
}
