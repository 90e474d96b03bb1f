/*
 * Translates small integer codes into colors, resource ids and asset paths for styling views. Each
 * lookup is a stateless switch on the code. Some return resolved ARGB colors through
 * ContextCompat.getColor, Ext2Kt.requireAttrColor or Color.parseColor, and others return raw
 * resource ids or Lottie asset paths that the caller must load. Unlisted codes fall back to a
 * default entry instead of failing, in most methods the TYPE_0 or LEVEL_0 one. getFieldColor,
 * createGradient and the ColorStateList builders combine the per-code color lookups, and withAlpha
 * rewrites a color's alpha byte.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.teltatro.utils.common.NumberUtils;
import com.zalsalix.ext.Ext2Kt;

public class ColorResources {

    /**
     * Course color codes 0..6. The LEVEL_ constants below share the values 0..5, so a switch on
     * either set matches the same numbers; that is why getColorForLevel can list TYPE_6 beside
     * LEVEL_5.
     */
    public final static int TYPE_0 = 0;
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;

    /**
     * Codes outside the 0..6 range. Methods with a case for them give them their own entry, and
     * methods without one send them to their default branch.
     */
    public final static int CODE_101 = 101;
    public final static int CODE_102 = 102;
    public final static int CODE_103 = 103;
    public final static int CODE_GENERIC = 1000;

    /**
     * Levels 0..5, numerically equal to TYPE_0..TYPE_5, so the two sets can be passed to each
     * other's lookups.
     */
    public final static int LEVEL_0 = 0;
    public final static int LEVEL_1 = 1;
    public final static int LEVEL_2 = 2;
    public final static int LEVEL_3 = 3;
    public final static int LEVEL_4 = 4;
    public final static int LEVEL_5 = 5;

    /**
     * Picks a theme attribute id for the code and resolves it to a color against the given context
     * through Ext2Kt.requireAttrColor. CODE_GENERIC is tested before the switch, and every other
     * code goes through the switch. The switch's default reuses the TYPE_0 attribute, so for
     * example 101 or 102 resolves the same color as 0.
     */
    public static int getThemeColorAttr(Context context, int type) {
        int themeColorAttrId;

        if (type == CODE_GENERIC) {
            themeColorAttrId = 2130968990;
        } else {
            switch (type) {
                case TYPE_0:
                    themeColorAttrId = 2130968984;
                    break;
                case TYPE_1:
                    themeColorAttrId = 2130968991;
                    break;
                case TYPE_2:
                    themeColorAttrId = 2130968986;
                    break;
                case TYPE_3:
                    themeColorAttrId = 2130968988;
                    break;
                case TYPE_4:
                    themeColorAttrId = 2130968987;
                    break;
                case TYPE_5:
                    themeColorAttrId = 2130968985;
                    break;
                case TYPE_6:
                    themeColorAttrId = 2130968983;
                    break;
                default:
                    themeColorAttrId = 2130968984;
                    break;
            }
        }
        return Ext2Kt.requireAttrColor(context, themeColorAttrId);
    }


    /**
     * Returns one fixed id whatever code is passed, the same id getLevelRes gives for TYPE_0 and
     * unlisted codes.
     */
    public static int getConstantRes(int code) {
        return 2131233048;
    }
    /**
     * Same fixed id that getBackgroundRes returns for TYPE_0 and unlisted codes.
     */
    public static int getProgressBar() {
        return 2131232591;
    }

    /**
     * Resolves a color resource for a level with ContextCompat.getColor, which applies the
     * context's theme and configuration. LEVEL_5 and the value 6 share one resource, and 101 has
     * its own. Anything else, such as 102 or -1, gets the LEVEL_0 color. getFieldColor passes its
     * type here as the level for index 4.
     */
    public static int getColorForLevel(Context context, int level) {
        switch (level) {
            case LEVEL_0:
                return ContextCompat.getColor(context, 2131099742);
            case LEVEL_1:
                return ContextCompat.getColor(context, 2131099749);
            case LEVEL_2:
                return ContextCompat.getColor(context, 2131099744);
            case LEVEL_3:
                return ContextCompat.getColor(context, 2131099747);
            case LEVEL_4:
                return ContextCompat.getColor(context, 2131099746);
            case LEVEL_5:
                return ContextCompat.getColor(context, 2131099743);
            case TYPE_6:
                return ContextCompat.getColor(context, 2131099743);
            case CODE_101:
                return ContextCompat.getColor(context, 2131099745);
            default:
                return ContextCompat.getColor(context, 2131099742);
        }
    }

    /**
     * Reads the color for each level from a theme attribute through Ext2Kt.requireAttrColor, so
     * the result follows the context's theme. Only the default branch reads a color resource
     * through ContextCompat.getColor instead, the same resource getTitleColor uses for TYPE_0.
     * Value 101 has no case here and takes that default.
     */
    public static int getAttrColorForLevel(Context context, int level) {
        switch (level) {
            case LEVEL_0:
                return Ext2Kt.requireAttrColor(context, 2130969037);
            case LEVEL_1:
                return Ext2Kt.requireAttrColor(context, 2130969043);
            case LEVEL_2:
                return Ext2Kt.requireAttrColor(context, 2130969039);
            case LEVEL_3:
                return Ext2Kt.requireAttrColor(context, 2130969041);
            case LEVEL_4:
                return Ext2Kt.requireAttrColor(context, 2130969040);
            case LEVEL_5:
                return Ext2Kt.requireAttrColor(context, 2130969038);
            case TYPE_6:
                return Ext2Kt.requireAttrColor(context, 2130969036);
            default:
                return ContextCompat.getColor(context, 2131099857);
        }
    }

    /**
     * Returns a raw color resource id rather than a color. Each id matches the one getTitleColor
     * resolves for the same number, default included, so ContextCompat.getColor(context,
     * getColorResForLevel(c)) equals getTitleColor(context, c) for every c.
     */
    public static int getColorResForLevel(int level) {
        switch (level) {
            case LEVEL_0:
                return 2131099857;
            case LEVEL_1:
                return 2131099884;
            case LEVEL_2:
                return 2131099864;
            case LEVEL_3:
                return 2131099869;
            case LEVEL_4:
                return 2131099867;
            case LEVEL_5:
                return 2131099862;
            case TYPE_6:
                return 2131099853;
            case CODE_101:
                return 2131099865;
            case CODE_102:
                return 2131099874;
            default:
                return 2131099857;
        }
    }

    /**
     * Main fill color per code, resolved with ContextCompat.getColor. It backs getColorStateList
     * and is getFieldColor's choice for index 1 and for any unknown index. CODE_101, CODE_102 and
     * CODE_GENERIC each have their own entry, and every other unlisted code gets the TYPE_0 color.
     */
    public static int getColorForCode(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return ContextCompat.getColor(context, 2131099837);
            case TYPE_1:
                return ContextCompat.getColor(context, 2131100113);
            case TYPE_2:
                return ContextCompat.getColor(context, 2131099924);
            case TYPE_3:
                return ContextCompat.getColor(context, 2131099993);
            case TYPE_4:
                return ContextCompat.getColor(context, 2131099938);
            case TYPE_5:
                return ContextCompat.getColor(context, 2131099911);
            case TYPE_6:
                return ContextCompat.getColor(context, 2131099763);

            case CODE_101:
                return ContextCompat.getColor(context, 2131099927);
            case CODE_102:
                return ContextCompat.getColor(context, 2131100013);

            case CODE_GENERIC:
                return ContextCompat.getColor(context, 2131100087);
            default:
                return ContextCompat.getColor(context, 2131099837);
        }
    }

    /**
     * Border color per code, covering TYPE_0..TYPE_6, 101, 102 and CODE_GENERIC; getSubtitleColor
     * reuses its 101 and 102 resources.
     */
    public static int getBorderColor(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return ContextCompat.getColor(context, 2131099789);
            case TYPE_1:
                return ContextCompat.getColor(context, 2131099798);
            case TYPE_2:
                return ContextCompat.getColor(context, 2131099791);
            case TYPE_3:
                return ContextCompat.getColor(context, 2131099794);
            case TYPE_4:
                return ContextCompat.getColor(context, 2131099793);
            case TYPE_5:
                return ContextCompat.getColor(context, 2131099790);
            case TYPE_6:
                return ContextCompat.getColor(context, 2131099788);
            case CODE_101:
                return ContextCompat.getColor(context, 2131099792);
            case CODE_102:
                return ContextCompat.getColor(context, 2131099796);
            case CODE_GENERIC:
                return ContextCompat.getColor(context, 2131099797);
            default:
                return ContextCompat.getColor(context, 2131099789);
        }
    }

    /**
     * Secondary text color per code, used by getSecondaryColorStateList and by getFieldColor for
     * index 3. TYPE_6 shares its resource with getTitleColor's TYPE_6. CODE_GENERIC has no case
     * and gets the TYPE_0 color.
     */
    public static int getTextColor(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return ContextCompat.getColor(context, 2131099828);
            case TYPE_1:
                return ContextCompat.getColor(context, 2131099836);
            case TYPE_2:
                return ContextCompat.getColor(context, 2131099830);
            case TYPE_3:
                return ContextCompat.getColor(context, 2131099833);
            case TYPE_4:
                return ContextCompat.getColor(context, 2131099832);
            case TYPE_5:
                return ContextCompat.getColor(context, 2131099829);
            case TYPE_6:
                return ContextCompat.getColor(context, 2131099853);
            case CODE_101:
                return ContextCompat.getColor(context, 2131099831);
            case CODE_102:
                return ContextCompat.getColor(context, 2131099834);
            default:
                return ContextCompat.getColor(context, 2131099828);
        }
    }

    /**
     * Like getTagRes, getPanelRes, getNavRes, getRankRes, getShadowRes, getCardRes and
     * getScoreBackgroundRes, this lookup lists only TYPE_0..TYPE_4. TYPE_5, TYPE_6 and the codes
     * from 101 up all return the TYPE_0 id; for example, 5 and 101 give the same id as 0.
     */
    public static int getTagIconRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131232955;
            case TYPE_1:
                return 2131232954;
            case TYPE_2:
                return 2131232958;
            case TYPE_3:
                return 2131232960;
            case TYPE_4:
                return 2131232959;
            default:
                return 2131232955;
        }
    }

    /**
     * Tag drawable per code, with the same five-code coverage and TYPE_0 fallback as
     * getTagIconRes.
     */
    public static int getTagRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231422;
            case TYPE_1:
                return 2131231423;
            case TYPE_2:
                return 2131231424;
            case TYPE_3:
                return 2131231425;
            case TYPE_4:
                return 2131231426;
            default:
                return 2131231422;
        }
    }

    /**
     * Panel drawable per code; getNavRes below keys the same five codes with the same fallback.
     */
    public static int getPanelRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231069;
            case TYPE_1:
                return 2131231043;
            case TYPE_2:
                return 2131231225;
            case TYPE_3:
                return 2131231276;
            case TYPE_4:
                return 2131231244;
            default:
                return 2131231069;
        }
    }

    public static int getNavRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231068;
            case TYPE_1:
                return 2131231042;
            case TYPE_2:
                return 2131231224;
            case TYPE_3:
                return 2131231275;
            case TYPE_4:
                return 2131231243;
            default:
                return 2131231068;
        }
    }


    public static int getRankRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131230878;
            case TYPE_1:
                return 2131230877;
            case TYPE_2:
                return 2131230879;
            case TYPE_3:
                return 2131230881;
            case TYPE_4:
                return 2131230880;
            default:
                return 2131230878;
        }
    }

    /**
     * Lottie asset of the TT unit download animation for a course color code. Codes outside
     * TYPE_0..TYPE_5 use TYPE_0's asset, as getIconRes does.
     */
    public static String getTTDownloadIcon(int code) {
        return "lottie/tt_download_" + ttAssetCode(code) + ".json";
    }

    /** Lottie asset of the TT unit playing animation for a course color code. */
    public static String getTTPlayIcon(int code) {
        return "lottie/tt_playing_" + ttAssetCode(code) + ".json";
    }

    /**
     * Keeps 0..5 as the file-name suffix and maps everything else to 0. For example, code 3 gives
     * lottie/tt_download_3.json, while 6 or 101 gives lottie/tt_download_0.json. Both TT asset
     * methods call it, so their fallbacks stay in step.
     */
    private static int ttAssetCode(int code) {
        return (code >= TYPE_0 && code <= TYPE_5) ? code : TYPE_0;
    }

    /**
     * TYPE_5 is grouped with the default, so it returns the TYPE_0 icon, while ttAssetCode gives
     * TYPE_5 its own asset.
     */
    public static int getIconRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231071;
            case TYPE_1:
                return 2131231044;
            case TYPE_2:
                return 2131231226;
            case TYPE_3:
                return 2131231277;
            case TYPE_4:
                return 2131231245;
            case TYPE_5:
            default:
                return 2131231071;
        }
    }

    public static int getShadowRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231090;
            case TYPE_1:
                return 2131231082;
            case TYPE_2:
                return 2131231086;
            case TYPE_3:
                return 2131231089;
            case TYPE_4:
                return 2131231087;
            default:
                return 2131231090;
        }
    }

    public static int getCardRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231120;
            case TYPE_1:
                return 2131231119;
            case TYPE_2:
                return 2131231122;
            case TYPE_3:
                return 2131231124;
            case TYPE_4:
                return 2131231123;
            default:
                return 2131231120;
        }
    }


    public static int getScoreBackgroundRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231130;
            case TYPE_1:
                return 2131231129;
            case TYPE_2:
                return 2131231131;
            case TYPE_3:
                return 2131231133;
            case TYPE_4:
                return 2131231132;
            default:
                return 2131231130;
        }
    }

    /**
     * Returns a color resource id, not a resolved color, chosen by score band: [0, 3), [3, 4), and
     * everything else. The last band covers scores of 4 and above, negatives, and NaN, which fails
     * every comparison. bold picks the first id of each pair. For example, 2.9 falls in the first
     * band, 3.0 in the second, and 4.0 and -1 in the last.
     */
    public static int getScoreColor(float score, boolean bold) {


        if (score < 3 && score >= 0) {
            return bold ? 2131099871 : 2131100011;
        }

        if (score >= 3 && score < 4) {
            return bold ? 2131099884 : 2131100113;
        }

        // The bold ids of the middle and last bands equal getColorResForLevel's LEVEL_1 and
        // LEVEL_0 ids, and the plain ones equal the resources getColorForCode resolves for TYPE_1
        // and TYPE_0.
        return bold ? 2131099857 : 2131099837;

    }


    /**
     * Wraps getColorForCode's color in a ColorStateList that holds that one color for every state,
     * so pressed, disabled and selected states look the same.
     */
    public static ColorStateList getColorStateList(Context context, int code) {
        int normal = getColorForCode(context, code);
        return ColorStateList.valueOf(normal);
    }


    /**
     * Single-color state list built from getTitleColor, with the same all-states behavior as
     * getColorStateList.
     */
    public static ColorStateList getTitleColorStateList(Context context, int code) {
        int normal = getTitleColor(context, code);
        return ColorStateList.valueOf(normal);
    }

    /**
     * Single-color state list built from getTextColor, not from getSubtitleColor.
     */
    public static ColorStateList getSecondaryColorStateList(Context context, int code) {
        int normal = getTextColor(context, code);
        return ColorStateList.valueOf(normal);
    }

    /**
     * Title color per code. It resolves exactly the resources getColorResForLevel returns for the
     * same number, and it is getFieldColor's choice for index 0.
     */
    public static int getTitleColor(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return ContextCompat.getColor(context, 2131099857);
            case TYPE_1:
                return ContextCompat.getColor(context, 2131099884);
            case TYPE_2:
                return ContextCompat.getColor(context, 2131099864);
            case TYPE_3:
                return ContextCompat.getColor(context, 2131099869);
            case TYPE_4:
                return ContextCompat.getColor(context, 2131099867);
            case TYPE_5:
                return ContextCompat.getColor(context, 2131099862);
            case TYPE_6:
                return ContextCompat.getColor(context, 2131099853);
            case CODE_101:
                return ContextCompat.getColor(context, 2131099865);
            case CODE_102:
                return ContextCompat.getColor(context, 2131099874);
            default:
                return ContextCompat.getColor(context, 2131099857);
        }
    }

    /**
     * Subtitle color per code. TYPE_0..TYPE_6 have their own resources, and 101 and 102 reuse
     * getBorderColor's resources for those codes. CODE_GENERIC and any other unlisted code get the
     * TYPE_0 subtitle color.
     */
    public static int getSubtitleColor(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return ContextCompat.getColor(context, 2131099861);
            case TYPE_1:
                return ContextCompat.getColor(context, 2131099886);
            case TYPE_2:
                return ContextCompat.getColor(context, 2131099866);
            case TYPE_3:
                return ContextCompat.getColor(context, 2131099870);
            case TYPE_4:
                return ContextCompat.getColor(context, 2131099868);
            case TYPE_5:
                return ContextCompat.getColor(context, 2131099863);
            case TYPE_6:
                return ContextCompat.getColor(context, 2131099854);
            case CODE_101:
                return ContextCompat.getColor(context, 2131099792);
            case CODE_102:
                return ContextCompat.getColor(context, 2131099796);
            default:
                return ContextCompat.getColor(context, 2131099861);
        }
    }

    /**
     * Accent colors are parsed from fixed hex strings with Color.parseColor on each call rather
     * than read from resources, so they do not follow theme or configuration changes. Six-digit
     * strings parse as fully opaque. CODE_101 repeats the TYPE_2 value, and TYPE_6 and
     * CODE_GENERIC get the default.
     */
    public static int getAccentColor(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return Color.parseColor("#00ca72");
            case TYPE_1:
                return Color.parseColor("#f3b100");
            case TYPE_2:
                return Color.parseColor("#f35f28");
            case TYPE_3:
                return Color.parseColor("#7166f1");
            case TYPE_4:
                return Color.parseColor("#f6589b");
            case TYPE_5:
                return Color.parseColor("#4bd5ff");
            case CODE_101:
                return Color.parseColor("#f35f28");
            case CODE_102:
                return Color.parseColor("#ff6161");
            default:
                return Color.parseColor("#00ca72");
        }
    }

    /**
     * Second hex palette with the same cases and default as getAccentColor, but every listed code
     * has a distinct value, including CODE_101. parseColor accepts mixed-case hex digits such as
     * those in the TYPE_0 string.
     */
    public static int getAltAccentColor(Context context, int code) {
        switch (code) {
            case TYPE_0:
                return Color.parseColor("#17DB8f");
            case TYPE_1:
                return Color.parseColor("#FFC611");
            case TYPE_2:
                return Color.parseColor("#ffa256");
            case TYPE_3:
                return Color.parseColor("#958cff");
            case TYPE_4:
                return Color.parseColor("#ff76b0");
            case TYPE_5:
                return Color.parseColor("#74d7f5");
            case CODE_101:
                return Color.parseColor("#ff7947");
            case CODE_102:
                return Color.parseColor("#ff7676");
            default:
                return Color.parseColor("#17DB8f");
        }
    }

    /**
     * Builds a two-stop linear gradient whose colors both come from getFieldColor with the same
     * type code but possibly different field indexes. For example, indexes 0 and 1 with TYPE_3 run
     * from the TYPE_3 title color to the TYPE_3 main color along the given orientation. A radius
     * of zero or below leaves the drawable's default square corners.
     */
    public static GradientDrawable createGradient(Context context, int colorIndex1, int colorIndex2, int type, float radius, GradientDrawable.Orientation orientation) {
        int[] colors = new int[]{
                getFieldColor(context, colorIndex1, type),
                getFieldColor(context, colorIndex2, type)
        };
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        if (radius > 0.0f) {
            gd.setCornerRadius(radius);
        }
        return gd;
    }

    /**
     * Chooses which per-code palette to read by index: 0 title, 1 main, 2 border, 3 text, and 4
     * the level palette of getColorForLevel, with the type passed as a level. Any other index,
     * negative ones included, falls back to the main color of index 1.
     */
    public static int getFieldColor(Context context, int colorFieldIndex, int type) {
        switch (colorFieldIndex) {
            case 0:
                return getTitleColor(context, type);
            case 1:
                return getColorForCode(context, type);
            case 2:
                return getBorderColor(context, type);
            case 3:
                return getTextColor(context, type);
            case 4:
                return getColorForLevel(context, type);
            default:
                return getColorForCode(context, type);
        }
    }

    /**
     * Covers TYPE_0..TYPE_5. TYPE_0 and unlisted codes return the same id as getProgressBar.
     */
    public static int getBackgroundRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131232591;
            case TYPE_1:
                return 2131230867;
            case TYPE_2:
                return 2131230869;
            case TYPE_3:
                return 2131230871;
            case TYPE_4:
                return 2131230870;
            case TYPE_5:
                return 2131230868;
            default:
                return 2131232591;
        }
    }

    /**
     * Adds TYPE_5 and CODE_101 entries to the usual TYPE_0..TYPE_4 set. TYPE_6, CODE_102 and
     * CODE_GENERIC get the TYPE_0 id.
     */
    public static int getImageRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231073;
            case TYPE_1:
                return 2131231048;
            case TYPE_2:
                return 2131231227;
            case TYPE_3:
                return 2131231278;
            case TYPE_4:
                return 2131231246;
            case TYPE_5:
                return 2131231150;
            case CODE_101:
                return 2131231228;
            default:
                return 2131231073;
        }
    }

    /**
     * CODE_GENERIC returns the same id as TYPE_1. TYPE_6, 101 and 102 fall back to the TYPE_0 id.
     */
    public static int getStatusRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131233011;
            case TYPE_1:
                return 2131233010;
            case TYPE_2:
                return 2131233013;
            case TYPE_3:
                return 2131233015;
            case TYPE_4:
                return 2131233014;
            case TYPE_5:
                return 2131233012;
            case CODE_GENERIC:
                return 2131233010;
            default:
                return 2131233011;
        }
    }

    /**
     * Has no TYPE_0 case, so TYPE_0 and every unlisted code reach the default, which is the id
     * getConstantRes returns.
     */
    public static int getLevelRes(int code) {
        switch (code) {
            case TYPE_1:
                return 2131233047;
            case TYPE_2:
                return 2131233050;
            case TYPE_3:
                return 2131233052;
            case TYPE_4:
                return 2131233051;
            case TYPE_5:
                return 2131233049;
            default:
                return 2131233048;
        }
    }

    /**
     * Lists all of TYPE_0..TYPE_6 plus CODE_GENERIC. 101 and 102 get the TYPE_0 id.
     */
    public static int getLottieIconRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231846;
            case TYPE_1:
                return 2131231850;
            case TYPE_2:
                return 2131231847;
            case TYPE_3:
                return 2131231849;
            case TYPE_4:
                return 2131231848;
            case TYPE_5:
                return 2131231841;
            case TYPE_6:
                return 2131231843;
            case CODE_GENERIC:
                return 2131231842;
            default:
                return 2131231846;
        }
    }

    /**
     * TYPE_5 has no entry here and returns the TYPE_0 id, while getBadgeAltRes gives TYPE_5 its
     * own.
     */
    public static int getBadgeRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231696;
            case TYPE_1:
                return 2131231683;
            case TYPE_2:
                return 2131232793;
            case TYPE_3:
                return 2131232938;
            case TYPE_4:
                return 2131232854;
            case CODE_101:
                return 2131232795;
            default:
                return 2131231696;
        }
    }

    /**
     * Same keys as getBadgeRes plus TYPE_5. Every other code, including TYPE_6 and CODE_GENERIC,
     * falls back to TYPE_0.
     */
    public static int getBadgeAltRes(int code) {
        switch (code) {
            case TYPE_0:
                return 2131231695;
            case TYPE_1:
                return 2131231682;
            case TYPE_2:
                return 2131232792;
            case TYPE_3:
                return 2131232937;
            case TYPE_4:
                return 2131232853;
            case TYPE_5:
                return 2131232634;
            case CODE_101:
                return 2131232794;
            default:
                return 2131231695;
        }
    }

    /**
     * Passes LEVEL_0 and LEVEL_4 as the bounds to NumberUtils.randomInt, so LEVEL_5 lies outside
     * the range asked for.
     */
    public static int getRandomLevel() {
        return NumberUtils.randomInt(LEVEL_0, LEVEL_4);
    }

    /**
     * Only TYPE_0..TYPE_4 have paths here, so TYPE_5 and all other codes use the TYPE_0 path.
     * getPlayAnimationPath, by contrast, has a TYPE_5 entry.
     */
    public static String getDownloadAnimationPath(int code) {
        switch (code) {
            case TYPE_0:
                return "lottie/download_green.json";
            case TYPE_1:
                return "lottie/download_gold.json";
            case TYPE_2:
                return "lottie/download_orange.json";
            case TYPE_3:
                return "lottie/download_purple.json";
            case TYPE_4:
                return "lottie/download_pink.json";
            default:
                return "lottie/download_green.json";
        }

    }

    /**
     * TYPE_6 and the codes from 101 up play the TYPE_0 animation.
     */
    public static String getPlayAnimationPath(int code) {
        switch (code) {
            case TYPE_0:
                return "lottie/play_green.json";
            case TYPE_1:
                return "lottie/play_gold.json";
            case TYPE_2:
                return "lottie/play_orange.json";
            case TYPE_3:
                return "lottie/play_purple.json";
            case TYPE_4:
                return "lottie/play_pink.json";
            case TYPE_5:
                return "lottie/play_blue.json";
            default:
                return "lottie/play_green.json";
        }

    }


    /**
     * Replaces the alpha byte of baseColor with alpha × 255, truncated toward zero and clamped to
     * 0..255, and keeps the RGB bytes. For example, alpha 0.5 gives 127 (127.5 truncated), so
     * 0xFF336699 becomes 0x7F336699. Alpha 1.2 gives 306, clamped to 255, and negative alpha gives
     * 0, which is fully transparent.
     */
    public static int withAlpha(float alpha, int baseColor) {

        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // The alpha bits sit above bit 23 and rgb below it, so the sum equals a bitwise OR and
        // cannot carry. 255 << 24 yields a negative int, which is the usual form of an opaque ARGB
        // color.
        return a + rgb;
    }

}
