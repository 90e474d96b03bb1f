/*
 * Loads a Rive file into a view from a local copy at the given path. When no copy exists, it
 * downloads the file from the URL with OkHttp on the IO dispatcher. The success callback runs once
 * the bytes are set.
 */
package com.zalsalix

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.rive.runtime.kotlin.RiveAnimationView
import com.teltatro.utils.FileUtils2
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object RiveHelper {

    fun loadRiv(lifecycleOwner: LifecycleOwner, rive: RiveAnimationView, path: String, url: String, succCall: () -> Unit) {
        val riv = File(path)
        // A file that is already present is loaded synchronously on the caller's thread, and the
        // callback runs before the method returns.
        if (FileUtils2.fileExists(path)) {
            rive.setRiveBytes(riv.readBytes())
            succCall()
            return
        }
        // Not cached yet: download to path, then load it and notify on the main thread
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url(url)
                    .build()
                val response = OkHttpClient().newCall(request).execute()
                // A non-success status ends the coroutine without writing the file or calling the
                // callback.
                if (!response.isSuccessful) {
                    response.close()
                    return@launch
                }
                FileOutputStream(File(path)).use { output ->
                    output.write(response.body?.bytes())
                }
                val bytes = riv.readBytes()
                withContext(Dispatchers.Main) { rive.setRiveBytes(bytes) }
                launch(Dispatchers.Main) { succCall() }
            } catch (e: Exception) { }
        }
    }
}
