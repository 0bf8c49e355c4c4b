/*
 * Checks the login screen: signing in, signing up, rejected input, and starting with a user
 * already stored. Accounts are created or checked directly through REST calls to the Parse server,
 * while the screen is driven through its text fields and buttons. The stored-user test follows the
 * started intent into the dashboard to check its pages and that BleService is started.
 */
package com.branolin.alphaapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.service.BleService;
import com.branolin.alphaapp.ui.activity.DashboardActivity;
import com.branolin.alphaapp.ui.activity.LoginActivity;
import com.branolin.alphaapp.ui.fragment.DeviceFragment;
import com.branolin.alphaapp.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import android.Manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-3: the start, sign in and sign up. */
public class LoginTest extends AppTestBase {

    /**
     * Builds a fresh LoginActivity for each call, fills in both fields, then clicks the given
     * button id.
     */
    private LoginActivity typeAndClick(String username, String password, int button) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_username)).setText(username);
        ((EditText) activity.findViewById(R.id.editText_password)).setText(password);
        activity.findViewById(button).performClick();
        return activity;
    }

    private static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signInStoresUserAndOpensDashboard() throws Exception {
        String name = uniqueName();
        rest("POST", "users", "{\"username\":\"" + name + "\",\"password\":\"secret\"}", null);
        final LoginActivity activity = typeAndClick(name, "secret", R.id.button_login);
        // Waits for either a started activity or the activity finishing, since the sign-in answer
        // arrives on the main looper.
        waitUntil(() -> next(activity) != null || activity.isFinishing());
        User user = UserData.getInstance(activity).getUser();
        assertNotNull(user);
        assertNotNull(UserData.session);
        // The token kept in UserData.session must be the one stored with the user.
        assertEquals(user.getSessionToken(), UserData.session);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsMessage() throws Exception {
        LoginActivity empty = typeAndClick("someone", "", R.id.button_login);
        // The empty-field message is checked with no wait, so the check runs before any network
        // call.
        assertEquals(empty.getString(R.string.login_empty_field), dialogText());
        assertNull(next(empty));

        String name = uniqueName();
        rest("POST", "users", "{\"username\":\"" + name + "\",\"password\":\"secret\"}", null);
        final LoginActivity wrong = typeAndClick(name, "wrong", R.id.button_login);
        waitUntil(() -> wrong.getString(R.string.login_failed).equals(dialogText()));
        assertNull(next(wrong));
        // A rejected password leaves no user stored.
        assertNull(UserData.getInstance(wrong).getUser());
    }

    @Test
    public void signUpCreatesUserThenSignsIn() throws Exception {
        String name = uniqueName();
        // The name is new, so signing up creates the account before signing in.
        final LoginActivity activity = typeAndClick(name, "pw1", R.id.button_signup);
        waitUntil(() -> activity.isFinishing());
        assertEquals(DashboardActivity.class.getName(), next(activity).getComponent().getClassName());
        // A direct REST login with the same password confirms the account exists on the server.
        assertTrue(rest("GET", "login?username=" + name + "&password=pw1", null, null).contains("sessionToken"));
    }

    @Test
    public void startWithStoredUserShowsDashboardAndStartsBleService() throws Exception {
        // Stores a user and session in preferences, as a previous sign in would.
        signedInUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a stored user, LoginActivity starts the dashboard during setup, so no wait is
        // needed.
        Intent intent = next(login);
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());

        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        // The first page is DeviceFragment; clicking action_my moves the pager to page 1, which
        // holds MyFragment.
        assertTrue(dashboard.getSupportFragmentManager().getFragments().get(0) instanceof DeviceFragment);
        dashboard.findViewById(R.id.action_my).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dashboard.getSupportFragmentManager().getFragments().get(1) instanceof MyFragment);
        // The dashboard starts BleService when it opens.
        assertEquals(BleService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
