/*
 * MainThreadSupport backed by the Android main looper: it builds posters that deliver on that
 * looper and tells callers whether they are already on it.
 */
package app.eventbus.android;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {

    @Override
    public Poster createPoster(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // Looper.myLooper returns null on a thread without a looper, so such threads are never
        // treated as the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
