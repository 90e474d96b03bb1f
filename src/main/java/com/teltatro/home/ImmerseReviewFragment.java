/*
 * Shows the review tab of the home screen: review cards with counts of items still due today, two
 * home item lists and buttons that open the premium word and grammar lists. onCreateView builds
 * the managers and adapters and picks one of two layouts from ImmerseUtils.isThai(userId): a
 * single wordReviewCard, or separate wordReview and grammarReview cards. loadReviewData reads the
 * active uids on a background thread and works out what is left from today's review pair. It then
 * moves to the main thread to fill the cards and post a ReviewCountEvent. It runs on creation, on
 * every onResume and on each ImmerseSyncEvent received between onStart and onStop. The list
 * buttons pass a lifetime-membership gate, then may start a resource download whose listener
 * reopens the chosen list once it finishes.
 */
package com.teltatro.home;

import app.list.model.SentenceItem;

import app.lesson.model.LessonBrief;

import app.review2.WordEntry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import com.teltatro.BaseFragment;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.ReviewState;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.databinding.KeyPointsBinding;
import com.teltatro.home.adapter.HomeItemAdapter;
import com.teltatro.hskreading.PremiumUtils;
import com.teltatro.hskreading.activity.PremiumGrammarListActivity;
import com.teltatro.hskreading.activity.PremiumWordsListActivity;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.kotlin.utils.PunctuationHelper;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.review.activity.ReviewLoadingActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.bussiness.WordDataManager;
import com.teltatro.utils.bussiness.ResourceDownloader2;
import com.teltatro.utils.bussiness.LessonUidHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.zalsalix.ext.Ext2Kt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import events.ImmerseSyncEvent;
import events.ReviewCountEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.evvilix.DownloadTask2;
import app.list.item.BaseListItem;
import app.review.srs.ReviewPlanner;

/**
 * Every manager, adapter and the binding are created in onCreateView, so the loaders and click
 * handlers below assume it has already run.
 */
public class ImmerseReviewFragment extends BaseFragment {
    private KeyPointsBinding binding;
    private HomeItemAdapter reviewAdapter;
    private HomeItemAdapter grammarAdapter;
    private boolean viewInflated = false;

    /**
     * Holds the value returned by ImmerseLanguageUtils.getCurrentProduct, and it is this value
     * that keys the repository, manager, downloader and punctuation calls below.
     */
    private String userId;

    /**
     * The most recent dialog built by showModeDialog, kept only so onDestroy can dismiss it if it
     * is still open.
     */
    private ReviewSettingsDialog modeDialog;

    private ImmerseDataCache lessonManager;
    private WordDataManager wordManager;
    private ImmerseLocalStore reviewManager;
    private ReviewPlanner stateStore;

