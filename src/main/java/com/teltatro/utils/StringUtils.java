/*
 * Static string helpers with no shared state: a character-by-character substring search, decimal
 * formatting that truncates to a chosen number of places, an any-empty check, joining a list or
 * array with a separator, and splitting with trimming. formatDecimal uses indexOf to find the
 * locale's decimal separator.
 */
package com.teltatro.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static final String UNDERSCORE = "_";

    /**
     * emptyIfNull
     * @param str input String
     * @return if input is null ,then return "" ,else return text itself;
     */
    public static String emptyIfNull(String str) {
        if (str == null)
            return "";
        else
            return str;
    }

    /**
     * @param haystack is the text to be searched
     * @param needle   is the text to look for
     * @return the index of needle in haystack
     */
    public static int indexOf(String haystack, String needle) {
        // Tries each start position in turn; an empty needle matches at 0, and a needle longer
        // than the haystack returns -1; e.g. indexOf("abcabd", "abd") gives 3.
        for (int sIndex = 0; sIndex <= haystack.length() - needle.length(); sIndex++) {
            int count = 0;
            for (count = 0; count < needle.length(); count++)
                if (haystack.charAt(sIndex + count) != needle.charAt(count))
                    break;
            if (count == needle.length())
                return sIndex;
        }
        return -1;
    }

    /**
     * format a double to string
     */
    public static String formatDecimal(double d, int retainDecimal) {
        String formatResult;
        // "#.0000" rounds to four places and drops a zero integer part, so 0.5 formats as ".5000"
        // and -0.5 as "-.5000"; the branches below restore the leading zero.
        NumberFormat nf = new DecimalFormat("#.0000");
        DecimalFormatSymbols nfs = new DecimalFormatSymbols();
        char mychar = nfs.getDecimalSeparator();//取得.

        char[] c = {mychar};

        String spoint = new String(c);
        formatResult = nf.format(d);
        if (spoint.equals(formatResult.substring(0, 1))) {//若以小数点开头则在前补0
            formatResult = "0" + formatResult;
        } else if (formatResult.startsWith(nfs.getMinusSign() + spoint)) {
            formatResult = nfs.getMinusSign() + "0" + formatResult.substring(1);
        }
        // The cut keeps retainDecimal digits after the separator: 3.14159 with 2 becomes "3.1416",
        // then "3.14"; 2.99996 rounds first to "3.0000", giving "3.00", and 0 leaves "3." with the
        // separator.
        int index = indexOf(formatResult, spoint);
        // The pattern keeps four decimals, so a larger retainDecimal keeps those four.
        formatResult = formatResult.substring(0, Math.min(index + retainDecimal + 1, formatResult.length()));
        return formatResult;
    }

    /**
     * 字符串有任何一个为空
     */
    public static boolean isAnyEmpty(String... target) {
        // A null array counts as empty, while a call with no arguments returns false.
        if (target == null)
            return true;
        for (int i = 0; i < target.length; i++) {
            if (TextUtils.isEmpty(target[i]))
                return true;
        }
        return false;
    }

    /**
     * 把一个list以一定的分隔符拼成字符串
     */
    public static String joinList(String link, List<String> list) {
        StringBuilder sb = new StringBuilder();
        link = StringUtils.emptyIfNull(link);
        // A null separator joins with nothing, a null or empty list gives "", and null elements
        // are appended as "null"; e.g. "," with [a, b, c] gives "a,b,c".
        if (CollectionUtils.isNotEmptyCollection(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0)
                    sb.append(link);
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 把一个数组以一定的分隔符拼成字符串
     */
    public static String joinArray(String link, String... list) {
        StringBuilder sb = new StringBuilder();
        link = StringUtils.emptyIfNull(link);
        if (list != null && list.length > 0) {
            int size = list.length;
            for (int i = 0; i < size; i++) {
                if (i != 0)
                    sb.append(link);
                sb.append(list[i]);
            }
        }
        return sb.toString();
    }

    public static ArrayList<String> splitTrimmed (String text, String dot) {
        ArrayList<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(dot)) {
                result.add(text);
            } else {
                // split treats dot as a regular expression and drops trailing empty pieces, so " a
                // , b ," with "," gives [a, b]; with an empty dot the text comes back as one
                // untrimmed element.
                String[] temp = text.split(dot);
                for (String s : temp) {
                    result.add(s.trim());
                }
            }
        }

        return result;
    }
}
