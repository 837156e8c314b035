/*
 * Binds a list of NavDrawerItem titles into RecyclerView rows. Each row is inflated from the
 * platform's one-line list item layout. Its holder keeps that layout's text1 TextView, so binding
 * only sets the title text. The adapter reads the list it was given directly for both the row
 * count and the bound titles.
 */
package com.app.aahachat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aahachat.model.NavDrawerItem;

import java.util.List;

/**
 * The navigation drawer's rows, one title each. Taps are handled by FragmentDrawer's touch listener.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    /**
     * Held as given rather than copied, so changes the caller makes to this list change what
     * getItemCount and binding see.
     */
    private List<NavDrawerItem> data;
    private LayoutInflater inflater;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve.
        return new MyViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        MyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each rebind only sets text and skips findViewById.
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
