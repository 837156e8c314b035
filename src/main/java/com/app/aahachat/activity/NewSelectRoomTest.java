/*
 * Shows the chat room list. Once the view exists and the device is online, it waits one second,
 * shows a spinning loading dialog and starts a background task that POSTs for the rooms and parses
 * them. onPostExecute runs on the main thread. It dismisses the dialog, copies the task's rows
 * into the shared static arr and attaches a fresh adapter. The adapter reads arr by position.
 * Tapping a row replaces container_body with a web view for that room, tagged WEB_VIEW_TAG and
 * added to the back stack.
 */
package com.app.aahachat.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.aahachat.R;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.model.SelectModelTest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSelectRoomTest extends Fragment{
    /**
     * is and lastvalue belong to the fragment, not the task. doInBackground writes them from its
     * worker thread, and they start as null.
     */
    InputStream is;
    String json;
    String lastvalue;
    JSONArray jarray = null;
    TextView nodata;
    ListView list;
    ListSelectAdapter listSelectAdapter;
    Context con;
    AdView mAdView;
    Dialog dialog;
    /**
     * A static list shared by every instance. It is cleared when the view is created, refilled on
     * the main thread with the rows a background task parsed, and read directly by the adapter.
     */
    final static ArrayList<SelectModelTest> arr = new ArrayList<>();
    /**
     * A one-second delay before the dialog and request.
     */
    private  static  int    ONE_SECOND    = 1000;

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.list_selectroom, container, false);
        list = rootView.findViewById(R.id.lV_selectRoom_list);
        nodata = rootView.findViewById(R.id.tV_selectRoom_nodata);
        arr.clear();
        // The banner ad is requested on every view creation, online or not.
        mAdView =  rootView.findViewById(R.id.adView_chatrooom);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        /*********Internet Call Api**************/
        if(Connectivity.isConnected(getActivity())) {
            // The Handler uses the main thread's looper because onCreateView runs there, so the
            // dialog is built on the UI thread one second later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        dialog = new Dialog(getActivity());
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.loadingicon);
                        ImageView iv = dialog.findViewById(R.id.progressBar1);
                        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise_rotation);
                        rotate.setRepeatCount(Animation.INFINITE);
                        dialog.show();
                        iv.startAnimation(rotate);
                        dialog.setCanceledOnTouchOutside(false);
                        // The task starts last, so if building the dialog throws, the error is
                        // only logged and no request is sent.
                        new JSONparse().execute();
                    } catch (Exception e) {
                        String error = e.getMessage() + e.getCause();
                        Log.e("error", "error" + error);
                    }
                }
            }, ONE_SECOND);
        }
        else{
            Toast.makeText(getActivity(), "Check Your Internet Connectivity", Toast.LENGTH_SHORT).show();
        }
        /*********End Internet and Dialog is enabled***********/
        return rootView;
    }
    @SuppressLint("StaticFieldLeak")
    public class JSONparse extends AsyncTask<String,String,JSONObject>
    {
        /**
         * Holds the last array element read, or null if none was read. It is returned, but
         * onPostExecute ignores it.
         */
        JSONObject jsons = null;
        // This task's rows, handed to arr on the main thread.
        final ArrayList<SelectModelTest> rows = new ArrayList<>();

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // POSTs for the room list, reads it as UTF-8 and expects a top-level JSON array.
            // Every element needs desc, owner, id and name. A missing key stops parsing, and rows
            // added before it stay in the list.
            Log.e("url","url"+"https://www.roomlist.example/rooms.js");
            try
            {
                HttpClient httpClient = new DefaultHttpClient();

                // The aahachat.rooms system property overrides the built-in endpoint when set.
                HttpPost httpPost = new HttpPost(System.getProperty("aahachat.rooms", "https://www.roomlist.example/rooms.js"));

                HttpResponse response = httpClient.execute(httpPost);

                HttpEntity entity = response.getEntity();

                is = entity.getContent();
            }catch(UnsupportedEncodingException e){
                e.printStackTrace();
            }catch(ClientProtocolException e){
                e.printStackTrace();
            }
            catch(IOException e){
                e.printStackTrace();
            }
            // If the request failed and no earlier run set is, building the reader throws here.
            // The catch logs it, and lastvalue stays null, so parsing is skipped and rows stays
            // empty.
            try{
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"));
                StringBuilder sb = new StringBuilder();
                String line ;
                while ((line = reader.readLine()) != null) {
                    // The appended newline is JSON whitespace, so the parse below is unaffected.
                    sb.append(line + "\n");
                }
                is.close();
                lastvalue = sb.toString();
            }
            catch(Exception e){
                Log.e("Buffer Error", "Error converting result " + e.toString());
            }

            try{
                if(lastvalue != null){
                    jarray = new JSONArray(lastvalue);
                    Log.e("Jarray","Jarray"+jarray+jarray.length());
                    // An empty array such as [] also yields no rows.
                    if (jarray.length() != 0) {
                        for(int i=0;i<jarray.length(); i++) {
                            jsons = jarray.getJSONObject(i);
                            SelectModelTest selectSet = new SelectModelTest();
                            Log.e("Desc","Desc"+jsons.getString("desc"));
                            selectSet.setHeading(jsons.getString("desc"));
                            selectSet.setOwner(jsons.getString("owner"));
                            selectSet.setRoomId(jsons.getString("id"));
                            selectSet.setName(jsons.getString("name"));
                            rows.add(selectSet);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsons;
        }
        @SuppressLint("DefaultLocale")
        @Override
        protected void onPostExecute(JSONObject result)
        {
            try {
                // The dialog may be null or hidden if building it threw, hence both checks. It is
                // cleared afterwards whatever happened.
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (final Exception e) {
                // Handle or log or ignore
            } finally {
                dialog = null;
            }
            // arr changes only on the main thread (here and in onCreateView), so the adapter never
            // sees a half-filled list. Clearing first drops rows from an earlier run.
            arr.clear();
            arr.addAll(rows);
            // Detaching before attaching a new adapter makes the list rebuild every row from the
            // new arr contents.
            list.setAdapter(null);
            listSelectAdapter = new ListSelectAdapter(getActivity());
            list.setAdapter(listSelectAdapter);
        }
    }
    private class ListSelectAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context con;
        LinearLayout root;
        TextView heading,owner,count;

        public ListSelectAdapter(Context con)
        {
            this.con=con;
        }

        @Override
        public int getCount()
        {
            // Size and items come straight from the static arr, so any change there shows on the
            // next layout.
            return arr.size();
        }

        @Override
        public Object getItem(int position) {
            return arr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // if it's not recycled, initialize some attributes
            if (convertView == null) {
                // The inflater is fetched only when a context was supplied, and the field keeps it
                // for later rows.
                if(con!=null){
                    inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                convertView = inflater.inflate(R.layout.fragment_selectroom, null);
                holder = new ViewHolder();
                holder.root = convertView.findViewById(R.id.lL_selectRoom_rootone);
                holder.heading = convertView.findViewById(R.id.tV_selectRoom_desc);
                holder.owner = convertView.findViewById(R.id.tV_selectRoom_owner);
                holder.count =  convertView.findViewById(R.id.tV_selectRoom_count);
                holder.name = convertView.findViewById(R.id.tV_selectRoom_name);
                // Storing the holder on the row lets recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
            }else {
                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }
            // A failure while filling a row is swallowed, and the row keeps the text it already
            // had.
            try {
                holder.heading.setText(arr.get(position).getHeading());
                holder.name.setText(arr.get(position).getName());
                holder.owner.setText(arr.get(position).getOwner());
                holder.count.setText("");
            }
            catch (Exception ign)
            {

            }
            // Set on every bind because a recycled row may now stand for another position. It
            // reads arr when tapped, not when bound.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment fragment = new WebviewFragment();
                    fragment.rooId = arr.get(position).getRoomId();
                    fragment.rooName = arr.get(position).getName();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // WEB_VIEW_TAG lets MainActivity.onBackPressed recognise the room and restore
                    // the list title. The back-stack entry makes back return to this list.
                    fragmentTransaction.replace(R.id.container_body,fragment,"WEB_VIEW_TAG");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
            });
            return convertView;
        }

        class ViewHolder
        {
            LinearLayout root;
            TextView heading,owner,name,count;
        }
    }
}
