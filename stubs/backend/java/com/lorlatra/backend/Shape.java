// Backend stand-in for tests and the start (see BackendServer): fits a reply to the response class
// the app parses it into (service/model), field by field, so Gson reads every value with the type
// the app declares (a number for an Integer field, text for a String field). Keys the class lacks
// are dropped inside objects; a class that cannot be loaded leaves the reply as built.
package com.lorlatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

final class Shape {
    private Shape() {
    }

    /** Fits every key of the reply but code and msg to the field of that name in the class. */
    static JsonObject reply(JsonObject reply, String className) {
        Class<?> cls;
        try {
            cls = Class.forName("com.lorlatra.app.service.model." + className);
        } catch (ClassNotFoundException | LinkageError e) {
            return reply;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : reply.entrySet()) {
            Field f = field(cls, e.getKey());
            JsonElement v = f == null || e.getKey().equals("code") || e.getKey().equals("msg") ? e.getValue()
                    : fit(e.getValue(), f.getGenericType());
            if (v != null) {
                out.add(e.getKey(), v);
            }
        }
        return out;
    }

    private static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                SerializedName sn = f.getAnnotation(SerializedName.class);
                if ((sn != null ? sn.value() : f.getName()).equals(name)
                        && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    return f;
                }
            }
        }
        return null;
    }

    static JsonElement fit(JsonElement v, Type type) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (raw == String.class) {
            return v.isJsonPrimitive() ? new JsonPrimitive(v.getAsString()) : null;
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (!v.isJsonPrimitive()) {
                return null;
            }
            String s = v.getAsString().trim();
            return new JsonPrimitive(s.equals("true") || s.equals("1"));
        }
        if (Number.class.isAssignableFrom(raw) || raw.isPrimitive()) {
            BigDecimal n;
            try {
                n = v.isJsonPrimitive() ? new BigDecimal(v.getAsString().trim()) : null;
            } catch (NumberFormatException e) {
                n = null;
            }
            if (n == null) {
                return null;
            }
            if (raw == Double.class || raw == double.class || raw == Float.class || raw == float.class) {
                return new JsonPrimitive(n.doubleValue());
            }
            return new JsonPrimitive(raw == Long.class || raw == long.class ? n.longValue() : n.intValue());
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!v.isJsonArray()) {
                return null;
            }
            Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
                    : Object.class;
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) {
                JsonElement f = fit(e, item);
                if (f != null) {
                    out.add(f);
                }
            }
            return out;
        }
        if (raw == Object.class || Map.class.isAssignableFrom(raw) || JsonElement.class.isAssignableFrom(raw)
                || raw.isEnum() || raw.isArray()) {
            return v;
        }
        if (!v.isJsonObject()) {
            return null;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
            Field f = field(raw, e.getKey());
            JsonElement fitted = f == null ? null : fit(e.getValue(), f.getGenericType());
            if (fitted != null) {
                out.add(e.getKey(), fitted);
            }
        }
        return out;
    }
}
