/*
 * Maps a role type and portrait id to an avatar image path, using a per-type sample image when the
 * portrait id is 0.
 */
package com.teltatro.lesson.utils;

public class AvatarPaths {
    private static final String AVATAR_DIR = "role/avatar/";
    private static final int DEFAULT_PORTRAIT_ID = 0;

    public static final String getAvatarPath(int roleType, int portraitId) {
        if (portraitId == DEFAULT_PORTRAIT_ID) {
            return getDefaultAvatarPath(roleType);
        }
        // Types 1, 2 and 3 use prefixes a, b and c, and any other type uses a; roleType 2 with
        // portraitId 7 gives role/avatar/b_7.png.
        switch (roleType) {
            case 1:
                return AVATAR_DIR + "a_" + portraitId + ".png";
            case 2:
                return AVATAR_DIR + "b_" + portraitId + ".png";
            case 3:
                return AVATAR_DIR + "c_" + portraitId + ".png";
            default:
                return AVATAR_DIR + "a_" + portraitId + ".png";
        }
    }

    public static final String getDefaultAvatarPath(int roleType) {
        // Case 1 shares the default branch, so unknown types get avatar_a.
        switch (roleType) {
            case 1:
            default:
                return "immerse_sample/avatar_a.png";
            case 2:
                return "immerse_sample/avatar_b.png";
            case 3:
                return "immerse_sample/avatar_c.png";
        }
    }
}
