/*
 * Reads stroke-order data for Chinese characters from a raw app resource, handing the open file
 * descriptor plus a start offset and length to native code in the bhfmodule library, which builds
 * DispWord objects. One shared instance is kept, and it also exposes a native helper that computes
 * arrow lines for a stroke's center line.
 */
package com.lee.hanzibishun;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

public class DispFileReader {
	protected Context m_context;
	/**
	 * Shared instance returned by newInstance; it keeps the context it was first created with.
	 */
	protected static DispFileReader myself;
	static
	{
		System.loadLibrary("bhfmodule");
	}
	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static DispFileReader newInstance(Context _context) {
		if (myself == null)
			myself = new DispFileReader(_context);
		return myself;
	}
	public DispFileReader(Context _c) {
		m_context = _c;
	}
	public DispWord find_word(char ch) {
        if (m_context == null)
            return null;
		String fileName = DispConstants.rawResourceName;
		if (fileName == null)
			return null;
        int resId = m_context.getResources().getIdentifier(fileName, "raw", m_context.getPackageName());
        // getIdentifier yields 0 when no raw resource of that name exists in the package.
        if (resId == 0)	// error
        	return null;
		AssetFileDescriptor afd = m_context.getResources().openRawResourceFd(resId);
		if (afd == null)
			return null;
		DispWord ret;
		try {
			// The resource data is read through the descriptor, starting at the given offset, for
			// the given length.
			ret = nativeFindWord(ch, afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		} finally {
			// Runs in finally, so the descriptor is closed even if the native call throws; close
			// errors are swallowed.
			closeQuietly(afd);
		}
        return ret;
	}
    String get_bhf_filename(char ch)
    {
        /*
         each raw file holds a block of 256 code points from 4E00 to 9FFF,
         named bhf<first><last> in hex
         */
        if (ch < '\u4E00' || ch > '\u9FFF')
            return null;
        // Example: ch = U+4F00 gives (0x4F00-0x4E00)/256 = 1, so left = 0x4F00, right = 0x4FFF and
        // the name is "bhf4f004fff".
        int left_index = (int) Math.floor((ch-0x4E00) / 256.0f);
        int left = 0x4E00 + left_index * 256;
        int right = left + 256 - 1;
        String ret = String.format("bhf%04x%04x",left, right);
        return ret;
    }
	public ArrayList<DispWord> readAllWithFileName(String fileName)
	{
        if (m_context == null)
            return null;
		if (fileName == null)
			return null;
        int resId = m_context.getResources().getIdentifier( fileName, "raw", m_context.getPackageName());
        if ( resId == 0) // error
        	return null;
		AssetFileDescriptor afd = m_context.getResources().openRawResourceFd(resId);
		if (afd == null)
			return null;
        ArrayList<DispWord> ret;
        try {
            ret = nativeReadAllWithFileName(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            closeQuietly(afd);
        }
        return ret;
	}
	private static void closeQuietly(AssetFileDescriptor afd) {
		try {
			afd.close();
		} catch (IOException e) {
		}
	}
	/**
	 * Takes two center-line points and returns eight floats, which DispItem reads as the two
	 * arrow-head and two arrow-tail points.
	 */
	public native float[] ndkCalcArrowTwoLines(float[] in);
    public native DispWord nativeFindWord(char ch, FileDescriptor fd, long offset, long length);
    public native ArrayList<DispWord> nativeReadAllWithFileName(FileDescriptor fd, long offset, long length);

}
