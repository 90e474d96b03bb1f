package com.teltatro.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.content.res.AssetFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * android-gif-drawable decodes in a native library that the host JVM cannot load. Under
 * Robolectric its loader no longer loads it, and every GIF source opens as an unreadable file does
 * on a device (an IOException the callers catch). Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    private static IOException unreadable() {
        return new IOException("no GIF decoder on the host");
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw unreadable();
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        throw unreadable();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws IOException {
        throw unreadable();
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) throws IOException {
        throw unreadable();
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        throw unreadable();
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        throw unreadable();
    }
}
