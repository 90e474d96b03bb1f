/*
 * Drives the course path's AI chat under Robolectric against a stub server that is started before
 * each test and stopped after it. openedChat opens the chat from a guest's course path; say feeds
 * a recognized sentence through the shadowed recognizer and sends it; endedChat answers four times
 * and presses continue. Replies arrive from background work, so the helpers pump the main looper
 * with idle, poll in bounded loops before asserting, and read screens through texts. One test adds
 * message ids from two threads at once.
 */
package com.teltatro.aichat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.aichat.activity.AIChatActivity;
import com.teltatro.home.CoursePathTest;
import com.teltatro.home.GuestHome;
import com.teltatro.host.StartApp;
import com.teltatro.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import assistant.AIChatReplyContent;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course path's AI chat: a chat stage opens the chat on the server's opening question. */
@RunWith(RobolectricTestRunner.class)
public class AIChatJobTest {
    /**
     * Shared by the helpers: its shadow grants the microphone permission and reports the activity
     * that the chat's end starts.
     */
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

    /**
     * Twenty looper runs with 50 ms sleeps between them, about a second in all, so work on other
     * threads can finish and post to the main thread before the next run picks it up.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth first, adds the text of each visible, non-empty TextView; a view that is not VISIBLE
     * is skipped together with all its children.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void bubblesAddedWhileARequestAddsItsOwnAreAllKeptUnderTheirOwnIds() throws Exception {
        // The reply renderer adds bubbles on the main thread while a request's coroutine adds its own.
        AIChatViewModel chat = new AIChatViewModel();
        // Each caller makes 2000 ids; run on a second thread and on the test thread together, the
        // two loops overlap.
        Runnable add = () -> { for (int i = 0; i < 2000; i++) chat.buildMessageId(new AIChatReplyContent()); };
        Thread request = new Thread(add);
        request.start();
        add.run();
        request.join();
        shadowOf(Looper.getMainLooper()).idle();
        List<AIChatViewModel.ChatMessageUi> shown = chat.getChatMessages().getValue();
        // All 4000 ids must be distinct, so a lost message or a repeated id lowers the count and
        // fails.
        assertEquals(4000, shown.stream().map(AIChatViewModel.ChatMessageUi::getId).distinct().count());
    }

    @Test
    public void aChatStageOpensTheChatOnTheServersFirstQuestion() throws Exception {
        List<String> shown = translationOf(openedChat().findViewById(R.id.chat_list), 0);
        assertTrue("the server's opening question is not shown: " + shown, shown.contains("Hello! I'm Xiaowen. What's your name?"));
    }

    /** The texts of the chat's row at that position with its translation shown, as its menu and translation buttons show it. */
    private static List<String> translationOf(RecyclerView list, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled in first, and the holder is looked up again after each click because a
        // relayout can rebind it.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.expand_btn).performClick();
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.show_trans).performClick();
        idle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView, new ArrayList<>());
    }

    /** A guest's chat stage, opened from its point on the course path and started: the server's opening shown. */
    private Activity openedChat() throws Exception {
        // The guest has done all before the chat stage: the path's introduction and the first stage's lessons.
        HomeActivity home = GuestHome.open(app, CoursePathTest.guestPast("u1-chat"));
        GuestHome.tap(home, "u1-chat");
        Intent intent = GuestHome.learn(app, home);
        // The home's learn step must open the chat screen; the activity below is built from this
        // same intent, so its extras reach the chat.
        assertEquals(AIChatActivity.class.getName(), intent.getComponent().getClassName());
        StartApp.offerSpeechRecognition(app);
        // The user has let the app use the microphone.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity chat = Robolectric.buildActivity(AIChatActivity.class, intent).setup().get();
        idle();
        List<String> shown = texts(chat.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the chat's title is not shown: " + shown, shown.contains("Let's chat"));
        chat.findViewById(R.id.offText).performClick();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // Up to 50 idle rounds, about fifty seconds, for the opening row to arrive.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) idle();
        // Exactly one row, so positions 2 and 3 later belong to the first exchange.
        assertEquals("the chat does not show the server's opening", 1, list.getChildCount());
        return chat;
    }

    /** The user taps the microphone, says the text and sends what the recognizer heard. */
    private static void say(Activity chat, String text) throws InterruptedException {
        View mic = chat.findViewById(R.id.chat_button);
        // Waits up to 50 idle rounds for the microphone to be shown and enabled; the tap itself
        // then goes to chat_card.
        for (int i = 0; i < 50 && !(mic.isShown() && mic.isEnabled()); i++) idle();
        assertTrue("the microphone is not offered", mic.isShown() && mic.isEnabled());
        chat.findViewById(R.id.chat_card).performClick();
        idle();
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // A recognizer intent is recorded only once listening has started, so null means the tap
        // started nothing.
        assertNotNull("tapping the microphone does not start listening", recognizer.getLastRecognizerIntent());
        // Ready, then results, in the order a recognizer reports them, with the said text as the
        // only hypothesis.
        recognizer.triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        recognizer.triggerOnResults(results);
        // The sentence the server made of it is shown for the user to send.
        ViewGroup heard = chat.findViewById(R.id.result_sentence);
        for (int i = 0; i < 50 && heard.getChildCount() == 0; i++) idle();
        assertTrue("what was heard is not shown for sending", heard.isShown() && heard.getChildCount() > 0);
        chat.findViewById(R.id.result_send).performClick();
        idle();
    }

    @Test
    public void theUsersAnswerIsShownAndTheServerAnswersItWithTheNextQuestion() throws Exception {
        Activity chat = openedChat();
        say(chat, "我叫大卫");
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // Waits on the adapter's item count rather than on the visible children, since rows can be
        // off screen.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() < 4; i++) idle();
        assertEquals("the chat does not hold the opening, the user's turn and the server's two replies: "
                + ((com.teltatro.aichat.adapter.AIChatAdapter) list.getAdapter()).getCurrentList(), 4, list.getAdapter().getItemCount());
        // Position 2 is the server's reply to the user and position 3 its follow-up question; each
        // is read with its translation opened.
        List<String> answer = translationOf(list, 2);
        assertTrue("the server's answer to the user is not shown: " + answer, answer.contains("Hello, David! Nice to meet you."));
        List<String> next = translationOf(list, 3);
        assertTrue("the server's next question is not shown: " + next, next.contains("Which country are you from?"));
    }

    /** A chat answered to its last question and left by its continue button: what that started. */
    private Intent endedChat() throws Exception {
        Activity chat = openedChat();
        // Each say first waits for the microphone to be offered again, so the answers are sent in
        // turn.
        for (String answer : new String[]{"我叫大卫", "我是美国人", "我是喜欢喝茶", "我在家学习中文"}) say(chat, answer);
        View next = chat.findViewById(R.id.continue_button);
        for (int i = 0; i < 50 && !next.isShown(); i++) idle();
        next.performClick();
        // The shadow records the intent that the continue button started without running that
        // screen; it is null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void afterTheLastAnswerTheChatEndsOnItsResultScreen() throws Exception {
        Intent intent = endedChat();
        assertNotNull("the chat's end opened nothing", intent);
        assertEquals(com.teltatro.aichat.activity.AIChatFinishActivity.class.getName(), intent.getComponent().getClassName());
        Activity finish = Robolectric.buildActivity(com.teltatro.aichat.activity.AIChatFinishActivity.class, intent).setup().get();
        idle();
        List<String> shown = texts(finish.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the result does not show the chat's key takeaway: " + shown,
                shown.contains("喜欢 (xǐ huan) is a verb; 是 is not needed."));
    }

    @Test
    public void theEndedChatsSessionIsUploadedNotLeftCachedForResending() throws Exception {
        endedChat();
        com.teltatro.data.business.dao.NetworkSessionDao cached = com.teltatro.data.business.UserDB.Companion.getInstance().getNetworkSessionDao();
        // Polls up to 100 times 100 ms and stops as soon as the server or the cache holds a
        // session, so a session that was cached instead of sent ends the wait early and fails
        // below.
        for (int i = 0; i < 100 && server.sessions().isEmpty() && cached.getAll().isEmpty(); i++) Thread.sleep(100);
        assertEquals("the chat's session was not taken by the server, cached for resending", 0, cached.getAll().size());
    }
}
