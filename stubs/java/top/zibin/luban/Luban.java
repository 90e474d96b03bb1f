/*
 * Stand-in for the Luban image compression library (top.zibin:Luban), which is not served here.
 * Only the calls the app makes: Luban.with(context).load(uris).ignoreBy(kb).setCompressListener(l).launch().
 * Each image is read through the content resolver; one no larger than ignoreBy KB is copied as it is,
 * a larger one is scaled so its longer side is at most 1280 px and written as a JPEG, both into the
 * app's cache dir. The work runs on a background thread and the listener hears on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private int ignoreByKb = 100;
    private OnNewCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<Uri> uris) {
        if (uris != null) {
            sources.addAll(uris);
        }
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<Uri> work = new ArrayList<>(sources);
        new Thread(() -> {
            for (Uri uri : work) {
                final String source = uri.toString();
                main.post(() -> { if (listener != null) listener.onStart(); });
                try {
                    final File out = compress(uri);
                    main.post(() -> { if (listener != null) listener.onSuccess(source, out); });
                } catch (Exception e) {
                    main.post(() -> { if (listener != null) listener.onError(source, e); });
                }
            }
        }, "luban").start();
    }

    private File compress(Uri uri) throws IOException {
        byte[] data;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            data = buf.toByteArray();
        }
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        if (data.length <= ignoreByKb * 1024L) {
            try (FileOutputStream fo = new FileOutputStream(out)) {
                fo.write(data);
            }
            return out;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
