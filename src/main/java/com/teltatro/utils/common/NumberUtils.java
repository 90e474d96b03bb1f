/*
 * Number helpers: flooring to levels, random sampling, truncated decimal formatting, tolerance
 * checks, integer checks and rounding. randomInt and randomSample draw from Math.random. The
 * shared Random field is only handed out by getRandomSeed.
 */
package com.teltatro.utils.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NumberUtils {
    private static Random random = new Random();

    /**
     * Naive substring search that tries start positions 0 through source.length() - ch.length() -
     * 1, so a match at the very last possible position is not found. formatDecimal relies on it
     * only for a separator that is always followed by four digits.
     */
    private static int indexOf(String source, String ch) {
        boolean flag;
        for (int i = 0; i < source.length() - ch.length(); i++) {
            int n = 0;
            flag = true;
            while (n < ch.length()) {
                if (source.charAt(i + n) != ch.charAt(n)) {
                    flag = false;
                    break;
                }
                n++;
            }
            if (flag == false) {
                continue;
            } else {
                return i;
            }
        }
        return -1;
    }

    /**
     * Expects levels in ascending order and returns the last level not above value. For example,
     * 75 with levels 10, 50, 100 gives 50. A value below the first level is returned unchanged, so
     * 5 gives 5.
     */
    public static int floorToLevel(int value, int... levels) {
        if (levels == null || levels.length == 0) {
            return value;
        }
        int res = value;
        for (int i = 0; i < levels.length; ++i) {
            if (value >= levels[i]) {
                res = levels[i];
            } else {
                break;
            }
        }
        return res;
    }
    
    /**
     * Requires chooseN to be at most totalN; past that, get on the emptied list throws. Removing
     * each picked number keeps the results distinct.
     */
    public static List<Integer> randomSample(int totalN, int chooseN) {
        // for example totalN=36 chooseN=6 means randomly choose 6 numbers from [0,1,...,35]
        List<Integer> result = new ArrayList<>();
        List<Integer> collection = new ArrayList<>();
        
        for (int i = 0; i < totalN; ++i) {
            collection.add(i);
        }
        
        for (int i = 0; i < chooseN; ++i) {
            int t = randomInt(0, collection.size() - 1);
            result.add(collection.get(t));
            collection.remove(t);
        }
        return result;
    }

    /**
     * Example: bounds 3 and 5 give 3 + floor(r * 3), which is one of 3, 4 or 5. Reversed bounds
     * return startNum.
     */
    public static int randomInt(int startNum, int endNum){
        if(startNum > endNum){
            return startNum;
        }
        // [startNum, endNum] : both startNum and endNum included
        return startNum + (int) (Math.random() * (endNum - startNum + 1));

    }

    /**
     * First formats to four places with DecimalFormat's rounding, then cuts the string to
     * retainDecimal digits without further rounding. For example, 3.14159 with 2 gives "3.1416"
     * and then "3.14". A retainDecimal of 0 keeps the separator, as in "3.", and more than 4
     * throws StringIndexOutOfBoundsException.
     */
    public static String formatDecimal(double doubleValue, int retainDecimal) {
        String str = "";
        NumberFormat nf = new DecimalFormat("#.0000");

        // The separator and minus sign come from the default-locale symbols, the same ones the
        // DecimalFormat uses.
        char head[] = { new DecimalFormatSymbols().getDecimalSeparator() };
        String separator = new String(head);

        str = nf.format(doubleValue);
        char minus = new DecimalFormatSymbols().getMinusSign();
        // The "#" pattern drops the leading zero below 1, so it is put back: ".5000" becomes
        // "0.5000", and "-.5000" becomes "-0.5000".
        if (separator.equals(str.substring(0, 1))) {
            str = "0" + str;
        } else if (str.startsWith(minus + separator)) {
            str = minus + "0" + str.substring(1);
        }
        return str.substring(0, indexOf(str, separator) + retainDecimal + 1);
    }

    public static boolean isWithin(float a, float b, float delta) {
        // The check is inclusive, so a difference exactly equal to delta counts as within.
        return Math.abs(a - b) <= delta;
    }

    public static boolean isInteger(String s) {
        try {
            // A null string also throws NumberFormatException here, so it yields false.
            Integer.parseInt(s);
        } catch (NumberFormatException exception) {
            return false;
        }
        return true;
    }

    public static Random getRandomSeed() {
        return NumberUtils.random;
    }

    public static float roundTo(float inputNumber, int bits) {
        // The BigDecimal takes the float's exact binary value, not its printed decimal, so a value
        // shown ending in 5 may round either way. The result is converted back to float.
        BigDecimal decimal = new BigDecimal(inputNumber);
        BigDecimal rounded = decimal.setScale(bits, BigDecimal.ROUND_HALF_UP);
        return rounded.floatValue();
    }

}
