/*
 * Gathers shared values for the app: integer limits, error and version codes, intent and bundle
 * keys, tone-marked vowel sets, playback speeds, time spans and a public key held in encrypted
 * form. The only behaviour is getPublicKey, which passes the stored string and VERSION_ONE to
 * CryptoFileUtils.decryptTextWithKey along with the caller's Context. If decoding fails, it logs
 * the failure and returns an empty string. Several fields are non-final statics, so a write from
 * anywhere changes the value for every later reader in the process.
 */
package app.config;

import android.content.Context;
import android.util.Pair;

import com.teltatro.exception.DecodeException;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;

public class AppConstants {
    public static final int LIMIT_TEN = 10;
    public static final int LIMIT_FIVE = 5;
    public static final int LIMIT_THREE = 3;
    public static final int PAGE_LIMIT = 5;

    public static final String INTENT_BUNDLE = "intent_bundle";
    public static final String INTENT_SCORE = "intent_score";
    public static final String INTENT_FILE_NAME = "intent_file_name";
    /**
     * CONTRIBUTOR_KEY through REPLY_CONTENT_KEY are not final and can be reassigned at runtime, so
     * any code that writes an extra and any code that reads it must see the same value at the time
     * each runs.
     */
    public static String CONTRIBUTOR_KEY = "intent_contributor";
    public static String DISCUSSION_ID_KEY = "intent_discussion_id";
    public static String COMMENT_ID_KEY = "intent_comment_id";
    public static String REPLY_TO_KEY = "replay_to";
    public static String REPLY_CONTENT_KEY = "replay_content";

    /**
     * This is a mutable, process-wide position that starts at 0. defaultPosition starts at 1 and
     * secondaryPosition at 2, and any class can overwrite all three.
     */
    public static int lastSelectedPosition = 0;

    public static int defaultPosition = 1;

    public static int secondaryPosition = 2;

    public static final int ERROR_NONE = 0;

    public static final int ERROR_NEG_ONE = -1;

    public static final int ERROR_ONE = 1;

    public static final int ERROR_TWO = 2;

    public static final int ERROR_THREE = 3;

    public static final int ERROR_FOUR = 4;

    public static final int ERROR_FIVE = 5;

    public static final int ERROR_ELEVEN = 11;

    public static final int ERROR_SIX = 6;

    public static final int ERROR_SEVEN = 7;

    /**
     * ERROR_NEG_ONE_B has the same value as ERROR_NEG_ONE, so a check against either matches a -1
     * code. Among the VERSION_ constants below, VERSION_ONE, VERSION_ONE_B and VERSION_ONE_C are
     * all 1, and VERSION_ZERO and VERSION_ZERO_B are both 0.
     */
    public static final int ERROR_NEG_ONE_B = -1;

    public static final int VERSION_ONE = 1;

    public static final int VERSION_ZERO = 0;

    public static final int VERSION_ONE_B = 1;

    public static final int VERSION_TWO = 2;

    public static final int VERSION_FOUR = 4;

    public static final int VERSION_THREE = 3;

    public static final int VERSION_TWO_B = 2;

    public static final int VERSION_ONE_C = 1;

    public static final int VERSION_ZERO_B = 0;


    /**
     * Each string has five characters: a base vowel followed by four tone-marked forms.
     * ALL_VOCAB_VOWELS joins the six sets into one 30-character string in blocks of five, so 'a'
     * is at index 0 and 'o' at index 5.
     */
    public static final String VOCAB_A_VARIANTS = "aāáǎà";
    public static final String VOCAB_O_VARIANTS = "oōóǒò";
    public static final String VOCAB_E_VARIANTS = "eēéěè";
    public static final String VOCAB_I_VARIANTS = "iīíǐì";
    public static final String VOCAB_U_VARIANTS = "uūúǔù";
    public static final String VOCAB_UE_VARIANTS = "üǖǘǚǜ";
    public static final String ALL_VOCAB_VOWELS = VOCAB_A_VARIANTS + VOCAB_O_VARIANTS + VOCAB_E_VARIANTS + VOCAB_I_VARIANTS + VOCAB_U_VARIANTS + VOCAB_UE_VARIANTS;
    /**
     * Twenty lowercase consonant letters, kept separate from the vowel sets.
     */
    public static final String CONSONANTS_B = "bcdfghjklmnpqrstwxyz";


    public static final float ONE_AND_HALF_SPEED = 1.5f;

    public static final float FULL_SPEED = 1f;

    public static final float HALF_SPEED = 0.5f;

    public static final String DSA_TYPE_KEY = "d_s_a_type";

    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE_B = 1;
    public static final int STATE_TWO_B = 2;

    public static final int LIMIT_NINETY_NINE = 99;
    public static final int LIMIT_FIVE_B = 5;

    public static final int ZERO_CODE = 0;
    public static final int ONE_CODE = 1;

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 milliseconds, computed in int arithmetic and widened to long.
     * HALF_HOUR_SECONDS, below, is 1,800 and is in seconds, not milliseconds, so the two must not
     * be mixed.
     */
    public static final long TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000;

    public static final long HALF_HOUR_SECONDS = 30 * 60;

    /**
     * The key is stored in encrypted form and is only usable after it passes through getPublicKey.
     */
    public static final String PUBLIC_KEY_BASE64 = "vgcPe6khNsGbSlz2dNrGSAEo2OAc3l7x3sI7p4vEf/vatY6Q1dbi2nCzi8EK4YREzomCvs2LVYx6kkhrf379jgnj5BoZD60Dr2iYN0pwjzWW4UT3WTk8n1G91kw5hgll8rP2pkPaXcAqFJdTeP+JkR7+3aOwKmZ1fu01LTcy7nNYn0mDj4ennxvG+YoeJTniSJN030WueD5LYnoXYMger2XdZn+EgurtfXiK158I3OnPg13shG58JUxcEu/O+1i1sG0YbXDMsCYJ1cGuQShqSHx1eHPokTMaDeepyKpvAtWIyF/QMESz4Ic34DHOYycUz0AFrvBMwAGwJxR0/xvi1Of6XOQPfmXjLjeuaGuzXmUWp92B0V1b44G8YdkLpqyGm1exEzEHCoZVCqJplRsARJ3ftHxXuZa5cNF9LQQW8xB3D7fyqaBXoii5UER0Vz+1UzAWoyppN70HHVKIYleBpy+t5PRBU/PfzxA20SlwN2Z/TotCz08Y51j83eoa5tRBXyPMXzJ3pPRFCSKHM4xcNikwbr4W/UMd8MCacHe+Lpg=";

    // Decrypts the bundled public key; an empty string is returned when decoding fails
    public static String getPublicKey(Context mContext) {
        // On a DecodeException, the failure is logged with code "1000" and a location tag and the
        // method returns an empty string, so callers must check for an empty result before using
        // the key.
        try {
            return CryptoFileUtils.decryptTextWithKey(PUBLIC_KEY_BASE64, AppConstants.VERSION_ONE, mContext);
        } catch (DecodeException e) {
            ErrorLogUtils.logError("DecodeError", "1000", new Pair<>("exception", e.toString()), new Pair<>("where", "ConstantValues_getBase64EncodedPublicKey"));
        }
        return "";
    }
}
