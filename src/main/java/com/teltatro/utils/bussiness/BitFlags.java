/*
 * Tests single bits of an int bit set; hasFlag is true when any bit of flag is set in input, so
 * input 6 has FLAG_2 and FLAG_4 but not FLAG_1.
 */
package com.teltatro.utils.bussiness;

public class BitFlags {
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;

    public static boolean hasFlag(int input, int flag){
        return (input & flag) > 0;
    }

    public static boolean hasFlag2(int input){
        return hasFlag(input, FLAG_2);
    }

    public static boolean hasFlag1(int input){
        return hasFlag(input, FLAG_1);
    }

    public static boolean hasFlag4(int input){
        return hasFlag(input, FLAG_4);
    }
}
