/*
 * Maps the review type carried in an Intent to the PreparationController that runs that kind of
 * review, and passes the review_state count on to it. Type 2, which is the default when the extra
 * is absent, and any unlisted type yield null, so callers must handle a null result.
 */
package app.review;

import android.content.Context;
import android.content.Intent;

import com.teltatro.review.internal.ReviewFlashCardPresenter;
import com.teltatro.review.internal.ReviewPreparationController;
import com.teltatro.review.internal.ReviewPreparer;
import com.teltatro.review.internal.ReviewSessionController;

import app.preparation.PreparationController;

public class ReviewFactory {

    public static PreparationController create(Context context, Intent it) {
        PreparationController ret = null;
        int type = it.getIntExtra("review_type", 2);
        int reviewCount = it.getIntExtra("review_state", 0);
        switch (type) {
            case 3:
                ret = new ReviewPreparer(context,reviewCount);
                break;

            case 5:
                ret = new ReviewFlashCardPresenter(context,reviewCount);
                break;

            case 1:
                // Only this type also reads the review_topic_id extra and passes the type value
                // itself to the controller.
                ret = new ReviewPreparationController(context,reviewCount,it.getStringExtra("review_topic_id"),type);
                break;

            case 8:
                ret = new ReviewSessionController(context, reviewCount, 2);
                break;

            case 7:
                ret = new ReviewSessionController(context, reviewCount, 0);
            default:
                break;
        }

        return ret;
    }
}
