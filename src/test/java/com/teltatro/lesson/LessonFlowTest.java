package com.teltatro.lesson;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.course2.GrammarCard;
import app.sentence.SceneLessonModel;
import com.dorsara.cn.bean.unproguard.question.T68Model;
import com.dorsara.cn.bean.unproguard.word.CHWord;
import com.dorsara.cn.bean.unproguard.word.RelativeWord;
import com.google.gson.stream.JsonReader;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserDB;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.PayloadHolder;
import com.teltatro.ending.fragments.AllRewardsFragment;
import com.teltatro.hc3.HC3LegendIntroActivity;
import com.teltatro.home.CoursePathTest;
import com.teltatro.home.GuestHome;
import com.teltatro.lesson.activitys.HC3LessonActivity;
import com.teltatro.lesson.activitys.HC3LessonChallengeActivity;
import com.teltatro.lesson.activitys.HC3ReviewActivity;
import com.teltatro.lesson.activitys.PianwuDetailActivity;
import com.teltatro.lesson.question.choose.base.view.ChooseCard;
import com.teltatro.review.kotlin.activities.ReviewFinishActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CourseUtils;
import com.zalsalix.ui.CanvasWordLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import libalg.AlgCipher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking an HC3 lesson of the guest's course (newhsk): after the introduction, the course path's
 * first lesson point shows its stage, and learning downloads the stage's first lesson from the
 * server (package and media from the server's data set) and opens it; the first
 * question's word and options are shown, choosing, checking and continuing brings the next one, and
 * the last one ends the lesson on the ending screen with its experience and accuracy. The stage's
 * next lesson holds a word page (type 8), a sentence translation page (17) and a grammar page (67)
 * whose grammar card opens the grammar point. The practice stage's lesson holds fifteen more kinds of
 * page, and its second lesson a pictured sentence page (65) and a typing page (52). A finished
 * stage's challenge answered through ends with the challenge passed page. The next units' speaking
 * stage scores its spoken sentence, and their smart review stage reviews the earlier words, then
 * their grammar, which completes the stage. The second unit's lesson page whose blanks are filled in
 * the wrong word order shows the common mistake the course names for it, whose detail opens.
 * Lesson data keeps a dialog page's fixed options, skips a relative word of a type the app cannot
 * show, and reads a grammar card or scene lesson that lacks its list as empty.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonFlowTest {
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof CanvasWordLayout && text.equals(((CanvasWordLayout) v).provideWordRegister().Txt)) return v;
        if (v instanceof ViewGroup) {
            // The last match: a page's options come after its sentence, which may hold the same word.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the shown question with the options of those texts: choose each, check, continue. */
    private static void answer(Activity lesson, String... options) throws InterruptedException {
        for (String option : options) choose(lesson, option);
        lesson.findViewById(R.id.bt_check).performClick();
        idle();
        lesson.findViewById(R.id.bt_continue).performClick();
        idle();
    }

    private static void choose(Activity lesson, String option) throws InterruptedException {
        View v = find(lesson.getWindow().getDecorView(), option);
        // A list of options taller than the screen lays out its first rows only: scroll it through.
        RecyclerView list = (RecyclerView) find(lesson.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; v == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            v = find(lesson.getWindow().getDecorView(), option);
        }
        assertNotNull("no option " + option + " among " + texts(lesson.getWindow().getDecorView(), new ArrayList<>()), v);
        // A sentence option's words answer a tap themselves (with their meaning): the option is their card.
        if (v instanceof CanvasWordLayout) while (!(v instanceof ChooseCard)) v = (View) v.getParent();
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // The chosen label flies to its slot on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aLessonShowsItsQuestionsAnsweringAdvancesAndItEndsOnTheEndingScreen() throws Exception {
        HomeActivity home = GuestHome.open(app, "U0-s0");
        GuestHome.tap(home, "u1-s1");
        List<String> window = texts(home.findViewById(R.id.window_layout), new ArrayList<>());
        assertTrue("the stage window does not show the stage: " + window, window.contains("Hello"));
        Intent intent = GuestHome.learn(app, home);
        assertEquals(HC3LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u1-s1-1", intent.getStringExtra("intent_l_id"));

        Activity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        List<String> first = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertFalse("the lesson closed", lesson.isFinishing());
        assertTrue("the first question's word is not shown: " + first, first.contains("你") && first.contains("nǐ"));
        assertTrue("the first question's answer is not offered: " + first, first.contains("you"));
        assertEquals("the question offers no check button", View.VISIBLE, lesson.findViewById(R.id.bt_check).getVisibility());

        answer(lesson, "you");
        List<String> second = texts(lesson.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("answering did not bring the second question: " + second, second.contains("好") && second.contains("hǎo"));
        assertFalse("the first question is still shown: " + second, second.contains("你"));
        answer(lesson, "good");
        assertTrue("the lesson screen stays after its last question", lesson.isFinishing());
        Intent ending = shadowOf(app).getNextStartedActivity();
        assertNotNull("finishing the lesson opened nothing", ending);
        assertEquals(GeneralEndingActivity.class.getName(), ending.getComponent().getClassName());
        Activity endingScreen = Robolectric.buildActivity(GeneralEndingActivity.class, ending).setup().get();
        idle();
        List<String> shown = texts(endingScreen.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the ending does not show the lesson's experience and accuracy: " + shown,
                shown.contains("+25") && shown.contains("100%"));
        // The perfect lesson's title and subtitle are shown in their HTML-formatted form.
        assertTrue(((TextView) endingScreen.findViewById(R.id.layout_retry_container)).getText() instanceof android.text.Spanned);
        assertTrue(((TextView) endingScreen.findViewById(R.id.rtvTxt)).getText() instanceof android.text.Spanned);
        assertEquals(1, new LessonProgressStore(app).getLessonProgress(CourseUtils.getCurrentCourseId(), "u1-s1-1"));

        // The ending's pages, each continued as its continue button does: the day's streak, the
        // rewards earned (the streak quest's coins), until the ending closes.
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 8 && !endingScreen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Fragment page = ((FragmentActivity) endingScreen).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            pages.add(page.getClass().getSimpleName());
            if (page instanceof AllRewardsFragment) {
                RecyclerView rewards = (RecyclerView) find(page.getView(), RecyclerView.class);
                assertTrue("the rewards page lists no reward", rewards.getAdapter().getItemCount() > 0);
            }
            EventBus.getDefault().post(new PayloadHolder());
        }
        assertTrue("the ending does not close after its pages " + pages, endingScreen.isFinishing());
        assertTrue("the ending's pages miss the streak or the rewards: " + pages,
                pages.contains("StreakCompleteFragment") && pages.contains("AllRewardsFragment"));
    }

    @Test
    public void theBadgesALessonLevelsUpShowOnItsEndingInTheBadgeListsOrder() throws Exception {
        GuestHome.open(app);
        com.teltatro.badge.BadgeUtils.INSTANCE.refreshSessionId();
        String session = com.teltatro.badge.BadgeUtils.INSTANCE.getSessionToken();
        for (String type : new String[] {"word_count", "total_xp"}) {
            UserDB.Companion.getInstance().getStreakStateDao().insertReplace(new app.db.badge.BadgeUpgradeInfo(session, type, ""));
        }
        com.zalsalix.utils.FragmentInitialData badges = new com.zalsalix.utils.FragmentInitialData(
                com.teltatro.ending.fragments.BadgeRewardFragment.class.getName(), null);
        badges.setLazyLoad(true);
        GeneralEndingActivity.Companion.start(false, GeneralEndingActivity.Companion.getHomeFinishAction(), java.util.Collections.singletonList(badges));
        FragmentActivity ending = Robolectric.buildActivity(GeneralEndingActivity.class).setup().get();
        List<Object> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            idle();
            pages.add(ending.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getArguments().get("intent_payload"));
            EventBus.getDefault().post(new PayloadHolder());
        }
        assertEquals(java.util.Arrays.asList("total_xp", "word_count"), pages);
    }

    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void theNextLessonsWordSentenceAndGrammarPagesAreAnsweredAndItsGrammarCardOpens() throws Exception {
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1");
        GuestHome.tap(home, "u1-s1");
        Intent intent = GuestHome.learn(app, home);
        assertEquals("u1-s1-2", intent.getStringExtra("intent_l_id"));
        FragmentActivity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        // The word page: the meaning asked, its word among the options.
        assertTrue("the word page does not ask for good: " + shown(lesson), shown(lesson).contains("good"));
        answer(lesson, "好");
        // The sentence page: the sentence's words, its translation among the options; a word tapped shows its meaning.
        assertTrue("the sentence page does not show 你好: " + shown(lesson), shown(lesson).contains("你") && shown(lesson).contains("好"));
        // Its audio, named by the sentence, is fetched from the course's sentence audio.
        assertTrue("the sentence's audio was not fetched", new java.io.File(CacheDirs.getMediaAudioDir() + "s_nihao.mp3").exists());
        View word = find(lesson.findViewById(R.id.tv_title), "你");
        while (!word.hasOnClickListeners()) word = (View) word.getParent();
        word.performClick();
        idle();
        assertTrue("a tapped word does not show its meaning: " + shown(lesson), shown(lesson).contains("you"));
        answer(lesson, "Hello");
        // The grammar page: its sentence, its grammar card comes in and opens the grammar point.
        assertTrue("the grammar page does not show its sentence: " + shown(lesson), shown(lesson).contains("学生"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewGroup) lesson.findViewById(R.id.lesson_grammar_card)).getChildAt(0).performClick();
        idle();
        Fragment card = lesson.getSupportFragmentManager().findFragmentByTag("GrammarCardDialog");
        assertNotNull("the grammar card did not open", card);
        assertTrue("the grammar card does not explain A 是 B", texts(card.getView(), new ArrayList<>()).contains("A 是 B"));
        answer(lesson, "are");
        assertTrue("the lesson screen stays after its last question", lesson.isFinishing());
        assertEquals(GeneralEndingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }


    @Test
    public void thePracticeStagesLessonWalksThroughItsFifteenKindsOfPage() throws Exception {
        HomeActivity home = GuestHome.open(app, CoursePathTest.guestPast("u1-s2"));
        GuestHome.tap(home, "u1-s2");
        Intent intent = GuestHome.learn(app, home);
        assertEquals("u1-s2-1", intent.getStringExtra("intent_l_id"));
        FragmentActivity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        // Each page (its kind of question) answered with its right options: the sentence of the
        // translation (18), the word's meaning (41), the dialog's reply (24), the heard sentence's
        // translation (15), the sentence built from word labels (20); five right in a row bring
        // the combo page; then the words matched to their meanings (46), the pictured word (54),
        // the sentence answering the asking (57), the heard dialog's reply (60), the sentence (70);
        // ten in a row, the combo page again; the heard sentence's labels (56), the reply to the
        // asked word (74), the meaning asked of the sentence (58), the sentence among sentences (71),
        // what the heard dialog's speaker said (68).
        String[][] pages = {{"Q18SenSelectFragment", "你"}, {"Q41WordSelectFragment", "one"},
                {"Q24DialogSelectFragment", "好"}, {"KtQ15Fragment", "Hello"}, {"Q20LabelFragment", "你", "好"},
                {"Combo5Fragment"}, {"Q46MatchingFragment", "你", "you", "二", "two", "一", "one"},
                {"KtQ54Fragment", "一"}, {"KtQ57Fragment", "你"}, {"KtQ60Fragment", "好"}, {"KtQ70Fragment", "你"},
                {"Combo10Fragment"}, {"KtQ56Fragment", "你", "好"}, {"KtQ74Fragment", "你"}, {"KtQ58Fragment", "Hello"},
                {"KtQ71Fragment", "你"}, {"KtQ68Fragment", "Hello"}};
        for (String[] page : pages) {
            Fragment shown = lesson.getSupportFragmentManager().findFragmentById(R.id.question_container);
            assertEquals(page[0], shown == null ? null : shown.getClass().getSimpleName());
            if (page.length == 1) {
                lesson.findViewById(R.id.button).performClick();
                idle();
                lesson.findViewById(R.id.bt_continue).performClick();
                idle();
                continue;
            }
            answer(lesson, java.util.Arrays.copyOfRange(page, 1, page.length));
        }
        assertTrue("the lesson screen stays after its last question", lesson.isFinishing());
        Activity ending = Robolectric.buildActivity(GeneralEndingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertTrue("the ending does not show every page answered right: " + shown(ending), shown(ending).contains("100%"));
        assertEquals(1, new LessonProgressStore(app).getLessonProgress(CourseUtils.getCurrentCourseId(), "u1-s2-1"));
    }

    @Test
    public void thePracticeStagesSecondLessonAsksThePicturedSentenceAndTheTypedCharacter() throws Exception {
        HomeActivity home = GuestHome.open(app, CoursePathTest.guestPast("u1-s2"), "u1-s2-1");
        GuestHome.tap(home, "u1-s2");
        Intent intent = GuestHome.learn(app, home);
        assertEquals("u1-s2-2", intent.getStringExtra("intent_l_id"));
        FragmentActivity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        // The lesson pre-downloads the next stage, the scene stage u2-s4, by its lesson u2-s4-1.
        java.io.File scene = new java.io.File(com.teltatro.data.business.CacheDirs.getSceneDir(app, "newhsk") + "u2-s4-1/1/lesson.json");
        for (int i = 0; i < 30 && !scene.exists(); i++) idle();
        assertTrue("the next stage's scene lesson was not pre-downloaded", scene.exists());
        // The sentence's pictured translation among the picture cards (65).
        assertEquals("KtQ65Fragment", lesson.getSupportFragmentManager().findFragmentById(R.id.question_container).getClass().getSimpleName());
        answer(lesson, "Hello");
        assertEquals("KtQ52Fragment", lesson.getSupportFragmentManager().findFragmentById(R.id.question_container).getClass().getSimpleName());
        // The sentence to complete on the page's keyboard (52): its words and its translation;
        // the missing word typed with its key.
        assertTrue("the typing page does not show its sentence: " + shown(lesson),
                shown(lesson).contains("你") && shown(lesson).contains("Hello"));
        answer(lesson, "hǎo");
        assertTrue("the lesson screen stays after its last question", lesson.isFinishing());
        Activity ending = Robolectric.buildActivity(GeneralEndingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertTrue("the ending does not show both pages answered right: " + shown(ending), shown(ending).contains("100%"));
    }

    /**
     * A grammar page (67) whose translation holds a percent sign shows the sign as text around its
     * blank, and its right answer counts as right.
     */
    @Test
    public void aGrammarPageWhoseTranslationHoldsAPercentSignIsShownAndAnsweredRight() throws Exception {
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1");
        GuestHome.tap(home, "u1-s1");
        Intent intent = GuestHome.learn(app, home);
        // The lesson opened is the stage's grammar page alone, with a percent sign in its translation.
        JSONObject lesson = new JSONObject(new String(getClass().getResourceAsStream(
                "/stubserver/data/course/lesson/newhsk/en/u1-s1-2.json").readAllBytes(), StandardCharsets.UTF_8));
        JSONObject page = lesson.getJSONArray("questions").getJSONObject(2);
        page.getJSONObject("model").getJSONObject("sentence").put("trans", "You are 100% a student.");
        lesson.put("questions", new org.json.JSONArray().put(page));
        File file = new File(new File(intent.getStringExtra("path")).getParentFile(), "percent.json");
        Files.write(file.toPath(), AlgCipher.encrypt(lesson.toString(), 3).getBytes(StandardCharsets.UTF_8));
        intent.putExtra("path", file.getPath());
        FragmentActivity screen = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        assertTrue("the page does not show its translation: " + shown(screen),
                shown(screen).stream().anyMatch(text -> text.endsWith(" 100% a student.")));
        answer(screen, "are");
        Activity ending = Robolectric.buildActivity(GeneralEndingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertTrue("the right answer is not counted right: " + shown(ending), shown(ending).contains("100%"));
    }

    @Test
    public void aWrongWordOrderShowsItsCommonMistakeWhoseDetailOpens() throws Exception {
        HomeActivity home = GuestHome.open(app, CoursePathTest.guestPast("u2-s1"));
        GuestHome.tap(home, "u2-s1");
        Intent intent = GuestHome.learn(app, home);
        assertEquals("u2-s1-1", intent.getStringExtra("intent_l_id"));
        FragmentActivity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        // Its page (50) fills the blanks of 你好 with 好 then 你: the word order that u1's common
        // mistake p_ni (stubserver data content/v1/course/kps.json, pws) names.
        assertEquals("Q50LabelInputFragment", lesson.getSupportFragmentManager().findFragmentById(R.id.question_container).getClass().getSimpleName());
        choose(lesson, "好");
        choose(lesson, "你");
        lesson.findViewById(R.id.bt_check).performClick();
        idle();
        View mistake = lesson.findViewById(R.id.common_mistake_button);
        assertEquals("the wrong order shows no common mistake", View.VISIBLE, mistake.getVisibility());
        mistake.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the common mistake opened nothing", detail);
        assertEquals(PianwuDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PianwuDetailActivity.class, detail).setup().get();
        idle();
        assertTrue("the detail does not explain the mistake: " + shown(screen), shown(screen).contains("你 comes before 好."));
    }

    @Test
    public void aStagesChallengeAnsweredThroughEndsOnTheChallengePassedPage() throws Exception {
        HomeActivity home = GuestHome.open(app, "U0-s0", "u1-s1-1", "u1-s1-2", "u1-s1-L");
        GuestHome.tap(home, "u1-s1");
        Activity intro = Robolectric.buildActivity(HC3LegendIntroActivity.class,
                GuestHome.press(app, home, R.id.second_button)).setup().get();
        idle();
        intro.findViewById(R.id.btn_update).performClick();
        Activity challenge = Robolectric.buildActivity(HC3LessonChallengeActivity.class, GuestHome.nextStarted(app)).setup().get();
        idle();
        // The stage's six questions in the order the challenge comes, each told by what it shows;
        // five right in a row bring the combo page, which goes on from its button and the continue button.
        for (int i = 0; i < 7 && !challenge.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            List<String> page = shown(challenge);
            if (page.contains(app.getString(R.string.combo_count_hint, 5))) {
                challenge.findViewById(R.id.button).performClick();
                idle();
                challenge.findViewById(R.id.bt_continue).performClick();
                idle();
                continue;
            }
            answer(challenge, page.contains("学生") ? "are" : page.contains("Write the word") ? "好"
                    : page.contains("你") && page.contains("好") ? "Hello" : page.contains("你") ? "you" : "good");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the challenge stays after its questions", challenge.isFinishing());
        FragmentActivity ending = Robolectric.buildActivity(GeneralEndingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 8 && !ending.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            pages.add(ending.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getSimpleName());
            EventBus.getDefault().post(new PayloadHolder());
        }
        assertTrue("the challenge's ending has no challenge passed page: " + pages, pages.contains("ChallengeSuccFragment"));
    }

    /** Every lesson and stage of units u1 and u2 finished, with the lessons named: the path goes on to u3. */
    private static HomeActivity homeAfterU2(Application app, String... more) throws InterruptedException {
        return GuestHome.open(app, CoursePathTest.guestPast("u3"), more);
    }

    @Test
    public void theSpeakingStagesLessonScoresTheSpokenSentenceAndEnds() throws Exception {
        HomeActivity home = homeAfterU2(app);
        GuestHome.tap(home, "u3-s2");
        Intent intent = GuestHome.learn(app, home);
        assertEquals("u3-s2-1", intent.getStringExtra("intent_l_id"));
        FragmentActivity lesson = Robolectric.buildActivity(HC3LessonActivity.class, intent).setup().get();
        idle();
        // The speaking page (36): the sentence to say and its translation; recorded (the scorer's
        // stand-in hears the sentence's phones) and stopped, it is scored and the lesson goes on.
        assertEquals("KtQ36Fragment", lesson.getSupportFragmentManager().findFragmentById(R.id.question_container).getClass().getSimpleName());
        assertTrue("the speaking page does not show its sentence: " + shown(lesson),
                shown(lesson).contains("你") && shown(lesson).contains("Hello"));
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        com.teltatro.host.ShadowVoiceScore.heard = "n i3 h ao3";
        lesson.findViewById(R.id.mMicBtn).performClick();
        idle();
        lesson.findViewById(R.id.preview_mic_layout).performClick();
        idle();
        lesson.findViewById(R.id.bt_continue).performClick();
        idle();
        assertTrue("the lesson screen stays after its speaking page", lesson.isFinishing());
        Activity ending = Robolectric.buildActivity(GeneralEndingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertTrue("the ending does not show the sentence said right: " + shown(ending), shown(ending).contains("100%"));
        assertEquals(1, new LessonProgressStore(app).getLessonProgress(CourseUtils.getCurrentCourseId(), "u3-s2-1"));
    }

    @Test
    public void theSmartReviewStagesTwoReviewsAskTheEarlierWordsThenTheirGrammarAndCompleteTheStage() throws Exception {
        HomeActivity home = homeAfterU2(app, "u3-s2-1");
        GuestHome.tap(home, "u4-s1");
        Intent intent = GuestHome.learn(app, home);
        assertEquals(HC3ReviewActivity.class.getName(), intent.getComponent().getClassName());
        // The first review of the stage is a word review: the words of the s1 lessons before it
        // (你 好 一 二), whose review questions the server gives (the data set holds them for 你
        // and 好, and one for the grammar point 是 that a word review does not ask).
        FragmentActivity review = Robolectric.buildActivity(HC3ReviewActivity.class, intent).setup().get();
        idle();
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 4 && !review.isFinishing(); i++) {
            List<String> page = shown(review);
            asked.add(page.contains("you") ? "你" : page.contains("good") ? "好" : page.toString());
            answer(review, asked.get(i));
        }
        java.util.Collections.sort(asked);
        assertEquals("the review did not ask its two words", java.util.Arrays.asList("你", "好"), asked);
        assertTrue("the review screen stays after its questions", review.isFinishing());
        // The stage's first of its two reviews done; the finish lists the reviewed words.
        assertEquals(1, UserDB.Companion.getInstance().getSmartReviewDao().getSmartReviewProgressByStageId("u4-s1").getCurrent());
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(ReviewFinishActivity.class.getName(), finish.getComponent().getClassName());
        Activity finished = Robolectric.buildActivity(ReviewFinishActivity.class, finish).setup().get();
        idle();
        assertTrue("the finish does not list the reviewed words: " + shown(finished), shown(finished).contains("你") && shown(finished).contains("you"));
        // The finish goes on to the ending and back to the path, where the stage's second and last
        // review asks its grammar (是).
        finished.findViewById(R.id.button).performClick();
        assertEquals(GeneralEndingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        GuestHome.tap(home, "u4-s1");
        review = Robolectric.buildActivity(HC3ReviewActivity.class, GuestHome.learn(app, home)).setup().get();
        idle();
        assertTrue("the second review does not ask the grammar sentence: " + shown(review), shown(review).contains("学生"));
        answer(review, "are");
        assertTrue("the review screen stays after its grammar question", review.isFinishing());
        // The stage's two reviews done: its finish lists the grammar asked; the path counts the
        // stage complete and its unit learned, and goes on past it.
        app.db.entity.SmartReviewProgress progress = UserDB.Companion.getInstance().getSmartReviewDao().getSmartReviewProgressByStageId("u4-s1");
        assertEquals(2, progress.getCurrent());
        assertEquals(progress.getTotal(), progress.getCurrent());
        finish = shadowOf(app).getNextStartedActivity();
        assertEquals(ReviewFinishActivity.class.getName(), finish.getComponent().getClassName());
        finished = Robolectric.buildActivity(ReviewFinishActivity.class, finish).setup().get();
        idle();
        assertTrue("the finish does not list the reviewed grammar: " + shown(finished), shown(finished).contains("A 是 B"));
        com.teltatro.data.bean.unproguard.common.Topic unit = com.teltatro.kotlin.utils.KtTopicUtils.INSTANCE.getAllTopics2("newhsk").stream()
                .filter(topic -> topic.id.equals("u4")).findFirst().get();
        assertEquals("the path does not count the stage complete", 4, unit.stages.get(0).getState());
        assertTrue("the path does not go past the review's unit", unit.topicAllLearned());
    }

    @Test
    public void lessonDataKeepsFixedOptionsAndReadsWhatItCannotShow() throws Exception {
        T68Model<CHWord> dialog = new T68Model<>();
        dialog.setDialog(new ArrayList<>());
        dialog.setAnswer("好");
        dialog.setAsking("?");
        dialog.setOptions(Arrays.asList("a", "b", "c", "d", "e"));
        dialog.setFixedOptions(Arrays.asList("f"));
        assertTrue("the fixed option is not offered",
                dialog.toModel().ktOptions.stream().anyMatch(o -> "f".equals(o.Text)));
        assertNull(RelativeWord.Companion.decode(
                new JsonReader(new StringReader("{\"type\":9,\"indices\":[0],\"word\":{}}"))));
        assertTrue(GrammarCard.Companion.parse(new JSONObject("{\"uid\":\"g1\"}")).getRichExplanation().isEmpty());
        assertTrue(SceneLessonModel.Companion.parse("{}").getScenes().isEmpty());
    }
}
