/*
 * Wraps java.io file operations so that most failures come back as false or null instead of an
 * exception. Both write overloads follow the same steps: create missing parent directories, refuse
 * or delete an existing target, then write. The delete helpers range from one file to whole trees,
 * and deleteFolderExceptSpecifiedFolder builds on deleteRecursive. rotate90AndSave decodes an
 * image, rotates it and encodes it again, and throws when decoding fails.
 */
package com.zalsalix.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /**
     * isFileValid rejects files of this many bytes or fewer, so a 100-byte file fails and a
     * 101-byte file passes.
     */
    private const val FILE_LENTH_THRESHOLD = 100

    /**
     * Returns false when the target exists and overwrite is false, when parent directories cannot
     * be made, or when writing throws; an existing target is deleted before the text is written.
     */
    fun write(content: String, path: String, overwrite: Boolean): Boolean {
        val file = File(path)
        if (!file.exists()) {
            val dir = file.parentFile
            if (dir != null && !dir.exists() && !dir.mkdirs()) return false
        }
        return try {
            if (file.exists()) {
                if (overwrite) file.delete() else return false
            }
            File(path).writeText(content)
            true
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Follows the same steps as the text overload but writes raw bytes.
     */
    fun write(bytes: ByteArray, path: String, overwrite: Boolean): Boolean {
        val file = File(path)
        if (!file.exists()) {
            val dir = file.parentFile
            if (dir != null && !dir.exists() && !dir.mkdirs()) return false
        }
        return try {
            if (file.exists()) {
                if (overwrite) file.delete() else return false
            }
            File(path).writeBytes(bytes)
            true
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Reads the whole file into memory as UTF-8 text; any failure, including a missing file, gives
     * null.
     */
    fun read(path: String): String? {
        try {
            return File(path).inputStream().bufferedReader().use {
                it.readText()
            }
        } catch (e: Exception) {
            return null
        }
    }

    fun isExist(path: String): Boolean {
        val file = File(path)
        return file.exists()
    }

    @Throws(SecurityException::class)
    fun moveFile(from: String?, to: String?): Boolean {
        // The `&& return false` form leaves the function when the path is null or empty.
        from.isNullOrEmpty() && return false
        to.isNullOrEmpty() && return false

        val fromFile = File(from)
        // A missing source or a directory gives false at the end; otherwise the result of renameTo
        // is returned.
        if (fromFile.exists() && fromFile.isFile) {
            val toFile = File(to)
            val dir = toFile.parentFile
            if (dir == null) {
                return false
            } else {
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                return fromFile.renameTo(toFile)
            }
        }
        return false
    }

    fun copy(source: File, dest: File): Boolean {
        return try {
            // Overwrite is false, so an existing dest makes copyTo throw and the method return
            // false.
            source.copyTo(dest, false)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun createDir(dir: String): Boolean {
        val file = File(dir)
        // A path that exists as a plain file falls through to mkdirs, which then returns false.
        return if (file.exists() && file.isDirectory) {
            true
        } else {
            file.mkdirs()
        }
    }

    fun deleteFile(path: String): Boolean {

        val file = File(path)
        if (file.exists() && file.isFile) {
            return try {
                file.delete()
            } catch (se: SecurityException) {
                false
            }

        }
        // A path that does not exist, or is a directory, still counts as success.
        return true
    }

    /**
     * Given a file path, deletes every plain file in that file's parent directory, the given file
     * included unless it is listed. Subdirectories and any path in filePathsExcept, compared as
     * exact strings, are skipped. Nothing happens if the path is missing or is a directory.
     */
    fun deleteFilesInDir(filePath: String, filePathsExcept: List<String> = emptyList()) {
        val file = File(filePath)
        if (file.exists() && !file.isDirectory) {
            file.parentFile?.let { parent ->
                var fileList = parent.listFiles()?.filter { sub ->
                    sub.isFile && !filePathsExcept.contains(sub.path)
                }?.map {
                    it.path
                }
                fileList?.forEach { path ->
                    deleteFile(path)
                }
            }
        }
    }
    /**
     * Children go first because a directory can only be deleted once it is empty; delete results
     * are ignored.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles() ?: emptyArray())
                deleteRecursive(child)
        fileOrDirectory.delete()
    }
    fun deleteFolderExceptSpecifiedFolder(ParentFolderPath : String?, SpecifiedFolderPath : String?) {
        val parentFolder = File(ParentFolderPath)
        val specifiedFolder = File(SpecifiedFolderPath)
        if(parentFolder.listFiles() != null){
            parentFolder.listFiles().forEach { childFolder ->
                run {
                    // File equality compares paths, so the specified folder must be written in the
                    // same form listFiles returns, the parent path plus the child name.
                    if (childFolder != specifiedFolder) {
                        deleteRecursive(childFolder)
                    }
                }
            }
        }
    }

    fun isFileValid(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) return false
        val d = File(path)
        return d.exists() && !d.isDirectory && d.length() > FILE_LENTH_THRESHOLD
    }

    /**
     * Decodes srcPath at full size, rotates it 90 degrees clockwise and writes it to dstPath, so a
     * 400x300 image is saved as 300x400.
     */
    fun rotate90AndSave(
        srcPath: String,
        dstPath: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 95
    ) {
        val opts = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val src = BitmapFactory.decodeFile(srcPath, opts)
            ?: throw IllegalArgumentException("Decode failed")

        val m = Matrix().apply { postRotate(90f) }
        val rotated = Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, true)
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (rotated !== src) src.recycle()

        FileOutputStream(dstPath).use { out ->
            rotated.compress(format, quality, out)
        }
        rotated.recycle()
    }
}
