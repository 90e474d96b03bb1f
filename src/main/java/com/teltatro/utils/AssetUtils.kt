/*
 * Helpers for files packaged in the app's assets: copying an asset to a file path, reading one as
 * text, and loading an asset image into an ImageView with Glide. copyAsset and readAssetFile catch
 * every exception and signal failure with false or null. copyAssetFile and readAssetText let
 * IOException reach the caller.
 */
package com.teltatro.utils

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

object AssetUtils {
    @JvmStatic
    fun copyAsset(ctx: Context, target: String, dest: String): Boolean {
        return try {
            ctx.resources.assets.open(target).use { input ->
                FileOutputStream(File(dest)).use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyAssetFile(source: String?, dest: String?, context: Context) {
        val assetManager = context.resources.assets
        var inputStream: InputStream
        var outputStream: OutputStream
        // A null source throws NullPointerException. The nested finally blocks close the output
        // and then the input even when copying fails partway through.
        inputStream = assetManager.open(source!!)
        try {
            outputStream = FileOutputStream(dest)
            try {
                val buffer = ByteArray(1024)
                var length: Int
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readAssetText(assetName: String?, mContext: Context): String {
        val contentBuilder = StringBuilder()
        val assetManager = mContext.resources.assets
        val inputStream = assetManager.open(assetName!!)
        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
        var line: String?
        reader.use {
            // Lines are appended without their line breaks, so an asset containing "a\nb" comes
            // back as "ab". readAssetFile keeps the breaks.
            while (reader.readLine().also { line = it } != null) {
                contentBuilder.append(line)
            }
        }

        return contentBuilder.toString()
    }

    @JvmStatic
    fun readAssetFile(ctx: Context, fileName: String): String? {
        return try {
            // Returns the whole text with line breaks intact, or null on any failure, such as a
            // missing asset.
            BufferedReader(InputStreamReader(ctx.resources.assets.open(fileName), Charsets.UTF_8)).use { reader ->
                reader.readText()
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun loadAssetImage(sourcePath: String?, view: ImageView?) {
        if (!TextUtils.isEmpty(sourcePath) && view != null) {
            val imagePath = "file:///android_asset/$sourcePath"
            Glide.with(view.context).load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .into(view)
        }
    }
}
