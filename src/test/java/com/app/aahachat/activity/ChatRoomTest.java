/*
 * Exercises the room list and the chat-room WebView inside MainActivity. It covers opening a room
 * from the stub's three-room list, going back, and reopening the list while a load is pending. It
 * also covers the URL fragments the chat page uses as signals: #roomlist, #closeChat and
 * #showSmiley. Page navigation is simulated by firing the shadow WebView's client callbacks and
 * then loading the fragment URL. A recording shadow captures the javascript URL that a chosen
 * smiley uses to write into the chat box.
 */
package com.app.aahachat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aahachat.AppTest;
import com.app.aahachat.R;
import com.app.aahachat.dialog.AahaDialogSmileys;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

public class ChatRoomTest extends AppTest {

    private MainActivity main;

    /** Logs a member in, waits for the room list and opens the Music room in its second row. */
    private WebView openMusicRoom() {
        member("kim", "Kim");
        main = main();
        ListView list = main.findViewById(R.id.lV_selectRoom_list);
        // The three rooms come from stubs/rooms.json; the wait covers both the fetch and the
        // laying out of the rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        View music = list.getChildAt(1);
        assertEquals("Music", ((TextView) music.findViewById(R.id.tV_selectRoom_name)).getText().toString());
        assertEquals("Songs, bands and gigs", ((TextView) music.findViewById(R.id.tV_selectRoom_desc)).getText().toString());
        assertEquals("dj", ((TextView) music.findViewById(R.id.tV_selectRoom_owner)).getText().toString());
        // Tapping a row replaces the list with the room fragment, whose WebView appears only after
        // the transaction.
        music.performClick();
        waitFor(() -> main.findViewById(R.id.webView) != null);
        return main.findViewById(R.id.webView);
    }

    /** The page goes to url, as a link or the chat page's own script would take it there. */
    private static void pageGoesTo(WebView web, String url) {
        // Finishes the current load through the client callbacks, then loads url and runs the main
        // looper so the app's reaction has happened before this returns.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roomListOpensRoomAndBackReturns() {
        WebView web = openMusicRoom();
        assertEquals("Music", main.getTitle().toString());
        String room = shadowOf(web).getLastLoadedUrl();
        // The room id, 2 for Music, goes into the query of the chat page URL.
        assertTrue(room, room.endsWith("123flashchat.php?room=2"));
        // The stored session cookie is handed to the WebView's CookieManager under the stub's
        // cookie name for the chat host.
        assertTrue(CookieManager.getInstance().getCookie("https://www.chatroom.example")
                .contains("wordpress_logged_in_stub=kim|"));

        // Back pops the room fragment, which restores the list and its title.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.webView) == null);
        assertEquals("Room List", main.getTitle().toString());
        assertTrue(main.findViewById(R.id.lV_selectRoom_list).isShown());
    }

    @Test
    public void roomListReopenedDuringALoadShowsEachRoomOnce() {
        List<Runnable> tasks = new ArrayList<>();
        // Async tasks are queued instead of run, so the test decides when each room load finishes.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        member("liv", "Liv");
        main = main();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reopening the list from drawer row 0 starts a second load while the first is still
        // queued.
        drawer(main, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        // Runs the two queued loads in order; after both, the list must hold each of the three
        // rooms once.
        for (int load = 0; load < 2; load++) {
            tasks.remove(0).run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ListView list = main.findViewById(R.id.lV_selectRoom_list);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void smileyMarkerAfterLeavingTheRoomOpensNothing() {
        WebView web = openMusicRoom();
        String room = shadowOf(web).getLastLoadedUrl();
        // The WebView outlives its fragment here, so the marker arrives after the room has been
        // left.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.webView) == null);
        ShadowDialog.reset();
        pageGoesTo(web, room + "#showSmiley");
        // No smiley dialog may open for a room that has been left.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** DrawerLayout slides its drawer from computeScroll, which runs only as the window is drawn. */
    private boolean drawerOpen() {
        // Draws the whole window into a 1x1 bitmap only to drive DrawerLayout's slide forward.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
    }

    @Test
    public void roomPageTogglesDrawer() {
        WebView web = openMusicRoom();
        String room = shadowOf(web).getLastLoadedUrl();
        // #roomlist opens the start drawer and #closeChat closes it; each change is awaited across
        // several draws.
        pageGoesTo(web, room + "#roomlist");
        waitFor(this::drawerOpen);
        pageGoesTo(web, room + "#closeChat");
        waitFor(() -> !drawerOpen());
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void smileyGoesIntoChatBox() {
        WebView web = openMusicRoom();
        pageGoesTo(web, shadowOf(web).getLastLoadedUrl() + "#showSmiley");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AahaDialogSmileys && dialog.isShowing());
        RecyclerView grid = dialog.findViewById(R.id.my_grid);
        // Eight smileys fill the grid once it is laid out.
        waitFor(() -> grid.getChildCount() == 8);

        // Cleared so that urls.get(0) is the load caused by the tap.
        RecordingWebView.urls.clear();
        // The third smiley closes the dialog and appends " :D " to the chat box through a
        // javascript URL.
        grid.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(RecordingWebView.urls.get(0), RecordingWebView.urls.get(0).contains(
                "document.getElementById('chatBox').value = document.getElementById('chatBox').value + ' :D '"));
    }

    /** Keeps every URL the fragment loads; the stock shadow keeps only the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static and so shared across tests; the test clears it just before the tap it checks.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }
    }
}
