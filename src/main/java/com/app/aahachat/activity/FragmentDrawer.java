/*
 * Builds the app's navigation drawer. onCreate picks one title array, guest or normal, by whether
 * the stored guest label equals "guest". onCreateView shows a welcome heading and lists those
 * titles in a RecyclerView. onCreate must run first, since it fills the static context con and the
 * static title array that getData reads. The host calls setDrawerListener to receive item taps and
 * setUp to attach the toolbar toggle; a tap then closes the container given to setUp.
 * RecyclerTouchListener turns raw touches into item clicks through a GestureDetector.
 */
package com.app.aahachat.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aahachat.R;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.adapter.NavigationDrawerAdapter;
import com.app.aahachat.model.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

    private static String TAG = FragmentDrawer.class.getSimpleName();
    TextView heading;
    private RecyclerView recyclerView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Public because EditProfileFragment unlocks it; set from the inflated layout in onCreateView
     * and replaced by the DrawerLayout passed to setUp, so whichever runs last wins.
     */
    public DrawerLayout mDrawerLayout;
    private NavigationDrawerAdapter adapter;
    private View containerView;
    /**
     * Static, and onCreate loads only the array matching the guest label at that moment; the other
     * stays unset until a later onCreate takes that branch.
     */
    private static String[] titles,titlesOne;
    private FragmentDrawerListener drawerListener;
  static  Context con;
    String value;
    /**
     * Static, so it reads the guest label through con and not through an activity. It makes one
     * NavDrawerItem per title, in array order, from the array chosen by the same label check that
     * onCreate used.
     */
    public static List<NavDrawerItem> getData() {
        List<NavDrawerItem> data = new ArrayList<>();


        if(SaveSharedPreference.getGuestlabels(con).equals("guest"))
        {

            // preparing navigation drawer items
            for (int i = 0; i < titlesOne.length; i++) {
                NavDrawerItem navItem = new NavDrawerItem();
                navItem.setTitle(titlesOne[i]);

                data.add(navItem);
            }
        }
        else{

            // preparing navigation drawer items
        for (int i = 0; i < titles.length; i++) {
            NavDrawerItem navItem = new NavDrawerItem();
            navItem.setTitle(titles[i]);

            data.add(navItem);
        }
        }
        return data;
    }



    public FragmentDrawer() {

    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

      // This holds the application context in a static field. getData uses it to read the guest label.
      con=  getActivity().getApplicationContext();

        if(SaveSharedPreference.getGuestlabels(getActivity()).equals("guest"))
        {
        titlesOne = getActivity().getResources().getStringArray(R.array.nav_drawer_labels_guest);
            Log.e("TitleOne","TitleOne");
        }
        else{
            titles = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
            Log.e("Title","Title");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerLayout=layout.findViewById(R.id.drawer_layout);
       recyclerView = layout.findViewById(R.id.drawerList);
        heading=layout.findViewById(R.id.tV_naviagtionDrawer_heading);

       if(SaveSharedPreference.getGuestlabels(con).equals("guest"))
       {
           heading.setText("Welcome, "+SaveSharedPreference.getGuestname(getActivity())+"!");
       }
        else{
           heading.setText("Welcome, "+SaveSharedPreference.getUsername(getActivity())+"!");
       }

        // Items are built here, after onCreate has loaded the title array that getData needs.
        adapter = new NavigationDrawerAdapter(getActivity(), getData());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new FragmentDrawer.RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // drawerListener must have been set through setDrawerListener, and containerView
                // through setUp, before the first tap.
                drawerListener.onDrawerItemSelected(view, position);
                mDrawerLayout.closeDrawer(containerView);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return layout;
    }

    /**
     * fragmentId is the id of this fragment's container in the host activity; it is the view
     * closed when an item is tapped.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu when the drawer finishes opening or closing, so it can
                // match the drawer's state.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar as the drawer slides: offset 0 (closed) gives alpha 1, and
                // offset 1 (fully open) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted to the view's UI queue, so it runs after setUp returns and not
        // inside it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }



    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    /**
     * Detects taps and long presses on rows without intercepting the touch stream, so scrolling
     * and the rows' own views still get events.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private FragmentDrawer.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final FragmentDrawer.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report a single tap-up,
                    // which is the signal onInterceptTouchEvent uses to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's callback, outside
                    // onInterceptTouchEvent; touches over no row are dropped.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Always false: touches are only watched, never taken over, so onTouchEvent below is
            // not used and stays empty.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

}
