package com.app.aahachat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    private MainActivity main;

    private EditText field(int id) {
        return main.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    private Dialog answer(int button) {
        ShadowDialog.reset();
        main.findViewById(button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mTextBody) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String body(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.mTextBody)).getText().toString();
    }

    @Test
    public void editProfileSavesAndUnlocksDrawer() {
        StubServer.User user = member("lee", "");
        main = main();
        type(R.id.eT_editProfile_firstName, "Lee");
        type(R.id.eT_editProfile_lastName, "Park");
        type(R.id.eT_editProfile_age, "27");
        type(R.id.eT_editProfile_city, "Oslo");
        main.findViewById(R.id.cB_edit_Iwoman).performClick();
        main.findViewById(R.id.cB_edit_Sman).performClick();
        Dialog done = answer(R.id.bTN_edit_update);
        assertEquals("Success !", body(done));
        for (Map.Entry<String, String> e : Map.of("first_name", "Lee", "last_name", "Park", "_themex_age", "27",
                "_themex_city", "Oslo", "_themex_gender", "woman", "_themex_seeking", "man").entrySet()) {
            assertEquals(e.getValue(), user.meta.get(e.getKey()));
        }
        assertEquals("Lee", SaveSharedPreference.getFirstname(main));
        assertEquals("1", SaveSharedPreference.getIsetgender(main));

        done.findViewById(R.id.mTextRst).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NewSelectRoomTest);
    }

    @Test
    public void editProfileErrors() {
        member("max", "");
        main = main();
        main.findViewById(R.id.bTN_edit_update).performClick();
        assertEquals("Enter FirstName", field(R.id.eT_editProfile_firstName).getError());
        type(R.id.eT_editProfile_firstName, "Max");
        main.findViewById(R.id.bTN_edit_update).performClick();
        assertEquals("Enter LastName", field(R.id.eT_editProfile_lastName).getError());
        type(R.id.eT_editProfile_lastName, "Rey");
        type(R.id.eT_editProfile_age, "08");
        assertEquals("8", field(R.id.eT_editProfile_age).getText().toString());
        for (String age : new String[]{"8", "80"}) {
            type(R.id.eT_editProfile_age, age);
            main.findViewById(R.id.bTN_edit_update).performClick();
            assertEquals("Age must be between 9 to 79", field(R.id.eT_editProfile_age).getError());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reportUser() {
        member("ned", "Ned");
        main = main();
        drawer(main, 2);
        waitFor(() -> main.findViewById(R.id.bTN_report_submit) != null);
        main.findViewById(R.id.bTN_report_submit).performClick();
        assertEquals("Enter Name", field(R.id.eT_report_user).getError());
        type(R.id.eT_report_user, "troll");
        main.findViewById(R.id.bTN_report_submit).performClick();
        assertEquals("Enter Description", field(R.id.eT_report_desc).getError());

        type(R.id.eT_report_desc, "spam");
        assertTrue(body(answer(R.id.bTN_report_submit)).startsWith("Report has been sent"));
        String[] report = stub.reports.get(stub.reports.size() - 1);
        assertEquals("ned troll spam", String.join(" ", report));

        SaveSharedPreference.setCookie(main, "expired");
        main.findViewById(R.id.bTN_report_submit).performClick();
        waitFor(() -> "Your Report is not send..!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePassword() {
        StubServer.User user = member("ola", "Ola");
        main = main();
        drawer(main, 3);
        waitFor(() -> main.findViewById(R.id.bTN_change_password) != null);
        type(R.id.eT_change_oldPwrd, "nope");
        type(R.id.eT_change_newPwrd, "fresh1");
        type(R.id.eT_change_confirmPwrd, "fresh1");
        main.findViewById(R.id.bTN_change_password).performClick();
        assertEquals("Incorrect Old Password", field(R.id.eT_change_oldPwrd).getError());
        type(R.id.eT_change_oldPwrd, "pw-ola");
        type(R.id.eT_change_confirmPwrd, "fresh2");
        main.findViewById(R.id.bTN_change_password).performClick();
        assertEquals("Password Mismatch", field(R.id.eT_change_confirmPwrd).getError());

        type(R.id.eT_change_confirmPwrd, "fresh1");
        Dialog done = answer(R.id.bTN_change_password);
        assertEquals("Password Changed Successfully !", body(done));
        assertEquals("fresh1", user.password);
        done.findViewById(R.id.mTextRst).performClick();
        assertEquals("", field(R.id.eT_change_oldPwrd).getText().toString() + field(R.id.eT_change_newPwrd).getText()
                + field(R.id.eT_change_confirmPwrd).getText());
    }
}
