/*
 * Forwards a batch of knowledge point states to the review scheduler for one product. It holds the
 * activity only weakly and does nothing once that activity has been collected, so a queued task
 * never keeps a finished screen alive.
 */
package com.teltatro.immerse.business;

import android.app.Activity;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.kotlin.utils.ReviewScheduler;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProductUpdateTask implements Runnable {
    private final WeakReference<Activity> activityRef;
    ImmerseLocalStore itemStore;
    List<KnowledgePointState> updates;
    private String productId;

    public ProductUpdateTask(Activity activity, String productId, List<KnowledgePointState> updates) {
        activityRef = new WeakReference<>(activity);
        this.updates = updates;
        this.productId = productId;
        itemStore = new ImmerseLocalStore(MainApplication.getContext());
    }

    @Override
    public void run() {
        Activity activity = activityRef.get();
        // The activity serves only as a liveness check and is not passed on.
        if (activity == null ) {
            return;
        }
        for (KnowledgePointState state : this.updates) {
            // A null product id skips every entry, while a null kpid skips only its own entry.
            if (this.productId != null && state.kpid != null) {
                ReviewScheduler.INSTANCE.reviewPractice(this.productId, state.kpid,  state.state);
            }
        }
    }
}
