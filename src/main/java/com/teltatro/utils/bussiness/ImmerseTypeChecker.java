/*
 * Integer checks on immerse audio entries and audio types; a null entry never matches.
 */
package com.teltatro.utils.bussiness;

import com.teltatro.immerse.items.AudioEntry;

public class ImmerseTypeChecker {
    public static boolean isProduct6(AudioEntry entry) {
        if (entry == null) {
            return false;
        }
        return entry.getProductId() == 6;
    }

    public static boolean isBasicAudioType(int type) {
        return type == 0 || type == 1 || type == 3;
    }

    /**
     * The extended set is the basic set {0, 1, 3} plus types 4 and 6.
     */
    public static boolean isExtendedAudioType(int type) {
        return type == 0 ||
                type == 1 ||
                type == 3 ||
                type == 4 ||
                type == 6;
    }

    public static boolean isProduct3Or6(AudioEntry entry) {
        if (entry == null) {
            return false;
        }
        int productId = entry.getProductId();
        return productId == 3 ||
                productId == 6;
    }
}
