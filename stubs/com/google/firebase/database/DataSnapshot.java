// Stand-in for the Firebase Realtime Database client: a JSON value read from the database file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children of an object, in the file's order; other values have none. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(object.opt(keys.next())));
            }
        }
        return children;
    }

    /**
     * An object becomes a new instance of the class, each key set through its setter or public
     * field; keys that the class lacks are skipped. Other values are cast.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return valueType.cast(value == JSONObject.NULL ? null : value);
        }
        try {
            T instance = valueType.getDeclaredConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                set(instance, key, object.get(key));
            }
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot convert to " + valueType.getName(), e);
        }
    }

    private static void set(Object instance, String key, Object field) throws Exception {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : instance.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(field)) {
                method.invoke(instance, field);
                return;
            }
        }
        for (Field publicField : instance.getClass().getFields()) {
            if (publicField.getName().equals(key) && publicField.getType().isInstance(field)) {
                publicField.set(instance, field);
            }
        }
    }
}
