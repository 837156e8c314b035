/*
 * Fills a grid of animated smileys from a TypedArray of resource ids and posts each tapped
 * position on EventBus as an AahaSmileyClickListener event. Each cell inflates smiley_view, its
 * ViewHolder binds views through ButterKnife, and setUpViews sets the GIF and the click listener.
 * The adapter holds no reference to the receiver; a subscriber such as WebviewFragment turns the
 * position into text.
 */
package com.app.aahachat.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aahachat.R;
import com.app.aahachat.Util.GifMovieView;
import com.app.aahachat.model.eventBus.AahaSmileyClickListener;

import org.greenrobot.eventbus.EventBus;

public class AahaChatSmileyAdapter extends RecyclerView.Adapter<AahaChatSmileyAdapter.ViewHolder> {
    private Context mContext;
    private TypedArray mSmileys;

    public AahaChatSmileyAdapter(Context context, TypedArray smileys) {
        mContext = context;
        mSmileys = smileys;
    }

    @NonNull
    @Override
    public AahaChatSmileyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smiley_view, parent, false);

        return new AahaChatSmileyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setUpViews(holder, position);
    }

    @Override
    public int getItemCount() {
        // One cell per entry in the TypedArray.
        return mSmileys.length();
    }

    private void setUpViews(ViewHolder viewHolder, int position) {
        // If the entry is not a resource reference, getResourceId returns the default -1.
        viewHolder.gifSmiley.setMovieResource(mSmileys.getResourceId(position, -1));

        viewHolder.smileyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the cell is bound; each rebind installs a new
                // listener with the current position.
                EventBus.getDefault().post(new AahaSmileyClickListener(position));
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gif)
        GifMovieView gifSmiley;

        @BindView(R.id.smiley_layout)
        LinearLayout smileyLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
