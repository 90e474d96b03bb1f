/*
 * Opens the resource search screen directly, types a query into its search bar, submits it through
 * the editor's search action and polls until the no-result notice shows. Each test resets process
 * state and starts a stub server beforehand, stopping it afterwards, so the search request is
 * answered locally.
 */
package com.teltatro.review;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.teltatro.R;
import com.teltatro.review.activity.ResourceSearchActivity;
import com.teltatro.views.widgets.ReviewSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The review tab's search: the resource search screen as the search button opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobTest {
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

    @Test
    public void aSearchByAUserWhoLearnedNothingShowsTheNoResultNotice() throws Exception {
        Activity search = Robolectric.buildActivity(ResourceSearchActivity.class).setup().get();
        View noResult = search.findViewById(R.id.mNoResultLayout);
        EditText input = ((ReviewSearchBar) search.findViewById(R.id.mSearchBar)).getSearchInput();
        // The notice must still be hidden after typing, so only the submitted search can show it.
        input.setText("ni");
        assertEquals(View.GONE, noResult.getVisibility());
        // Submits as the keyboard's search key would, through the editor action listener.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls up to fifty times, 100 ms apart (about five seconds), because the result arrives
        // from background work and is posted back to the main looper.
        for (int i = 0; i < 50 && noResult.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, noResult.getVisibility());
        // The loading view must be hidden again once the empty result is shown.
        assertEquals(View.GONE, search.findViewById(R.id.mLoadingLayout).getVisibility());
    }
}
