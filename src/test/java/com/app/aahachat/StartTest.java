/*
 * Checks that the manifest's launcher activity is LoginActivity and that, once started, its
 * username and password fields and its login and register buttons are all shown.
 */
package com.app.aahachat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.aahachat.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: launches the manifest's launcher activity and shows its screen. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher through the package manager, so the test follows the manifest
        // instead of naming the class itself.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(LoginActivity.class, launcher);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        int[] ids = {R.id.eT_login_username, R.id.eT_login_password, R.id.bTN_login_login, R.id.bTN_login_register};
        for (int id : ids) {
            TextView view = activity.findViewById(id);
            assertTrue(view.isShown());
            // Prints each view's text, or its hint when the text is empty; an empty username field
            // prints its hint.
            System.out.println("shown: " + (view.getText().length() > 0 ? view.getText() : view.getHint()));
        }
    }
}
