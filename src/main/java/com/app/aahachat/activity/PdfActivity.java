/*
 * Shows the pdflayout layout as its whole screen and does nothing else.
 */
package com.app.aahachat.activity;

import android.app.Activity;
import android.os.Bundle;

import com.app.aahachat.R;

public class PdfActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdflayout);

    }
}
