/*
 * Wraps a toast's Context so that a WindowManager.BadTokenException while showing the toast does
 * not crash the app. getApplicationContext returns an AppContextWrapper whose getSystemService
 * answers the window service with a dynamic proxy backed by SafeWindowManager. That handler sends
 * two-argument addView calls through a guarded addView and forwards every other method to the real
 * WindowManager. A caught BadTokenException is passed, with the stored toast, to the listener from
 * setBadTokenListener, so the listener must be set before the toast is shown to be told.
 */
package com.teltatro.utils.common.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class ToastContextWrapper extends ContextWrapper {

  private Toast toast;

  ToastContextWrapper(Context base, Toast toast) {
    super(base);
    this.toast = toast;
  }

  private BadTokenListener badTokenListener;

  /**
   * These static accessors take the wrapper as an argument; SafeWindowManager uses getToast to
   * hand its enclosing toast to the listener.
   */
  static BadTokenListener getBadTokenListener(ToastContextWrapper safeToastContext) {
    return safeToastContext.badTokenListener;
  }

  static Toast getToast(ToastContextWrapper safeToastContext) {
    return safeToastContext.toast;
  }

  public void setBadTokenListener(@NonNull BadTokenListener badTokenListener) {
    this.badTokenListener = badTokenListener;
  }

  /**
   * A new wrapper is built on each call; only its window service differs from the real application
   * context.
   */
  @Override public Context getApplicationContext() {
    return new AppContextWrapper(getBaseContext().getApplicationContext());
  }

  private final class AppContextWrapper extends ContextWrapper {

    private AppContextWrapper(@NonNull Context base) {
      super(base);
    }

    @Override public Object getSystemService(@NonNull String name) {
      if (Context.WINDOW_SERVICE.equals(name)) {
        // A proxy, since the platform jar's WindowManager has more abstract methods than the SDK's.
        SafeWindowManager safe = new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, safe);
      }
      return super.getSystemService(name);
    }
  }

  private final class SafeWindowManager implements InvocationHandler {

    @NonNull private final WindowManager windowManager;

    private SafeWindowManager(@NonNull WindowManager windowManager) {
      this.windowManager = windowManager;
    }

    /** addView goes through the guard below; every other call goes to the real manager. */
    @Override public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      if (method.getName().equals("addView") && args != null && args.length == 2) {
        addView((View) args[0], (ViewGroup.LayoutParams) args[1]);
        return null;
      }
      try {
        return method.invoke(windowManager, args);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes callers of the proxy see the real
        // WindowManager's own exception, not a reflection wrapper.
        throw e.getCause();
      }
    }

    public Display getDefaultDisplay() {
      return windowManager.getDefaultDisplay();
    }

    public void removeView(View view) {
      windowManager.removeView(view);
    }

    /**
     * Without a listener, a BadTokenException is dropped silently, and any other Throwable is
     * swallowed too, so a failed add leaves the toast unshown with no error.
     */
    public void addView(View view, ViewGroup.LayoutParams params) {
      try {
        windowManager.addView(view, params);
      } catch (WindowManager.BadTokenException e) {
        if (badTokenListener != null) {
          badTokenListener.onBadToken(ToastContextWrapper.getToast(ToastContextWrapper.this));
        }
      } catch (Throwable e) {
        // ignore any other failure while adding the toast window
      }
    }

    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
      windowManager.updateViewLayout(view, params);
    }

    public void removeViewImmediate(View view) {
      windowManager.removeViewImmediate(view);
    }
  }
}
