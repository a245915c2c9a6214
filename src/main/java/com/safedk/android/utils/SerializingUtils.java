package com.safedk.android.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An object to a String and back: Java serialization in Base64, whose alphabet never holds the
 * repository's separator.
 */
public class SerializingUtils {
    private static final String TAG = "SerializingUtils";

    /** Returns null when the object can't be serialized. */
    public static String serializeObjectToString(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.e(TAG, "failed to serialize " + object, e);
            return null;
        }
    }

    public static Object deserializeStringToObject(String text) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