    /**
     * Set once in onCreateView. True hides the practice section and both list buttons and drives
     * wordReviewCard; false drives the wordReview and grammarReview cards instead.
     */
    private boolean useHskLayout = false;
    /**
     * Records which list the user asked for before a download began: true makes futureListener
     * reopen the words list, false the grammar list.
     */
    private boolean autoStart = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_immerse_review, container, false);

        // Read once per view creation, so a product switch is only picked up when the view is
        // created again.
        userId = ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
        useHskLayout = ImmerseUtils.isThai(userId);

        stateStore = new ReviewPlanner(userId);
        lessonManager = new ImmerseDataCache(this.getContext());
        wordManager = new WordDataManager(getContext());
        reviewManager = new ImmerseLocalStore(getContext());

        // Hides or shows the home audio bars as the page scrolls. Each of the two bar managers is
        // checked on its own, and a bar is toggled only when isBarSettled returns true for that
        // direction and the HomeActivity key.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive delta is a downward scroll; for example scrollY 300 against
                // oldScrollY 250 gives 50 and takes this branch, while a delta of zero or less
                // takes the else branch.
                if (scrollY - oldScrollY > 0) {
                    // scroll down
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), true);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), true);
                    }

                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), false);
                    }
                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), false);
                    }
                }

            }
        });


        // Both adapters stay empty until loadLessonList fills them from onResume.
        reviewAdapter = new HomeItemAdapter(getContext());
        binding.recentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recentRecyclerView.setAdapter(reviewAdapter);
        grammarAdapter = new HomeItemAdapter(getContext());
        binding.recentNoKeypointsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recentNoKeypointsRecyclerView.setAdapter(grammarAdapter);

        viewInflated = true;
        // Makes the empty-state notice as tall as the screen less 300 dp; for example, if
        // getScreenHeight returns 2000 and dpToPx(300) returns 900, the height becomes 1100.
        ViewGroup.LayoutParams params = binding.noKeypointsNotification.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight(true) - ScreenUtils.dpToPx(300.0F);
        binding.noKeypointsNotification.setLayoutParams(params);

        // The single-card layout hides the practice block and both list buttons, so in this layout
        // the lists can only be opened from subTitle.
        if (useHskLayout) {
            Ext2Kt.gone(binding.practiceTitle);
            Ext2Kt.gone(binding.practiceLayout);
            Ext2Kt.gone(binding.wordListButton);
            Ext2Kt.gone(binding.grammarListButton);
            Ext2Kt.visible(binding.keyPointLayout);

            binding.wordReviewCard.setInteractive(true);
            binding.wordReviewCard.getReviewModeBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showModeDialog();
                }
            });
            // Starts the card with no counts and no words; loadReviewData and postWords fill them
            // in later.
            binding.wordReviewCard.setNum(new ArrayList<String>());
            binding.wordReviewCard.setWords(new ArrayList<WordEntry>());
            // Users who are not lifetime members are sent to the premium screen from "immerse";
            // members pass the guest check and then start the word review, type 7.
            binding.wordReviewCard.setOnClickListener(new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> kpids) {
                    if (AuthHelper.isLifetimeMemberSafe(MainApplication.getContext())) {
                        checkGuestAndRun(false, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                launchReviewType7Activity();
                                return null;
                            }
                        });
                    } else {
                        PremiumNavigator.openPremiumFrom("immerse", true);
                    }
                    return null;
                }
            });
        } else {
            // In the two-card layout the grammar card hides its mode control, so the review
            // settings dialog is opened only from the word card.
            binding.grammarReview.hideMode();
            binding.wordReview.requireModeBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showModeDialog();
                }
            });
            binding.grammarReview.intoImmerse();
            binding.wordReview.intoImmerse();
            binding.wordReview.setTitle(requireContext().getString(R.string.fe_immerse_recall_words));
            binding.grammarReview.setTitle(requireContext().getString(R.string.fe_immerse_recall_grammar));
            binding.grammarReview.setRightCard();
            // The grammar card is gated the same way as the word card but launches review type 8.
            binding.grammarReview.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthHelper.isLifetimeMemberSafe(MainApplication.getContext())) {
                        PremiumNavigator.openPremiumFrom("immerse", true);
                        return;
                    }

                    checkGuestAndRun(false, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            launchReviewType8Activity();
                            return null;
                        }
                    });
                }
            });
            binding.wordReview.setClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AuthHelper.isLifetimeMemberSafe(MainApplication.getContext())) {
                        PremiumNavigator.openPremiumFrom("immerse", true);
                        return;
                    }

                    checkGuestAndRun(false, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            launchReviewType7Activity();
                            return null;
                        }
                    });
                }
            });
            // autoStart must be set before tryOpenWords, because a download that starts there
            // finishes later in futureListener, which reads the flag to decide which list to open.
            binding.wordListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoStart = true;
                    tryOpenWords(false);
                }
            });
            // Sets autoStart to false so that, if tryOpenGrammar starts a download, futureListener
            // reopens the grammar list and not the words list.
            binding.grammarListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoStart = false;
                    tryOpenGrammar(false);
                }
            });
        }

        // The first load happens here; onResume, which follows right after, runs loadReviewData
        // again and also loadLessonList.
        loadReviewData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the fragment is destroyed is dismissed here so it does not
        // outlive its host.
        if (modeDialog != null) {
            modeDialog.dismiss();
        }
    }

