/*
 * Callback that ToastContextWrapper invokes with the toast whose window could not be added because
 * of a BadTokenException.
 */
package com.teltatro.utils.common.toast;

import android.widget.Toast;

import androidx.annotation.NonNull;

public interface BadTokenListener {
  void onBadToken(@NonNull Toast toast);
}
