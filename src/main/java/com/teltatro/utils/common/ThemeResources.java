/*
 * Resolves the colours, drawables, gradients, resource ids and visibility values that differ
 * between theme modes, for views across the app to apply. Most methods read the mode again from
 * the AppSettings instance for the application context on every call and never cache it, so each
 * result follows the current setting. The passed Context is used only to resolve resources or
 * theme attributes. Light-mode branches mostly delegate to ColorResources or GradientUtils with a
 * colour code or level. Dark-mode branches usually return fixed colours or resource ids and often
 * ignore that argument.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltatro.MainApplication;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.GradientUtils;
import com.teltatro.views.widgets.ColorArcProgressBar;

import app.prefs.AppSettings;

// Theme mode 2 is the dark theme; every other mode uses the light resources.
public class ThemeResources {
    /**
     * Chooses by the flag alone and never reads the theme mode; getSwitchAltIconResId follows the
     * same pattern.
     */
    public static int getSwitchIconResId(boolean both) {
        return both
            ? 2131231884
            : 2131231886;
    }

    public static int getSwitchAltIconResId(boolean both) {
        return both
            ? 2131231885
            : 2131231887;
    }

    /**
     * Dark mode resolves a fixed colour resource through ContextCompat. Light mode delegates to
     * ColorResources.getBorderColor with colour code 0.
     */
    public static int getDefaultTextColor(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return ContextCompat.getColor(context, 2131100090);
        } else {
            return ColorResources.getBorderColor(context, 0);
        }
    }

    /**
     * Dark mode hides the view instead of giving it a background. Light mode only sets the
     * gradient and leaves visibility as it was, so a view hidden earlier stays hidden unless the
     * caller shows it.
     */
    public static void applyCardBackground(Context context, View targetView) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            targetView.setVisibility(View.GONE);
        } else {
            int[] colors = {
                context.getResources().getColor(2131099857),
                Color.WHITE
            };
            // A new drawable is built on every call, so two views never share one
            // GradientDrawable's mutable state.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            targetView.setBackground(drawable);
        }
    }

    public static void applyProgressToneColor(Context context, ColorArcProgressBar progressBar) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // In light mode the method returns early and leaves the bar's tone colours as they were;
        // only dark mode overrides them.
        if (i != 2) {
            return;
        }
        progressBar.setToneColor(Color.parseColor("#0b6d47"), Color.parseColor("#076c36"));
    }

    public static int getToggleTextColor(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return Color.parseColor("#333333");
        } else {
            return Color.parseColor("#f0f0f0");
        }
    }

    /**
     * Resolves the attribute against the context's current theme, so a themed context such as an
     * Activity gives theme-specific values. An attribute missing from the theme yields WHITE.
     * recycle() returns the TypedArray to the framework pool and must come after the last read.
     */
    public static int getThemeAttrColor(Context context, int attrResId) {
        TypedArray attr = context.obtainStyledAttributes(new int[]{attrResId});
        int i = attr.getColor(0, Color.WHITE);
        attr.recycle();
        return i;
    }

    public static GradientDrawable getCardGradient(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        GradientDrawable gradientDrawable;
        // Two identical stops make a flat fill while still returning a GradientDrawable. The light
        // branch passes level 0 to ColorResources.createGradient.
        if (i == 2) {
            int darkColor01 = Color.parseColor("#161618");
            int darkColor02 = Color.parseColor("#161618");
            gradientDrawable = GradientUtils.createGradientDrawable(
                    new int[]{darkColor01, darkColor02},
                    0,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        } else {
            gradientDrawable = ColorResources.createGradient(
                    context,
                    1,
                    3,
                    0,
                    -1,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        }
        return gradientDrawable;
    }

    public static GradientDrawable getBrandGradient(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        GradientDrawable gradientDrawable;
        // Returns null in dark mode, so callers must handle null before calling methods on the
        // result; passing it to setBackground simply clears the background.
        if (i == 2) {
            return null;
        } else {
            gradientDrawable = GradientUtils.createGradientDrawable(
                    new int[]{
                            Color.parseColor("#00D592"),
                            Color.parseColor("#0000D592")
                    },
                    0,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        }
        return gradientDrawable;
    }

    public static int getColorResId(int level) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // Dark mode returns one id for every level; only light mode varies by level through
        // ColorResources.getIconRes.
        if (i == 2) {
            return 2131230929;
        } else {
           return ColorResources.getIconRes(level);
        }
    }

    /**
     * Unlike most neighbours this ignores the theme mode. The dp-to-pixel conversion makes the
     * value passed to createGradient scale with screen density.
     */
    public static GradientDrawable getProgressGradient(Context context, int level) {
        return ColorResources.createGradient(
                context,
                1,
                1,
                level,
                ScreenUtils.dpToPx(19),
                GradientDrawable.Orientation.BOTTOM_TOP
        );
    }

    public static Drawable getThemeAttrDrawable(Context context, int attrResId) {
        TypedArray attr = context.obtainStyledAttributes(new int[] { attrResId });
        // TypedArray.getDrawable returns null when the attribute is not set in the theme, so
        // callers may receive null.
        Drawable drawable = attr.getDrawable(0);
        attr.recycle();
        return drawable;
    }

    public static int getGameBlackMaskVisibility() {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        int visible = View.VISIBLE;
        int invisible = View.GONE;
        // Returns VISIBLE only in dark mode. getHomePageHeaderImgVisibilty is the exact inverse,
        // so for any mode exactly one of the two returns VISIBLE.
        return i == 2 ? visible : invisible;
    }

    public static GradientDrawable getHomePageDefaultTopBackground() {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        GradientDrawable gradientDrawable;
        // The four colours are spread evenly at 0, 1/3, 2/3 and 1. The top third stays opaque,
        // alpha drops to 0xCC at two thirds and reaches zero at the bottom. Both modes use this
        // shape and differ only in base colour.
        if (i == 2) {
            gradientDrawable = GradientUtils.createGradientDrawable(
                    new int[]{
                            Color.parseColor("#0e0e0f"),
                            Color.parseColor("#0e0e0f"),
                            Color.parseColor("#cc0e0e0f"),
                            Color.parseColor("#000e0e0f"),
                    },
                    0,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        } else {
            gradientDrawable = GradientUtils.createGradientDrawable(
                    new int[]{
                            Color.parseColor("#ffffff"),
                            Color.parseColor("#ffffff"),
                            Color.parseColor("#ccffffff"),
                            Color.parseColor("#00ffffff"),
                    },
                    0,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        }
        return gradientDrawable;
    }

    public static int getHomePageHeaderImgVisibilty() {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        int visible = View.VISIBLE;
        int invisible = View.GONE;
        return i == 2 ? invisible : visible;
    }

    public static int getImmerseThemeStyle() {
        // The test here is != 2, so the first return is the light-mode style; getThemeStyle tests
        // == 2 and returns its dark style first.
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return 2131952422;
        } else {
            return 2131952421;
        }
    }

    /**
     * This and the other hex-string getters return text, not colour ints, so callers must pass the
     * value through Color.parseColor before use. Each returns one value for mode 2 and another for
     * every other mode.
     */
    public static String getLiterTransBodyColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#737373";
        } else {
            return "#c5c5c5";
        }
    }

    public static String getLiterTransPrefixColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#b8b8b8";
        } else {
            return "#666666";
        }
    }

    public static int getQ107BottomBg() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return 2131230920;
        } else {
            return Color.WHITE;
        }
    }

    public static int getRadicalResId() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return 2131232450;
        } else {
            return 2131232451;
        }
    }

    public static int getRolePlayControlerBackground() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return 2131231334;
        } else {
            return 2131231335;
        }
    }

    /**
     * Same two-way mapping as getImmerseThemeStyle, but written with == 2, so the first return is
     * the dark-mode style.
     */
    public static int getThemeStyle() {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return 2131951629;
        } else {
            return 2131951630;
        }
    }

    public static int getUserLevelBg() {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        int levelBg;
        if (i == 2) {
            levelBg = 2131099772;
        } else {
            // The light value is the id that getSecondaryColor resolves with
            // ContextCompat.getColor, so this method returns an unresolved resource id rather than
            // a colour.
            levelBg = 2131100090;
        }
        return levelBg;
    }

    public static String getWritingDemonstrateColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#adadad";
        } else {
            return "#666666";
        }
    }

    /**
     * Light and dark finish colours are the pair used by applyProgressToneColor's first dark tone,
     * so finished writing and progress share a shade in dark mode.
     */
    public static String getWritingFinishColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#18dc87";
        } else {
            return "#0b6d47";
        }
    }

    public static String getWritingGraphColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#EFEFF1";
        } else {
            return "#333333";
        }
    }

    public static String getWritingStrokeColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#000000";
        } else {
            return "#ffffff";
        }
    }

    public static int getWritingSurfaceColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }

    public static String getWritingWrongColor() {
        if (AppSettings.getInstance2(MainApplication.getContext()).getThemeMode() != 2) {
            return "#ed3232";
        } else {
            return "#7f2828";
        }
    }

    public static Drawable getIconDrawable(Context context) {
        return context.getDrawable(2131231943);
    }

    public static int getAdjustedColor(Context context, int colorCode) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // Dark mode passes the border colour for the same code and 0.6f to
        // ColorResources.withAlpha. Light mode uses getColorForCode directly.
        if (i == 2) {
            return ColorResources.withAlpha(
                    0.6f,
                    ColorResources.getBorderColor(context, colorCode)
            );
        } else {
            return ColorResources.getColorForCode(context, colorCode);
        }
    }

    public static int getContrastColor(Context context, int colorCode) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // For the same colour code, dark mode takes ColorResources' subtitle colour and light mode
        // takes its text colour. getInvertedColor pairs border with text in the same way.
        if (i == 2) {
            return ColorResources.getSubtitleColor(context, colorCode);
        } else {
            return ColorResources.getTextColor(context, colorCode);
        }
    }

    public static int getInvertedColor(Context context, int colorCode) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return ColorResources.getBorderColor(context, colorCode);
        } else {
            return ColorResources.getTextColor(context, colorCode);
        }
    }

    public static Drawable getBackgroundDrawable(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            // Both branches fetch through context.getDrawable, so the drawable comes from the
            // passed context's resources.
            return context.getDrawable(2131231127);
        } else {
            return context.getDrawable(2131231128);
        }
    }

    public static Drawable getAttrGradientDrawable(Context context, int level) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        Drawable drawable;
        // Dark mode ignores level and fills with the theme attribute colour as a flat two-stop
        // gradient. getTintedDrawable is identical except that its light branch passes 1 and 3 to
        // createGradient where this passes 2 and 1.
        if (i == 2) {
            int color = getThemeAttrColor(context, 2130968910);
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {color, color});
        } else {
            drawable = ColorResources.createGradient(
                    context,
                    2,
                    1,
                    level,
                    -1,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        }
        return drawable;
    }

    public static int getResolvedColorRes(int rank) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            // The dark id is the one getAccentColor resolves in dark mode, so both methods give
            // the same dark colour, one as an id and one already resolved.
            return 2131099740;
        } else {
            return ColorResources.getRankRes(rank);
        }
    }

    public static Drawable getTintedDrawable(Context context, int level) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        Drawable drawable;
        if (i == 2) {
            int color = getThemeAttrColor(context, 2130968910);
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {color, color});
        } else {
            drawable = ColorResources.createGradient(
                    context,
                    1,
                    3,
                    level,
                    -1,
                    GradientDrawable.Orientation.TOP_BOTTOM
            );
        }
        return drawable;
    }

    public static GradientDrawable getScrimGradient(Context context, int themeLevel) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        GradientDrawable scrim;
        // Three stops at 0, 0.5 and 1 keep the dark scrim solid over the top half before it fades
        // to transparent. Light mode fades the level colour to a fully transparent copy of itself,
        // so the blend stays in that hue instead of drifting toward black.
        if (i == 2) {
            int darkColor = Color.parseColor("#CC000000");

            scrim = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {darkColor, darkColor, Color.parseColor("#00000000")});
        } else {
            int color = ColorResources.getColorForCode(context, themeLevel);
            scrim = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {color, ColorResources.withAlpha(0.0f, ColorResources.getColorForCode(context, themeLevel))});
        }
        return scrim;
    }

    public static int getSecondaryColor(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            // The secondary, tertiary and quaternary getters each map one fixed colour resource
            // per mode through ContextCompat.getColor, which resolves against the passed context's
            // configuration.
            return ContextCompat.getColor(context, 2131100003);
        } else {
            return ContextCompat.getColor(context, 2131100090);
        }
    }

    public static int getTertiaryColor(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return ContextCompat.getColor(context, 2131099787);
        } else {
            return ContextCompat.getColor(context, 2131099828);
        }
    }

    public static int getQuaternaryColor(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return ContextCompat.getColor(context, 2131099789);
        } else {
            return ContextCompat.getColor(context, 2131099837);
        }
    }

    public static int getAccentColor(Context context, int level) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // Dark mode returns one colour for every level; light mode looks up the level's colour
        // through ColorResources.
        if (i == 2) {
            return ContextCompat.getColor(context, 2131099740);
        } else {
            return ColorResources.getColorForCode(context, level);
        }
    }

    public static int getOutlineColor(Context context, int level) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        if (i == 2) {
            return ColorResources.getTextColor(context, level);
        } else {
            return ColorResources.getColorForCode(context, level);
        }
    }

    public static Drawable getPanelGradient(Context context) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        GradientDrawable panel;
        // Both modes start from colour code 0; only the bottom stop changes, a fixed dark colour
        // in dark mode and white in light mode.
        if (i == 2) {
            panel = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] {ColorResources.getColorForCode(context, 0), Color.parseColor("#161618")});
        } else {
            int color = ColorResources.getColorForCode(context, 0);
            panel = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {color, Color.WHITE});
        }
        return panel;
    }

    public static Drawable getScoreGradient(Context context, float score) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        GradientDrawable drawable;
        if (i == 2) {
            int[] colors;
            int bg = Color.parseColor("#161618");
            // Scores below 3 use a fixed colour, 3 through 4 inclusive use colour code 0, and
            // anything above 4 uses code 1; for example, 4.5 picks code 1. A NaN score fails both
            // comparisons and falls into the last branch.
            if (score < 3) {
                colors = new int[] { Color.parseColor("#c0ccdc"), bg };
            } else if (score >= 3 && score <= 4) {
                colors = new int[] { ColorResources.getColorForCode(context, 0), bg };
            } else {
                colors = new int[] { ColorResources.getColorForCode(context, 1), bg };
            }
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        } else {
            int[] colors;
            if (score < 3) {
                colors = new int[] {Color.parseColor("#c0ccdc"), Color.WHITE};
            } else if (score >= 3 && score <= 4) {
                colors = new int[] {ColorResources.getColorForCode(context, 0), Color.WHITE};
            } else {
                colors = new int[] {ColorResources.getColorForCode(context, 1), Color.WHITE};
            }
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        }
        return drawable;
    }

    public static int getScoreIconRes(Context context, float score) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // The thresholds match getScoreGradient exactly, so the icon and the gradient for one
        // score always fall in the same band.
        if (score < 3) {
            return 2131232151;
        } else if (score >= 3 && score <= 4) {
            return 2131232152;
        } else {
            return 2131232150;
        }
    }

    public static int getResultTextColor(Context context, boolean rightResult) {
        int i = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        int resColor;
        // Dark mode returns fixed parsed colours while light mode resolves colour resources, so
        // only the light values can follow resource overrides.
        if (i == 2) {
            int color;
            if (rightResult) {
                color = Color.parseColor("#004024");
            } else {
                color = Color.parseColor("#531919");
            }
            resColor = color;
        } else {
            int color;
            if (rightResult) {
                color = ContextCompat.getColor(context, 2131099857);
            } else {
                color = ContextCompat.getColor(context, 2131099871);
            }
            resColor = color;
        }
        return resColor;
    }

    public static int getSubtleTextColor(Context context, int colorCode) {
        int themeMode = AppSettings.getInstance2(MainApplication.getContext()).getThemeMode();
        // Dark mode returns one fixed colour and ignores colorCode.
        if (themeMode == 2) {
            return Color.parseColor("#333333");
        } else {
            return ColorResources.getTextColor(context, colorCode);
        }
    }
}
