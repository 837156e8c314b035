package com.app.aahachat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aahachat.AppTest;
import com.app.aahachat.R;
import com.app.aahachat.Util.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    private static List<String> drawerTitles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.drawerList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static Fragment body(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Test
    public void memberMainScreenFetchesProfile() {
        member("gil", "Gil").meta.put("_themex_city", "Pune");
        stub.user("gil").meta.put("_themex_age", "30");
        MainActivity main = main();
        assertTrue(body(main) instanceof NewSelectRoomTest);
        assertEquals("Room List", main.getTitle().toString());
        assertEquals(List.of("Room List", "Edit Profile", "Report User", "Change Password", "Logout"), drawerTitles(main));
        assertEquals("Welcome, gil!", ((TextView) main.findViewById(R.id.tV_naviagtionDrawer_heading)).getText().toString());
        waitFor(() -> "Pune".equals(SaveSharedPreference.getCity(main)));
        assertEquals("30", SaveSharedPreference.getAge(main));
        assertEquals("gil", SaveSharedPreference.getNickname(main));
    }

    @Test
    public void emptyFirstNameOpensEditProfileWithDrawerLocked() {
        member("hal", "");
        MainActivity main = main();
        assertTrue(body(main) instanceof EditProfileFragment);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void memberLogout() {
        member("ida", "Ida");
        MainActivity main = main();
        drawer(main, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tV_logout_no).performClick();
        assertTrue(!dialog.isShowing() && !main.isFinishing());

        drawer(main, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_logout_yes).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertTrue(main.isFinishing());
        assertEquals("", SaveSharedPreference.getCookie(main) + SaveSharedPreference.getUsername(main)
                + SaveSharedPreference.getPassword(main) + SaveSharedPreference.getLoguserid(main));
    }

    @Test
    public void guestMainScreen() {
        guest("visitor", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(RegisterActivity.class.getName(), nextStarted(main));
        assertTrue(main.isFinishing());

        guest("visitor", "Vee");
        main = main();
        assertEquals(List.of("Room List", "Register", "Report User", "Logout"), drawerTitles(main));
        assertEquals("Welcome, visitor!", ((TextView) main.findViewById(R.id.tV_naviagtionDrawer_heading)).getText().toString());
        drawer(main, 1);
        assertEquals(RegisterActivity.class.getName(), nextStarted(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void guestLogoutAndPowerMenu() {
        guest("visitor", "Vee");
        MainActivity main = main();
        drawer(main, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_logout_yes).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertEquals("", SaveSharedPreference.getGuestlabels(main));

        guest("visitor", "Vee");
        main = main();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_power));
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        assertEquals("", SaveSharedPreference.getGuestlabels(main));
    }
}
