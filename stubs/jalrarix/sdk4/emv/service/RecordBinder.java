/*
 * Stand-in for the terminal's EMV service, a device program that no machine here has: one record
 * (an application, CA public key, revoked key, parameter set or exception PAN). It answers the
 * transactions of the record interface that it is made for, in their generated codes, and keeps
 * each field under the name of its setter. Its byte form is its print form, one "Field=value"
 * line per field.
 */
package jalrarix.sdk4.emv.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

class RecordBinder extends Binder {
    private final String mDescriptor;
    /** The interface's methods by transaction code, which follows their declared order. */
    private final TreeMap<Integer, Method> mCalls = new TreeMap<>();
    /** Field name to the type that its setter takes, in the interface's order. */
    private final Map<String, Class<?>> mTypes = new LinkedHashMap<>();
    private final Map<String, Object> mFields = new HashMap<>();

    RecordBinder(Class<?> type) {
        mDescriptor = type.getName();
        Map<String, Method> byName = new HashMap<>();
        for (Method m : type.getMethods()) {
            byName.put(m.getName(), m);
        }
        try {
            for (Field f : Class.forName(mDescriptor + "$Stub").getDeclaredFields()) {
                if (f.getName().startsWith("TRANSACTION_")) {
                    f.setAccessible(true);
                    mCalls.put(f.getInt(null), byName.get(f.getName().substring(12)));
                }
            }
            for (Method m : mCalls.values()) {
                if (m.getName().startsWith("set")) {
                    mTypes.put(m.getName().substring(3), m.getParameterTypes()[0]);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Method m = mCalls.get(code);
        if (m == null) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(mDescriptor);
        Class<?> in = m.getParameterCount() == 0 ? void.class : m.getParameterTypes()[0];
        Object arg = in == String.class ? data.readString() : in == int.class ? (Object) data.readInt()
                : in == long.class ? (Object) data.readLong() : in == byte[].class ? data.createByteArray() : null;
        Object result = call(m.getName(), arg);
        reply.writeNoException();
        Class<?> out = m.getReturnType();
        if (out == String.class) {
            reply.writeString((String) result);
        } else if (out == int.class) {
            reply.writeInt((Integer) result);
        } else if (out == long.class) {
            reply.writeLong((Long) result);
        } else if (out == byte[].class) {
            reply.writeByteArray((byte[]) result);
        }
        return true;
    }

    private Object call(String name, Object arg) {
        switch (name) {
            case "toByteArray":
                return print().getBytes(StandardCharsets.UTF_8);
            case "parseByteArray":
                return parse((byte[]) arg);
            case "print":
                return print();
        }
        String field = name.substring(3);
        if (name.startsWith("set")) {
            mFields.put(field, arg);
            return 0;
        }
        if (!mTypes.containsKey(field) && field.endsWith("Len")) {
            // A length with no setter is the byte length of the hex value that it measures.
            Object hex = get(field.substring(0, field.length() - 3));
            return hex == null ? 0 : hex.toString().length() / 2;
        }
        return get(field);
    }

    private Object get(String field) {
        Class<?> type = mTypes.get(field);
        return mFields.getOrDefault(field, type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : "");
    }

    private String print() {
        StringBuilder text = new StringBuilder();
        for (String field : mTypes.keySet()) {
            text.append(field).append('=').append(get(field)).append('\n');
        }
        return text.toString();
    }

    /** Loads the byte form; -1 leaves the record as it was when a line names no field or holds no value of its type. */
    private int parse(byte[] bytes) {
        if (bytes == null) {
            return -1;
        }
        Map<String, Object> read = new HashMap<>();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            Class<?> type = eq < 0 ? null : mTypes.get(line.substring(0, eq));
            if (type == null) {
                return -1;
            }
            String value = line.substring(eq + 1);
            try {
                read.put(line.substring(0, eq), type == int.class ? (Object) Integer.valueOf(value)
                        : type == long.class ? (Object) Long.valueOf(value) : value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        mFields.putAll(read);
        return 0;
    }

    /** The value of one field in a record's byte form, or null. */
    static String field(byte[] record, String name) {
        for (String line : new String(record, StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith(name + "=")) {
                return line.substring(name.length() + 1);
            }
        }
        return null;
    }
}
