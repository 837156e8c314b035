package com.app.aahachat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs the app under Robolectric against one stub server for the whole run; the app's base URLs
 * point at it through the system properties that Apiclient, ApiClinetOne and NewSelectRoomTest read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer stub = startStub();

    private static StubServer startStub() {
        try {
            StubServer server = new StubServer("stubs/rooms.json");
            server.start(0);
            String base = "http://localhost:" + server.port();
            System.setProperty("aahachat.api", base + "/api/");
            System.setProperty("aahachat.rooms", base + "/rooms.js");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member whose session LoginActivity stored, as after a login with "remember me". */
    protected static StubServer.User member(String username, String firstName) {
        StubServer.User user = stub.addUser(username, username + "@gmail.com", "pw-" + username);
        user.meta.put("first_name", firstName);
        Context app = RuntimeEnvironment.getApplication();
        SaveSharedPreference.setUsername(app, username);
        SaveSharedPreference.setPassword(app, user.password);
        SaveSharedPreference.setLoguserid(app, user.id);
        SaveSharedPreference.setFirstname(app, firstName);
        SaveSharedPreference.setCookie(app, stub.newCookie(user));
        SaveSharedPreference.setCookieName(app, StubServer.COOKIE_NAME);
        return user;
    }

    /** A guest as LoginActivity leaves one. */
    protected static void guest(String name, String firstName) {
        Context app = RuntimeEnvironment.getApplication();
        SaveSharedPreference.setGuestlabels(app, "guest");
        SaveSharedPreference.setGuestname(app, name);
        SaveSharedPreference.setFirstname(app, firstName);
    }

    /** A started MainActivity; what it started on the way (a guest's profile fetch fails) is dropped. */
    protected static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Taps the drawer entry at position the way a finger does: down then up on its centre. */
    protected static void drawer(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.drawerList);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the main looper and the clock run until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the app's message dialog (title, body and one button) and returns it. */
    protected static Dialog messageDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mTextBody) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
