package com.teltatro.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestionSet;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.databinding.GameSelectBinding;
import com.teltatro.game.grammar.GrammarGameActivity;
import com.teltatro.home.GuestHome;
import com.teltatro.home.ReviewFragment;
import com.teltatro.newgame.common.GameEndActivity;
import com.teltatro.newgame.common.GameIntroInfoActivity;
import com.teltatro.newgame.common.GamePathActivity;
import com.teltatro.newgame.matching.MatchingGameActivity;
import com.teltatro.newgame.matching.MatchingGameControl;
import com.teltatro.newgame.matching.MatchingLayoutHelper;
import com.teltatro.newgame.matching.QuestionState;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LessonUtils;
import com.zalsalix.ui.EntranceBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;

import app.prefs.AppPreferences;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grammar game as GrammarGameController.release() opens it with the day's questions, and the
 * cat2_main course's new matching game from the review tab's game card.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String question(int i) {
        return "{\"Uid\":\"g" + i + "\",\"Tip\":\"tip " + i + "\",\"Mistake\":1,"
                + "\"Sentence\":{\"Id\":\"s" + i + "\",\"Trans\":\"I love you " + i + "\",\"Words\":["
                + "{\"Txt\":\"我\",\"Pinyin\":\"wo\"},{\"Txt\":\"爱\",\"Pinyin\":\"ai\"},{\"Txt\":\"你\",\"Pinyin\":\"ni\"}]},"
                + "\"Focus\":{\"Offset\":1,\"Highlights\":[0,1],\"Left\":[0],\"Right\":[2],\"Words\":[]}}";
    }

    private void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void sixRightAnswersAreScoredAndOpenTheSuccessScreenWhichSavesThePlay() throws Exception {
        // The skill games are the cat1_main course's.
        AppPreferences.getInstanceWithContext(app).setUserCurrentCourseId("cat1_main");
        StringBuilder json = new StringBuilder("{\"id\":\"w-2-grammar\",\"version\":1,\"lang\":\"en\",\"questions\":[");
        for (int i = 0; i < 8; i++) json.append(i == 0 ? "" : ",").append(question(i));
        json.append("],\"assets\":{\"treasure\":{\"PicId\":\"t\",\"PicUrl\":\"http://127.0.0.1/t.png\"}}}");
        GrammarQuestionSet set = JsonUtils.getMapperInstance().readValue(json.toString(), GrammarQuestionSet.class);
        Intent intent = new Intent(app, GrammarGameActivity.class).putExtra("extra_data", set);
        Activity game = Robolectric.buildActivity(GrammarGameActivity.class, intent).setup().get();
        idle(20);
        TextView score = game.findViewById(R.id.scoreText);
        for (int i = 0; i < 6; i++) {
            // A question showing the whole sentence (three words) is right; one with a word taken
            // out of it into the bubble is wrong.
            boolean whole = ((ViewGroup) game.findViewById(R.id.explainFlow)).getChildCount() == 3;
            game.findViewById(whole ? R.id.rightBtn : R.id.leftBtn).performClick();
            idle(80);
            // 1000 a right answer, plus a bonus for speed after the first.
            if (i == 0) assertTrue(score.getText().toString(), Integer.parseInt(score.getText().toString()) >= 1000);
        }
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(app).getNextStartedActivity();
            if (next == null && game.findViewById(R.id.nextButton).isEnabled()) game.findViewById(R.id.nextButton).performClick();
        }
        assertNotNull("no finish screen", next);
        assertEquals(GameSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen saves the play in the game's record: a pass, its score the best.
        Robolectric.buildActivity(GameSuccessActivity.class, next).setup();
        GameProgress record = new GameDataStore(app).getGameRecord(CourseUtils.getCurrentCourseId(), "w-2-grammar");
        assertEquals(1, record.passed_times);
        assertEquals(((QuestionResult) next.getParcelableExtra("question_result_extra_data")).getTotalScore(), record.top_score);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        assertNotNull("nothing opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        GuestHome.settle();
        return screen;
    }

    /**
     * A guest switched to the classic course cat2_main with its first topic's lessons finished
     * taps the review tab's card of a game (the course's game configuration fetched): its path
     * opens at the unlocked node, whose window plays it (the node's items and words fetched); the
     * first play shows the game's introduction, whose button opens the game. Its screen is built
     * from that intent with frames waiting for the test's clock.
     */
    private Activity playFirstNodeFromTheReviewTab(String game, String node) throws Exception {
        GameSelectBinding cards = classicReviewTab("cat2_main");
        View card = "matching".equals(game) ? cards.matchingCard : cards.pandaCard;
        for (int i = 0; i < 30 && card.getVisibility() != View.VISIBLE; i++) GuestHome.settle();
        assertEquals(View.VISIBLE, cards.gameCard.getVisibility());
        shadowOf(app).clearNextStartedActivities();
        card.performClick();

        // The path opens at its last unlocked node (after topic t1), with the node's window.
        GamePathActivity path = open(GamePathActivity.class, GuestHome.nextStarted(app));
        assertEquals(game, path.getIntent().getStringExtra("game_id"));
        find(path.getWindow().getDecorView(), "Play").performClick();
        Intent intro = GuestHome.nextStarted(app);
        GameIntroInfoActivity introduction = open(GameIntroInfoActivity.class, intro);
        introduction.getBinding().btnPlay.performClick();
        shadowOf(path).receiveResult(intro, shadowOf(introduction).getResultCode(), null);
        Intent play = GuestHome.nextStarted(app);
        assertNotNull("the introduction opened no game", play);
        assertEquals(node, play.getStringExtra("game_node_id"));
        ShadowChoreographer.setPaused(true);
        Activity screen = Robolectric.buildActivity(Class.forName(play.getComponent().getClassName()).asSubclass(Activity.class), play).setup().get();
        idle(5);
        return screen;
    }

    /** The review tab's cards of that classic course, switched to from a guest's home, its first topic (l1, l2) finished. */
    private GameSelectBinding classicReviewTab(String courseId) throws Exception {
        HomeActivity first = GuestHome.open(app);
        ((EntranceBar) first.findViewById(R.id.entrance_bar)).requireCourseChangeButton().performClick();
        Activity courses = Robolectric.buildActivity(com.teltatro.ui.ChangeCourseActivity.class, GuestHome.nextStarted(app)).setup().get();
        GuestHome.settle();
        com.teltatro.review.ClassicReviewTest.scrollToCourse(courses, app.getString(LessonUtils.getCourseTitleRes(courseId)));
        View course = find(courses.getWindow().getDecorView(), app.getString(LessonUtils.getCourseTitleRes(courseId)));
        while (!course.isClickable()) course = (View) course.getParent();
        course.performClick();
        Intent homeIntent = GuestHome.nextStarted(app);
        assertEquals(courseId, CourseUtils.getCurrentCourseId());
        new LessonProgressStore(app).saveLessonProgress(courseId, "l1", 1);
        new LessonProgressStore(app).saveLessonProgress(courseId, "l2", 1);
        HomeActivity home = open(HomeActivity.class, homeIntent);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) GuestHome.settle();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("review".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        GuestHome.settle();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        return (GameSelectBinding) field(tab, "binding");
    }

    /** The matching game: every right match made ends it on its end screen with the node's three stars saved. */
    @Test
    public void theReviewTabsMatchingCardOpensTheGamePathWhoseFirstNodePlaysToTheEndScreen() throws Exception {
        Intent end = playMatchingToItsEnd((MatchingGameActivity) playFirstNodeFromTheReviewTab("matching", "m1"));
        assertEquals(3, end.getIntExtra("game_pass_state", -1));
        open(GameEndActivity.class, end);
        assertEquals(3, new UserRepository().findGameProgress("cat2_main", "matching", "m1").getStar());
    }

    /** Left with Continue, the matching game's exit dialog lets it go on to its end. */
    @Test
    public void theMatchingGameGoesOnToItsEndAfterItsExitDialogIsContinued() throws Exception {
        MatchingGameActivity matching = (MatchingGameActivity) playFirstNodeFromTheReviewTab("matching", "m1");
        matching.onWindowFocusChanged(true);
        idle(20);
        matching.handleBackNavigation();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_continue).performClick();
        assertEquals(3, playMatchingToItsEnd(matching).getIntExtra("game_pass_state", -1));
    }

    /** A node's three stars pay XP and coins: the day's goal grows by the XP alone. */
    @Test
    public void theMatchingGamesRewardAddsOnlyItsXpToTheDailyGoal() throws Exception {
        MatchingGameActivity matching = (MatchingGameActivity) playFirstNodeFromTheReviewTab("matching", "m1");
        int before = new UserLearningDataStore(app).getCurrentDailyGoal().getXp();
        LessonSummary reward = (LessonSummary) playMatchingToItsEnd(matching).getSerializableExtra("intent_payload");
        assertTrue("three stars pay no coins", reward.getXpBonus() > 0);
        assertEquals(before + reward.getXpBasic(), new UserLearningDataStore(app).getCurrentDailyGoal().getXp());
    }

    /** Makes every right match of the matching game; returns the intent of the screen its end opens. */
    private Intent playMatchingToItsEnd(MatchingGameActivity matching) throws Exception {
        // The spoons slide in once the screen has the window's focus.
        matching.onWindowFocusChanged(true);
        MatchingGameControl control = (MatchingGameControl) field(matching, "gameControl");
        MatchingLayoutHelper board = (MatchingLayoutHelper) field(matching, "layoutHelper");
        Intent end = null;
        // The spoons' words are drawn at random: a game takes some 250 to 450 steps, more on a loaded machine.
        for (int i = 0; i < 6000 && end == null; i++) {
            idle(1);
            // A picture is tapped when the word on its spoon is its word.
            for (QuestionState q : new ArrayList<>(control.getShowingQuestions())) {
                if (q.isAnswered() && q.isAnswer(q.getShowingOption())) {
                    board.getItemHolder(q.getUIPosition()).getMImage().performClick();
                }
            }
            end = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the game never ended", end);
        return end;
    }

    /** The word recognition (panda) game: its first question's word is asked while its options fall. */
    @Test
    public void theReviewTabsRecognitionCardOpensTheGamePathWhoseFirstNodeAsksItsWords() throws Exception {
        Activity panda = playFirstNodeFromTheReviewTab("recognition", "r1");
        idle(100);
        assertFalse(panda.isFinishing());
        // Node r1's words (stubserver data course/game/cat2_main.json).
        String asked = ((TextView) panda.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(asked, java.util.Arrays.asList("你", "好", "一", "二").contains(asked));
        assertTrue(((ViewGroup) panda.findViewById(R.id.options_layout)).getChildCount() > 1);
    }

    /**
     * The review tab's all-games button: an unpaid learner's unlock button opens the member
     * introduction, whose upgrade opens the purchase screen as from a game; billing leaves them unpaid.
     */
    @Test
    public void allGamesUnlockLeadsAnUnpaidLearnerThroughTheMemberIntroductionToThePurchase() throws Exception {
        // The skill games are the cat1_main course's.
        GameSelectBinding cards = classicReviewTab("cat1_main");
        shadowOf(app).clearNextStartedActivities();
        cards.allGameBtn.performClick();
        Activity all = open(com.teltatro.ui.game.AllGamesActivity.class, GuestHome.nextStarted(app));
        assertEquals(View.VISIBLE, all.findViewById(R.id.btn_unLock).getVisibility());
        all.findViewById(R.id.btn_unLock).performClick();
        Activity member = open(com.teltatro.ui.member.MemberIntroductionActivity.class, shadowOf(app).getNextStartedActivity());
        member.findViewById(R.id.btn_upgrade).performClick();
        Intent purchase = shadowOf(app).getNextStartedActivity();
        assertTrue(purchase.getBooleanExtra("extra_is_from_game", false));
        open(com.teltatro.premium.PremiumPurchaseActivity2New.class, purchase);
        assertFalse(com.teltatro.utils.common.AuthHelper.isPaidMember(app));
    }
}
