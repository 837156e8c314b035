/*
 * Runs the login screen, which offers either a password login checked by the server or a guest
 * entry with just a name, plus a password-reset dialog and a registration button. Login and reset
 * both show the loading dialog held in the shared dialog field and send an asynchronous Retrofit
 * call. Their callbacks pass the reply to consumeApi or consumeReset, which close that dialog and
 * either save the session or show the server's error. Guest mode and the remember choice are
 * switched by the checkbox handlers and stored through SaveSharedPreference, and the login click
 * reads them back. Layout listeners hide the banner ad while the soft keyboard is open.
 */
package com.app.aahachat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.aahachat.R;
import com.app.aahachat.Util.Apiclient;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.model.LoginModel;
import com.app.aahachat.model.ResetPasswordModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps the widgets and dialogs in fields so the click handlers and network callbacks can reach
 * them after onCreate has returned.
 */
public class LoginActivity extends Activity {
    Button register, login;
    CheckBox remember;
    EditText username, password;
    /**
     * Holds 1 while the remember box is ticked and 0 otherwise; the guest path reads it to decide
     * whether to go to MainActivity.
     */
    int remindToken = 0;
    /**
     * Static, so the last value set lasts across instances of this activity; it is set to "yes"
     * just before it is saved as the remember status.
     */
    static String remind = "no";
    /**
     * The dialog field is the loading spinner and is reused by both login and reset, so each
     * callback dismisses whichever spinner was shown last; dialogone is the reset form and
     * dialogtwo is the missing-guest-name message.
     */
    Dialog dialog, dialogone, dialogtwo;
    ImageButton pass;
    /**
     * Starting state for the remember box, applied in onCreate before remindToken is worked out.
     */
    boolean isCheked = true;
    RelativeLayout RPass;
    AdView mAdView;
    CheckBox guest;
    RadioGroup guestLay;
    /**
     * Wires every control at start-up and clears the stored guest and remember flags, so each
     * visit to this screen starts as a normal login until the guest box is ticked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size is read only so the height can be logged.
        final WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        setContentView(R.layout.activity_login);
        // Keeps the keyboard closed when the screen opens, so the ad is visible at first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        register = findViewById(R.id.bTN_login_register);
        login = findViewById(R.id.bTN_login_login);
        remember = findViewById(R.id.cB_login_remember);

        username = findViewById(R.id.eT_login_username);
        password = findViewById(R.id.eT_login_password);

        guestLay = findViewById(R.id.Rg_login_guest);

        RPass = findViewById(R.id.rL_login_passLayout);
        pass = findViewById(R.id.iB_login_pass);

        getWindow().setBackgroundDrawableResource(R.drawable.logina);

        Log.e("Hieght","Heieght"+""+height);
        // The box starts ticked, so remindToken starts at 1 and matches the box until itemClicked
        // changes it.
        remember.setChecked(isCheked);
        if (remember.isChecked()) {
            remindToken = 1;
            Log.e("RememberCheck", "RememberCheck");

        } else {
            remind = "no";
            Log.e("RememberNoCheck", "RememberNoCheck");
        }
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type to a password variation can change the font, so the username's
        // typeface is copied back to keep the two fields looking alike.
        password.setTypeface(username.getTypeface());

        mAdView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs on every layout pass and treats a large gap below the visible frame as an open
        // keyboard.
        username.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                final Rect r = new Rect();
                username.getWindowVisibleDisplayFrame(r);
                int screenHeight = username.getRootView().getHeight();
                // Worked example: root height 2000 and visible bottom 1200 give 800, which is more
                // than 0.15 × 2000 = 300, so the ad is hidden; a visible bottom of 1950 gives 50,
                // so the ad comes back.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    Log.e("Hide","Hide");
                    mAdView.setVisibility(View.GONE);

                }
                else {
                    Log.e("NotHide","NotHide");
                     // Showing the ad one second later lets the keyboard finish closing; this
                     // listener waits 1000 ms and the password one waits 100 ms, and both fire
                     // because they watch the same window.
                     new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mAdView.setVisibility(View.VISIBLE);
                        }
                    }, 1000L);

                }
            }
        });

        password.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                final Rect r = new Rect();
                password.getWindowVisibleDisplayFrame(r);
                int screenHeight = password.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    Log.e("Hide","Hide");
                    mAdView.setVisibility(View.GONE);

                }
                else {
                    Log.e("NotHide","NotHide");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mAdView.setVisibility(View.VISIBLE);
                        }
                    }, 100L);
                }
            }
        });


        // Opens the reset form; submitting a non-empty username shows the spinner and asks the
        // server to reset that account.
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogone = new Dialog(LoginActivity.this);
                dialogone.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialogone.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogone.setContentView(R.layout.dialog_password);

                final EditText ed = dialogone.findViewById(R.id.eT_pass_useer);

                final TextView submit = dialogone.findViewById(R.id.tV_pass_submit);
                TextView cancel = dialogone.findViewById(R.id.tV_pass_cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogone.dismiss();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty username sends nothing and marks the field with an error
                        // instead.
                        if( !ed.getText().toString().equals("")){
                            dialog = new Dialog(LoginActivity.this);
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.loadingicon);
                            ImageView image = dialog.findViewById(R.id.progressBar1);
                            Animation rotation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.clockwise_rotation);
                            rotation.setRepeatCount(Animation.INFINITE);
                            dialog.show();
                            image.startAnimation(rotation);
                            dialog.setCanceledOnTouchOutside(false);
                            // The reply comes back on a callback, so the spinner stays up, and
                            // cannot be closed by a touch outside, until success or failure runs.
                            Apiclient.getAahaChatInterFace().getResetPassword(ed.getText().toString(), new retrofit.Callback<ResetPasswordModel>() {

                                @Override
                                public void success(ResetPasswordModel resetPasswordModel, Response response) {
                                    Log.e("SucsReset","SucsReset"+""+response.getUrl());
                                    consumeReset(resetPasswordModel);
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Log.e("FailReset","FailReset"+""+error.getUrl()+error);
                                    // consumeReset ignores null, so the spinner is closed here
                                    // instead and the reset form stays open for another try.
                                    consumeReset(null);
                                    if(dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                        }else{
                            ed.setError("Enter Username");
                        }
                    }
                });

                dialogone.show();
                dialogone.setCanceledOnTouchOutside(false);
            }
        });

        // Both flags are cleared here; guest status becomes "1" only when itemClickedguest is
        // called with the box ticked.
        SaveSharedPreference.setGueststatus(getApplicationContext(), "");
        SaveSharedPreference.setRememberstatus(getApplicationContext(), "");

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guest path: needs no password or server call, only a display name, and marks the
                // session as guest with "Yes".
                if(SaveSharedPreference.getGueststatus(getApplicationContext()).equals("1")){
                    SaveSharedPreference.setGuestornormal(getApplicationContext(), "Yes");

                    if(!username.getText().toString().equals("")) {
                        Intent intent = null;
                        // With remember on, the remember status, guest label and name are saved
                        // and MainActivity opens; with it off, the label and name are still saved
                        // but this activity is started again and the current one finishes.
                        if (remindToken == 1) {
                            remind = "yes";
                            SaveSharedPreference.setRememberstatus(getApplicationContext(), remind);
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                            SaveSharedPreference.setGuestlabels (getApplicationContext(),"guest");
                            SaveSharedPreference.setGuestname(getApplicationContext(), username.getText().toString());
                            startActivity(intent);
                            finish();
                        } else {
                            intent = new Intent(LoginActivity.this, LoginActivity.class);
                            SaveSharedPreference.setGuestlabels (getApplicationContext(),"guest");
                            SaveSharedPreference.setGuestname(getApplicationContext(), username.getText().toString());
                            startActivity(intent);
                            finish();

                        }
                    }else{
                        // An empty guest name shows a message dialog whose OK button only closes
                        // it.
                        dialogtwo = new Dialog(LoginActivity.this);
                        dialogtwo.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialogtwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogtwo.setContentView(R.layout.dialog_changepassword);

                        TextView tittle = dialogtwo.findViewById(R.id.mTextTittle);
                        TextView body = dialogtwo.findViewById(R.id.mTextBody);
                        TextView rst = dialogtwo.findViewById(R.id.mTextRst);

                        tittle.setText("AahaChat");
                        body.setText("Please Enter your username !");
                        rst.setText("OK");
                        rst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogtwo.dismiss();
                            }
                        });


                        dialogtwo.show();
                        dialogtwo.setCanceledOnTouchOutside(false);

                    }
                }
                else {
                    // Normal path: username, then password, then connectivity are checked in that
                    // order, and the first one that fails stops the login with an error or a
                    // toast.
                    if (!username.getText().toString().equals("")) {
                        if (!password.getText().toString().equals("")) {
                            if (Connectivity.isConnected(getApplicationContext())) {
                                downloadData();
                            } else {
                                Toast.makeText(getApplicationContext(), "Check Your Internet Connectivity", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            password.setError("Enter Password");
                        }
                    } else {
                        username.setError("Enter Username");
                    }
                }
            }

        });
        // Registration opens on top without finishing this screen, so back returns here.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Gets null from the failure callback and does nothing with it; for a reply it closes the
     * spinner, and on "ok" also closes the reset form and shows the server's message, otherwise it
     * shows the server's error and leaves the form open.
     */
    private void consumeReset(ResetPasswordModel resetPasswordModel) {

        if(resetPasswordModel != null){
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
            if(resetPasswordModel.getStatus().equals("ok")){
                    dialogone.dismiss();
                Toast.makeText(getApplicationContext(), "" + resetPasswordModel.getMsg(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), "" + resetPasswordModel.getError(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Expects a CheckBox because it casts the view; unticking sets remindToken back to 0 and
     * remind to "no".
     */
    public void itemClicked(View view) {
        if (((CheckBox) view).isChecked()) {
            remindToken = 1;
            Log.e("Check", "Check");

        } else {
            remindToken = 0;
            remind = "no";
            Log.e("noCheck", "noCheck");

        }
    }
    /**
     * Expects a RadioButton; stores "Male", "Female" or "Secret" only when the clicked button is
     * now checked, and other ids change nothing.
     */
    public void onGender(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.cB_logGue_male:
                if (checked) {
                    SaveSharedPreference.setGender(getApplicationContext(),"Male");
                }
                break;

            case R.id.cB_logGue_female:
                if (checked) {
                    SaveSharedPreference.setGender(getApplicationContext(),"Female");
                }
                break;

            case R.id.cB_logGue_secret:
                if (checked) {
                    SaveSharedPreference.setGender(getApplicationContext(),"Secret");
                }

        }
    }

    /**
     * Expects a CheckBox; ticking it hides the password field and reset button, shows the gender
     * choices and stores guest status "1", which the login click checks first.
     */
    public void itemClickedguest(View v) {
        if (((CheckBox)v).isChecked()) {
            password.setVisibility(View.GONE);
            guestLay.setVisibility(View.VISIBLE);
            pass.setVisibility(View.GONE);
            SaveSharedPreference.setGueststatus(getApplicationContext(), "1");
        } else {
            guestLay.setVisibility(View.GONE);
            password.setVisibility(View.VISIBLE);
            pass.setVisibility(View.VISIBLE);
            SaveSharedPreference.setGueststatus(getApplicationContext(), "");
        }
    }

    /**
     * Shows the spinner, then posts the typed username and password; the result is handled in
     * consumeApi on the callback.
     */
    private void downloadData() {
        dialog = new Dialog(LoginActivity.this);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loadingicon);
        ImageView image = dialog.findViewById(R.id.progressBar1);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotation);
        rotation.setRepeatCount(Animation.INFINITE);
        dialog.show();
        image.startAnimation(rotation);
        dialog.setCanceledOnTouchOutside(false);
        Apiclient.getAahaChatInterFace().getLoginDetails(username.getText().toString(), password.getText().toString(),
                new Callback<LoginModel>() {
            @Override
            public void success(LoginModel loginModel, Response response) {
                Log.e("SuccessLogin", "SuccessLogin" + "" + response.getUrl());
                consumeApi(loginModel);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("FailLogin", "FailLogin"+""+error.getUrl()+error.getMessage());
                // consumeApi ignores null, so the spinner is closed and a generic toast is shown
                // here.
                consumeApi (null);

                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null replies are skipped; any reply closes the spinner, then "ok" saves the session and
     * opens MainActivity, "error" shows the server's error, and any other status only closes the
     * spinner.
     */
    private void consumeApi(LoginModel loginModel) {
        if (loginModel != null){
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
            // Both branches save the user details, cookie, cookie name and the typed password, and
            // mark the session "No" for guest; they differ in the remember status and the user id.
            if(loginModel.getStatus().equals("ok")) {

                String pass = password.getText().toString();
                // Only the remembered login saves remember status "yes" and the server's user id.
                if (remember.isChecked()) {
                    remind = "yes";
                    SaveSharedPreference.setGuestornormal(getApplicationContext(), "No");

                    SaveSharedPreference.setRememberstatus(getApplicationContext(), remind);

                    SaveSharedPreference.setUsername(getApplicationContext(), loginModel.getUser().getUsername());

                    SaveSharedPreference.setFirstname(getApplicationContext(), loginModel.getUser().getFirstname());


                    SaveSharedPreference.setLastname(getApplicationContext(), loginModel.getUser().getLastname());


                    SaveSharedPreference.setEmail(getApplicationContext(), loginModel.getUser().getEmail());
                    SaveSharedPreference.setCookie(getApplicationContext(), loginModel.getCookie());
                    SaveSharedPreference.setCookieName(getApplicationContext(), loginModel.getCookie_name());
                    Log.e("Cookie", "Cookie");

                    SaveSharedPreference.setPassword(getApplicationContext(),pass);
                    SaveSharedPreference.setLoguserid(getApplicationContext(), loginModel.getUser().getId());

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);

                    startActivity(intent);
                    finish();
                } else {

                    // Without remember the remember status stays as onCreate left it, the stored
                    // user id is set to empty, and MainActivity still opens.
                    String cookie = loginModel.getCookie();
                    SaveSharedPreference.setGuestornormal(getApplicationContext(), "No");

                    SaveSharedPreference.setUsername(getApplicationContext(), loginModel.getUser().getUsername());

                    SaveSharedPreference.setCookie(getApplicationContext(), loginModel.getCookie());
                    SaveSharedPreference.setCookieName(getApplicationContext(), loginModel.getCookie_name());
                    SaveSharedPreference.setFirstname(getApplicationContext(), loginModel.getUser().getFirstname());


                    SaveSharedPreference.setLastname(getApplicationContext(), loginModel.getUser().getLastname());


                    SaveSharedPreference.setEmail(getApplicationContext(), loginModel.getUser().getEmail());

                    SaveSharedPreference.setPassword(getApplicationContext(),pass);
                    SaveSharedPreference.setLoguserid(getApplicationContext(), "");

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);

                    startActivity(intent);
                    finish();
                }
            }else if(loginModel.getStatus().equals("error")) {
                Toast.makeText(getApplicationContext(),""+loginModel.getError(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
