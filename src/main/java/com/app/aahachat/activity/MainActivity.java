/*
 * Hosts the navigation drawer and swaps screens into container_body, choosing them by drawer
 * position and by whether the stored guest label is "guest". On creation it stores the SIM country
 * and starts an asynchronous user-detail request. That request's result either saves profile
 * fields or sends the user back to login. When online, it then opens the profile editor if no
 * first name is stored, or the home screen otherwise. isLastNameUpdated carries that first-name
 * check forward so switchFragment can move on to the home screen later.
 */
package com.app.aahachat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.aahachat.R;
import com.app.aahachat.Util.Apiclient;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.model.UserDetailModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {

  private static String TAG = MainActivity.class.getSimpleName();

  private FragmentDrawer drawerFragment;
  private DrawerLayout drawerLayout;
  Dialog dialog;
  /**
   * True when the stored first name was empty at the last check (start-up or choosing the profile
   * screen from the drawer). switchFragment acts only while it is true.
   */
  boolean isLastNameUpdated;
  private LinearLayout mContainerToolbar;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    mContainerToolbar = findViewById(R.id.container_toolbar);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    drawerFragment = (FragmentDrawer)
        getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
    drawerLayout = findViewById(R.id.drawer_layout);
    drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

    drawerFragment.setDrawerListener(this);
    TelephonyManager tManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    // Upper-casing with the root locale keeps the stored code independent of the device language:
    // "in" becomes "IN".
    String telCountryCode = tManager.getSimCountryIso().toUpperCase(Locale.ROOT);
    SaveSharedPreference.setCounrty(getApplicationContext(),telCountryCode);
    Log.e("Cookie","Cookie present: "+!TextUtils.isEmpty(SaveSharedPreference.getCookie(getApplicationContext())));
    // When offline only a toast appears; no screen is placed in container_body.
    if (Connectivity.isConnected(getApplicationContext())) {
      try {
        // The callback arrives later, so the first-name check below reads what was stored earlier,
        // not this response.
        downloadData();

      } catch (Exception e) {
      }
      if (SaveSharedPreference.getFirstname(this).length() == 0) {
        displayView(1);
        // Locks the drawer closed while the profile editor is the first screen, because no first
        // name is stored yet.
        drawerFragment.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        isLastNameUpdated = true;
      } else {
        displayView(0);
        isLastNameUpdated = false;
      }
    } else {
      Toast.makeText(getApplicationContext(), "Check Your Internet Connectivity", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onBackPressed()
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // The title is reset before super pops or finishes. A fragment is found here only if it was
    // committed under WEB_VIEW_TAG: either a room opened from the list, or the single room shown
    // at position 0 when the app name is not "Aaha Chat".
    Fragment fragment = fragmentManager.findFragmentByTag("WEB_VIEW_TAG");
    if (fragment instanceof WebviewFragment) {
      if(getString(R.string.app_name).equals("Aaha Chat")) {
        setTitle("Room List");
      }
      else {
        setTitle(getString(R.string.app_name) + " Room");
      }
    }
    super.onBackPressed();
  }


  public void onWebviewBackClickListenerEvent()
  {
    if (drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
    } else {
      drawerLayout.openDrawer(Gravity.START);
    }
  }

  public void disableFocus() {
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  public void switchFragment()
  {
    // Does nothing when a first name was already stored at the last check.
    if (isLastNameUpdated) {
      displayView(0);
    }
  }

  private void downloadData() {

    Apiclient.getAahaChatInterFace().getUserDetails(SaveSharedPreference.getCookie(getApplicationContext()), new Callback<UserDetailModel>() {
      @Override
      public void success(UserDetailModel userDetailModel, Response response) {
        Log.e("SuccessUserDetail", "SuccessUserDetail" + response.getUrl());
        consumeApi(userDetailModel);
      }

      @Override
      public void failure(RetrofitError error) {
        Log.e("FailUserDetail", "FailUserDetail" + error.getUrl()+error);
        // consumeApi ignores null, so on any request failure the user id is cleared and login
        // replaces this activity.
        consumeApi(null);
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);

        //clear the stored user id
        SaveSharedPreference.setUserid(getApplicationContext(), "");
        startActivity(intent);
        finish();
      }
    });
  }

  /**
   * Acts only on status "ok", which stores five profile fields, or "error", which clears the user
   * id and returns to login. Any other status, or a null model, changes nothing.
   */
  private void consumeApi(UserDetailModel userDetailModel) {
    if (userDetailModel != null) {
      if (userDetailModel.getStatus().equals("ok")) {
        SaveSharedPreference.setNickname(getApplicationContext(), userDetailModel.getNickname());
        SaveSharedPreference.setFirstname(getApplicationContext(), userDetailModel.getFirst_name());
        SaveSharedPreference.setLastname(getApplicationContext(), userDetailModel.getLast_name());
        SaveSharedPreference.setCity(getApplicationContext(), userDetailModel.getThemex_city());
        SaveSharedPreference.setAge(getApplicationContext(), userDetailModel.getThemex_age());
      } else if (userDetailModel.getStatus().equals("error")) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        //clear the stored user id
        SaveSharedPreference.setUserid(getApplicationContext(), "");
        startActivity(intent);
        finish();
      }
    }
  }

  /* Menu visible only in GuestLogin*/
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The menu holding the power action is inflated only for guests.
    if(SaveSharedPreference.getGuestlabels(getApplicationContext()).equals("guest")) {
      getMenuInflater().inflate(R.menu.menu_main, menu);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    int id = item.getItemId();
    //noinspection SimplifiableIfStatement
    if(id == R.id.action_power){
      // Leaves guest mode: the label becomes null, login opens with extra "Pass" set to "1", and
      // this activity finishes.
      Intent intent = new Intent(MainActivity.this, LoginActivity.class);
      intent.putExtra("Pass","1");
      SaveSharedPreference.setGuestlabels(getApplicationContext(),null);
      startActivity(intent);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  @Override
  public void onDrawerItemSelected(View view, int position) {
    displayView(position);
  }

  /**
   * Each fragment replaces container_body without a back-stack entry. Positions that only start an
   * activity or open the logout dialog leave fragment null, so no transaction runs and the title
   * stays. Guests use positions 0 to 3 and other users 0 to 4; any other number only shows the
   * toolbar container.
   */
  public void displayView(int position)
  {
    Fragment fragment = null;
    String title = getString(R.string.app_name);
    // Shown again on every call because the logout path can hide it.
    mContainerToolbar.setVisibility(View.VISIBLE);
    // Stays true except for the single-room web view, which makes the commit below use
    // WEB_VIEW_TAG instead of an empty tag.
    boolean checkGuest = true;
    /* Guest Navigation Drawer Place*/
    if(SaveSharedPreference.getGuestlabels(getApplicationContext()).equals("guest")){
      switch (position) {
        case 0:
          /*Room List in chat*/
          fragment = new NewSelectRoomTest();
          title = getString(R.string.title_home);
          break;
        case 1:
          /* navigate to Register*/
          Intent regintent = new Intent(MainActivity.this,RegisterActivity.class);
          startActivity(regintent);
          finish();
          break;
        case 2:
          fragment = new ReportFragment();
          title = getString(R.string.title_messages);
          break;
        case 3:
          dialog = new Dialog(this);
          if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          }
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.dialog_logout);
          TextView yes = dialog.findViewById(R.id.tV_logout_yes);
          TextView no = dialog.findViewById(R.id.tV_logout_no);
          yes.setOnClickListener((View v) -> {
            SaveSharedPreference.setGuestlabels(getApplicationContext(),"");
            Intent intent = new Intent(this, LoginActivity.class);
            dialog.dismiss();
            startActivity(intent);
            finish();
          });

          no.setOnClickListener((View v) -> {
            dialog.dismiss();
          });
          dialog.show();
          break;
      }

    }else {
      switch (position) {
        case 0:
          // The app name picks the home screen. "Aaha Chat" shows the room list; any other name
          // opens its one configured room directly in the web view.
          if (getString(R.string.app_name).equals("Aaha Chat")) {
            title = "Room List";
            fragment = new NewSelectRoomTest();
          } else {
            fragment = new WebviewFragment();
            /*set the room fields used by WebviewFragment*/
            ((WebviewFragment) fragment).rooId = getString(R.string.room_id);
            ((WebviewFragment) fragment).rooName = getString(R.string.app_name) + " Room";
            title = getString(R.string.app_name);
            checkGuest = false;
          }
          break;
        case 1:
          /*EditProfile Start*/
          fragment = new EditProfileFragment();
          ((EditProfileFragment) fragment).drawerFragment = drawerFragment;
          // Recomputed so that an empty first name gives true, letting a later switchFragment call
          // reach the home screen.
          isLastNameUpdated = SaveSharedPreference.getFirstname(this).length() == 0;
          title = getString(R.string.title_editProfile);
          break;
        /*EditProfile Ends*/
        case 2:
          fragment = new ReportFragment();
          title = getString(R.string.title_messages);
          break;
        case 3:
          fragment = new ChangePasswordFragment();
          title = getString(R.string.title_change);
          break;
        case 4:
          /*for logout we wil check current fragement code*/
          FragmentManager manager = getSupportFragmentManager();
          Fragment frag = manager.findFragmentById(R.id.container_body);
          // Hides the toolbar container while the dialog covers a web view; the next displayView
          // call shows it again.
          if (frag instanceof WebviewFragment) {
            mContainerToolbar.setVisibility(View.GONE);
          }
          dialog = new Dialog(this);
          if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          }
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.dialog_logout);
          TextView yes = dialog.findViewById(R.id.tV_logout_yes);
          TextView no = dialog.findViewById(R.id.tV_logout_no);
          // Confirming blanks the login id, username, password, both names, email, cookie and
          // guest status before opening login.
          yes.setOnClickListener((View v) -> {
            SaveSharedPreference.setLoguserid(getApplicationContext(), "");
            SaveSharedPreference.setUsername(getApplicationContext(), "");
            SaveSharedPreference.setPassword(getApplicationContext(), "");
            SaveSharedPreference.setFirstname(getApplicationContext(), "");
            SaveSharedPreference.setLastname(getApplicationContext(), "");
            SaveSharedPreference.setEmail(getApplicationContext(), "");
            SaveSharedPreference.setCookie(getApplicationContext(), "");
            SaveSharedPreference.setGueststatus(getApplicationContext(), "");
            Intent intent = new Intent(this, LoginActivity.class);
            dialog.dismiss();
            startActivity(intent);
            finish();
          });

          no.setOnClickListener((View v) -> {
            dialog.dismiss();
          });
          dialog.show();
          dialog.setCanceledOnTouchOutside(false);
          break;
      }
    }

    if (fragment != null) {
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.container_body,fragment,checkGuest?"":"WEB_VIEW_TAG");
      fragmentTransaction.commit();
      setTitle(title);
    }
  }
}
