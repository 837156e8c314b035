/*
 * Collects the old, new and confirm passwords, checks them on the device, then sends a change
 * request to the server and shows the outcome. A click validates the fields in a fixed order and
 * checks the old password against the hash kept by SaveSharedPreference before any network call.
 * downloadData shows a spinner and sends the request with the stored cookie and logged user id;
 * its callback routes a reply through consumeApi, which closes the spinner, stores the new
 * password's hash on an "ok" status and shows a confirmation dialog. On a request failure the
 * session is either cleared and the user sent to login, or a retry message is shown.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.aahachat.R;
import com.app.aahachat.Util.Apiclient;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.model.ChangePasswordModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordFragment extends Fragment {
	
	/**
	 * The fields are read again at send time and once more when the new password is stored, so the
	 * stored hash uses the text present when the reply arrives.
	 */
	EditText oldpassword,newPassword,confirm;
	Button change;
	/**
	 * dialog is the loading spinner from downloadData, closed by consumeApi or the failure
	 * callback; dialogone is the success message.
	 */
	Dialog dialog,dialogone;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_chanegpassword, container, false);
		oldpassword=view.findViewById(R.id.eT_change_oldPwrd);
		newPassword=view.findViewById(R.id.eT_change_newPwrd);
		confirm=view.findViewById(R.id.eT_change_confirmPwrd);
		change=view.findViewById(R.id.bTN_change_password);

		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and only the first failing one marks its field, e.g.
				// old filled with new and confirm both empty marks only the new field.
				if (!oldpassword.getText().toString().equals("")) {
					if (!newPassword.getText().toString().equals("")) {
						if (!confirm.getText().toString().equals("")) {

							// The old password is matched locally before any request; when nothing
							// or "" is stored this is false and the user sees "Incorrect Old
							// Password".
							if (SaveSharedPreference.isPassword(getActivity(), oldpassword.getText().toString())) {
								if (newPassword
										.getText()
										.toString()
										.equals(confirm
												.getText()
												.toString())) {
									// The request is sent only when connected; otherwise nothing
									// is sent and no spinner appears.
									if (Connectivity
											.isConnected(getActivity())) {
										downloadData();
									} else {
										Toast.makeText(
												getActivity(),
												"Check Your Internet Connectivity",
												Toast.LENGTH_SHORT)
												.show();
									}

								} else {
									confirm.setError("Password Mismatch");
								}

							} else {
								oldpassword
										.setError("Incorrect Old Password");
							}

						} else {
							confirm.setError("Enter Confirm Password");
						}

					} else {
						newPassword.setError("Enter New Password");
					}

				} else {
					oldpassword.setError("Enter Old Password");
				}

			}
		});

		return view;
	}

	private void consumeApi(ChangePasswordModel changePasswordModel) {

		// A null model does nothing here, so the failure path closes the spinner itself.
		if (changePasswordModel != null) {

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			if (changePasswordModel.getStatus().equals("ok")) {
				// The stored password follows the change, so the next change checks the new one.
				SaveSharedPreference.setPassword(dialog.getContext(), newPassword.getText().toString());
				// A reply that comes after the user left this screen only closes the spinner.
				if (!isAdded()) {
					return;
				}

                // The success dialog needs the host activity, which is why the isAdded check comes
                // first.
                dialogone = new Dialog(getActivity());
                dialogone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogone.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogone.setContentView(R.layout.dialog_changepassword);
                TextView mTextTittle=dialogone.findViewById(R.id.mTextTittle);
                TextView mTextBody=dialogone.findViewById(R.id.mTextBody);
                TextView mTextRst=dialogone.findViewById(R.id.mTextRst);

                mTextTittle.setText("AahaChat");
                mTextBody.setText("Password Changed Successfully !");
                mTextRst.setText("OK");

                mTextRst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

						// The fields are cleared only when the user taps OK, not when the dialog
						// first appears.
						oldpassword.getText().clear();
						newPassword.getText().clear();
						confirm.getText().clear();

                        dialogone.dismiss();
                    }
                });

				dialogone.show();
				dialogone.setCanceledOnTouchOutside(false);

			} else if (isAdded()) {
				// Any status other than exactly "ok" shows the server's error text, and only while
				// the fragment is attached.
				Toast.makeText(getActivity(), "" + changePasswordModel.getError(), Toast.LENGTH_SHORT).show();
			}

		}

	}

	private void downloadData()
	{
		dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.loadingicon);
		ImageView imgV= dialog.findViewById(R.id.progressBar1);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise_rotation);
        // The animation repeats without end, so the image spins until the spinner dialog is
        // dismissed.
        rotation.setRepeatCount(Animation.INFINITE);
		dialog.show();
		imgV.startAnimation(rotation);
		dialog.setCanceledOnTouchOutside(false);

		// Arguments go in the order cookie, logged user id, new password, old password; the
		// callback below receives the reply.
		Apiclient.getAahaChatInterFace().getPasswordChange(SaveSharedPreference.getCookie(getActivity()),SaveSharedPreference.getLoguserid(getActivity())
				, newPassword.getText().toString(), oldpassword.getText().toString(),
				new Callback<ChangePasswordModel>() {
					@Override
					public void success(ChangePasswordModel changePasswordModel,Response response) {

						Log.e("SuccessPassw", "SuccessPassw" + response.getStatus());

						consumeApi(changePasswordModel);

					}

					@Override
					public void failure(RetrofitError error) {

						Log.e("FailPassw", "FailPassw" + error);

						// consumeApi(null) returns without work, so the dismissal that follows is
						// what closes the spinner on this path.
						consumeApi(null);

					if (dialog.isShowing()) {
								dialog.dismiss();
							}

					// Past this point getActivity is needed, so a failure arriving after the
					// fragment left its activity stops here.
					if (!isAdded()) {
						return;
					}
					// only a refused session sends the user back to login
					if (Apiclient.isSessionRefused(error)) {
						Intent intent=new Intent(getActivity(),LoginActivity.class);

						// The stored user id is cleared before login starts, and finish removes
						// the current activity so Back does not return to it.
						SaveSharedPreference.setUserid(getActivity(), "");

						startActivity(intent);
						getActivity().finish();
					} else {
						Toast.makeText(getActivity(), "Password not changed, please try again", Toast.LENGTH_SHORT).show();
					}
					}
				});

	}

}