//    --------------------------- EventBus Listeners ----------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImmerseSyncSuccessCallBack(ImmerseSyncEvent event) {
        // The event is delivered on the main thread, but the fragment may already be detached or
        // on its way out; a reload then would touch views that are gone.
        if (!isAdded() || isRemoving()) {
            return;
        }
        loadReviewData();
    }

// ----------------- Methods -----------------

    private void showModeDialog() {
        // Builds a new dialog on every call and replaces modeDialog. The listener dismisses the
        // dialog on every display-mode callback, whatever isChange holds, and the dialog is shown
        // only while the fragment is attached and not being removed.
        Context context = this.getContext();
        if (context != null) {
            ReviewSettingsDialog.SettingsDialogBuilder builder = new ReviewSettingsDialog.SettingsDialogBuilder(8192, context);
            ReviewSettingsDialog.DisplayModeListener cardListener = new ReviewSettingsDialog.DisplayModeListener() {
                @Override
                public void onDisplayModeChanged(Dialog dialog, boolean isChange) {
                    dialog.dismiss();
                }
            };

            builder.setCardListener(cardListener);
            modeDialog = builder.build();
            if (isAdded() && !isRemoving()) {
                modeDialog.show();
            }
        }
    }

    /**
     * Does the database and repository reads on a new Thread, then updates views through
     * Observable.just(1).observeOn(mainThread). An early null-context check skips everything when
     * the fragment has no host.
     */
    private void loadReviewData() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The active uids are split into word uids and grammar uids; the whole list also
                // decides whether the empty state is shown.
                List<String> serverLesson = reviewManager.getActiveUids(ImmerseLanguageUtils.getCurrentProduct(getContext()));
                List<String> savedLesson = serverLesson;
                List<String> wordUids = LessonUidHelper.filterWordUids(savedLesson);
                List<String> grammarUids = LessonUidHelper.filterGrammarUids(savedLesson);

                UserRepository userRepo = new UserRepository();
                DateUtils dateUtils = new DateUtils();

                // The same deprecated-uid list is passed to reviewLeft for both the word state and
                // the grammar state below.
                List<String> unlockGrammars = reviewManager.getDeprecatedUids(ImmerseLanguageUtils.getCurrentProduct(getContext()));


                // Today's word and grammar review states are fetched together; either one may be
                // null, and a null state leaves its left list empty.
                final PremiumUtils.WordGrammarPair hskReviewPair = userRepo.getHskReviewPair(userId, 0, dateUtils.getTodayDate(), null);

                final List<String> wordsLeft = new ArrayList<>();
                final ReviewState wordState = hskReviewPair.getWord();
                // When nothing is left and the state is not yet finished, it is marked finished
                // and saved once with type 0. The isFinished check stops the same state from being
                // saved again on every reload.
                if (wordState != null) {
                    wordsLeft.addAll(wordState.reviewLeft(unlockGrammars));
                    if (wordsLeft.isEmpty() && !wordState.isFinished()) {
                        wordState.setFinished(true);
                        userRepo.updateHskReviewState(ImmerseLanguageUtils.getCurrentProduct(getContext()), 0, 0, dateUtils.getTodayDate(), wordState);
                    }
                }

                final List<String> grammarsLeft = new ArrayList<>();
                // Same as the word state, but saved with type 2 for grammar.
                final ReviewState grammarState = hskReviewPair.getGrammar();
                if (grammarState != null) {
                    List<String> stringList = grammarState.reviewLeft(unlockGrammars);
                    grammarsLeft.addAll(stringList);
                    if (grammarsLeft.isEmpty() && !grammarState.isFinished()) {
                        grammarState.setFinished(true);
                        userRepo.updateHskReviewState(ImmerseLanguageUtils.getCurrentProduct(getContext()), 0, 2, dateUtils.getTodayDate(), grammarState);
                    }
                }

                // Only the single-card layout loads word items, and only when at least one word
                // uid is active; with no word uids, postWords is never called and the card keeps
                // its empty list.
                if (useHskLayout) {
                    if (!wordUids.isEmpty()) {
                        if (CollectionUtils.isNotEmptyCollection(wordsLeft)) {
                            // queryKpids is given the remaining word ids. A non-empty result is
                            // downloaded first, and the word items are queried only when the
                            // download completes.
                            List<String> unQueriedKpIds = wordManager.queryKpids(userId, 0, wordsLeft);

                            if (CollectionUtils.isNotEmptyCollection(unQueriedKpIds)) {
                                // Only futureComplete does anything; after a cancel or error the
                                // card keeps whatever words it already had.
                                new ResourceDownloader2(userId, unQueriedKpIds, new ArrayList<>(), -1, new DownloadTask2.DownloadListener() {
                                    @Override
                                    public void futureStart() {}

                                    @Override
                                    public void futureInPorgress(long progress, long total) {}

                                    @Override
                                    public void futureComplete(String filePath) {
                                        postWords(wordManager.queryWordItems(userId, wordsLeft));
                                    }

                                    @Override
                                    public void futureCancel() {}

                                    @Override
                                    public void futureError(int code, String msg) {}
                                }).start();
                            } else {
                                postWords(wordManager.queryWordItems(userId, wordsLeft));
                            }
                        } else {
                            // An empty left list still posts an empty word list, so the card
                            // clears any words left from an earlier load.
                            postWords(new ArrayList<WordEntry>());
                        }
                    }
                }

                // Everything below touches views, so it runs on the main thread after the
                // background reads finish.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The thread may finish after the fragment has been detached, when the
                        // binding's views are no longer on screen.
                        if (!isAdded()) {
                            return;
                        }

                        // With no active uids the scroll view is swapped for the empty-state
                        // layout, and a count of 0 is posted so listeners clear their badge.
                        if (!CollectionUtils.isNotEmptyCollection(savedLesson)) {
                            binding.scrollView.setVisibility(View.GONE);
                            binding.noKeypointsLayout.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new ReviewCountEvent(0));
                        } else {
                            // subTitle opens the words list in both layouts, with autoStart set to
                            // true first for the same reason as the list button.
                            binding.subTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    autoStart = true;
                                    tryOpenWords(false);
                                }
                            });
                            binding.scrollView.setVisibility(View.VISIBLE);
                            binding.noKeypointsLayout.setVisibility(View.GONE);
                            if (useHskLayout) {
                                if (wordUids.isEmpty()) {
                                    binding.wordReviewCard.showDisabled();
                                } else {
                                    String title = requireContext().getString(R.string.fg_immerse_keypoints_words_label);
                                    // The bracketed total counts every active uid, words and
                                    // grammar alike; for example, 5 word uids and 3 grammar uids
                                    // give the text "8" passed to wrapWithBrackets.
                                    String total = savedLesson.size() + "";
                                    String wrappedTotal = PunctuationHelper.INSTANCE.wrapWithBrackets(total, userId);
                                    title = title + wrappedTotal;
                                    binding.subTitle.requireText().setText(title);
                                    binding.wordReviewCard.setInteractive(true);
                                    if (CollectionUtils.isNotEmptyCollection(wordsLeft)) {
                                        binding.wordReviewCard.setNum(wordsLeft);
                                    } else {
                                        binding.wordReviewCard.setNum(new ArrayList<String>());
                                    }
                                }
                            } else {
                                // itemCount and itemCount2 show the number of active word and
                                // grammar uids, not the number still due today.
                                binding.itemCount.setText(String.valueOf(wordUids.size()));
                                binding.itemCount2.setText(String.valueOf(grammarUids.size()));
                                // A card is disabled only when it has no active uids; with uids
                                // but nothing left it stays enabled with a count of 0.
                                if (grammarUids.isEmpty()) {
                                    binding.grammarReview.setCount(0);
                                    binding.grammarReview.disable();
                                } else {
                                    if (CollectionUtils.isNotEmptyCollection(grammarsLeft)) {
                                        binding.grammarReview.setCount(grammarsLeft.size());
                                        binding.grammarReview.enable();
                                    } else {
                                        binding.grammarReview.setCount(0);
                                        binding.grammarReview.enable();
                                    }
                                }
                                if (wordUids.isEmpty()) {
                                    binding.wordReview.setCount(0);
                                    binding.wordReview.disable();
                                } else {
                                    if (CollectionUtils.isNotEmptyCollection(wordsLeft)) {
                                        binding.wordReview.setCount(wordsLeft.size());
                                        binding.wordReview.enable();
                                    } else {
                                        binding.wordReview.setCount(0);
                                        binding.wordReview.enable();
                                    }
                                }
                            }

                            // The event sums both left lists in either layout; for example, 3
                            // grammar and 4 words left post 7.
                            int reviewCnt = grammarsLeft.size() + wordsLeft.size();
                            EventBus.getDefault().post(new ReviewCountEvent(reviewCnt));
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread from onResume. It builds one SentenceItem per lesson brief, in the
     * order findLessonBasicInfos returns them, and gives the same list to both adapters.
     */
    private void loadLessonList() {
        LinkedHashMap<String, Long> lessonHistory = reviewManager.getLearnTimes(userId);
        List<String> ids = new ArrayList<>(lessonHistory.keySet());
        List<LessonBrief> briefs = lessonManager.findLessonBasicInfos(userId, ids);
        List<BaseListItem> items = new ArrayList<>();
        boolean first = true;

        for (LessonBrief brief : briefs) {
            // Unboxes the stored start time, so each returned brief's lesson_id must be a key of
            // lessonHistory.
            long time = (long) lessonHistory.get(brief.lesson_id);
            SentenceItem item = new SentenceItem();
            // Only the first item is marked selected and locked and labelled with the last-study
            // text; every later item keeps its default fields apart from payload and startedAt.
            if (first) {
                item.selected = true;
                item.locked = true;
                item.text = getResources().getString(R.string.lesson_last_study);
                item.detail = null;
            }
            item.payload = brief;
            item.startedAt = time;
            items.add(item);
            first = false;
        }
        reviewAdapter.setData(items);
        grammarAdapter.setData(items);
    }

    /**
     * Called from the loader thread or from a download callback, so the card update is moved to
     * the main thread and skipped if the fragment has left.
     */
    private void postWords(final List<WordEntry> words) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (!isAdded() || isRemoving()) {
                    return;
                }
                binding.wordReviewCard.setWords(words);
            }
        });
    }

    /**
     * Checks lifetime membership again, because futureListener also calls this after a download.
     * skipcheck true opens the list without another resource check; otherwise the list opens at
     * once only when no download was started, and if one was, futureListener opens it later.
     */
    private void tryOpenWords(boolean skipcheck) {
        if (!AuthHelper.isLifetimeMemberSafe(MainApplication.getContext())) {
            PremiumNavigator.openPremiumFrom("immerse", true);
            return;
        }
        if (skipcheck) {
            openPremiumWordsList();
        } else {
            if (!downloadMissingResources()) {
                openPremiumWordsList();
            }
        }

    }

    /**
     * Opens the word list as resource type 0 with is_hsk_reading false, behind the same guest
     * check as the review cards.
     */
    private void openPremiumWordsList() {
        checkGuestAndRun(false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(getContext(), PremiumWordsListActivity.class);
                intent.putExtra("resource_type", 0);
                intent.putExtra("is_hsk_reading", false);
                startActivity(intent);
                return null;
            }
        });
    }

    /**
     * The grammar counterpart of tryOpenWords, with the same gate and skipcheck handling.
     */
    private void tryOpenGrammar(boolean skipcheck) {
        if (!AuthHelper.isLifetimeMemberSafe(MainApplication.getContext())) {
            PremiumNavigator.openPremiumFrom("immerse", true);
            return;
        }
        if (skipcheck) {
            openPremiumGrammarList();
        } else {
            if (!downloadMissingResources()) {
                openPremiumGrammarList();
            }
        }

    }

    private void openPremiumGrammarList() {
        checkGuestAndRun(false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent(getContext(), PremiumGrammarListActivity.class);
                startActivity(intent);
                return null;
            }
        });
    }

    /**
     * Grammar review: review_type 8 with review_state 1 and payload "review", followed by a
     * slide-in-from-bottom transition.
     */
    private void launchReviewType8Activity() {
        Intent intent = new Intent(this.getContext(), ReviewLoadingActivity.class);
        intent.putExtra("review_type", 8);
        intent.putExtra("review_state", 1);
        intent.putExtra("intent_payload", "review");
        this.startActivity(intent);
        // overridePendingTransition needs the hosting activity, so this must run while the
        // fragment is attached.
        this.getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    /**
     * Word review: identical to the grammar launcher except for review_type 7.
     */
    private void launchReviewType7Activity() {
        Intent intent = new Intent(this.getContext(), ReviewLoadingActivity.class);
        intent.putExtra("review_type", 7);
        intent.putExtra("review_state", 1);
        intent.putExtra("intent_payload", "review");

        this.startActivity(intent);
        this.getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    // Starts a download when word or grammar resources are missing; returns true if one was started.
    private boolean downloadMissingResources() {
        // Runs on the thread of its caller, which is the main thread from the list buttons and
        // subTitle. Word uids are checked with type 0 and grammar uids with type 2, and any
        // missing ids from both go to one ResourceDownloader2 reporting to futureListener.
        List<String> serverLesson = reviewManager.getActiveUids(userId);
        List<String> savedLesson = serverLesson;
        List<String> wordClass = LessonUidHelper.filterWordUids(savedLesson);
        List<String> grammarClass = LessonUidHelper.filterGrammarUids(savedLesson);

        List<String> missingWords = wordManager.queryKpids(userId, 0, wordClass);
        List<String> missingGrammars = wordManager.queryKpids(userId, 2, grammarClass);

        if (CollectionUtils.isNotEmptyCollection(missingWords) || CollectionUtils.isNotEmptyCollection(missingGrammars)) {
            new ResourceDownloader2(userId, missingWords, missingGrammars, -1, futureListener).start();
            return true;
        } else {
            return false;
        }
    }

    // After the download finishes, opens the list the user asked for.
    DownloadTask2.DownloadListener futureListener = new DownloadTask2.DownloadListener() {
        @Override
        public void futureStart() {
            // Covers the page with the loading view for the length of the download.
            binding.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void futureInPorgress(long progress, long total) {

        }

        @Override
        public void futureComplete(String filePath) {
            // A download can outlive the fragment, so views and navigation are touched only while
            // it is still attached. It then calls tryOpenX with skipcheck true, which avoids
            // starting the same check and download again.
            if (!isAdded() || isRemoving()) return;
            binding.loadingView.setVisibility(View.GONE);
            if (autoStart) {
                tryOpenWords(true);
            } else {
                tryOpenGrammar(true);
            }
        }

        @Override
        public void futureCancel() {
            // A cancelled download just hides the loading view, and no list is opened.
            binding.loadingView.setVisibility(View.GONE);
        }

        @Override
        public void futureError(int code, String msg) {
            // On error the loading view is hidden and the shared common API error toast is shown,
            // created with a duration argument of 0.
            if (!isAdded() || isRemoving()) return;
            binding.loadingView.setVisibility(View.GONE);
            if (getContext() != null) {
                ToastHelper.createResToast(getContext(), R.string.api_error_common, 0).show();
            }
        }

    };

    @Override
    public void onResume() {
        // Both the review counts and the lesson lists are reloaded each time the fragment comes
        // back to the foreground.
        super.onResume();
        loadReviewData();
        loadLessonList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means sync events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
