/*
 * Collects a username and e-mail, checks them on the device, then registers through two chained
 * network calls. A click on the register button runs the local checks. If all of them pass,
 * downloadData asks the server for a nonce. consumeApi stores that nonce and hands it to
 * downloadRegisterData, which sends it with the username and e-mail. consumeApiInner then saves
 * the returned cookie and user id and leads to the login screen; both requests share the dialog
 * field for their spinner, so each step closes the previous spinner before the next is created.
 */
package com.app.aahachat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.aahachat.R;
import com.app.aahachat.Util.Apiclient;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.model.InnerRegisterModel;
import com.app.aahachat.model.RegisterModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends Activity {
    LinearLayout back;
    EditText username, email;
    Button register;
    CheckBox terms;
    /**
     * dialog holds whichever loading spinner is current and is replaced by each request; dialogone
     * is the confirmation box shown after a successful registration.
     */
    Dialog dialog, dialogone;
    TextView termsCondition;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        register = findViewById(R.id.bTN_register_register);
        username = findViewById(R.id.eT_register_username);
        email = findViewById(R.id.eT_register_email);
        terms = findViewById(R.id.cB_register_check);
        back = findViewById(R.id.lL_register_back);
        termsCondition = findViewById(R.id.tV_terms);

        //adMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Starts the next screen without finishing this one, so returning lands back on the filled
        // form.
        termsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RegisterActivity.this, PdfActivity.class);
                startActivity(i);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back row through the same path as the system back key.
                onBackPressed();
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format check is computed first, but its result is read only after the
                // connection, username and empty-email checks pass; only the first failing check
                // reports an error, so a blank username hides any e-mail problem.
                boolean check = isEmailValid(email.getText().toString());
                if (Connectivity.isConnected(getApplicationContext())) {
                    if (!username.getText().toString().equals("")) {
                        if (!email.getText().toString().equals("")) {
                            if (check) {
                                if (email.getText().toString().endsWith("@aol.com") || email.getText().toString().endsWith("@facebook.com") || email.getText().toString().endsWith("@fastmail.fm") ||
                                        email.getText().toString().endsWith("@gmail.com") || email.getText().toString().endsWith("@googlemail.com") || email.getText().toString().endsWith("@hotmail.com") ||
                                        email.getText().toString().endsWith("@icloud.com") || email.getText().toString().endsWith("@icqmail.com") || email.getText().toString().endsWith("@live.com") ||
                                        email.getText().toString().endsWith("@mail.com") || email.getText().toString().endsWith("@msn.com") || email.getText().toString().endsWith("@outlook.com") ||
                                        email.getText().toString().endsWith("@rediff.com") || email.getText().toString().endsWith("@rediffmail.com") || email.getText().toString().endsWith("@rocketmail.com") ||
                                        email.getText().toString().endsWith("@yahoo.ca") || email.getText().toString().endsWith("@yahoo.co.in") || email.getText().toString().endsWith("@yahoo.co.uk") ||
                                        email.getText().toString().endsWith("@yahoo.com") || email.getText().toString().endsWith("@yahoo.com.au") || email.getText().toString().endsWith("@yahoo.com.my") ||
                                        email.getText().toString().endsWith("@yahoo.com.sg") || email.getText().toString().endsWith("@yahoo.de") || email.getText().toString().endsWith("@yahoo.dk") ||
                                        email.getText().toString().endsWith("@yahoo.fr") || email.getText().toString().endsWith("@yahoo.in") || email.getText().toString().endsWith("@yahoo.no") ||
                                        email.getText().toString().endsWith("@ymail.com")) {
                                    // The terms box is the last gate, checked only after every
                                    // field test passes; ticking it starts the network chain.
                                    if (terms.isChecked()) {
                                        downloadData();
                                    } else {
                                        Toast.makeText(RegisterActivity.this, "Accept Terms and Condition", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    email.setError("Enter Valid Email Extensions");
                                }
                            } else {
                                email.setError("Enter valid email id");
                            }
                        } else {
                            email.setError("Enter email");
                        }
                    } else {
                        username.setError("Enter the username");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Check Your Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static boolean isEmailValid(String email) {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).
                matcher(email).matches();
    }


    /**
     * Second request of the chain, called only from consumeApi once a nonce has arrived; it puts a
     * fresh spinner in the shared dialog field and reads the username and e-mail from the fields
     * again at this moment.
     */
    private void downloadRegisterData(final String nonce) {
        dialog = new Dialog(RegisterActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Must come before setContentView, since Android throws if a window feature is requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loadingicon);
        ImageView imageView = dialog.findViewById(R.id.progressBar1);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotation);
        // Keeps the rotation running until one of the callbacks dismisses the dialog.
        rotation.setRepeatCount(Animation.INFINITE);
        dialog.show();
        imageView.startAnimation(rotation);
        // Only outside touches are ignored; the back key can still cancel the spinner.
        dialog.setCanceledOnTouchOutside(false);

        Apiclient.getAahaChatInterFace().getInnerRegisterDeatils(nonce, username.getText().toString(), email.getText().toString(), new Callback<InnerRegisterModel>() {
            @Override
            public void success(InnerRegisterModel innerRegisterModel, Response response) {
                Log.e("SuccessReg", "SuccessReg" + response.getUrl());
                consumeApiInner(innerRegisterModel);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("FailReg", "FailReg" + error.getUrl() + error);
                // consumeApiInner ignores null, so this call does nothing; the spinner is closed
                // here and this one toast is shown for every kind of failure.
                consumeApiInner(null);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "UserName or Email Already Exist", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Handles the registration reply. The spinner is closed first whatever the status; only "ok"
     * saves the session and opens the confirmation box, and a null model does nothing.
     */
    private void consumeApiInner(final InnerRegisterModel innerRegisterModel) {
        if (innerRegisterModel != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (innerRegisterModel.getStatus().equals("ok")) {
                // Cookie and user id are stored before the box appears, so the session is kept
                // even if the user leaves without pressing OK.
                SaveSharedPreference.setCookie(getApplicationContext(), innerRegisterModel.getCookie());
                SaveSharedPreference.setUserid(getApplicationContext(), innerRegisterModel.getUser_id());

                dialogone = new Dialog(RegisterActivity.this);
                dialogone.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogone.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Reuses the change-password dialog layout, filling its title, body and button
                // with registration text.
                dialogone.setContentView(R.layout.dialog_changepassword);
                TextView textViewHead = dialogone.findViewById(R.id.mTextTittle);
                TextView textViewBody = dialogone.findViewById(R.id.mTextBody);
                TextView textViewbtn = dialogone.findViewById(R.id.mTextRst);
                textViewHead.setText("AahaChat");
                textViewBody.setText("Registration Complete. Please check your e-mail !");

                textViewbtn.setText("OK");

                // OK is the only way forward: it passes the cookie to login as the "Cookie" extra
                // and finishes this screen so back does not return to the form.
                textViewbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogone.dismiss();
                        Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                        i.putExtra("Cookie", innerRegisterModel.getCookie());
                        startActivity(i);
                        finish();
                    }
                });

                dialogone.show();
                dialogone.setCanceledOnTouchOutside(false);
            } else if (innerRegisterModel.getStatus().equals("error")) {
                // The spinner was already dismissed at the top, so this check finds it closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only this exact server text produces a toast; any other error text, or any
                // status besides "ok" and "error", leaves the user on the form with no message.
                if (innerRegisterModel.getError().equals("Username already exists.")) {
                    Toast.makeText(getApplicationContext(), "" + innerRegisterModel.getError(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * First request of the chain, started by the register button; it shows the spinner and asks
     * for a nonce with the fixed arguments "register" and "User".
     */
    private void downloadData() {
        dialog = new Dialog(RegisterActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loadingicon);
        ImageView imageView = dialog.findViewById(R.id.progressBar1);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotation);
        rotation.setRepeatCount(Animation.INFINITE);
        dialog.show();
        imageView.startAnimation(rotation);
        dialog.setCanceledOnTouchOutside(false);

        Apiclient.getAahaChatInterFace().getRegisterDetails( "register", "User", new Callback<RegisterModel>() {
            @Override
            public void success(RegisterModel registerModel, Response response) {
                Log.e("SuccessNonce", "SuccessNonce" + response.getUrl());
                consumeApi(registerModel);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("FailNonce", "FailNonce" + error.getUrl() + error);
                // consumeApi ignores null, so only the dismissal and toast below act; the user
                // stays on the filled form and can press register again.
                consumeApi(null);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes the first spinner before anything else. On success this matters because
     * downloadRegisterData overwrites the dialog field, and a spinner still showing would lose its
     * last reference.
     */
    private void consumeApi(RegisterModel registerModel) {
        if (registerModel != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (registerModel.getStatus().equals("ok")) {

                // The nonce is both stored and passed directly, so the second request does not
                // depend on reading it back.
                SaveSharedPreference.setNonce(getApplicationContext(), registerModel.getNonce());
                downloadRegisterData(registerModel.getNonce());
            } else if (registerModel.getStatus().equals("error")) {

                // An "error" status at the nonce step clears the stored user id and replaces this
                // screen with login without a message; other statuses only close the spinner.
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                SaveSharedPreference.setUserid(getApplicationContext(), "");
                startActivity(i);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
