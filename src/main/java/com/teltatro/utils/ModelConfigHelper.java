/*
 * Turns a question's model id, read with QuestionFragmentSpec.getModelId(), into either sticky
 * HeaderBarIconStateEvent posts on the default EventBus or boolean and int entries written into
 * spec.getData(). Ids are compared as exact strings, so "027" does not match "27", and a null id
 * makes the string switch throw NullPointerException. The apply methods write overlapping keys
 * ("ct_btn_config", "ck_btn_config", and sometimes "ct_bottom_config" and "key_mode"), so when
 * several of them are called on one spec the last call wins. Because EventBus keeps only the
 * newest sticky event per class, each post replaces the one stored before it.
 */
package com.teltatro.utils;

import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec;
import com.teltatro.event.HeaderBarIconStateEvent;

import org.greenrobot.eventbus.EventBus;

public class ModelConfigHelper {


    /**
     * Only model "101" posts anything; every other id leaves the event bus untouched.
     */
    public static void postEventForModel101(QuestionFragmentSpec spec) {
        switch (spec.getModelId()) {
            case "101":
                EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(2));
                break;

        }
    }

    /**
     * For "30" with hasJump true, events 1 and then 64 are posted; current subscribers receive
     * both, but only 64 stays stored as the sticky event. Ids outside the switch post only the
     * jump event, or nothing at all.
     */
    public static void postEventsForModel(QuestionFragmentSpec spec, boolean hasJump) {
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(1));
                break;
            case "38":
                EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(0));
                break;
            default:
                break;

        }

        if (hasJump) {
            EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(64));
        }
    }

    /**
     * Same mapping as postEventsForModel without the jump event; ids other than 27, 30, 36 and 38
     * post nothing.
     */
    public static void postModelEvent(QuestionFragmentSpec spec) {
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(1));
                break;
            case "38":
                EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(0));
                break;
        }
    }

    /**
     * Exactly one event is always posted: for "107" the value depends on
     * AppSettings.INSTANCE.isFeatureEnabled() at call time (16 or 20), and every other id gets 32.
     */
    public static void postStatusEvent(QuestionFragmentSpec spec) {
        switch (spec.getModelId()) {
            case "107":
                if (AppSettings.INSTANCE.isFeatureEnabled()) {
                    EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(16));
                } else {
                    EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(20));
                }
                break;
            default:
                EventBus.getDefault().postSticky(new HeaderBarIconStateEvent(32));
                break;

        }
    }

    /**
     * Returns false for the listed ids and true for everything else, including unknown or empty
     * ids.
     */
    public static boolean isSupportedModel(QuestionFragmentSpec spec) {
        switch (spec.getModelId()) {
            case "28":
            case "38":
            case "43":
            case "48":
            case "49":
            case "104":
            case "106":
            case "108":
            case "109":
            case "201":
            case "202":
                return false;
            default:
                return true;
        }
    }


    public static void applyReviewFlagConfig(QuestionFragmentSpec spec, boolean isReview) {
        // When isReview is false, "review" is not written at all, so any value already stored
        // stays in place.
        if(isReview) {
            spec.getData().putBoolean("review",
                    isReview);
        }
        // Only "1002" resets "ct_bottom_config"; for other ids that key keeps whatever an earlier
        // call set.
        if(spec.getModelId().equals("1002")) {
            spec.getData().putInt("ct_bottom_config", 0);
            spec.getData().putInt("ct_btn_config", 0);
            spec.getData().putInt("ck_btn_config", 0);
        } else {
            spec.getData().putInt("ct_btn_config", 0);
            spec.getData().putInt("ck_btn_config", 1);

        }
    }

    public static void applySceneConfig(QuestionFragmentSpec spec) {
        spec.getData().putInt("k_scene", 1);
        spec.getData().putInt("ct_btn_config", 0);
        spec.getData().putInt("ck_btn_config", 1);
    }

    /**
     * The same button table is used by applyShowHtConfig and applyReviewKeyModeConfig: 27/30/36
     * give 0/0, 38 gives 0/0 plus a key_mode, 46 gives 1/0, and others give 0/1. The three methods
     * differ only in the boolean flag they set and in the key_mode value for 38 (302, 333, 14).
     */
    public static void applyReviewConfig(QuestionFragmentSpec spec) {
        spec.getData().putBoolean("review", true);
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            case "38":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                spec.getData().putInt("key_mode", 302);
                break;
            case "46":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            default:
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;
        }
    }

    public static void applyShowHtConfig(QuestionFragmentSpec spec) {
        spec.getData().putBoolean("ks_show_ht", true);
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            case "38":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                spec.getData().putInt("key_mode", 333);
                break;
            case "46":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            default:
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;
        }
    }

    public static void applyBasicConfig(QuestionFragmentSpec spec) {
        spec.getData().putInt("ct_btn_config", 0);
        spec.getData().putInt("ck_btn_config", 1);
    }

    public static void applyShortcutConfig(QuestionFragmentSpec spec) {
        spec.getData().putBoolean("shortcut", true);
        // Unlike the review variants, 27, 30, 36, 38 and 46 here all get ct 1 and ck 0; only 38
        // also sets key_mode, to 5.
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            case "38":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                spec.getData().putInt("key_mode", 5);
                break;
            case "46":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            default:
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;
        }
    }



    public static void applySpeakingLessonConfig(QuestionFragmentSpec spec) {
        spec.getData().putBoolean("kk_speaking_lesson", true);
        // Only 27, 30 and 36 change the button keys; other ids keep any button values set earlier.
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                break;

        }
    }

    public static void applyReviewKeyModeConfig(QuestionFragmentSpec spec) {
        spec.getData().putBoolean("review", true);
        switch (spec.getModelId()) {
            case "27":
            case "30":
            case "36":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            case "38":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                spec.getData().putInt("key_mode", 14);
                break;
            case "46":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;
            default:
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;
        }
    }

    public static void applyReviewBottomConfig(QuestionFragmentSpec spec) {
        spec.getData().putBoolean("review", true);
        // The default here is 0/0, the reverse of most other methods; only 44 and 106 get ck 1,
        // and 106 also resets "ct_bottom_config".
        switch (spec.getModelId()) {
            case "44":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;

            case "106":
                spec.getData().putInt("ct_bottom_config", 0);
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;
            default:
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);
                break;
        }
    }

    /**
     * No flag is written here, only button layout: the first group gives 1/0, 3028 adds
     * "ct_bottom_config" 4, 3044 gives 0/0, and every other id falls back to 0/1.
     */
    public static void applyBtnConfigByModel(QuestionFragmentSpec spec) {
        switch (spec.getModelId()) {
            case "3001":
            case "3002":
            case "3005":
            case "3007":
            case "3008":
            case "3009":
            case "3012":
            case "3013":
            case "3014":
            case "3020":
            case "3021":
            case "3022":
            case "3023":
            case "3024":
            case "3025":
            case "3026":
            case "3027":
            case "3035":
            case "3039":
            case "3040":
            case "3041":
            case "3042":
            case "3043":
            case "3045":
            case "3046":
            case "3047":
            case "3048":
            case "3050":
            case "3051":
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;

            case "3028":
                spec.getData().putInt("ct_bottom_config", 4);
                spec.getData().putInt("ct_btn_config", 1);
                spec.getData().putInt("ck_btn_config", 0);
                break;

            case "3044":
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 0);

                break;


            default:
                spec.getData().putInt("ct_btn_config", 0);
                spec.getData().putInt("ck_btn_config", 1);
                break;
        }
    }

}
