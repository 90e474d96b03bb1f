package com.teltatro.utils

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.MediaStore

/**
 * From API 33 image picking goes through the system photo picker, which needs no storage
 * permission. Picker intents started for a result are redirected to it; others pass unchanged.
 */
object ActivityIntentHelper {

    private fun isImagePick(intent: Intent): Boolean {
        val action = intent.action
        if (action != Intent.ACTION_PICK && action != Intent.ACTION_GET_CONTENT) {
            return false
        }
        val type = intent.type ?: intent.data?.let { MediaStore.Images.Media.EXTERNAL_CONTENT_URI.takeIf { u -> u == it }?.let { "image/*" } }
        return type != null && type.startsWith("image/")
    }

    fun shouldRedirect(intent: Intent, requestCode: Int): Boolean {
        return requestCode >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isImagePick(intent)
    }

    fun redirectIntent(activity: Activity, intent: Intent): Intent {
        val picker = Intent(MediaStore.ACTION_PICK_IMAGES)
        picker.type = "image/*"
        if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            picker.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
        }
        return picker
    }
}
