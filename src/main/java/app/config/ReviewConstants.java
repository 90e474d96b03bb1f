/*
 * Defines keys for review screens and stored review values, plus integer mastery states; it has no
 * behaviour. The mastery states run from 0 to 8, and three further fields repeat values from that
 * range.
 */
package app.config;

public class ReviewConstants {

    public static final String REVIEW_STATE_KEY = "review_state";

    /**
     * This is the same string as IntentExtras.REVIEW_TYPE_KEY, so a value written under either
     * field is read by the other.
     */
    public static final String REVIEW_TYPE_KEY_B = "review_type";

    /**
     * The stored value is "review_bundel", and readers must use exactly that spelling.
     */
    public static final String REVIEW_BUNDLE_KEY = "review_bundel";

    public static final String REVIEW_TOPIC_ID_KEY = "review_topic_id";

    public static final String REVIEW_LESSON_MODEL_KEY = "review_lesson_model";

    public static final String REVIEW_KPS_KEY = "review_kps";

    public static final String DAILY_GOAL_ANIMATE_KEY = "daily_goal_animate_play";

    public static final String COIN_NUM_KEY = "coin_num";

    public static final String REVIEW_KP_NUM_KEY = "review_kp_num";

    public static final String SHOW_REVIEW_ENTRY_KEY = "show_review_entry";

    public static final String PREMIUM_USER_KEY = "premium_user";

    public static final String MASTERY_TYPE_KEY = "mastery_type";

    /**
     * MASTERY_STATE_1 to MASTERY_STATE_8 hold the values 1 to 8, and MASTERY_STATE_0 is 0.
     * MASTERY_STATE_1B, 4B and 5B repeat 1, 4 and 5, so a comparison matches either name.
     */
    public static final int MASTERY_STATE_1 = 1;
    public static final int MASTERY_STATE_2 = 2;
    public static final int MASTERY_STATE_3 = 3;
    public static final int MASTERY_STATE_4 = 4;
    public static final int MASTERY_STATE_5 = 5;
    public static final int MASTERY_STATE_6 = 6;
    public static final int MASTERY_STATE_7 = 7;
    public static final int MASTERY_STATE_8 = 8;

    public static final int MASTERY_STATE_0 = 0;

    public static final int MASTERY_STATE_1B = 1;
    public static final int MASTERY_STATE_4B = 4;
    public static final int MASTERY_STATE_5B = 5;

}
