/*
 * Runs a Strava sign-in inside a WebView and returns the token, athlete name and Strava cookie to
 * the caller. The WebView opens the authorization page, and onPageFinished watches each loaded
 * URL. When the app's redirect URL loads, OkHttp fetches it again to read the JSON. The WebView
 * then loads the dashboard, and that page load adds the cookie and finishes with RESULT_OK. Any
 * network or JSON failure closes the screen without a result.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.branolin.alphaapp.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StravaAuthActivity extends BaseActivity {
    public static final String INTENT_DATA_TOKEN = "INTENT_DATA_TOKEN";
    public static final String INTENT_DATA_NAME = "INTENT_DATA_NAME";
    public static final String INTENT_DATA_COOKIE = "INTENT_DATA_COOKIE";
    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.13; rv:61.0) Gecko/20100101 Firefox/61.0";
    private static final String TAG = "StravaAuthActivity";
    /**
     * Authorization request that opens first; after approval Strava redirects to the redirect_uri
     * host, which onPageFinished detects by its URL prefix.
     */
    private static final String AUTH_URL = "https://www.strava.com/oauth/authorize?client_id=YOUR_STRAVA_CLIENT_ID&response_type=code&" +
            "redirect_uri=https://api.cycling-app.example/strava&scope=" +
            "view_private,write&" +
            "approval_prompt=auto";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;

    private OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Created in onCreate; OkHttp callbacks run off the main thread, so closing the screen and
     * driving the WebView from them go through this handler.
     */
    private WeakHandler mHandler;
    /** No token: closes the screen without a result. */
    private Runnable mCloseWithoutResult = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            finish();
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        // Shared by both branches of onPageFinished: the redirect branch adds the token and name,
        // and the dashboard branch adds the cookie and returns the intent as the result.
        Intent intent = new Intent();

        @Override
        public void onPageFinished(WebView view, String url) {
            // The OAuth redirect target answers with the token and athlete as JSON
            if (url.startsWith("https://api.cycling-app.example/")) {
                // Hides the raw JSON page behind a loading dialog while the token is fetched.
                mWebView.setVisibility(View.GONE);
                showLoadingMessage(R.string.loading);
                // Requests the same redirect URL through OkHttp because the WebView does not hand
                // back the response body.
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        mHandler.post(mCloseWithoutResult);
                    }


                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept as a string for parsing.
                        String jsonString = response.body().string();
                        Log.e(TAG, "onResponse: received token response");
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            String token = jsonObject.getString("access_token");
                            JSONObject athlete = jsonObject.getJSONObject("athlete");
                            // A missing key in the JSON throws JSONException, which closes the
                            // screen without a result.
                            String name = athlete.getString("firstname") + " " + athlete.getString("lastname");
                            // Posted to the main thread because the WebView must be driven from
                            // it; finishing this load is what reaches the dashboard branch.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("https://www.strava.com/dashboard");
                                }
                            });
                            intent.putExtra(INTENT_DATA_TOKEN, token);
                            intent.putExtra(INTENT_DATA_NAME, name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.post(mCloseWithoutResult);
                        }
                    }
                });
            } else if (url.startsWith("https://www.strava.com/dashboard")) {
                // Only the dashboard, loaded once the token has arrived, ends the login.
                String cookie = CookieManager.getInstance().getCookie("www.strava.com");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // The cookie is read after the dashboard has loaded, so it comes from the
                // signed-in session.
                intent.putExtra(INTENT_DATA_COOKIE, cookie);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strava_auth);
        ButterKnife.bind(this);
        mHandler = new WeakHandler();
        initToolBar();
        // JavaScript is enabled so the sign-in page can run in the WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.getSettings().setUserAgentString(USER_AGENT);
        mWebView.loadUrl(AUTH_URL);


        // Cookie syncing starts after the first load is queued; the cookie is read only later, in
        // the dashboard branch.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
    }

    private void initToolBar() {
        mToolbar.setTitle(R.string.connect_strava);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
