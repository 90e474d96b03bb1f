/*
 * Defines string keys and small integer codes for stored data sections, sync records, intent
 * extras, video entries and download markers; it has no behaviour. The short keys such as "cs",
 * "gqs" and "svs" are matched exactly by string, so changing one stops code from finding data
 * written under the old key.
 */
package app.config;

public class DataKeys {

    public static final String FORCE_INIT_KEY = "force_init";

    /**
     * MODE_A to MODE_D are the consecutive codes 0 to 3.
     */
    public static final int MODE_A = 0;
    public static final int MODE_B = 1;
    public static final int MODE_C = 2;
    public static final int MODE_D = 3;

    public static final String CONTENT_SECTION_KEY = "cs";

    public static final String WORD_SECTION_KEY = "ws";

    public static final String GAME_SESSION_KEY = "gs";

    public static final String GAME_QUESTION_SESSION_KEY = "gqs";

    public static final String SYNC_VERSION_KEY = "svs";

    public static final String INFO_KEY = "info";

    public static final String TIMESTAMP_KEY = "ts";

    public static final String USER_ID_KEY = "uid";

    public static final String RECORDS_KEY = "records";

    /**
     * These intent keys are lowercase, such as "intent_cid" and "intent_uid", and an extra is only
     * found when the reader uses the same exact string as the writer.
     */
    public static final String INTENT_COURSE_ID = "intent_cid";
    public static final String INTENT_USER_ID = "intent_uid";
    public static final String INTENT_WRITE = "intent_write";

    public static final String VIDEO_PATHS_KEY = "video_paths";

    public static final String VIDEO_ID_KEY = "video_id";
    public static final String VIDEO_URL_KEY = "video_url";


    public static final String KP_TYPE_KEY = "kp_type";

    /**
     * TRUE_FLAG, FALSE_FLAG, ZERO_INT and ONE_INT are plain literal values with names.
     */
    public static final boolean TRUE_FLAG = true;

    public static final boolean FALSE_FLAG = false;

    public static final int ZERO_INT = 0;

    public static final int ONE_INT = 1;

    /**
     * These are names of download-marker keys and carry no state themselves.
     */
    public static final String GRAMMAR_QUESTION_DOWNLOADED = "grammar_question_downloaded";
    public static final String VIDEO_QUESTION_META_DOWNLOADED = "video_question_meta_data_downloaded";

    public static final String RESOURCE_KP_DOWNLOADED = "resource_kp_downloaded";
    /**
     * TYPE_A_ZERO and TYPE_A_ONE are 0 and 1 and pair with RESOURCE_TYPE_KEY.
     */
    public static final int TYPE_A_ZERO = 0;
    public static final int TYPE_A_ONE = 1;
    public static final String RESOURCE_TYPE_KEY = "resource_type";

}
