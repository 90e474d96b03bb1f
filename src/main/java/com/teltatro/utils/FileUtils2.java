/*
 * Static helpers for Android file handling: creating directories, copying from app assets or from
 * other files, deleting single files or whole trees, reading and writing text, and deriving names,
 * extensions and MIME types from path strings. The methods share no state apart from the
 * MIN_FILE_SIZE threshold, so they can be called in any order. Some build on each other:
 * getMimeType goes through getFileExtension, writeStringToFile through fileExists, and
 * deleteFolderExcept through deleteRecursively. Failures are reported in different ways: some
 * methods return false, null, -1 or 0, and others throw IOException.
 */
package com.teltatro.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils2 {

    /**
     * Threshold in bytes for isFileValid, which needs a length strictly greater than this, so a
     * file of exactly 100 bytes counts as invalid.
     */
    private static final int MIN_FILE_SIZE = 100;


    //判断SD卡是否可用
    public static boolean createDirectoryIfMounted(String path) {
        String storageState = Environment.getExternalStorageState();
        // Directories are created only while external storage reports MEDIA_MOUNTED; in any other
        // state this returns false without touching the path.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            if (!dir.isDirectory()) {
                // mkdirs also creates missing parents; it returns false if a plain file already
                // occupies the path.
                return dir.mkdirs();
            } else {
                return true;
            }
        }
        return false;
    }

    public static void copyAsset(String assetSrc, String dest, Context context) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetSrc);
            out = new FileOutputStream(dest);

            byte[] buffer = new byte[1024];
            int read;

            while ((read = in.read(buffer)) > 0){
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing asset, is rethrown as one generic IOException, so
            // callers cannot tell the cause apart; only the printed stack trace shows it.
            throw new IOException("File init failed");
        } finally {
            // Each stream is closed in its own try, so a failing close on the input still lets the
            // output be closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copyFile(File sourceFile, File destFile) throws  IOException {
        // A source that is missing or is a directory makes this return without copying and without
        // throwing.
        if (sourceFile.isFile()) {
            FileInputStream in = new FileInputStream(sourceFile);
            // The nested try blocks ensure the input stream is closed even if opening the
            // destination fails.
            try {
                // Opening without append truncates any existing destination, so its old contents
                // are replaced.
                FileOutputStream out = new FileOutputStream(destFile.getPath());
                try {
                    byte[] buffer = new byte[5120];
                    int read = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * 确保文件夹目录存在，若不存在则创建 , 若为空创建失败
     */
    public static boolean ensureDirectory(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        File file = new File(dir);
        // When a regular file exists at this path, control falls through to mkdirs, which then
        // returns false.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    /**
     * 删除文件 若为空则为删除成功 若删除文件失败则返回 false
     */
    public static boolean deleteFile(String path) {
        // An empty path and a missing target both count as success, because there is nothing left
        // to delete.
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        File file = new File(path);
        // Directories are never deleted here; a directory path also returns true and is left in
        // place.
        if (!file.exists() || !file.isFile()) {
            return true;
        }

        boolean success = false;
        try {
            success = file.delete();
        } catch (SecurityException e) {
            success = false;
        }
        return success;
    }

    public static void deleteFolderExcept(String deleteFolderPath, String specifiedFolderPath) {
        File file1 = new File(deleteFolderPath);
        File file2 = new File(specifiedFolderPath);
        // The folder itself is kept; only its direct children are removed, except the one whose
        // File equals specifiedFolderPath. File.equals compares path strings, so both paths must
        // be written in the same form to match.
        if (file1.listFiles() != null) {
            for (File childFile : file1.listFiles()) {
                if (!childFile.equals(file2)) {
                    deleteRecursively(childFile);
                }
            }
        }
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // Children are deleted before their parent because a directory can only be deleted once it
        // is empty; any failed delete is ignored.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * 获取文件夹中文件的数量，若文件夹或文件不存在返回-1
     */
    public static int getFileCount(String dir) {
        File file = new File(dir);
        // Counts direct entries, subdirectories included; an empty directory gives 0, while a
        // missing path or a plain file gives -1.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                return files.length;
            }
        }

        return -1;
    }

    /**
     * 获取文件大小 若不存在返回0
     */
    public static long getFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        File file = new File(filePath);
        // A directory, an empty file and a missing file all yield 0, so callers cannot tell them
        // apart by size alone.
        if (file.exists() && !file.isDirectory()) {
            return file.length();
        }

        return 0;
    }

    /**
     * 获取文件名称 若失败返回null
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // Only "/" is treated as a separator: "a/b.txt" gives "b.txt", a bare "b.txt" gives null,
        // and a trailing "a/" gives an empty string.
        int slashFlagIndex = filePath.lastIndexOf("/");
        if (slashFlagIndex == -1) {
            return null;
        } else {
            return filePath.substring(slashFlagIndex + 1);
        }
    }

    public static String getFileNameFromUrl(String url) {
        if (url == null)
            return null;

        // The segment kept still begins with "/", and any "?" query is cut off before the
        // extension is searched.
        String fileName = url.substring(url.lastIndexOf("/"));
        if (fileName.indexOf("?") != -1) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }
        if (fileName.lastIndexOf(".") != -1) {
            String extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = CryptoFileUtils.md5(url) + extension;
        } else {
            fileName = CryptoFileUtils.md5(url);
        }

        return fileName;
    }

    public static String getMimeType(String filePath) {
        // Used when the path has no extension or MimeTypeMap knows no type for it.
        String defaultMimeType = "file/*";

        String extension = getFileExtension(filePath);
        if (extension == null) {
            return defaultMimeType;
        }

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        return mimeType != null && !mimeType.isEmpty() ? mimeType : defaultMimeType;
    }

    public static String getFileExtension(String filePath) {
        // A trailing dot is rejected here because it would otherwise produce an empty extension.
        if (TextUtils.isEmpty(filePath) || filePath.endsWith(".")) {
            return null;
        }

        int slashFlagIndex = filePath.lastIndexOf(".");
        if (slashFlagIndex == -1) {
            return null;
        } else {
            // Lowercased with a fixed locale so that lookups such as "Photo.JPG" giving "jpg" do
            // not depend on the device language.
            return filePath.substring(slashFlagIndex + 1).toLowerCase(Locale.ENGLISH);
        }
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean isFileValid(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        // Valid only if the path is an existing non-directory larger than MIN_FILE_SIZE bytes.
        if (file.exists() && !file.isDirectory() && file.length() > MIN_FILE_SIZE) {
            return true;
        }

        return false;
    }

    /**
     * 移动文件
     */
    public static boolean moveFile(String srcPath, String destPath) throws SecurityException {
        if (TextUtils.isEmpty(srcPath)
                || TextUtils.isEmpty(destPath)) {
            return false;
        }

        File file = new File(srcPath);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        File distFile = new File(destPath);
        File distParentFile = distFile.getParentFile();
        // getParentFile is null for a bare name such as "x.txt", so such destinations are refused.
        if (distParentFile == null) {
            return false;
        }

        if (!distParentFile.exists()) {
            // The result of mkdirs is not checked; if the parent cannot be created, renameTo fails
            // and false is returned.
            distParentFile.mkdirs();
        }

        // renameTo does not copy, so a move between file systems can return false.
        boolean success = file.renameTo(distFile);

        return success;
    }

    public static String readFileAsString(File fileDir) throws IOException {
        FileInputStream inputStream = new FileInputStream(fileDir);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = inputStream.read(buffer);
        while (length != -1) {
            outputStream.write(buffer, 0, length);
            length = inputStream.read(buffer);
        }
        outputStream.close();
        inputStream.close();
        // The bytes are decoded with the platform default charset.
        return outputStream.toString();
    }

    public static String readFileText(String filePath) {
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);

        if (!file.exists() || file.isDirectory()) {
            return null;
        }

        InputStream instream = null;
        BufferedReader reader = null;
        try {
            instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            reader = new BufferedReader(inputreader);
            String line = "";
            // readLine strips "\r\n" or "\n", and each line is given a single "\n" back, so a file
            // without a final newline gains one. A read error stops the loop and returns the lines
            // collected so far.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static void writeStringToFile(String fileName, String message) throws IOException {
        // fileName must contain "/"; the part before the last slash is treated as the folder and
        // created if absent.
        String folder = fileName.substring(0, fileName.lastIndexOf("/"));

        if (!fileExists(folder)) {
            File f = new File(folder);
            f.mkdirs();
        }

        FileOutputStream fos = new FileOutputStream(fileName);
        try {
            // The text is encoded with the platform default charset and replaces any previous file
            // contents.
            fos.write(message.getBytes());
        } finally {
            fos.close();
        }
    }

    public static boolean saveTextToPathWithDir(String content, String dir, String path, boolean isDelete) {
        File mFile = new File(dir);
        // dir is created independently of path; nothing checks that path lies inside dir.
        if (!mFile.exists()) {
            if (!mFile.mkdirs()) {
                return false;
            }
        }
        try {
            File target = new File(path);
            if (target.exists() && isDelete) {
                target.delete();
            }
            FileOutputStream fos = new FileOutputStream(target);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static boolean saveTextToFile(String content, String path, boolean isDelete) {
        // make sure the folder holding the file exists
        File mFile = new File(path).getParentFile();
        // The parent is null for a bare file name, in which case no directory is created and the
        // file is written relative to the working directory.
        if (mFile != null && !mFile.exists()) {
            if (!mFile.mkdirs()) {
                return false;
            }
        }
        try {
            File target = new File(path);
            if (target.exists() && isDelete) {
                target.delete();
            }
            FileOutputStream fos = new FileOutputStream(target);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
