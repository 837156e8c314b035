/*
 * Two static helpers for Android views: one strips leading zeros from an EditText as the user
 * types, the other turns the screen width into a grid column count.
 */
package com.app.aahachat.Util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.widget.EditText;

public class AahaUtility {

    public static void ageCheckStartingWithZero(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // strip a leading zero from the entered age
                String str = editText.getText().toString();
                // setText fires onTextChanged again on this same watcher, so each pass removes one
                // zero until none lead: "007" becomes "07", then "7", and a lone "0" becomes
                // empty.
                if (str.startsWith("0")) {
                    editText.setText(editText.getText().toString().substring(1));
                }
            }
        });
    }


    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Width in dp is divided by 180 and truncated: 1080 px at density 3.0 is 360 dp, giving 2;
        // anything under 180 dp gives 0.
        return (int) (dpWidth / 180);
    }


}
