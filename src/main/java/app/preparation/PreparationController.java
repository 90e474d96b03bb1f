/*
 * Contract for preparing units in a given Context. It covers warming up, seeding a cache of
 * SyncAccount entries, reporting through a PreparationListener, starting and stopping, building an
 * Intent, and re-preparing one unit at a new version.
 */
package app.preparation;

import app.course.SyncAccount;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

public interface PreparationController {

    void warmUp(Context context);

    /**
     * Keys are String ids; the map is java.util.concurrent's ConcurrentHashMap.
     */
    void preloadCache(ConcurrentHashMap<String, SyncAccount> units);

    void setPreparationListener(PreparationListener listener);

    void prepare(Context context);

    Intent createIntent(Context context);

    void startPreparing();

    void stopPreparing();

    void prepareItem(String unitId, int newVersion);

}
