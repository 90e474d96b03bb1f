package com.teltatro.immerse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.databinding.PracticeFragmentBinding;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.comment.CommentsActivity;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.ui.PreLoginActivity;
import com.teltatro.ui.SplashActivity;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.bussiness.HomeViewHolderFactory;
import com.teltatro.walkman.WalkManActivity;
import com.teltatro.walkman.WalkManAudioService;
import com.teltatro.walkman.WalkManListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The immerse tab of a guest's home and the screens its own clicks open, on the stub server's data set. */
@RunWith(RobolectricTestRunner.class)
public class ImmerseJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        com.teltatro.host.FreshProcess.reset();
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Lets animations still loading end in this test rather than in the next one.
        settle();
        server.stop();
    }

    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            // Animations (a download's ending one) run on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A guest's home with the immerse tab selected. */
    private HomeActivity immerseTab() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildActivity(PreLoadActivity.class, nextStarted()).setup();
        Activity preLogin = Robolectric.buildActivity(PreLoginActivity.class, nextStarted()).setup().get();
        preLogin.findViewById(R.id.try_btn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < 30 && tabs.getTabCount() == 0; i++) {
            settle();
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("immerse".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        settle();
        settle();
        return home;
    }

    /** Visible texts under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The view showing the text, or its nearest clickable parent. */
    static View clickable(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list among the ids that has an adapter (the binding names one of them). */
    static RecyclerView list(Activity screen, int... ids) {
        for (int id : ids) {
            RecyclerView list = screen.findViewById(id);
            if (list != null && list.getAdapter() != null) return list;
        }
        throw new AssertionError("no list on " + screen.getClass().getSimpleName());
    }

    /** Taps the card of the lesson section row that shows the text. */
    static void clickSection(RecyclerView sections, String text) {
        for (int i = 0; i < sections.getChildCount(); i++) {
            View row = sections.getChildAt(i);
            if (texts(row).contains(text)) {
                row.findViewById(R.id.item_card).performClick();
                return;
            }
        }
        throw new AssertionError("no section " + text + " in " + texts(sections));
    }

    /** The immerse tab's lesson opened from its card: the lesson screen once its sections are listed. */
    private ImmerseLessonActivity openLesson(HomeActivity home, String title) throws Exception {
        clickable(home.findViewById(R.id.main_rv), title).performClick();
        Intent lesson = nextStarted();
        assertEquals(ImmerseLessonActivity.class.getName(), lesson.getComponent().getClassName());
        ImmerseLessonActivity screen = Robolectric.buildActivity(ImmerseLessonActivity.class, lesson).setup().get();
        RecyclerView sections = list(screen, R.id.lesson_list, R.id.immerse_lesson_section_list);
        for (int i = 0; i < 30 && sections.getChildCount() == 0; i++) settle();
        return screen;
    }

    /** Puts the served media file of the URL where a lesson's download leaves it. */
    private void media(String lessonId, String url) throws Exception {
        String resource = "/stubserver/files" + url.substring(url.indexOf("/immerse/"));
        File file = new File(new ImmerseLessonLoader(app, lessonId).getLocalMediaPath(url));
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream(resource)) {
            Files.write(file.toPath(), in.readAllBytes());
        }
    }

    @Test
    public void theImmerseTabListsTheDataSetsLessonsAndOpensOne() throws Exception {
        HomeActivity home = immerseTab();
        List<String> shown = texts(home.findViewById(R.id.main_rv));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("At the cafe", "Taking a taxi", "Weekend plans")));
        // The weekly plan's card is for lifetime members only.
        assertNull(home.findViewById(R.id.weekly_plan_start_button));

        ImmerseLessonActivity lesson = openLesson(home, "At the cafe");
        List<String> screen = texts(lesson.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("At the cafe", "Order a drink.")));
        // A lesson of type 1: key points, podcast, dialog and exercise.
        assertEquals(4, list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list).getAdapter().getItemCount());
    }

    @Test
    public void theWeeklyPlanAndPreviousWeeksEntriesStayBehindTheLifetimeGate() throws Exception {
        HomeActivity home = immerseTab();
        // The server's page lists previous weeks' lessons; their entry (the recent lessons screen)
        // and the weekly plan's card are built for lifetime members only, and billing leaves the
        // guest unpaid.
        assertFalse(new ImmerseDataCache(app).findHomePage("en").getWeekLyPrevs().isEmpty());
        RecyclerView.Adapter<?> page = ((RecyclerView) home.findViewById(R.id.main_rv)).getAdapter();
        for (int i = 0; i < page.getItemCount(); i++) {
            assertFalse(Arrays.asList(HomeViewHolderFactory.VIEW_TYPE_2, HomeViewHolderFactory.VIEW_TYPE_11).contains(page.getItemViewType(i)));
        }
        assertNull(home.findViewById(R.id.adapter_immerse_item));
    }

    @Test
    public void aLessonsStepsLeadFromKeyPointsToTheAudioClass() throws Exception {
        ImmerseLessonActivity lesson = openLesson(immerseTab(), "At the cafe");
        RecyclerView sections = list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list);

        // Only the first step is open in a new lesson: its key points.
        sections.getChildAt(0).findViewById(R.id.item_card).performClick();
        Intent keyPoints = nextStarted();
        assertEquals(ImmerseKeyPointsActivity.class.getName(), keyPoints.getComponent().getClassName());
        Activity keyPointsScreen = Robolectric.buildActivity(ImmerseKeyPointsActivity.class, keyPoints).setup().get();
        settle();
        List<String> shown = texts(keyPointsScreen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("咖啡", "kāfēi", "coffee")));

        // Continuing past the last key point opens the audio class once the podcast's audio is on
        // the device (put where its download leaves it, as LessonFlowTest does with its package).
        media("im1", ImmerseResourcePaths.getVideoPath("im1_pod.mp3"));
        keyPointsScreen.findViewById(R.id.next_btn).performClick();
        Intent audio = nextStarted();
        assertEquals(AudioClassActivity.class.getName(), audio.getComponent().getClassName());
        Activity audioScreen = Robolectric.buildActivity(AudioClassActivity.class, audio).setup().get();
        settle();
        // The podcast plays through media3 (no sound here); its player shows the speed control.
        assertTrue(texts(audioScreen.getWindow().getDecorView()).contains("1.0x"));
    }

    /** The first view with the id that has a click listener (the screen's header bars share ids). */
    static View listened(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = listened(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLessonStarredFromItsHeaderIsListedOnTheStarredPage() throws Exception {
        HomeActivity home = immerseTab();
        ImmerseLessonActivity lesson = openLesson(home, "Taking a taxi");
        listened(lesson.getWindow().getDecorView(), R.id.header_container_f4).performClick();
        assertTrue(new ImmerseLocalStore(app).isLessonStarred("im2", "en"));

        // Back on the immerse tab, its starred page.
        lesson.finish();
        clickable(home.findViewById(R.id.home_tab_layout), home.getString(R.string.hsk_reading_tab_title_2)).performClick();
        settle();
        settle();
        View page = null;
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new ArrayList<androidx.fragment.app.Fragment>()) {
                if (f instanceof com.teltatro.home.ImmerseStarredListFragment) page = f.getView();
            }
        }
        assertEquals(Arrays.asList("Taking a taxi", app.getString(R.string.level_2_name), "0/4"), texts(page.findViewById(R.id.immerse_lesson_list)));
    }

    @Test
    public void theTabsCategoriesButtonListsTheServersCategories() throws Exception {
        HomeActivity home = immerseTab();
        clickable(home.findViewById(R.id.main_rv), "Categories").performClick();
        Intent categories = nextStarted();
        assertEquals(CategoriesListActivity.class.getName(), categories.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CategoriesListActivity.class, categories).setup().get();
        settle();
        settle();
        // The first of the server's categories for the guest's product (en).
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Daily life"));
    }

    @Test
    public void theFreeLessonsHeaderListsTheFreeLessonsAndOpensOne() throws Exception {
        HomeActivity home = immerseTab();
        home.findViewById(R.id.holder_area).performClick();
        Intent free = nextStarted();
        assertEquals(ImmerseFreeLessonsActivity.class.getName(), free.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImmerseFreeLessonsActivity.class, free).setup().get();
        settle();
        RecyclerView lessons = screen.findViewById(R.id.immerse_lesson_list);
        assertTrue(texts(lessons).toString(), texts(lessons).containsAll(Arrays.asList("At the cafe", "Taking a taxi")));

        clickable(lessons, "Taking a taxi").performClick();
        Intent lesson = nextStarted();
        assertEquals(ImmerseLessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("im2", lesson.getStringExtra("extra_immerse_lesson_id"));
    }

    @Test
    public void theNewLessonsHeaderListsTheNewLessons() throws Exception {
        HomeActivity home = immerseTab();
        RecyclerView rows = home.findViewById(R.id.main_rv);
        String title = home.getString(R.string.app_immerse_home_page_new_lesson);
        // With a play bar shown the row may lie below the tab's first screen: scrolled to, as a user would.
        for (int i = 0; clickable(rows, title) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            settle();
        }
        clickable(rows, title).performClick();
        Intent newLessons = nextStarted();
        assertEquals(ImmerseNewLessonsActivity.class.getName(), newLessons.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImmerseNewLessonsActivity.class, newLessons).setup().get();
        settle();
        RecyclerView lessons = screen.findViewById(R.id.immerse_lesson_list);
        assertTrue(texts(lessons).toString(), texts(lessons).containsAll(Arrays.asList("Weekend plans", "Taking a taxi", "At the cafe")));

        // Hiding the learned lessons leaves out a finished one.
        new ImmerseLocalStore(app).addLessonProgress("en", "im1", 2 | 4 | 8 | 16);
        ((android.widget.Switch) screen.findViewById(R.id.filter_finish_switch)).setChecked(true);
        settle();
        assertTrue(texts(lessons).toString(), texts(lessons).containsAll(Arrays.asList("Weekend plans", "Taking a taxi")));
        assertFalse(texts(lessons).contains("At the cafe"));
    }

    @Test
    public void aCategoryFromTheCategoriesListListsItsLessons() throws Exception {
        HomeActivity home = immerseTab();
        clickable(home.findViewById(R.id.main_rv), "Categories").performClick();
        Activity categories = Robolectric.buildActivity(CategoriesListActivity.class, nextStarted()).setup().get();
        settle();
        settle();
        clickable(categories.getWindow().getDecorView(), "Daily life").performClick();
        Intent category = nextStarted();
        assertEquals(CategoryLessonActivity.class.getName(), category.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CategoryLessonActivity.class, category).setup().get();
        settle();
        settle();
        // The server's page of the category: its title, count and lessons.
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Daily life", screen.getString(R.string.total_lesson) + ": 2")));
        List<String> lessons = texts(screen.findViewById(R.id.rv));
        assertTrue(lessons.toString(), lessons.containsAll(Arrays.asList("At the cafe", "Taking a taxi")));
        assertFalse(lessons.contains("Weekend plans"));
    }

    @Test
    public void aCommentAddedToALessonIsListed() throws Exception {
        ImmerseLessonActivity lesson = openLesson(immerseTab(), "At the cafe");
        listened(lesson.getWindow().getDecorView(), R.id.header_container_f5).performClick();
        Intent comments = nextStarted();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CommentsActivity.class, comments).setup().get();
        settle();

        ((TextView) screen.findViewById(R.id.comment_input)).setText("Very useful!");
        screen.findViewById(R.id.send_btn).performClick();
        settle();
        settle();
        assertTrue(texts(screen.findViewById(R.id.recyclerview)).contains("Very useful!"));
    }

    @Test
    public void theTabsAllLevelsButtonListsTheLessonsByLevel() throws Exception {
        HomeActivity home = immerseTab();
        clickable(home.findViewById(R.id.main_rv), "All levels").performClick();
        Intent levels = nextStarted();
        assertEquals(AllLevelsLessonListActivity.class.getName(), levels.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AllLevelsLessonListActivity.class, levels).setup().get();
        settle();
        settle();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("At the cafe"));
    }

    @Test
    public void theDialogStepPlaysTheLinesAndItsRolePlayEndsOnTheFinishScreen() throws Exception {
        HomeActivity home = immerseTab();
        // The key points and the podcast are done; the lines' audio is on the device.
        new ImmerseLocalStore(app).addLessonProgress("en", "im1", 2 | 4);
        ImmerseLessonActivity lesson = openLesson(home, "At the cafe");
        media("im1", ImmerseResourcePaths.getSubtitlePath("im1-1.mp3"));
        media("im1", ImmerseResourcePaths.getSubtitlePath("im1-2.mp3"));
        clickSection(list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list), lesson.getString(R.string.immerse_lesson_type3));
        Intent dialog = nextStarted();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
        settle();
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("咖啡", "给")));

        clickable(screen.getWindow().getDecorView(), screen.getString(R.string.immerse_finish_btn)).performClick();
        Intent rolePlay = nextStarted();
        assertEquals(ImmerseRolePlayActivity.class.getName(), rolePlay.getComponent().getClassName());
        // The role play of the lesson's own lines opens; the guest lets it record. The device
        // plays the other role's line (half a second of sound).
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                new ImmerseLessonLoader(app, "im1").getLocalMediaPath(ImmerseResourcePaths.getSubtitlePath("im1-2.mp3"))),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        ImmerseRolePlayActivity play = Robolectric.buildActivity(ImmerseRolePlayActivity.class, rolePlay).setup().get();
        // Its lines move on only in a window that shows.
        org.robolectric.util.ReflectionHelpers.setField(
                org.robolectric.util.ReflectionHelpers.getField(play.getWindow().getDecorView(), "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        // After the intro's countdown the guest says the first line and taps the wave to end it.
        View wave = play.findViewById(R.id.wave);
        for (int i = 0; i < 100 && !wave.isShown(); i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(texts(play.getWindow().getDecorView()).contains("一杯"));
        wave.performClick();
        assertFalse(wave.isShown());
        // The line is scored, the other role's line plays, and the finish screen lists the scored line.
        Intent finish = nextStarted();
        assertEquals(com.teltatro.controls.roleplay.RolePlayFinishActivity.class.getName(), finish.getComponent().getClassName());
        Activity finishScreen = Robolectric.buildActivity(com.teltatro.controls.roleplay.RolePlayFinishActivity.class, finish).setup().get();
        settle();
        List<String> result = texts(finishScreen.getWindow().getDecorView());
        assertTrue(result.toString(), result.containsAll(Arrays.asList("一杯", "A coffee, please.")));
    }

    @Test
    public void theListeningExerciseEndsTheLesson() throws Exception {
        HomeActivity home = immerseTab();
        // Every step before the exercise is done; the lines' audio is on the device.
        new ImmerseLocalStore(app).addLessonProgress("en", "im1", 2 | 4 | 8);
        ImmerseLessonActivity lesson = openLesson(home, "At the cafe");
        media("im1", ImmerseResourcePaths.getSubtitlePath("im1-1.mp3"));
        media("im1", ImmerseResourcePaths.getSubtitlePath("im1-2.mp3"));
        clickSection(list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list), lesson.getString(R.string.immerse_lesson_type4));
        lesson.findViewById(R.id.listening_mode).performClick();
        Intent exercise = nextStarted();
        assertEquals(ImmerseListeningExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImmerseListeningExerciseActivity.class, exercise).setup().get();
        settle();

        // Each line's words are tapped in their order, then the check panel goes on.
        for (String[] line : new String[][]{{"一杯", "咖啡"}, {"给", "你"}}) {
            ViewGroup labels = screen.findViewById(R.id.label_list);
            for (String word : line) {
                for (int i = 0; i < labels.getChildCount(); i++) {
                    // A label button takes taps on its card.
                    if (texts(labels.getChildAt(i)).contains(word)) labels.getChildAt(i).findViewById(R.id.mContainer).performClick();
                }
                settle();
            }
            // The line is answered: the check panel shows its next button.
            assertTrue(line[0], screen.findViewById(R.id.checkpanel_next).isShown());
            screen.findViewById(R.id.checkpanel_next).performClick();
            settle();
        }
        assertEquals(com.teltatro.ending.GeneralEndingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2 | 4 | 8 | 16, new ImmerseLocalStore(app).getLessonProgress("en", "im1"));
    }

    @Test
    public void theTranslationExerciseEndsTheLesson() throws Exception {
        HomeActivity home = immerseTab();
        // As in the listening exercise: the steps before are done, the lines' audio is on the device.
        new ImmerseLocalStore(app).addLessonProgress("en", "im1", 2 | 4 | 8);
        ImmerseLessonActivity lesson = openLesson(home, "At the cafe");
        media("im1", ImmerseResourcePaths.getSubtitlePath("im1-1.mp3"));
        media("im1", ImmerseResourcePaths.getSubtitlePath("im1-2.mp3"));
        clickSection(list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list), lesson.getString(R.string.immerse_lesson_type4));
        lesson.findViewById(R.id.trans_mode).performClick();
        Intent exercise = nextStarted();
        assertEquals(ImmerseTransExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImmerseTransExerciseActivity.class, exercise).setup().get();
        settle();

        // Each line's words are put in their order, checked, and the check panel goes on.
        for (String[] line : new String[][]{{"一杯", "咖啡"}, {"给", "你"}}) {
            ViewGroup labels = screen.findViewById(R.id.label_layout);
            for (String word : line) {
                for (int i = 0; i < labels.getChildCount(); i++) {
                    if (texts(labels.getChildAt(i)).contains(word)) labels.getChildAt(i).findViewById(R.id.mContainer).performClick();
                }
                // The word flies to the line (a 100 ms animation).
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            }
            screen.findViewById(R.id.check_btn).performClick();
            settle();
            View next = screen.findViewById(R.id.checkpanel_container).findViewById(R.id.continue_btn);
            assertTrue(line[0], next.isShown());
            next.performClick();
            // The next line is laid out on the following frames.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertEquals(com.teltatro.ending.GeneralEndingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2 | 4 | 8 | 16, new ImmerseLocalStore(app).getLessonProgress("en", "im1"));
    }

    @Test
    public void aVideoLessonsFirstStepPlaysItsVideo() throws Exception {
        ImmerseLessonActivity lesson = openLesson(immerseTab(), "Taking a taxi");
        String video = ImmerseResourcePaths.getResourcePath("im2_video.mp4");
        media("im2", video);
        clickSection(list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list), lesson.getString(R.string.immerse_lesson_type_video));
        Intent watch = nextStarted();
        assertEquals(WatchVideoActivity.class.getName(), watch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(WatchVideoActivity.class, watch).setup().get();
        settle();
        VideoView player = screen.findViewById(R.id.videoView);
        assertEquals("file://" + new ImmerseLessonLoader(app, "im2").getLocalMediaPath(video), shadowOf(player).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        assertEquals(1, new ImmerseLocalStore(app).getLessonProgress("en", "im2"));
    }

    @Test
    public void walkManPlaysTheWordsOfTheLearnedTopics() throws Exception {
        HomeActivity home = immerseTab();
        // The guest has learned the course's first lesson.
        new LessonProgressStore(app).saveLessonProgress(CourseUtils.getCurrentCourseId(), "u1-s1-1", 1);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("review".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }
        settle();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        Fragment practice = home.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        Field binding = practice.getClass().getDeclaredField("binding");
        binding.setAccessible(true);
        ((PracticeFragmentBinding) binding.get(practice)).walkManCard.performClick();
        Intent list = nextStarted();
        assertEquals(WalkManListActivity.class.getName(), list.getComponent().getClassName());
        Activity topics = Robolectric.buildActivity(WalkManListActivity.class, list).setup().get();
        settle();

        // The learned lesson's topic, picked in word mode: its two words.
        clickable(topics.findViewById(R.id.rv), "Greetings").performClick();
        settle();
        assertTrue(texts(topics.getWindow().getDecorView()).contains(topics.getString(R.string.start_learning) + " (2)"));
        topics.findViewById(R.id.review_button).performClick();
        Intent player = nextStarted();
        assertEquals(WalkManActivity.class.getName(), player.getComponent().getClassName());
        Activity walkMan = Robolectric.buildActivity(WalkManActivity.class, player).setup().get();
        settle();
        // Once the words' audio is downloaded, the walkman's audio service plays it.
        boolean playing = false;
        for (int i = 0; i < 100 && !playing; i++) {
            settle();
            for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
                playing |= WalkManAudioService.class.getName().equals(service.getComponent().getClassName());
            }
        }
        assertTrue("the walkman's audio service plays", playing);
        List<String> shown = texts(walkMan.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("you", "good", "1/2")));
    }

    @Test
    public void aWordSavedFromKeyPointsIsCountedOnTheReviewPageWhoseListsArePremium() throws Exception {
        HomeActivity home = immerseTab();
        ImmerseLessonActivity lesson = openLesson(home, "At the cafe");
        list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list).getChildAt(0).findViewById(R.id.item_card).performClick();
        Activity keyPoints = Robolectric.buildActivity(ImmerseKeyPointsActivity.class, nextStarted()).setup().get();
        settle();
        // The guest saves the lesson's key word from its card.
        listened(keyPoints.getWindow().getDecorView(), R.id.img_collect).performClick();
        keyPoints.finish();
        lesson.finish();

        // The immerse tab's review page counts one saved word and no grammar.
        clickable(home.findViewById(R.id.home_tab_layout), home.getString(R.string.hsk_reading_tab_title_3)).performClick();
        settle();
        View page = null;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (f instanceof com.teltatro.home.ImmerseReviewFragment) page = f.getView();
            }
        }
        // Its counts come from a worker thread.
        TextView words = page.findViewById(R.id.item_count);
        for (int i = 0; i < 30 && words.getText().length() == 0; i++) settle();
        assertEquals("1", words.getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.item_count_1)).getText().toString());
        // The word and grammar lists and the word review are for lifetime members: billing leaves
        // the guest unpaid, so each opens the premium purchase.
        for (View entry : new View[]{page.findViewById(R.id.word_list_btn), page.findViewById(R.id.grammar_list_btn),
                page.findViewById(R.id.word_review).findViewById(R.id.card_main)}) {
            entry.performClick();
            assertEquals(com.teltatro.premium.PremiumPurchaseActivity2New.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aWordSavedOnTheKeyPointsPagerShowsSavedOnItsCardBackInTheList() throws Exception {
        ImmerseLessonActivity lesson = openLesson(immerseTab(), "At the cafe");
        list(lesson, R.id.lesson_list, R.id.immerse_lesson_section_list).getChildAt(0).findViewById(R.id.item_card).performClick();
        Activity keyPoints = Robolectric.buildActivity(ImmerseKeyPointsActivity.class, nextStarted()).setup().get();
        settle();
        View decor = keyPoints.getWindow().getDecorView();
        // The header's right button shows the key points a page each; the guest saves the word
        // there and goes back to the list of cards.
        listened(decor, R.id.right_img_btn).performClick();
        settle();
        listened(keyPoints.findViewById(R.id.keypoints_scroll_container), R.id.collect_button).performClick();
        listened(decor, R.id.right_img_btn).performClick();
        settle();
        android.widget.ImageButton card = (android.widget.ImageButton) listened(decor, R.id.img_collect);
        assertEquals(R.drawable.ic_starfillblue, shadowOf(card.getDrawable()).getCreatedFromResId());
    }
}
