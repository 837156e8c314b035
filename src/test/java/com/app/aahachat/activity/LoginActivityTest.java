/*
 * Drives LoginActivity against the stub server. It covers member login with and without remember
 * me, the field errors and the toast for a wrong password, and guest login with its gender choice.
 * It also covers unchecking boxes and the forgot-password dialog. Each test opens a fresh activity
 * through open(), which the type and loginAs helpers then act on, so open must run first. loginAs
 * waits until either an activity was started or a toast appeared, then returns the started intent,
 * or null after a failure.
 */
package com.app.aahachat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.aahachat.AppTest;
import com.app.aahachat.R;
import com.app.aahachat.Util.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /**
     * Set by open and used by every helper; it is reassigned when a test opens a second activity.
     */
    private Activity login;

    private Activity open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login;
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private Intent loginAs(String username, String password) {
        type(R.id.eT_login_username, username);
        type(R.id.eT_login_password, password);
        login.findViewById(R.id.bTN_login_login).performClick();
        // Peeks rather than takes, so the intent stays queued for the return below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void memberLoginStoresTheSessionWithAndWithoutRememberMe() {
        String id = stub.addUser("ann", "ann@gmail.com", "secret1").id;
        Context app = open().getApplicationContext();
        Intent main = loginAs("ann", "secret1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("yes", SaveSharedPreference.getRememberstatus(app));
        assertEquals(id, SaveSharedPreference.getLoguserid(app));
        // The plain password must be kept neither in the default shared preferences nor in any
        // recorded request.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getAll().toString().contains("secret1"));
        assertFalse(String.join(" ", stub.requests).contains("secret1"));
        // The stub's cookie starts with the username followed by a bar.
        assertTrue(SaveSharedPreference.getCookie(app).startsWith("ann|"));
        assertEquals("wordpress_logged_in_stub", SaveSharedPreference.getCookieName(app));

        // Clicking remember on a fresh screen turns it off, so the next login stores no remember
        // status and no user id but still stores the username.
        open().findViewById(R.id.cB_login_remember).performClick();
        // Logs in by email; the stored username is still ann.
        main = loginAs("ann@gmail.com", "secret1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("", SaveSharedPreference.getRememberstatus(app));
        assertEquals("", SaveSharedPreference.getLoguserid(app));
        assertEquals("ann", SaveSharedPreference.getUsername(app));
    }

    @Test
    public void loginErrors() {
        stub.addUser("bea", "bea@gmail.com", "secret2");
        // Empty fields are checked in order, username first and then password.
        open().findViewById(R.id.bTN_login_login).performClick();
        assertEquals("Enter Username", ((EditText) login.findViewById(R.id.eT_login_username)).getError());
        type(R.id.eT_login_username, "bea");
        login.findViewById(R.id.bTN_login_login).performClick();
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.eT_login_password)).getError());

        // A wrong password starts nothing, so loginAs returns null and the toast carries the
        // error.
        assertNull(loginAs("bea", "wrong"));
        assertEquals("Invalid username and/or password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestLogin() {
        Context app = open().getApplicationContext();
        login.findViewById(R.id.cB_login_guest).performClick();
        // Guest mode shows the gender choice and hides the password field.
        assertEquals(View.VISIBLE, login.findViewById(R.id.Rg_login_guest).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.eT_login_password).getVisibility());
        login.findViewById(R.id.cB_logGue_female).performClick();
        assertEquals("Female", SaveSharedPreference.getGender(app));

        login.findViewById(R.id.bTN_login_login).performClick();
        // An empty guest name raises the message dialog instead of a field error.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Enter your username !", ((TextView) dialog.findViewById(R.id.mTextBody)).getText().toString());
        dialog.findViewById(R.id.mTextRst).performClick();
        assertFalse(dialog.isShowing());

        // A guest needs no password; only the label and the name are stored.
        Intent main = loginAs("visitor", "");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("guest", SaveSharedPreference.getGuestlabels(app));
        assertEquals("visitor", SaveSharedPreference.getGuestname(app));
    }

    @Test
    public void uncheckedBoxesTakeEffect() {
        stub.addUser("dot", "dot@gmail.com", "secret4");
        Context app = open().getApplicationContext();
        // Checking and then unchecking guest must bring the password field back and send a normal
        // member login.
        login.findViewById(R.id.cB_login_guest).performClick();
        login.findViewById(R.id.cB_login_guest).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.eT_login_password).getVisibility());
        assertNull(loginAs("dot", "wrong"));
        assertEquals("Invalid username and/or password.", ShadowToast.getTextOfLatestToast());

        open().findViewById(R.id.cB_login_remember).performClick();
        // Guest is checked after remember was toggled; this guest login starts LoginActivity again
        // and leaves no remember status.
        login.findViewById(R.id.cB_login_guest).performClick();
        assertEquals(LoginActivity.class.getName(), loginAs("visitor", "").getComponent().getClassName());
        assertEquals("", SaveSharedPreference.getRememberstatus(app));
    }

    @Test
    public void forgotPassword() {
        stub.addUser("cid", "cid@gmail.com", "secret3");
        open().findViewById(R.id.iB_login_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting an empty name shows the field error and keeps the dialog open.
        dialog.findViewById(R.id.tV_pass_submit).performClick();
        assertEquals("Enter Username", ((EditText) dialog.findViewById(R.id.eT_pass_useer)).getError());

        ((EditText) dialog.findViewById(R.id.eT_pass_useer)).setText("cid");
        dialog.findViewById(R.id.tV_pass_submit).performClick();
        // The dialog closes once the reply arrives, and the toast shows the stub's message.
        waitFor(() -> !dialog.isShowing());
        assertEquals("Link for password reset has been emailed to you. Please check your email.",
                ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.iB_login_pass).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.eT_pass_useer)).setText("nobody");
        again.findViewById(R.id.tV_pass_submit).performClick();
        // This submit shows a progress dialog whose dismissal marks the arrival of the reply.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor(() -> !spinner.isShowing());
        assertEquals("User not found.", ShadowToast.getTextOfLatestToast());
    }
}
