/*
 * Shows a list of game skill categories under a header that presents today's daily game or a retry
 * control. Each onResume reuses the locally stored daily game when every entry is still in the
 * game list; otherwise it clears it, posts encrypted skill update timestamps through
 * SyncBatchFetchTask, and on a successful reply regenerates the daily game locally. Every failure
 * ends in applyGameState(false), which shows retry, and the header's retry button restarts the
 * same flow. onResume also refreshes the premium lock state and each game's reach-limit flag.
 */
package com.teltatro.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameRecord;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.bean.unproguard.game.GameSkillCategory;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.adapter.SkillCardAdapter;
import com.teltatro.game.control.GameDailyControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.view.AllGameHeaderView;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.ScrollDirectionListener;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.UserDataJson;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.SyncBatchFetchTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameFragment extends Fragment {

    ListView listView;

    private AllGameHeaderView headerView;
    private SkillCardAdapter adapter;
    private List<GameSkillCategory> skillCategories;

    private UserLearningDataStore dataBusiness;
    /**
     * Set before any applyGameState(true) call, which reads its gameId.
     */
    private GameRecord dailyGame ;
    private GameDailyControl localGameManager;
    private String courseId;
    /**
     * Cleared in onDestroyView, so the first resume after the view is rebuilt does an
     * unconditional premium refresh, and later resumes update only on change.
     */
    private boolean resumed = false;
    private boolean isPremium = false;

    /**
     * A JSON error while building the request shows retry instead of leaving the header in its
     * loading state.
     */
    private void fetchDailyGame() {
        try {
            syncSkillTimestamps();
        } catch (JSONException e) {
            e.printStackTrace();
            applyGameState(false);
        }

    }

    private void refreshLocalDailyGame() {
        try {
            // Reached only after a successful sync reply; the first entry of the regenerated local
            // data becomes the daily game, and a null entry or an IOException while generating
            // shows retry.
            localGameManager.generateDailyGame();
            dailyGame =  localGameManager.getDailyLocalGameData().get(0);
            if (dailyGame != null) {
                applyGameState(true);
            } else {
                applyGameState(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            applyGameState(false);
        }
    }

    /**
     * Keys sync types by their type name and every other type by courseId + "/" + type, each
     * mapping to {"ts": time}. Example: course "c1" with a non-sync type "skill" at 1700 gives
     * {"c1/skill":{"ts":1700}} before encryption.
     */
    private String buildTimestampPayload(HashMap<String, Long> timestampMap) throws JSONException {
        JSONObject payload = new JSONObject();
        for(Map.Entry<String, Long> entry: timestampMap.entrySet()) {
            String type = entry.getKey();
            long ts = entry.getValue();

            JSONObject entryObj = new JSONObject();
            entryObj.put("ts", ts);

            if (UserDataJson.isSyncType(type)) {
                payload.put(type, entryObj);
            } else {
                String key = courseId + "/" + type;
                payload.put(key, entryObj);
            }
        }
        String buildInfo =  payload.toString();
        if (! TextUtils.isEmpty(buildInfo)) {
            // Encrypted with the same argument 1 that the reply's decryption uses.
            return CryptoFileUtils.encryptText(buildInfo,1, this.getContext());
        }
        return "";
    }

    private void syncSkillTimestamps() throws JSONException {
        // Only the skill type's update times are sent.
        HashMap<String, Long> map = dataBusiness.getUpdateTimesByTypes(courseId, Arrays.asList("skill"));

        BaseRequestTask updateCoinTask = new SyncBatchFetchTask(getContext());
        updateCoinTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // A code of "0" marks success; any other code, a null result, an invalid token or
                // no network all show retry.
                if (result != null && result.code.equals("0")) {
                    Context context = getContext();
                    // The reply can arrive after the fragment has detached, so a missing context
                    // shows retry instead of decrypting.
                    if (context == null) {
                        applyGameState(false);
                        return;
                    }
                    String ciphterData = result.data;
                    String jsonData = CryptoFileUtils.decryptTextWithKey(ciphterData, 1, context);
                    try {
                        JSONObject parentObj = new JSONObject(jsonData);
                        // A reply without a skill object or its ts field throws JSONException and
                        // shows retry; once both parse, the local daily game is regenerated.
                        JSONObject skillInfo = parentObj.getJSONObject("skill");
                        long ts = skillInfo.getLong("ts");
                        refreshLocalDailyGame();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        applyGameState(false);
                    }
                } else {
                    applyGameState(false);
                }

            }

            @Override
            public void onTokenInvalid() {
                applyGameState(false);
            }

            @Override
            public void onNetworkNotAvailable() {
                applyGameState(false);
            }
        });
        updateCoinTask.startTask(buildTimestampPayload(map));
    }

    private void loadDailyGame() {
        // Replaces the manager built in onCreateView, this time from the activity.
        localGameManager = new GameDailyControl(getActivity());
        // A stored daily game is reused only if every game in it is still in the game list;
        // otherwise it is cleared and fetched again.
        if (localGameManager.hasLocalDailyGame()) {
            if (this.localGameManager.allInGameList(this.localGameManager.getDailyLocalGameData())) {
                dailyGame = localGameManager.getDailyLocalGameData().get(0);
                applyGameState(true);
                return;
            }
            localGameManager.clearDailyGame();
        }
        fetchDailyGame();
    }

    private void applyGameState(boolean isGetDailyGame) {
        // Network callbacks can fire after the fragment is removed; this guard keeps them from
        // touching the header and adapter then.
        if (!isAdded()) {
            return;
        }

        if (isGetDailyGame) {
            // Marks the daily game as playable in both the header and the card list.
            headerView.bindGame(courseId, dailyGame.gameId);
            adapter.setCanPlayGameId(dailyGame.gameId);
        } else {
            headerView.showRetry();
        }
    }

    private void refreshPremiumUi() {

        try {
            // While stored auth info needs repulling, the premium state and UI are left as they
            // were until a later call.
            if (AuthHelper.hasAuthInfo() && AuthHelper.shouldRepullAuth(MainApplication.getContext())) {
                return;
            }
            isPremium = AuthHelper.isPaidMember(MainApplication.getContext());
            // Cards are locked for non-members.
            adapter.setLocked(!isPremium);
            this.headerView.setPremiumUI(isPremium);
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as refreshPremiumUi, but skips all UI work when membership matches the last
     * value seen, so a resume does not redraw the list for nothing.
     */
    private void refreshPremiumUiIfChanged() {
        try {
            if (AuthHelper.hasAuthInfo() && AuthHelper.shouldRepullAuth(MainApplication.getContext())) {
                return;
            }
            boolean currentPremium = AuthHelper.isPaidMember(MainApplication.getContext());
            if (currentPremium == isPremium) {
                return;
            }
            isPremium = currentPremium;
            adapter.setLocked(!isPremium);
            this.headerView.setPremiumUI(isPremium);
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void refreshReachLimits() {
        // Nothing to do with no categories or once the fragment has no context.
        if (! CollectionUtils.isNotEmptyCollection(skillCategories)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        for(int i=0; i< skillCategories.size(); i++)  {
            GameSkillCategory category = skillCategories.get(i);
            if (CollectionUtils.isNotEmptyCollection(category.mGameInformationBean)) {
                for(int k=0;k<category.mGameInformationBean.size();k++) {
                    GameInformation gameInfo = category.mGameInformationBean.get(k);
                    // The flag is computed per game with the same trailing true, and all results
                    // appear after the single notifyDataSetChanged below.
                    gameInfo.isReachLimit = GameUtils.isLevelChanged(context, courseId, gameInfo.gameId, true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_allgames, container, false);
        listView = (ListView) view.findViewById(R.id.lv_all_games);
        // Built here so both helpers exist before the first onResume, which replaces
        // localGameManager.
        localGameManager = new GameDailyControl(getContext());
        dataBusiness = new UserLearningDataStore(getContext());
        courseId = CourseUtils.getCurrentCourseId();

        headerView =  new AllGameHeaderView(getContext());
        // The header stays in its loading state until applyGameState shows the game or retry.
        headerView.showLoading();

        listView.addHeaderView(headerView);
        try {
            skillCategories = GameSkillCategory.getGameSkillCategoryDatas(getContext(), courseId);
            adapter = new SkillCardAdapter(getContext(), courseId, skillCategories);

            GameDataStore gameDataStore = new GameDataStore(getContext());
            // Seeds the playable game from today's stored record for the current app language, so
            // the list can mark it before any sync finishes.
            List<GameRecord> records =  gameDataStore.getDailyGames(courseId, DateUtils.Companion.getInstance().getTodayDate(), LanguageUtils.getAppCurrentLanguage());
            if (records != null && records.size() > 0) {
                adapter.setCanPlayGameId(records.get(0).gameId);
            }
            listView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
            // If loading fails, the list still gets an adapter: the one already built, or an empty
            // one.
            if (adapter == null) {
                adapter = new SkillCardAdapter(getContext(), courseId, new ArrayList<GameSkillCategory>());
            }
            listView.setAdapter(adapter);
        }

        headerView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again and reruns the whole load-or-sync flow.
                headerView.showLoading();
                loadDailyGame();
            }
        });
        ScrollDirectionListener listener=new ScrollDirectionListener() {
            @Override
            public void onScrolledUp() {
                // Scrolling up calls isBarSettled and toggleBar with false on both audio bar
                // managers and scrolling down with true; both are keyed by HomeActivity's class
                // name.
                if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), false)) {
                    ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), false);
                }
                TTAudioBarBindingManager createTTAudioUtils = TTAudioBarBindingManager.INSTANCE;
                if (createTTAudioUtils.isBarSettled(HomeActivity.class.getName(), false)) {
                    createTTAudioUtils.toggleBar(HomeActivity.class.getName(), false);
                }
            }

            @Override
            public void onScrolledDown() {
                if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), true)) {
                    ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), true);
                }
                TTAudioBarBindingManager createTTAudioUtils = TTAudioBarBindingManager.INSTANCE;
                if (createTTAudioUtils.isBarSettled(HomeActivity.class.getName(), true)) {
                    createTTAudioUtils.toggleBar(HomeActivity.class.getName(), true);
                }
            }
        };
        listener.setListView(listView);
        listener.setScrollThreshold(1);
        listView.setOnScrollListener(listener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next onResume treats the rebuilt view as new and redraws the premium state
        // in full.
        resumed = false;
        isPremium = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order: daily game first, then premium lock state, then reach limits, then mark as
        // resumed.
        loadDailyGame();
        if (resumed) {
            refreshPremiumUiIfChanged();
        } else {
            refreshPremiumUi();
        }
        refreshReachLimits();
        resumed = true;
    }
}
