/*
 * Shows the smiley picker as a dialog with no title and a transparent background. It holds a
 * four-column grid that AahaChatSmileyAdapter fills from the smiley_image array. onCreate sets the
 * layout before ButterKnife.bind so that my_grid exists to bind, then attaches the adapter.
 */
package com.app.aahachat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aahachat.R;
import com.app.aahachat.Util.AahaUtility;
import com.app.aahachat.adapter.AahaChatSmileyAdapter;

public class AahaDialogSmileys extends Dialog {
    private Context mContext;

    @BindView(R.id.my_grid)
    RecyclerView mSmileyImages;

    public AahaDialogSmileys(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android throws if a window feature is requested after content is added, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_smiley);
        ButterKnife.bind(this);

        setSmileyListAdapter();
    }

    private void setSmileyListAdapter() {
        AahaUtility.calculateNoOfColumns(mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // The adapter reads resource ids from this array on each bind.
        TypedArray smileys = mContext.getResources().obtainTypedArray(R.array.smiley_image);
        AahaChatSmileyAdapter aahaChatSmileyAdapter = new AahaChatSmileyAdapter(mContext, smileys);

        mSmileyImages.setLayoutManager(layoutManager);
        mSmileyImages.setAdapter(aahaChatSmileyAdapter);
    }
}
