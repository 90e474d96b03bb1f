/*
 * Opens a character detail screen for a resource, passing the product id, uid and writer flag as
 * intent extras.
 */
package app.review.srs;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.review.activity.NewResourceCharDetailActivity;
import com.teltatro.review.activity.ResourceCharDetailActivity;
import com.teltatro.utils.LanguageUtils;

import java.util.Arrays;

public class ResourceDetailLauncher {
    public static void open(Context context, String productId,String uid, boolean hasWriter) {
        Intent detail;
        // The newer activity is chosen only when the app language is one of the listed codes, the
        // product id is exactly "cat2_main" and the Chinese display setting is 0; anything else
        // opens ResourceCharDetailActivity. productId must not be null, or equals throws.
        if (isNewDetailLanguage() && productId.equals("cat2_main") && AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay() == 0) {
            detail = new Intent(context, NewResourceCharDetailActivity.class);
        } else {
            detail = new Intent(context, ResourceCharDetailActivity.class);
        }
        detail.putExtra("intent_cid", productId);
        detail.putExtra("intent_uid", uid);
        detail.putExtra("intent_write", hasWriter);
        context.startActivity(detail);
    }

    /**
     * Exact, case-sensitive match of the current app language code against the four listed codes.
     */
    private static boolean isNewDetailLanguage() {
        return Arrays.asList(new String[]{"en", "vi", "th", "ko"}).contains(LanguageUtils.getAppCurrentLanguage());
    }
}
