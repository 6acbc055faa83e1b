/*
 * MMKV's native library memory-maps each file and appends each change to it. Here, by contrast,
 * each mmap id is a Java map guarded by its instance's lock. Every encode rewrites the whole map
 * into a .tmp file and then renames that file over the real one, so a single write costs as much
 * as writing out the whole store.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent's MMKV (its libmmkv.so is built for Android only, so the served 1.3.9 throws
 * UnsatisfiedLinkError on the JVM). Each mmap id is a typed key-value map kept in memory and written whole
 * to {@code <filesDir>/mmkv/<mmap id>} on each change; {@link #mmkvWithID} and {@link #defaultMMKV} read it back,
 * so values survive a restart of the app. Decoding a key stored with another type gives the default value.
 * Only the members that the app calls.
 */
public class MMKV {

    private static final String TAG = "MMKV";
    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static final byte TYPE_BOOL = 0;
    private static final byte TYPE_INT = 1;
    private static final byte TYPE_LONG = 2;
    private static final byte TYPE_FLOAT = 3;
    private static final byte TYPE_DOUBLE = 4;
    private static final byte TYPE_STRING = 5;
    private static final byte TYPE_STRING_SET = 6;
    private static final byte TYPE_BYTES = 7;
    private static final byte TYPE_PARCELABLE = 8;

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final File file;
    /** Loaded from the file on first use; null again after clearMemoryCache(). */
    private Map<String, Object> values;

    /** A Parcelable as written by its writeToParcel, kept apart from plain byte arrays. */
    private static final class Marshalled {
        final byte[] bytes;

        Marshalled(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
    }

    /** Sets the root directory, {@code <filesDir>/mmkv}, and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        synchronized (MMKV.class) {
            rootDir = dir;
        }
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should call MMKV.initialize() first.");
        }
        File file = new File(rootDir, fileName(mmapID));
        MMKV mmkv = instances.get(file.getPath());
        if (mmkv == null) {
            mmkv = new MMKV(mmapID, file);
            instances.put(file.getPath(), mmkv);
        }
        return mmkv;
    }

    public String mmapID() {
        return mmapID;
    }

    // ---- encode: a null value removes the key ----

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, new Marshalled(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0.0);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = get(key);
        return value instanceof Double ? (Double) value : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object value = get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        Object value = get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    /** Rebuilds the value with tClass's CREATOR; the default if the key holds no Parcelable or it can't be read. */
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object value = get(key);
        if (!(value instanceof Marshalled)) {
            return defaultValue;
        }
        byte[] bytes = ((Marshalled) value).bytes;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            Object result = creator.createFromParcel(parcel);
            if (result instanceof Bundle) {
                // a Bundle unparcels its values lazily: let it find the app's classes
                ((Bundle) result).setClassLoader(MMKV.class.getClassLoader());
            }
            return tClass.cast(result);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "decodeParcelable " + mmapID + ":" + key + " as " + tClass.getName(), e);
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- whole store ----

    /** Removes every key of this mmap id, in memory and on disk. */
    public synchronized void clearAll() {
        values = new LinkedHashMap<>();
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "clearAll: cannot delete " + file);
        }
    }

    /** Drops the in-memory copy; the next call reads the file again. */
    public synchronized void clearMemoryCache() {
        values = null;
    }

    // ---- storage ----

    private synchronized Object get(String key) {
        return values().get(key);
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().put(key, value);
        }
        return save();
    }

    private Map<String, Object> values() {
        if (values == null) {
            values = load();
        }
        return values;
    }

    private Map<String, Object> load() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (!file.exists()) {
            return map;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                map.put(key, readValue(in));
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + file + ", starting empty", e);
            map.clear();
        }
        return map;
    }

    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + tmp, e);
            return false;
        }
        if (!tmp.renameTo(file)) {
            Log.w(TAG, "cannot rename " + tmp + " to " + file);
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value instanceof Boolean) {
            out.writeByte(TYPE_BOOL);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            out.writeByte(TYPE_INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(TYPE_LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte(TYPE_FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(TYPE_DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte(TYPE_STRING);
            writeString(out, (String) value);
        } else if (value instanceof Set) {
            Set<String> set = (Set<String>) value;
            out.writeByte(TYPE_STRING_SET);
            out.writeInt(set.size());
            for (String s : set) {
                writeString(out, s);
            }
        } else if (value instanceof byte[]) {
            out.writeByte(TYPE_BYTES);
            writeBytes(out, (byte[]) value);
        } else {
            out.writeByte(TYPE_PARCELABLE);
            writeBytes(out, ((Marshalled) value).bytes);
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case TYPE_BOOL:
                return in.readBoolean();
            case TYPE_INT:
                return in.readInt();
            case TYPE_LONG:
                return in.readLong();
            case TYPE_FLOAT:
                return in.readFloat();
            case TYPE_DOUBLE:
                return in.readDouble();
            case TYPE_STRING:
                return readString(in);
            case TYPE_STRING_SET: {
                int size = in.readInt();
                Set<String> set = new HashSet<>();
                for (int i = 0; i < size; i++) {
                    set.add(readString(in));
                }
                return set;
            }
            case TYPE_BYTES:
                return readBytes(in);
            case TYPE_PARCELABLE:
                return new Marshalled(readBytes(in));
            default:
                throw new IOException("unknown value type " + type);
        }
    }

    /** Length-prefixed UTF-8 (writeUTF stops at 64 KB, and JSON values can be longer). */
    private static void writeString(DataOutputStream out, String s) throws IOException {
        writeBytes(out, s.getBytes(StandardCharsets.UTF_8));
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    private static String fileName(String mmapID) {
        try {
            return URLEncoder.encode(mmapID, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
