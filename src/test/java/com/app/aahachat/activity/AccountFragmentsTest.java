/*
 * Drives the member's edit-profile, report-user and change-password screens inside MainActivity
 * against the shared stub server. It checks the field errors, the message dialog each success
 * shows, and what the stub recorded. A member with an empty first name lands straight on the
 * edit-profile form, and drawer rows 2 and 3 open report and change password. The last test stops
 * the stub to check that failures only show a toast and leave the session in place. It then leaves
 * a screen while its request is pending and checks that the late reply still takes effect.
 */
package com.app.aahachat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.aahachat.AppTest;
import com.app.aahachat.R;
import com.app.aahachat.Util.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.StubServer;

/** Edit profile, report a user and change password, each reached from the member's drawer. */
public class AccountFragmentsTest extends AppTest {

    /**
     * Set by each test through main() before any helper runs, because every helper finds its views
     * in it.
     */
    private MainActivity main;

    private EditText field(int id) {
        return main.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    /** Fills the change-password form: old password, then the new one twice. */
    private void passwords(String old, String fresh) {
        type(R.id.eT_change_oldPwrd, old);
        type(R.id.eT_change_newPwrd, fresh);
        type(R.id.eT_change_confirmPwrd, fresh);
    }

    /**
     * Clears earlier dialogs first, so messageDialog waits for the one this click raises instead
     * of returning a stale one.
     */
    private Dialog answer(int button) {
        ShadowDialog.reset();
        main.findViewById(button).performClick();
        return messageDialog();
    }

    private static String body(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.mTextBody)).getText().toString();
    }

    @Test
    public void editProfileSavesAndUnlocksDrawer() {
        // With an empty first name, MainActivity opens on the edit-profile form, so its fields can
        // be typed into at once.
        StubServer.User user = member("lee", "");
        main = main();
        type(R.id.eT_editProfile_firstName, "Lee");
        type(R.id.eT_editProfile_lastName, "Park");
        type(R.id.eT_editProfile_age, "27");
        type(R.id.eT_editProfile_city, "Oslo");
        // These two clicks pick woman as the member's gender and man as the one sought; the stub
        // stores them as _themex_gender and _themex_seeking.
        main.findViewById(R.id.cB_edit_Iwoman).performClick();
        main.findViewById(R.id.cB_edit_Sman).performClick();
        Dialog done = answer(R.id.bTN_edit_update);
        assertEquals("Success !", body(done));
        // Every form value must reach the stub's user meta under the key shown here.
        for (Map.Entry<String, String> e : Map.of("first_name", "Lee", "last_name", "Park", "_themex_age", "27",
                "_themex_city", "Oslo", "_themex_gender", "woman", "_themex_seeking", "man").entrySet()) {
            assertEquals(e.getValue(), user.meta.get(e.getKey()));
        }
        assertEquals("Lee", SaveSharedPreference.getFirstname(main));
        assertEquals("1", SaveSharedPreference.getIsetgender(main));

        // Dismissing the success dialog unlocks the drawer and moves on to the room list.
        done.findViewById(R.id.mTextRst).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        // The room list arrives through a fragment transaction, so the test waits for it instead
        // of checking straight away.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NewSelectRoomTest);
    }

    @Test
    public void editProfileErrors() {
        member("max", "");
        main = main();
        // Each click stops at the first empty or invalid field, so the errors appear one at a time
        // in form order.
        main.findViewById(R.id.bTN_edit_update).performClick();
        assertEquals("Enter FirstName", field(R.id.eT_editProfile_firstName).getError());
        type(R.id.eT_editProfile_firstName, "Max");
        main.findViewById(R.id.bTN_edit_update).performClick();
        assertEquals("Enter LastName", field(R.id.eT_editProfile_lastName).getError());
        type(R.id.eT_editProfile_lastName, "Rey");
        // A leading zero is dropped while typing, so "08" reads back as "8".
        type(R.id.eT_editProfile_age, "08");
        assertEquals("8", field(R.id.eT_editProfile_age).getText().toString());
        // Ages just outside the range at both ends, 8 and 80, are rejected with the same error.
        for (String age : new String[]{"8", "80"}) {
            type(R.id.eT_editProfile_age, age);
            main.findViewById(R.id.bTN_edit_update).performClick();
            assertEquals("Age must be between 9 to 79", field(R.id.eT_editProfile_age).getError());
        }
        // Validation failures raise no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reportUser() {
        member("ned", "Ned");
        main = main();
        // Drawer row 2 opens the report form, which appears after its transaction, hence the wait.
        drawer(main, 2);
        waitFor(() -> main.findViewById(R.id.bTN_report_submit) != null);
        main.findViewById(R.id.bTN_report_submit).performClick();
        assertEquals("Enter Name", field(R.id.eT_report_user).getError());
        type(R.id.eT_report_user, "troll");
        main.findViewById(R.id.bTN_report_submit).performClick();
        assertEquals("Enter Description", field(R.id.eT_report_desc).getError());

        type(R.id.eT_report_desc, "spam");
        assertTrue(body(answer(R.id.bTN_report_submit)).startsWith("Report has been sent"));
        // The stub keeps each report as an array of fields; the newest one must hold the reporter,
        // the reported name and the description, in that order.
        String[] report = stub.reports.get(stub.reports.size() - 1);
        assertEquals("ned troll spam", String.join(" ", report));

        // An unknown cookie makes the stub refuse the report, and the app answers with a toast
        // instead of the dialog.
        SaveSharedPreference.setCookie(main, "expired");
        main.findViewById(R.id.bTN_report_submit).performClick();
        waitFor(() -> "Your Report is not send..!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePassword() {
        StubServer.User user = member("ola", "Ola");
        main = main();
        // Drawer row 3 opens the change-password form.
        drawer(main, 3);
        waitFor(() -> main.findViewById(R.id.bTN_change_password) != null);
        passwords("nope", "fresh1");
        main.findViewById(R.id.bTN_change_password).performClick();
        // The old password is compared with the one member stored, which is "pw-" plus the
        // username.
        assertEquals("Incorrect Old Password", field(R.id.eT_change_oldPwrd).getError());
        type(R.id.eT_change_oldPwrd, "pw-ola");
        type(R.id.eT_change_confirmPwrd, "fresh2");
        main.findViewById(R.id.bTN_change_password).performClick();
        assertEquals("Password Mismatch", field(R.id.eT_change_confirmPwrd).getError());

        type(R.id.eT_change_confirmPwrd, "fresh1");
        Dialog done = answer(R.id.bTN_change_password);
        assertEquals("Password Changed Successfully !", body(done));
        assertEquals("fresh1", user.password);
        // No recorded request may contain the new password in plain text.
        assertFalse(String.join(" ", stub.requests).contains("fresh1"));
        done.findViewById(R.id.mTextRst).performClick();
        // Dismissing the success dialog empties all three password fields.
        assertEquals("", field(R.id.eT_change_oldPwrd).getText().toString() + field(R.id.eT_change_newPwrd).getText()
                + field(R.id.eT_change_confirmPwrd).getText());

        // A second change that uses the new password as the old one must succeed, which shows the
        // stored password was updated.
        passwords("fresh1", "fresh2");
        assertEquals("Password Changed Successfully !", body(answer(R.id.bTN_change_password)));
        assertEquals("fresh2", user.password);
    }

    /** Taps button, then opens the drawer entry at position before the reply is handled. */
    private Dialog leaveWhilePending(int button, int position) {
        main.findViewById(button).performClick();
        // The progress dialog this click shows, kept so its dismissal can be awaited after the
        // screen has changed.
        Dialog spinner = ShadowDialog.getLatestDialog();
        drawer(main, position);
        // Commits the drawer's fragment switch now, so the reply arrives after the old screen is
        // gone.
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !spinner.isShowing());
        return spinner;
    }

    @Test
    public void failedOrLateRepliesKeepTheSession() throws Exception {
        member("pia", "Pia");
        main = main();
        drawer(main, 2);
        waitFor(() -> main.findViewById(R.id.bTN_report_submit) != null);
        type(R.id.eT_report_user, "troll");
        type(R.id.eT_report_desc, "spam");
        // Kept so the stub restarts on the same port that the app's base URLs point at.
        int port = stub.port();
        stub.stop();
        try {
            main.findViewById(R.id.bTN_report_submit).performClick();
            waitFor(() -> "Your Report is not send..!!".equals(ShadowToast.getTextOfLatestToast()));
            leaveWhilePending(R.id.bTN_report_submit, 3);

            passwords("pw-pia", "fresh1");
            // Cleared so the wait below sees only the toast this attempt raises.
            ShadowToast.reset();
            main.findViewById(R.id.bTN_change_password).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            leaveWhilePending(R.id.bTN_change_password, 2);
        } finally {
            // Restarting in finally keeps the shared stub up for later tests even when an
            // assertion fails.
            stub.start(port);
        }
        // Failed or orphaned replies must start no activity and must not finish MainActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        type(R.id.eT_report_user, "troll");
        type(R.id.eT_report_desc, "spam");
        int reports = stub.reports.size();
        // With the stub back up, a reply that arrives after the screen changed still counts: the
        // report is stored and, below, the password is changed.
        leaveWhilePending(R.id.bTN_report_submit, 3);
        assertEquals(reports + 1, stub.reports.size());
        passwords("pw-pia", "fresh1");
        leaveWhilePending(R.id.bTN_change_password, 2);
        assertEquals("fresh1", stub.user("pia").password);
    }
}
