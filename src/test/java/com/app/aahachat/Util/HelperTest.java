/*
 * Checks that Helper.getListViewSize sets a ListView's height to the sum of its rows' heights plus
 * one divider between each pair of rows.
 */
package com.app.aahachat.Util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.aahachat.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelperTest extends AppTest {

    @Test
    public void listViewTakesItsItemsHeightPlusDividers() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The starting height of 10 is replaced by the helper, so the assertion shows the helper
        // set it.
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), 0, new String[]{"a", "b", "c"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(parent.getContext());
                // Rows of 40, 41 and 42 px have different heights, so each one has to count in the
                // sum.
                row.setMinimumHeight(40 + position);
                return row;
            }
        });
        Helper.getListViewSize(list);
        // Three rows have two dividers of 2 px between them: 40 + 41 + 42 + 4 = 127.
        assertEquals(40 + 41 + 42 + 2 * 2, list.getLayoutParams().height);
    }
}
