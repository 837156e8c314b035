/*
 * Shows one chat room in a WebView, with a banner ad and a smiley picker. onCreateView sets up the
 * WebView and its client, then clears session cookies; once that is done it sets the stored cookie
 * and loads the room URL built from rooId. The client watches the page URL: a #roomlist or
 * #closeChat fragment calls MainActivity.onWebviewBackClickListenerEvent, and #showSmiley opens
 * AahaDialogSmileys. A smiley tapped in that dialog arrives as an EventBus event, received only
 * between onStart and onStop, and JavaScript appends its text to the page's chatBox field. The
 * ad's visibility follows network connectivity, checked at several points.
 */
package com.app.aahachat.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.aahachat.R;
import com.app.aahachat.Util.Connectivity;
import com.app.aahachat.Util.SaveSharedPreference;
import com.app.aahachat.dialog.AahaDialogSmileys;
import com.app.aahachat.model.eventBus.AahaSmileyClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebviewFragment extends Fragment {
    /**
     * Room id and title: the id becomes the room query value of URL, and the name is set as the
     * activity title.
     */
    String rooId,rooName;

    private WebView webView;
    /**
     * Room page address, built from rooId; onLoadResource compares the current URL against it plus
     * #roomlist or #closeChat.
     */
    private String URL;
    /**
     * A new dialog is created each time a finished page URL contains #showSmiley; the smiley event
     * handler reads it to dismiss it.
     */
    private AahaDialogSmileys mSmileysDialog;
    /**
     * Text codes indexed by the position the adapter posts, so smiley_image_text must line up
     * entry for entry with the smiley_image array the grid shows, or the wrong text is inserted or
     * the index runs past the end.
     */
    private String[] smileyTextArray;
    private AdView mAdView;
    private ProgressBar progressBar;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview, container, false);

        // getActivity() is null when the fragment is not attached, so the title is set only when
        // it is present.
        if (getActivity() != null) {
            getActivity().setTitle(rooName);
        }

        unbinder = ButterKnife.bind(view);
        webView = view.findViewById(R.id.webView);
        mAdView = view.findViewById(R.id.adView_web);
        progressBar = view.findViewById(R.id.progressBar);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        smileyTextArray = getResources().getStringArray(R.array.smiley_image_text);

        String strGender = SaveSharedPreference.getGender(getActivity());

        if (!strGender.equals("woman")) {
            strGender.equals("man");
        }

        progressBar.setVisibility(View.VISIBLE);

        // CookieSyncManager.getInstance() in the cookie callback throws unless createInstance has
        // run first, so this call must stay ahead of it.
        CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String strCookieName = SaveSharedPreference.getCookieName(getActivity());
        String strCookieVal = SaveSharedPreference.getCookie(getActivity());
        URL = "https://www.chatroom.example/wp-content/plugins/wordpress-chat-plugin-by-123-flash-chat/123flashchat.php?room=" + rooId;

        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both by the chat page and by the javascript: URLs the smiley
        // handler loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.loadData(SaveSharedPreference.getPassword(getActivity()), "text/plain;charset=utf-8", "utf-8");

        webView.setWebViewClient(new WebViewClient() {
            // Returning false keeps every link inside this WebView instead of passing it to
            // another app.
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Log.e("OverLoadUrl", "OverLoadUrl" + view.getUrl());
                return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                Log.e("Url", "Ur" + view.getUrl());
            }

            // Called for each resource, so the ad and exit checks repeat many times per load;
            // isAdded() stops getActivity() from being used after the fragment is detached.
            public void onLoadResource(WebView view, String url) {
                if (WebviewFragment.this.isAdded()) {

                    if (Connectivity.isConnected(getActivity())) {
                        mAdView.setVisibility(View.VISIBLE);
                    } else {
                        mAdView.setVisibility(View.GONE);
                    }

                    Log.e("view", "view" + view.getUrl());

                    // After isGuest, an encoded %20 becomes a space, so a URL that differs only in
                    // that encoding still matches exactly.
                    String pass = view.getUrl().replace("isGuest%20", "isGuest ");

                    // Exact comparison here; onPageFinished instead finds the fragment anywhere in
                    // the URL. Both cast the host to MainActivity, so any other host activity
                    // throws ClassCastException.
                    if (pass.equals(URL + "#roomlist")) {
                        ((MainActivity) getActivity()).onWebviewBackClickListenerEvent();
                    } else if (pass.equals(URL + "#closeChat")) {
                        ((MainActivity) getActivity()).onWebviewBackClickListenerEvent();
                    }
                }
            }

            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                Log.e("", "Finished loading URL: " + view.getUrl());

                if (WebviewFragment.this.isAdded()) {

                    if (Connectivity.isConnected(getActivity())) {
                        mAdView.setVisibility(View.VISIBLE);
                    } else {
                        mAdView.setVisibility(View.GONE);
                    }

                    if (view.getUrl().indexOf("#roomlist") != -1) {
                        ((MainActivity) getActivity()).onWebviewBackClickListenerEvent();
                    } else if (view.getUrl().indexOf("#closeChat") != -1) {
                        ((MainActivity) getActivity()).onWebviewBackClickListenerEvent();
                    }
                }
                // Kept outside the block above, so each finished page whose URL contains
                // #showSmiley opens a fresh dialog.
                if (WebviewFragment.this.isAdded() && view.getUrl().indexOf("#showSmiley") != -1) {
                    mSmileysDialog = new AahaDialogSmileys(getActivity());
                    mSmileysDialog.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the spinner on a failed load too; otherwise it would stay visible until a
                // later page finished.
                progressBar.setVisibility(View.GONE);
            }
        });

        // Five seconds after the view is built, the ad's visibility is checked again, in case no
        // page or ad event has fired by then.
        new Handler().postDelayed(() -> {
            if (WebviewFragment.this.isAdded()) {
                if (Connectivity.isConnected(getActivity())) {
                    Log.e("Conn", "Conn");
                    mAdView.setVisibility(View.VISIBLE);
                } else {
                    Log.e("NotConn", "NotConn");
                    mAdView.setVisibility(View.GONE);
                }
            }
        }, 5000);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // When the ad fails to load, the view stays visible if the device is online and is
                // hidden if it is offline.
                if (WebviewFragment.this.isAdded()) {
                    if (Connectivity.isConnected(getActivity())) {
                        Log.e("Conn", "Conn");
                        mAdView.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("NotConn", "NotConn");
                        mAdView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        // The room page loads last, after the settings and client are in place. Session cookies
        // are cleared first; the stored cookie is set only once that removal is done, so it is
        // not one of those removed.
        cookieManager.removeSessionCookies(removed -> {
            // The cookie is written as name=value with a Domain attribute, so it also goes to
            // subdomains of that host.
            cookieManager.setCookie("https://www.chatroom.example", strCookieName + "=" + strCookieVal + " ; Domain=" + "chatroom.example");
            CookieSyncManager.getInstance().sync();
            webView.loadUrl(URL);
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so smiley events reach this fragment only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers on the UI thread, which the WebView calls need. For example, position 2
     * appends a space, smileyTextArray[2] and a space to chatBox, and a second script then focuses
     * the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAahaSmileyClickListenerEvent(AahaSmileyClickListener aahaSmileyClickListener) {
        // Acts only while the dialog is showing, so a late event after dismissal does nothing.
        if (mSmileysDialog.isShowing()) {
            mSmileysDialog.dismiss();
            webView.loadUrl("javascript: (function() {document.getElementById('chatBox').value = document.getElementById('chatBox').value + ' " + smileyTextArray[aahaSmileyClickListener.position] + " ';}) ();");
            webView.loadUrl("javascript: (function() {document.getElementById('chatBox').focus();}) ();");
        }
    }
}
