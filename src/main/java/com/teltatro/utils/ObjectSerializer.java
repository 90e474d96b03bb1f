/*
 * Turns an object into Java serialization bytes through an in-memory stream. The object graph must
 * be serializable; otherwise writeObject throws, and the exception passes straight to the caller.
 */
package com.teltatro.utils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class ObjectSerializer {
    public static byte[] serialize(Object obj) throws Exception {
        ByteArrayOutputStream b = null;
        ObjectOutputStream o = null;
        try {
            b = new ByteArrayOutputStream();
            o = new ObjectOutputStream(b);
            o.writeObject(obj);
            return b.toByteArray();
        } finally {
            if (o != null)
                o.close();
        }
    }
}
