package com.teltatro.aichat;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognitionService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.aichat.activity.AIChatActivity;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.ui.PreLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.course2.Stage;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course path's AI chat: a chat stage opens the chat on the server's opening question. */
@RunWith(RobolectricTestRunner.class)
public class AIChatJobTest {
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

    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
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

    @Test
    public void aChatStageOpensTheChatOnTheServersFirstQuestion() throws Exception {
        Robolectric.buildActivity(PreLoginActivity.class).setup().get().findViewById(R.id.try_btn).performClick();
        assertNotNull("the guest login opened nothing", nextStarted());
        Stage stage = new Stage();
        stage.setId("u1-chat");
        stage.setTitle("Let's chat");
        stage.setType("chat");
        stage.setPremium(0);
        // As the course path's "learn" does for a chat stage.
        Hc3Flags.INSTANCE.startChat(app, stage);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the chat stage opened nothing", intent);
        assertEquals(AIChatActivity.class.getName(), intent.getComponent().getClassName());
        // The device offers a speech recognition service, as the chat requires.
        ComponentName recognition = new ComponentName("com.example.speech", "com.example.speech.Recognition");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognition);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognition, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        Activity chat = Robolectric.buildActivity(AIChatActivity.class, intent).setup().get();
        idle();
        List<String> shown = texts(chat.getWindow().getDecorView(), new ArrayList<>());
        assertTrue("the chat's title is not shown: " + shown, shown.contains("Let's chat"));
        chat.findViewById(R.id.offText).performClick();
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.chat_list);
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) idle();
        assertEquals("the chat does not show the server's opening", 1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.expand_btn).performClick();
        idle();
        list.getChildAt(0).findViewById(R.id.show_trans).performClick();
        idle();
        shown = texts(list, new ArrayList<>());
        assertTrue("the server's opening question is not shown: " + shown, shown.contains("Hello! I'm Xiaowen. What's your name?"));
    }
}
