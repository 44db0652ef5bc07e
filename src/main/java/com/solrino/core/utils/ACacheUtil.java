package com.solrino.core.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value store: one file per key in the app's own files dir. A value put with a
 * lifetime in seconds reads as absent (and is deleted) once that time has passed; its expiry
 * time is kept in a side file. Lists live apart from single values (getAsList/removeList).
 */
public class ACacheUtil {

    private final File dir;

    private ACacheUtil(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACacheUtil get(Context context) {
        return new ACacheUtil(new File(context.getFilesDir(), "ACache"));
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        write(key, value.getBytes(UTF8), saveTime);
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        write(key, serialize(value), saveTime);
    }

    public <T> void put(String key, List<T> list) {
        write(key + LIST, serialize(new ArrayList<>(list)), -1);
    }

    /** A stream over the stored bytes of key, or null when absent. */
    public FileInputStream get(String key) {
        File file = file(key);
        try {
            return file == null ? null : new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    public Object getAsObject(String key) {
        return deserialize(read(key));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getAsList(String key) {
        return (List<T>) deserialize(read(key + LIST));
    }

    public boolean remove(String key) {
        new File(dir, name(key) + ".t").delete();
        return new File(dir, name(key)).delete();
    }

    public boolean removeList(String key) {
        return remove(key + LIST);
    }

    private static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset.forName("UTF-8");
    private static final String LIST = "\u0000list";

    private static String name(String key) {
        return String.valueOf(key.hashCode());
    }

    /** The file of key, or null when it is absent or its lifetime has run out. */
    private File file(String key) {
        File file = new File(dir, name(key));
        if (!file.exists()) return null;
        File time = new File(dir, name(key) + ".t");
        if (time.exists()) {
            byte[] t = readFile(time);
            if (t == null || System.currentTimeMillis() > Long.parseLong(new String(t, UTF8))) {
                remove(key);
                return null;
            }
        }
        return file;
    }

    private byte[] read(String key) {
        File file = file(key);
        return file == null ? null : readFile(file);
    }

    private void write(String key, byte[] data, int saveTime) {
        if (data == null) return;
        File time = new File(dir, name(key) + ".t");
        time.delete();
        writeFile(new File(dir, name(key)), data);
        if (saveTime > 0) {
            writeFile(time, String.valueOf(System.currentTimeMillis() + saveTime * 1000L).getBytes(UTF8));
        }
    }

    private static byte[] readFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeFile(File file, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] serialize(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] data) {
        if (data == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
