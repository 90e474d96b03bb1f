/*
 * Maps a bit mask of tab flags to parallel lists of tab icons, titles, fragment factories and
 * string tags, so index i in each list describes the same tab. Every builder checks the flags in
 * one fixed order, home, HC3 home, review, HC3 practice, reading, game, immerse, HSK, me,
 * regardless of bit values. The HSK tab is added only when UserVersionUtils reports the current
 * app language as disabled. Tag strings then select a tab colour, and a separate check decides
 * whether the immerse tip should show.
 */
package com.teltatro.utils;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import com.teltatro.R;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.home.GameFragment;
import com.teltatro.home.HC3HomeTabFragment;
import com.teltatro.home.HC3PracticeFragment;
import com.teltatro.home.HSKFragment;
import com.teltatro.home.HomeFragment;
import com.teltatro.home.ImmerseFragment;
import com.teltatro.home.MeTabFragment;
import com.teltatro.home.ReviewFragment;
import com.teltatro.hskreading.fragments.StoryTabFragment;
import com.teltatro.utils.bussiness.UserVersionUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class TabConfigUtils {
    /**
     * 0x32 is 50 = 32 + 16 + 2, which enables the reading, review and game tabs.
     */
    public static final int FLAGS_DEFAULT = 0x32;

    public static final int FLAG_HOME = 1;
    public static final int FLAG_GAME = 2;
    public static final int FLAG_IMMERSE = 4;
    public static final int FLAG_ME = 8;
    public static final int FLAG_REVIEW = 16;
    public static final int FLAG_READING = 32;
    public static final int FLAG_HSK = 64;
    public static final int FLAG_HC3_HOME = 128;
    public static final int FLAG_HC3_PRACTICE = 256;

    public static final String TAB_HOME = "home";
    public static final String TAB_GAME = "game";
    public static final String TAB_IMMERSE = "immerse";
    public static final String TAB_ME = "me";
    public static final String TAB_REVIEW = "review";
    public static final String TAB_READING = "reading";
    public static final String TAB_HSK = "hsk";

    public static List<Integer> getTabIcons(int tabFlags) {
        List<Integer> icons = new ArrayList<>();
        if ((tabFlags & FLAG_HOME) > 0) {
            icons.add(R.drawable.icon_tab_home);
        }

        // HC3 home reuses the home icon, and the same sharing happens in the title and tag lists;
        // with both flags set, two tabs share the "home" tag.
        if ((tabFlags & FLAG_HC3_HOME) > 0) {
            icons.add(R.drawable.icon_tab_home);
        }

        if ((tabFlags & FLAG_REVIEW) > 0) {
            icons.add(R.drawable.icon_tab_review);
        }

        if ((tabFlags & FLAG_HC3_PRACTICE) > 0) {
            icons.add(R.drawable.icon_tab_review);
        }

        if ((tabFlags & FLAG_READING) > 0) {
            icons.add(R.drawable.icon_tab_reading);
        }

        if ((tabFlags & FLAG_GAME) > 0) {
            icons.add(R.drawable.icon_tab_games);
        }
        if ((tabFlags & FLAG_IMMERSE) > 0) {
            icons.add(R.drawable.icon_tab_immerse);
        }

        // This same condition appears in all four list builders; changing it in only one would put
        // the lists out of step and mismatch the tabs by index.
        if (UserVersionUtils.instance.isLanguageDisabled(LanguageUtils.getAppCurrentLanguage())) {
            if ((tabFlags & FLAG_HSK) > 0) {
                icons.add(R.drawable.icon_tab_hsk);
            }
        }

        if ((tabFlags & FLAG_ME) > 0) {
            icons.add(R.drawable.icon_tab_me);
        }

        return icons;
    }

    public static List<Integer> getTabTitles(int tabFlags) {
        List<Integer> titles = new ArrayList<>();
        if ((tabFlags & FLAG_HOME) > 0) {
            titles.add(R.string.tab_home);
        }

        if ((tabFlags & FLAG_HC3_HOME) > 0) {
            titles.add(R.string.tab_home);
        }

        if ((tabFlags & FLAG_REVIEW) > 0) {
            titles.add(R.string.tab_review);
        }

        if ((tabFlags & FLAG_HC3_PRACTICE) > 0) {
            titles.add(R.string.tab_review);
        }

        if ((tabFlags & FLAG_READING) > 0) {
            titles.add(R.string.tab_reading);
        }

        if ((tabFlags & FLAG_GAME) > 0) {
            titles.add(R.string.tab_games);
        }
        if ((tabFlags & FLAG_IMMERSE) > 0) {
            titles.add(R.string.immerse_title);
        }

        if (UserVersionUtils.instance.isLanguageDisabled(LanguageUtils.getAppCurrentLanguage())) {
            if ((tabFlags & FLAG_HSK) > 0) {
                titles.add(R.string.tab_hsk);
            }
        }

        if ((tabFlags & FLAG_ME) > 0) {
            titles.add(R.string.tab_me);
        }

        return titles;
    }

    public static List<Pair<Long, Function0<Fragment>>> getTabFragments(int tabFlags) {
        List<Pair<Long, Function0<Fragment>>> fragments = new ArrayList<>();
        if ((tabFlags & FLAG_HOME) > 0) {
            // Each tab gets a distinct long id paired with a constructor reference, so the
            // fragment is only created when the Function0 is invoked.
            fragments.add(new Pair<>(1201L, HomeFragment::new));
        }

        if ((tabFlags & FLAG_HC3_HOME) > 0) {
            fragments.add(new Pair<>(1202L, HC3HomeTabFragment::new));
        }

        if ((tabFlags & FLAG_REVIEW) > 0) {
            fragments.add(new Pair<>(1203L, ReviewFragment::new));
        }

        if ((tabFlags & FLAG_HC3_PRACTICE) > 0) {
            fragments.add(new Pair<>(1204L, HC3PracticeFragment::new));
        }

        if ((tabFlags & FLAG_READING) > 0) {
            fragments.add(new Pair<>(1205L, StoryTabFragment::new));
        }

        if ((tabFlags & FLAG_GAME) > 0) {
            fragments.add(new Pair<>(1206L, GameFragment::new));
        }
        if ((tabFlags & FLAG_IMMERSE) > 0) {
            fragments.add(new Pair<>(1207L, ImmerseFragment::new));
        }

        if (UserVersionUtils.instance.isLanguageDisabled(LanguageUtils.getAppCurrentLanguage())) {
            if ((tabFlags & FLAG_HSK) > 0) {
                fragments.add(new Pair<>(1208L, HSKFragment::new));
            }
        }

        if ((tabFlags & FLAG_ME) > 0) {
            fragments.add(new Pair<>(1209L, MeTabFragment::new));
        }

        return fragments;
    }

    public static List<String> getTabTags(int tabFlags) {
        List<String> tags = new ArrayList<>();
        if ((tabFlags & FLAG_HOME) > 0) {
            tags.add(TAB_HOME);
        }

        if ((tabFlags & FLAG_HC3_HOME) > 0) {
            tags.add(TAB_HOME);
        }

        if ((tabFlags & FLAG_REVIEW) > 0) {
            tags.add(TAB_REVIEW);
        }

        if ((tabFlags & FLAG_HC3_PRACTICE) > 0) {
            tags.add(TAB_REVIEW);
        }

        if ((tabFlags & FLAG_READING) > 0) {
            tags.add(TAB_READING);
        }

        if ((tabFlags & FLAG_GAME) > 0) {
            tags.add(TAB_GAME);
        }
        if ((tabFlags & FLAG_IMMERSE) > 0) {
            tags.add(TAB_IMMERSE);
        }

        if (UserVersionUtils.instance.isLanguageDisabled(LanguageUtils.getAppCurrentLanguage())) {
            if ((tabFlags & FLAG_HSK) > 0) {
                tags.add(TAB_HSK);
            }
        }

        if ((tabFlags & FLAG_ME) > 0) {
            tags.add(TAB_ME);
        }

        return tags;
    }

    public static int getTabColor(String tag) {
        int color1 = 0;
        // A null tag throws NullPointerException from the String switch, and the game, HSK and
        // unknown tags fall to the default colour.
        switch (tag) {
            case TabConfigUtils.TAB_HOME: {
                color1 = R.color.colorHomeKA;
                break;
            }
            case TabConfigUtils.TAB_REVIEW: {
                color1 = R.color.colorReviewKA;
                break;
            }
            case TabConfigUtils.TAB_READING: {
                color1 = R.color.colorTabReading;
                break;
            }
            case TabConfigUtils.TAB_IMMERSE: {
                color1 = R.color.colorImmerse;
                break;
            }
            case TabConfigUtils.TAB_ME: {
                color1 = R.color.colorMeKA;
                break;
            }
            default:
                color1 = R.color.colorMeKA;
        }

        return color1;
    }

    public static boolean shouldShowImmerseTip() {
        UserPreferenceStore preference = new UserPreferenceStore();
        // The stored time is compared against seconds, since nowTime below is milliseconds divided
        // by 1000.
        long lastClickTime = preference.getImmerserLastClickTime();
        // The threshold is a random number of days times 86400 seconds, drawn again on every call,
        // so a result near the boundary can differ between calls.
        long randomDist = 86400 * NumberUtils.randomInt(7, 14);

        long nowTime = System.currentTimeMillis() / 1000;

        // For example, a last click 10 days ago (864000 s) shows the tip when 8 days (691200 s)
        // are drawn but not when 12 are; a stored time in the future also shows it.
        return ((nowTime - lastClickTime) > randomDist) || (lastClickTime > nowTime);
    }
}
