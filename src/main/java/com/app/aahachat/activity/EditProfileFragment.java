/*
 * Shows the signed-in user's profile, read from SaveSharedPreference, in editable fields and two
 * pairs of gender radio buttons, and sends edits to the server. Tapping Update first saves both
 * gender choices locally, then checks the names and age, then calls downloadData. downloadData
 * shows a spinning dialog and posts the fields through ApiClinetOne. Its Retrofit callback hands
 * the reply to consumeApi, which on status "ok" stores the other fields locally and shows a
 * success dialog; a failed request clears the stored user id and opens LoginActivity.
 */
package com.app.aahachat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.app.aahachat.R;
import com.app.aahachat.Util.AahaUtility;
import com.app.aahachat.Util.ApiClinetOne;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.model.EditProfileModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditProfileFragment extends Fragment {
    /**
     * lroot holds the user's own gender buttons (Iman, Iwoman) and Sroot the sought gender buttons
     * (Sman, Swoman).
     */
    RadioGroup lroot,Sroot;
    /**
     * dialog is the loading spinner that both downloadData and the callbacks dismiss; dialogone is
     * the success popup built in consumeApi.
     */
    Dialog dialog,dialogone;
    int selectedOne,selectedTwo;
    /**
     * Sent to the server as "man" or "woman"; if no button is checked on a tap, each keeps its
     * earlier value, which is null before any choice.
     */
    String gender,Seekgender;
    EditText fNmae,lNmae,age,City;
    TextView Username,email,country;

    public FragmentDrawer drawerFragment;

    boolean isChecked=true;
    private RadioButton rad,rad1,Iman,Iwoman,Sman,Swoman;

    Button Update,update;

    /**
     * Runs each time the fragment becomes visible; the cast throws ClassCastException if the host
     * activity is not a MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity)getActivity()).disableFocus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       final View v= inflater.inflate(R.layout.fragment_editprofile,container,false);
        lroot=v.findViewById(R.id.lL_edit_Iroot);
        Sroot=v.findViewById(R.id.lL_edit_Sroot);
        Update=v.findViewById(R.id.bTN_edit_update);
       fNmae=v.findViewById(R.id.eT_editProfile_firstName);
        lNmae=v.findViewById(R.id.eT_editProfile_lastName);
        Username=v.findViewById(R.id.eT_editProfile_username);
        email=v.findViewById(R.id.eT_editProfile_email);
        age=v.findViewById(R.id.eT_editProfile_age);
        City=v.findViewById(R.id.eT_editProfile_city);
        country=v.findViewById(R.id.eT_editProfile_country);
        Iman=v.findViewById(R.id.cB_edit_Iman);
        Iwoman=v.findViewById(R.id.cB_edit_Iwoman);
        Sman=v.findViewById(R.id.cB_edit_Sman);
        Swoman=v.findViewById(R.id.cB_edit_Swoman);

        AahaUtility.ageCheckStartingWithZero(age);

        fNmae.setText(SaveSharedPreference.getFirstname(getActivity()));
        lNmae.setText(SaveSharedPreference.getLastname(getActivity()));
       Username.setText(SaveSharedPreference.getUsername(getActivity()));
        email.setText(SaveSharedPreference.getEmail(getActivity()));
        age.setText(SaveSharedPreference.getAge(getActivity()));
        City.setText(SaveSharedPreference.getCity(getActivity()));
        country.setText(SaveSharedPreference.getCounrty(getActivity()));


        // Stored codes map "0" to man and "1" to woman; any other value leaves both buttons
        // unchecked. The Update handler writes the same codes back.
        if(SaveSharedPreference.getIsetgender(getActivity()).equals("0")){
             Iman.setChecked(true);
            Iwoman.setChecked(false);
            Log.e("GenMan","GenMan");
            }
        else if(SaveSharedPreference.getIsetgender(getActivity()).equals("1")){
            Iman.setChecked(false);
            Iwoman.setChecked(true);
            Log.e("GenWoman","GenWoman");
        }
        else{
            Iman.setChecked(false);
            Iwoman.setChecked(false);
        }

        if(SaveSharedPreference.getSsetgender(getActivity()).equals("0")){
            Sman.setChecked(true);
            Swoman.setChecked(false);
            Log.e("SeekMan","SeekMan");
            }
        else if(SaveSharedPreference.getSsetgender(getActivity()).equals("1")){
            Sman.setChecked(false);
            Swoman.setChecked(isChecked);
            Swoman.setChecked(true);
            Log.e("SeekWoman","SeekWoman");
            }
        else{
            Sman.setChecked(false);
            Swoman.setChecked(false);
        }

        Update.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // The checked ids come from the two RadioGroups, but the gender values below are
                  // read from the buttons' own checked state.
                  selectedOne=lroot.getCheckedRadioButtonId();
                  selectedTwo=Sroot.getCheckedRadioButtonId();

                  Log.e("SelectedTwo","SelectedTwo"+selectedTwo);
                  Log.e("SelectedOne","SelectedOne"+selectedOne);

                 rad = v.findViewById(selectedOne);
                  rad1 = v.findViewById(selectedTwo);

                  // Gender choices are stored locally here, before the name and age checks, so
                  // they persist even when validation stops the request.
                  if(Iman.isChecked()){
                  gender="man";
                      SaveSharedPreference.setGender(getActivity(),gender);
                      SaveSharedPreference.setIsetgender(getActivity(),"0");
                      Log.e("IGender","IGender"+gender);
                  }
                  else if(Iwoman.isChecked()){
                      gender="woman";
                      SaveSharedPreference.setGender(getActivity(),gender);
                      SaveSharedPreference.setIsetgender(getActivity(),"1");
                      Log.e("IGender","IGender"+gender);
                  }
                  if(Sman.isChecked()){
                       Seekgender="man";
                      SaveSharedPreference.setSeekgender(getActivity(),Seekgender);
                      SaveSharedPreference.setSsetgender(getActivity(),"0");
                      Log.e("SGender","SGender"+Seekgender);
                  }
                  else if(Swoman.isChecked()){
                      Seekgender="woman";
                      SaveSharedPreference.setSeekgender(getActivity(),Seekgender);
                      SaveSharedPreference.setSsetgender(getActivity(),"1");
                      Log.e("SGender","SGender"+Seekgender);
                  }

                  // The checks run in order (first name, last name, age), and only the first
                  // failing field gets an error message, with no request sent.
                  if (!fNmae.getText().toString().equals("")) {
                      if (!lNmae.getText().toString().equals("")) {
                          // An empty age skips the range check and is sent as empty text. Both
                          // bounds are allowed: "9" and "79" pass, "8" and "80" show the error and
                          // return.
                          if(age.getText().toString().length() != 0){
                          int enteredYear = Integer.parseInt(age.getText().toString());
                              if((enteredYear<9) || (enteredYear>79)) {
                                  age.setError("Age must be between 9 to 79");
                                  return;
                              }}
                          // With no connection nothing is sent and nothing is saved beyond the
                          // gender values stored above.
                          if (Connectivity.isConnected(getActivity())) {
                              downloadData(gender,Seekgender);
                          }
                          else{
                              Toast.makeText(getActivity(), "Check Your Internet Connectivity",
                                      Toast.LENGTH_SHORT).show();
                          }

                      }
                      else{
                          lNmae.setError("Enter LastName");
                      }
                      }
                  else{
                      fNmae.setError("Enter FirstName");
                      }


              }
          });
        return v;
    }

    /**
     * The gender arguments come from the click handler and may be null when no button has been
     * checked. The dialog is kept in a field so both success and failure paths can dismiss it.
     */
    private void downloadData(String gender, String seekgender) {
          dialog = new Dialog(getActivity());
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          // hide the title bar
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          // inflate the custom popup layout
          dialog.setContentView(R.layout.loadingicon);
          // find the ImageView in the popup layout
          ImageView imageView = dialog.findViewById(R.id.progressBar1);
          // animate the ImageView
          final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise_rotation);
          // Infinite repeat keeps the icon rotating until the dialog is dismissed by one of the
          // callbacks.
          animation.setRepeatCount(Animation.INFINITE);
          dialog.show();
          imageView.startAnimation(animation);
          // Blocks dismissal by outside touches so the spinner stays up while the request is in
          // flight.
          dialog.setCanceledOnTouchOutside(false);
          // Arguments are sent in the order cookie, first name, last name, country, gender, sought
          // gender, city, age; the cookie comes from stored preferences.
          ApiClinetOne.getAahaChatInterFace().getEditProfileDetails(SaveSharedPreference.getCookie(getActivity()),
                  fNmae.getText().toString(), lNmae.getText().toString(),country.getText().toString(),gender,seekgender,
                  City.getText().toString(),age.getText().toString(), new Callback<EditProfileModel>() {
                    @Override
                    public void success(EditProfileModel model, Response response) {
                        Log.e("SuccessEdit", "SuccessEdit" + response.getUrl());
                        consumeApi(model);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("FailEdit", "FailEdit" + error.getUrl() + error);
                        // consumeApi does nothing for a null model, so this path dismisses the
                        // spinner itself before clearing the user id and returning to login.
                        consumeApi(null);
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        SaveSharedPreference.setUserid(getActivity(), "");
                        startActivity(i);
                        // Finishing the host activity removes this screen from the back stack, so
                        // Back does not return to it after the login screen opens.
                        getActivity().finish();
                    }
                });

    }
    /**
     * A null model is ignored. For a non-null model the spinner is dismissed, and only status "ok"
     * saves fields and shows the popup; any other status ends silently with nothing saved.
     */
    private void consumeApi(final EditProfileModel model) {

        if (model != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            if (model.getStatus().equals("ok")) {
                  // Only the editable fields are stored; username and email are display-only
                  // TextViews, and the gender values were already stored on tap.
                  SaveSharedPreference.setFirstname(getActivity(), fNmae.getText().toString());
                          SaveSharedPreference.setLastname(getActivity(), lNmae.getText().toString());
                          SaveSharedPreference.setAge(getActivity(), age.getText().toString());
                          SaveSharedPreference.setCity(getActivity(), City.getText().toString());
                          SaveSharedPreference.setCounrty(getActivity(), country.getText().toString());
                      dialogone = new Dialog(getActivity());
                      dialogone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                      // hide the title bar
                      dialogone.requestWindowFeature(Window.FEATURE_NO_TITLE);
                      // inflate the custom popup layout
                      dialogone.setContentView(R.layout.dialog_changepassword);
                      TextView mTextTittle = dialogone.findViewById(R.id.mTextTittle);
                      TextView mTextBody = dialogone.findViewById(R.id.mTextBody);
                      TextView mTextRst = dialogone.findViewById(R.id.mTextRst);

                      mTextTittle.setText("AahaChat");
                      mTextBody.setText("Success !");
                      mTextRst.setText("OK");

                      mTextRst.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {

                              dialogone.dismiss();

                              // Needs drawerFragment to have been assigned by the host before OK
                              // is tapped, or this line throws NullPointerException.
                              drawerFragment.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                              ((MainActivity) getActivity()).switchFragment();

                          }
                      });
                      dialogone.show();
                      dialogone.setCanceledOnTouchOutside(false);
                  }
              }
        }
    }
