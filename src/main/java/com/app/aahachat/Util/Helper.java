package com.app.aahachat.Util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Helper {

    public static void getListViewSize(ListView myListView) {

        ListAdapter myListAdapter = myListView.getAdapter();

        if (myListAdapter == null) {
            // nothing to measure without an adapter
            return;
        }
        // sum the measured heights of all items
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // apply the total height including dividers to the list view
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * Math.max(0, myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
        // log the summed item height
        Log.i("height of listItem:", String.valueOf(totalHeight));


    }
}
