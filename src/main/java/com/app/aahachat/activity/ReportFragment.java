/*
 * Sends a user name and a description to the server together with the saved cookie. The submit
 * button checks both fields and connectivity before downloadData shows a spinner and sends the
 * request. A reply goes to consumeApi, which confirms success and pops this fragment off the back
 * stack; failures are handled in the callback itself. The request and both callbacks share the
 * dialog field for the spinner.
 */
package com.app.aahachat.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.aahachat.R;
import com.app.aahachat.Util.Apiclient;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.model.ReportModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReportFragment extends Fragment {
    Button submit;
    EditText user,desc;
    Dialog dialog,dialogone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        user = view.findViewById(R.id.eT_report_user);
        desc=view.findViewById(R.id.eT_report_desc);
        submit=view.findViewById(R.id.bTN_report_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: name, then description, then connectivity. Only the
                // first failure is reported, and nothing is sent.
                if(!user.getText().toString().equals("")) {
                    if(!desc.getText().toString().equals("")){
                        if(Connectivity.isConnected(getActivity())) {
                            downloadData();
                        }
                        else{
                            Toast.makeText(getActivity(),"Check Your Internet Connectivity",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        desc.setError("Enter Description");
                    }
                }
                else{
                    user.setError("Enter Name");
                }
            }
        });
        return view;

    }

    /**
     * Builds a new spinner on every submit and stores it before the call, because both callbacks
     * dismiss it through the dialog field; the cookie is read from preferences at send time.
     */
    private void downloadData() {
        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loadingicon);
        ImageView imageView = dialog.findViewById(R.id.progressBar1);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise_rotation);
        rotation.setRepeatCount(Animation.INFINITE);
        dialog.show();
        imageView.startAnimation(rotation);
        dialog.setCanceledOnTouchOutside(false);
        Apiclient.getAahaChatInterFace().getReportDetails(user.getText().toString(),desc.getText().toString(), SaveSharedPreference.getCookie(getActivity()), new Callback<ReportModel>() {
            @Override
            public void success(ReportModel reportModel, Response response) {
                Log.e("SuccessReport", "SuccessReport" + response.getUrl());
                consumeApi(reportModel);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("FailReport", "FailReport" + error.getUrl() + error);
                // consumeApi(null) is a no-op. Only a refused session (HTTP 401 or 403) clears the
                // user id and replaces the host activity by login; any other failure keeps the form.
                consumeApi(null);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The spinner is dismissed before this check, so it closes even after detachment;
                // past this point getActivity() is used, and it returns null once the fragment is
                // detached.
                if (!isAdded()) {
                    return;
                }
                if (Apiclient.isSessionRefused(error)) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    SaveSharedPreference.setUserid(getActivity(), "");
                    startActivity(i);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Your Report is not send..!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Receives only non-null models from the success callback; as in the failure path, the spinner
     * closes before the attachment check.
     */
    private void consumeApi(final ReportModel reportModel) {
        if (reportModel != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A reply that comes after the user left this screen only closes the spinner.
            if (!isAdded()) {
                return;
            }
            // Any status other than "ok" counts as a failure and keeps the form with its entries.
            if(reportModel.getStatus().equals("ok")){
                dialogone = new Dialog(getActivity());
                dialogone.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogone.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogone.setContentView(R.layout.dialog_changepassword);
                TextView textViewHead = dialogone.findViewById(R.id.mTextTittle);
                TextView textViewBody = dialogone.findViewById(R.id.mTextBody);
                TextView textViewbtn = dialogone.findViewById(R.id.mTextRst);
                textViewHead.setText("AahaChat");
                textViewBody.setText("Report has been sent, User will be banned if user violates the AahaChat terms of use !");

                textViewbtn.setText("OK");

                textViewbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogone.dismiss();
                    }
                });
                dialogone.show();
                dialogone.setCanceledOnTouchOutside(false);
                // The fragment is popped right after the box is shown. The box stays up because it
                // was created on the activity rather than inside the fragment's view, and its OK
                // button only closes it.
                getActivity().getSupportFragmentManager().popBackStack();

            }
            else{
                Toast.makeText(getActivity(), "Your Report is not send..!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
