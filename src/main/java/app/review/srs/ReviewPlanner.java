/*
 * Builds the review queue for one kind of knowledge point in the current product and filters ids
 * that are due. loadReviewQueue prefers the pending list from UserRepository's review pair for
 * today's date, minus ids the local store marks deprecated, and otherwise falls back to a range of
 * SRS ids, reporting the fallback through the pair's Boolean.
 */
package app.review.srs;

import app.review2.ReviewModel;

import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.hskreading.PremiumUtils;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.bussiness.ReviewScheduler;

import java.util.ArrayList;
import java.util.List;

public class ReviewPlanner {
    private ImmerseLocalStore store;
    private String productId;
    private static final int LIMIT = 20;

    /**
     * The store is opened with the application context, not a caller's context.
     */
    public ReviewPlanner(String productId) {
        this.store = new ImmerseLocalStore(MainApplication.getContext());
        this.productId = productId;
    }

    /**
     * kpType 0 reads the word side and 2 the grammar side; 1 and any other value leave ids empty,
     * which yields false with an empty list.
     */
    public Pair<Boolean, List<String>> loadReviewQueue(int kpType) {
        List<String> resIds = new ArrayList<>();
        boolean mixTest = false;
        UserRepository userRepository = new UserRepository();
        DateUtils dateUtils = new DateUtils();
        List<String> ids = new ArrayList<>();

        PremiumUtils.WordGrammarPair models = userRepository.getHskReviewPair
                (ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()),
                        0, dateUtils.getTodayDate(), null);
        // Deprecated uids are passed to reviewLeft so they are left out of the pending list.
        List<String> deprecated = store.getDeprecatedUids(productId);
        switch (kpType) {
            case 0:
                // The pending list is used only when a pair exists, its side is not finished and
                // something is left; otherwise mixTest is set and ids come from getSrsIdsInRange
                // with the same kpType.
                if(models != null && !models.getWord().isFinished() && models.getWord().reviewLeft(deprecated).size() != 0){
                    ids = models.getWord().reviewLeft(deprecated);
                }
                else {
                    mixTest = true;
                    ids = userRepository.getSrsIdsInRange(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), 0, kpType);
                }
                break;
             case 1:

                 break;
            case 2:
                if(models != null && !models.getGrammar().isFinished() && models.getGrammar().reviewLeft(deprecated).size() != 0){
                    ids = models.getGrammar().reviewLeft(deprecated);
                }
                else {
                    mixTest = true;
                    ids = userRepository.getSrsIdsInRange(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), 0, kpType);
                }
        }
        // A null or empty result is replaced by a new empty list, so the second value is never
        // null.
        if(!CollectionUtils.isNotEmptyCollection(ids)) {
            return new Pair<>(mixTest, resIds);
        }
        return new Pair<>(mixTest, ids);
    }

    /**
     * Keeps Uids whose stored model ReviewScheduler.isDue accepts; ids without a model in the
     * store are dropped.
     */
    public ArrayList<String> filterReadyKpIds(List<String> kpids) {
        ArrayList<String> results = new ArrayList<>();
        List<ReviewModel> models = store.getModelsForIds(productId, kpids);
        if (CollectionUtils.isNotEmptyCollection(models)) {
            for (ReviewModel item : models) {
                if (ReviewScheduler.isDue(item)) {
                    results.add(item.Uid);
                }
            }
        }
        return results;
    }
}
