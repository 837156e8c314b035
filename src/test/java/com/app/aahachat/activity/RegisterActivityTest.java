package com.app.aahachat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.aahachat.AppTest;
import com.app.aahachat.R;
import com.app.aahachat.Util.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {

    private Activity register;

    private void fill(String username, String email, boolean terms) {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.eT_register_username)).setText(username);
        ((EditText) register.findViewById(R.id.eT_register_email)).setText(email);
        if (terms) {
            register.findViewById(R.id.cB_register_check).performClick();
        }
        register.findViewById(R.id.bTN_register_register).performClick();
    }

    private CharSequence emailError() {
        return ((EditText) register.findViewById(R.id.eT_register_email)).getError();
    }

    @Test
    public void registerThenLogin() {
        fill("dan", "dan@gmail.com", true);
        Dialog done = messageDialog();
        assertEquals("Registration Complete. Please check your e-mail !",
                ((TextView) done.findViewById(R.id.mTextBody)).getText().toString());
        assertEquals(stub.user("dan").id, SaveSharedPreference.getUserid(register));
        assertEquals("dan@gmail.com", stub.user("dan").email);

        done.findViewById(R.id.mTextRst).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(register));
    }

    @Test
    public void registerErrors() {
        fill("eve", "eve@", true);
        assertEquals("Enter valid email id", emailError());
        fill("eve", "eve@example.org", true);
        assertEquals("Enter Valid Email Extensions", emailError());
        fill("eve", "eve@yahoo.com", false);
        assertEquals("Accept Terms and Condition", ShadowToast.getTextOfLatestToast());

        stub.addUser("fay", "fay@gmail.com", "secret");
        fill("fay", "other@gmail.com", true);
        waitFor(() -> ShadowToast.getLatestToast() != null
                && "Username already exists.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void termsLinkOpensTermsScreen() {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tV_terms).performClick();
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), terms.getComponent().getClassName());
        Robolectric.buildActivity(PdfActivity.class, terms).setup();
    }
}
