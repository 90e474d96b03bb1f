/*
 * Drives the app's three audio services under Robolectric with the start intents their controllers
 * produce, and checks what each service does with them: its foreground notification id, the entry
 * states it publishes, and whether it stops itself. Each test takes intents from the shadow
 * application's queue of started services and builds the service with one of them. Later intents
 * go through the same ServiceController with a higher start id. The shared observer turns each
 * published entry into a "title:state" string in the published list, which the assertions read.
 */
package com.teltatro.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.AudioPlayService;
import com.teltatro.immerse.business.AudioPlayServiceJava;
import com.teltatro.immerse.business.EntryCache;
import com.teltatro.immerse.business.EntryObserver;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.walkman.WalkManAudioController;
import com.teltatro.walkman.WalkManAudioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's services, started with the intents their controllers send. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The shadow of this application records each startService call, so getNextStartedService
     * returns the controllers' intents in the order they were sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Every entry state the services publish, as "title:state". */
    private final List<String> published = new ArrayList<>();
    /**
     * Each entry becomes a string as soon as it is published, so the list keeps the title and
     * state of that moment even if the entry object changes later.
     */
    private final EntryObserver observer = entry -> published.add(entry.getTitle() + ":" + entry.getPlayState());

    /**
     * The EntryCache singleton lives past a single test, so the observer comes off it after every
     * test; otherwise it would keep adding to the list of a test that has ended.
     */
    @After
    public void removeObserver() {
        EntryCache.getInstance().deleteObserver(observer);
    }

    /**
     * For title "newer" the file name is "newer.mp3"; every entry gets "lesson" and 0 as its first
     * and last constructor arguments.
     */
    private AudioEntry entry(String title, String path) {
        AudioEntry entry = new AudioEntry("lesson", path, title, 0);
        entry.setFileName(title + ".mp3");
        return entry;
    }

    /**
     * Each call writes 64 zero bytes to the same audio.mp3 in the files dir and returns its
     * absolute path, so both entries of a test point at one file.
     */
    private String smallFile() throws IOException {
        File file = new File(app.getFilesDir(), "audio.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void audioPlayServicePlaysTheNewestStartAndRefusesAnOlderOneArrivingLate() throws IOException {
        // Each intent is taken from the queue before the next start is sent, so older and newer
        // hold the first and second request.
        AudioPlayController controller = AudioPlayController.getInstance(app);
        controller.addAudioObserver(observer);
        String path = smallFile();
        controller.startForegroundPlayback(entry("older", path), 1f, 0, 0, true);
        Intent older = shadowOf(app).getNextStartedService();
        controller.startForegroundPlayback(entry("newer", path), 1f, 0, 0, true);
        Intent newer = shadowOf(app).getNextStartedService();

        // Only the newer intent creates the service, with start id 1, and its entry must be
        // published with state 2.
        ServiceController<AudioPlayService> service =
                Robolectric.buildService(AudioPlayService.class, newer).create().startCommand(0, 1);
        assertEquals("foreground notification", 42, shadowOf(service.get()).getLastForegroundNotificationId());
        assertTrue("the newer entry is loading", published.contains("newer:2"));

        // The older intent is delivered second, with start id 2, as if it had been held up; the
        // checks below require that it neither stops the service, nor publishes a state, nor
        // replaces the player's item.
        service.withIntent(older).startCommand(0, 2);
        assertFalse("the late request leaves the service running", shadowOf(service.get()).isStoppedBySelf());
        assertFalse("the late request publishes nothing", published.toString().contains("older"));
        // Reads the title from the player's current media item through the service's session, so
        // this checks what the player holds and not only what was published.
        assertEquals("the player keeps the newer entry", "newer",
                String.valueOf(service.get().getSession().getPlayer().getCurrentMediaItem().mediaMetadata.title));
        controller.release();
        service.destroy();
    }

    @Test
    public void walkManRefusesAStartQueuedBeforeStopAndPlaysTheNextInForeground() throws IOException {
        WalkManAudioController controller = new WalkManAudioController(app);
        controller.addObserver(observer);
        AudioEntry entry = entry("walk", smallFile());
        controller.play(entry, 1f);
        // The intent from play is taken from the queue before stopPlayback, so the service later
        // receives a start that the controller has already stopped.
        Intent queued = shadowOf(app).getNextStartedService();
        controller.stopPlayback();

        // The queued start reaches a newly created service after the stop; it must stop itself and
        // publish no state.
        ServiceController<WalkManAudioService> service =
                Robolectric.buildService(WalkManAudioService.class, queued).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue("the refused start publishes nothing", published.isEmpty());

        // A second play sends a new intent, which reaches the same service instance with start id
        // 2.
        controller.play(entry, 1f);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals("foreground notification", 43, shadowOf(service.get()).getLastForegroundNotificationId());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull("audio focus asked", shadowOf(audio).getLastAudioFocusRequest());
        // Only the first two states are compared, because playback may publish more after them.
        assertEquals("[walk:1, walk:2]", published.subList(0, 2).toString());
        service.destroy();
    }

    @Test
    public void audioPlayServiceJavaPostsItsNotificationAndReportsAMissingFileAsAnError() {
        // No controller registers the observer in this test, so it goes straight onto the
        // EntryCache, which is where the @After removes it from.
        EntryCache.getInstance().addObserver(observer);
        // The intent AudioPlayControllerJava.startForeground sends (nothing in the build calls it yet).
        // Robolectric's MediaPlayer refuses a file it does not know, as a device refuses a missing one.
        Intent start = new Intent(app, AudioPlayServiceJava.class)
                .setAction("com.teltatro.audio.action_media_start")
                .putExtra("extra_audio_speed", 1f)
                .putExtra("extra_audio_entry", entry("java", new File(app.getFilesDir(), "missing.mp3").getPath()))
                .putExtra("extra_audio_loudness_enhance", 0);

        // The entry points at missing.mp3, which is never written, so the start must post the
        // notification and then publish the failed load.
        ServiceController<AudioPlayServiceJava> service =
                Robolectric.buildService(AudioPlayServiceJava.class, start).create().startCommand(0, 1);
        assertEquals("foreground notification", 1, shadowOf(service.get()).getLastForegroundNotificationId());
        // The notification's "android.title" extra must carry the entry's title.
        assertEquals("java", shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));
        // The whole list is compared, so exactly these two states must appear, in this order.
        assertEquals("[java:1, java:8]", published.toString());
        service.destroy();
    }
}
