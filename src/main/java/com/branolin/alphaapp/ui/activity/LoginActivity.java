/*
 * With a user already stored, onCreate restores the session token and goes straight to the
 * dashboard without ever showing a layout. Otherwise both buttons share onClick: sign in calls
 * login, while sign up posts the credentials as JSON and then runs the same login once the account
 * is created. A successful login stores the session both in memory and in preferences, together
 * with the user, then replaces this screen with the dashboard.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolin.alphaapp.PreferenceHelper;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.model.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Launcher. With a stored user it restores the session and opens the dashboard at once; otherwise
 * it signs in or signs up with the typed username and password.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.editText_username)
    EditText mEditTextUsername;
    @BindView(R.id.editText_password)
    EditText mEditTextPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserData.getInstance(this).getUser();
        if (user != null) {
            // The stored user may have been refreshed from users/{id}, which carries no session
            // token, so the token saved at sign in comes first.
            UserData.session = mPreferences.getString(PreferenceHelper.KEY_SESSION, user.getSessionToken());
            openDashboard();
            // Returns before setContentView and binding, so on this path the views stay null and
            // onClick can never run.
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.login_title);
    }

    @OnClick({R.id.button_login, R.id.button_signup})
    public void onClick(View view) {
        // The username is trimmed but the password is taken as typed, so leading or trailing
        // spaces in it are kept.
        final String username = mEditTextUsername.getText().toString().trim();
        final String password = mEditTextPassword.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showMessage(R.string.login_empty_field, android.R.string.ok);
            return;
        }
        // A session left from a signed-out user must not go with these requests.
        UserData.session = null;
        if (view.getId() == R.id.button_login) {
            showLoadingMessage(R.string.login_signing_in);
            login(username, password);
        } else {
            showLoadingMessage(R.string.login_signing_up);
            JSONObject json = new JSONObject();
            try {
                json.put("username", username);
                json.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog stays up through signup and the login that follows; it is closed
            // by signup's onError or by login's callbacks.
            APIManager.getInstance().signup(new Subscriber<User>() {
                @Override
                public void onCompleted() {
                    login(username, password);
                }

                @Override
                public void onError(Throwable e) {
                    dismissDialog();
                    showMessage(R.string.login_signup_failed, android.R.string.ok);
                }

                // The signup reply is discarded; the user and session come from the login that
                // onCompleted starts.
                @Override
                public void onNext(User user) {
                }
            }, RequestBody.create(MediaType.parse("application/json"), json.toString()));
        }
    }

    private void login(final String username, String password) {
        APIManager.getInstance().login(new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showMessage(R.string.login_failed, android.R.string.ok);
            }

            @Override
            public void onNext(User user) {
                dismissDialog();
                // The in-memory token is set before the dashboard opens, so the dashboard's first
                // requests carry it; the preference copy is what onCreate reads on later launches.
                UserData.session = user.getSessionToken();
                UserData.getInstance(LoginActivity.this).setUserJson(user);
                // apply writes in the background, so openDashboard does not wait for the disk.
                mPreferences.edit()
                        .putString(PreferenceHelper.KEY_SESSION, user.getSessionToken())
                        .putString(PreferenceHelper.KEY_USERNAME, username)
                        .putString(PreferenceHelper.KEY_USER_ID, user.getObjectId())
                        .putBoolean(PreferenceHelper.KEY_ISLOGIN, true)
                        .apply();
                openDashboard();
            }
        }, username, password);
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        // Finishing removes this screen from the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }
}
