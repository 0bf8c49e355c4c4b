/*
 * Robolectric tests that drive MyInfoActivity and the screens it starts: signing out, editing and
 * saving the profile, the save prompt on back, the zones derived from FTP and maximum heart rate,
 * and Strava authorization through StravaAuthActivity's WebView. Child screens are built by hand
 * from the intent the parent started. Their result is handed back with receiveResult, since
 * Robolectric does not run the started activity itself. What the app saved is checked twice: in
 * the stored user from UserData and in a fresh GET of the user record from the server. Saves run
 * asynchronously, so each check after a toolbar OK waits with waitUntil.
 */
package com.branolin.alphaapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.branolin.alphaapp.model.User;
import com.branolin.alphaapp.ui.activity.DashboardActivity;
import com.branolin.alphaapp.ui.activity.LoginActivity;
import com.branolin.alphaapp.ui.activity.MyInfoActivity;
import com.branolin.alphaapp.ui.activity.StravaAuthActivity;
import com.branolin.alphaapp.ui.activity.TextInputActivity;
import com.codetroopers.betterpickers.numberpicker.NumberPicker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import butterknife.internal.DebouncingOnClickListener;
import cn.finalteam.rxgalleryfinal.GalleryPickActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 6, 7: sign out, edit profile, connect Strava; the zone rules behind FTP and max HR. */
public class MyInfoTest extends AppTestBase {

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife drops a click until the main looper runs its re-enable task; a test's
        // looper reset can lose that task, so it is set here.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Clicks a view bound by ButterKnife (one click per looper turn). */
    private static void click(Activity activity, int id) {
        // Idling first runs any pending task, such as the debounce re-enable, before the click.
        // Idling after lets the dialogs or activity starts that the click posts happen before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent from its queue, so each call returns the next start in
        // order, or null when the activity started nothing more.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toolbarOk(Activity activity) {
        // Fires the action_ok menu item by its id, as a tap on it would; it is used both to
        // confirm the text editor and to save the profile.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_ok, 0);
    }

    /** Types a number into the picker the row opened and presses its set button. */
    private static void pick(MyInfoActivity activity, int row, String digits) throws Exception {
        click(activity, row);
        // The row's click shows the picker dialog, so the latest dialog is that picker.
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(com.codetroopers.betterpickers.R.id.number_picker);
        // mNumbers is the picker's private array of digit buttons, indexed by digit; reflection
        // reaches it so that digits can be typed as key presses.
        Field field = NumberPicker.class.getDeclaredField("mNumbers");
        field.setAccessible(true);
        Button[] keys = (Button[]) field.get(picker);
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit character into its key index, so '7' presses keys[7]; only the
            // characters 0 to 9 map to a key.
            keys[c - '0'].performClick();
        }
        // The done button hands the typed number to the activity; the idle afterwards lets the
        // row's text update before the test reads it.
        ShadowDialog.getLatestDialog().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void back(Activity activity) {
        // Both down and up are sent, because an Activity acts on back when a tracked key comes up;
        // that runs its back handling, including the unsaved-edits prompt.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Sends the Strava screen's token request to the stand-in on this local port. */
    private static void tokenServerPort(StravaAuthActivity strava, int port) throws Exception {
        // The private client is swapped for one whose interceptor keeps each request's path and
        // query and rewrites only the scheme, host and port, so the call reaches the local server.
        // The swap must happen before the page that triggers the request is reported finished.
        Field field = StravaAuthActivity.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        field.set(strava, new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build());
    }

    private static JSONObject serverUser(User user) throws Exception {
        // A fresh GET of the user's own record with that user's session token, so each call
        // reflects what the app last wrote to the server.
        return new JSONObject(rest("GET", "users/" + user.getObjectId(), null, user.getSessionToken()));
    }

    @Test
    public void signOutClearsUserClosesScreensAndOpensLogin() throws Exception {
        signedInUser(null);
        // The location and storage permissions are granted before the dashboard is built, so its
        // setup runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The dashboard is built first so that it is an open screen; sign-out must close it too,
        // as checked below.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        click(info, R.id.layout_exit_login);
        // Sign-out empties the stored user, finishes both screens and starts LoginActivity in a
        // cleared task.
        assertNull(UserData.getInstance(info).getUser());
        assertTrue(dashboard.isFinishing());
        assertTrue(info.isFinishing());
        Intent login = next(info);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a single bit, since the intent may carry other
        // flags too.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void editedProfileIsSavedAndServerValuesShown() throws Exception {
        User user = signedInUser(null);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();

        // name: the text editor opens with the username and returns the typed text
        click(info, R.id.layout_name);
        // The intent the name row started is kept, because receiveResult below needs this same
        // intent to match the request it answers.
        Intent edit = next(info);
        assertEquals(user.getUsername(), edit.getStringExtra(TextInputActivity.INTENT_DATA_CONTENT));
        TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class, edit).setup().get();
        ((EditText) input.findViewById(R.id.editText)).setText("Rider");
        toolbarOk(input);
        assertTrue(input.isFinishing());
        assertEquals("Rider", shadowOf(input).getResultIntent().getStringExtra(TextInputActivity.INTENT_DATA_RESULT));
        // The editor's result is delivered to the profile screen as if the editor had returned on
        // its own.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        click(info, R.id.layout_sex);
        MaterialDialog sex = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the sex list is chosen; the stored and server sex are then 1, and the
        // label shows the female string.
        sex.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(info, R.id.layout_weight, "72");

        // avatar: the picker asks the system for an image, answered with a file written here
        File image = File.createTempFile("avatar", ".png");
        // The same bytes are expected back from the uploaded avatar's URL at the end of the test.
        Files.write(image.toPath(), "avatar-bytes".getBytes(StandardCharsets.UTF_8));
        click(info, R.id.layout_avatar);
        // The avatar row starts the gallery picker, which in turn asks the system for content; the
        // test answers that request with the temp file's Uri.
        GalleryPickActivity gallery = Robolectric.buildActivity(GalleryPickActivity.class, next(info)).setup().get();
        Intent getContent = next(gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        shadowOf(gallery).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        toolbarOk(info);
        // The save is asynchronous, so the test waits until the stored user has an avatar URL
        // before it checks the other stored fields.
        waitUntil(() -> !UserData.getInstance(info).getUser().getAvatar().isEmpty());
        User stored = UserData.getInstance(info).getUser();
        assertEquals(1, stored.getSex());
        assertEquals(72f, stored.getWeight(), 0.001);
        // Each serverUser call is a separate GET; sex and nickname are read from the server's
        // copy, not from the local one.
        assertEquals(1, serverUser(user).getInt("sex"));
        assertEquals("Rider", serverUser(user).getString("nickname"));
        assertEquals("Rider", text(info, R.id.textView_name));
        assertEquals(info.getString(R.string.female), text(info, R.id.textView_sex));
        assertEquals("72.0", text(info, R.id.textView_weight));
        // Downloading the stored avatar URL must return the temp file's bytes; try-with-resources
        // closes the response.
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(stored.getAvatar()).build()).execute()) {
            assertEquals("avatar-bytes", avatar.body().string());
        }
    }

    @Test
    public void leavingWithEditsAsksToSave() throws Exception {
        User user = signedInUser(null);
        MyInfoActivity clean = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // With no edits, back closes the screen at once, without a prompt.
        back(clean);
        assertTrue(clean.isFinishing());

        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Weight 80 counts as an unsaved edit from here on.
        pick(info, R.id.layout_weight, "80");
        UserData.session = "expired"; // this save fails and the edits stay unsaved
        toolbarOk(info);
        // The failed save shows the upload_error dialog, and the test waits for that text.
        waitUntil(() -> info.getString(R.string.upload_error).equals(dialogText()));
        // The real session is restored before back, so the save started from the prompt below can
        // succeed.
        UserData.session = user.getSessionToken();
        back(info);
        // With unsaved edits, back does not finish the screen; it asks with the did_not_save
        // dialog instead.
        assertFalse(info.isFinishing());
        assertEquals(info.getString(R.string.did_not_save), dialogText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The prompt's positive button saves the edit: the stored weight becomes 80, and the
        // server holds 80 as an int.
        waitUntil(() -> UserData.getInstance(info).getUser().getWeight() == 80f);
        assertEquals(80, serverUser(user).getInt("weight"));
    }

    @Test
    public void ftpSetsPowerZonesAndMaxHeartRateSetsHeartRateZones() throws Exception {
        User user = signedInUser(null);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The second pick replaces the first: 300 is typed, then 203, and only 203 is shown and
        // saved.
        pick(info, R.id.layout_ftp, "300");
        pick(info, R.id.layout_ftp, "203");
        pick(info, R.id.layout_max_heartrate, "187");
        assertEquals("203", text(info, R.id.textView_ftp));
        toolbarOk(info);
        // FTP 203 in the stored user marks the save as done before the server's fields are read.
        waitUntil(() -> UserData.getInstance(info).getUser().getFTP() == 203);
        assertEquals("187", text(info, R.id.textView_max_heartrate));

        // by hand: 203 x .55 .56 .75 .76 .90 .91 1.05 1.06 1.20 1.21 1.50 1.51, each cut to an int
        JSONObject s = serverUser(user);
        // As a worked case, 203 x 1.05 = 213.15 is cut to 213 for powerZone4High, and 203 x 1.06 =
        // 215.18 gives 215 for powerZone5Low.
        int[] power = {111, 113, 152, 154, 182, 184, 213, 215, 243, 245, 304, 306};
        String[] powerKeys = {"powerZone1High", "powerZone2Low", "powerZone2High", "powerZone3Low", "powerZone3High",
                "powerZone4Low", "powerZone4High", "powerZone5Low", "powerZone5High", "powerZone6Low",
                "powerZone6High", "powerZone7Low"};
        for (int i = 0; i < power.length; i++) {
            // The key name is the assertion message, so a failing zone names its field.
            assertEquals(powerKeys[i], power[i], s.getInt(powerKeys[i]));
        }
        // 187 x .5 .6 .7 .8 .9 cut to an int; each next zone starts one above; zone 5 ends at the maximum
        int[] hr = {93, 112, 113, 130, 131, 149, 150, 168, 169, 187};
        // Worked case: 187 x 0.7 = 130.9 is cut to 130 for hrZone2High, and hrZone3Low starts one
        // above it at 131.
        String[] hrKeys = {"hrZone1Low", "hrZone1High", "hrZone2Low", "hrZone2High", "hrZone3Low", "hrZone3High",
                "hrZone4Low", "hrZone4High", "hrZone5Low", "hrZone5High"};
        for (int i = 0; i < hr.length; i++) {
            assertEquals(hrKeys[i], hr[i], s.getInt(hrKeys[i]));
        }
        // The maximum heart rate itself is saved as typed.
        assertEquals(187, s.getInt("maxHeartrate"));
    }

    @Test
    public void stravaTokenNameAndCookieAreSavedWithProfile() throws Exception {
        User user = signedInUser(null);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The Strava row starts StravaAuthActivity; the same intent is kept so its result can be
        // delivered back later.
        click(info, R.id.layout_strava);
        Intent auth = next(info);
        StravaAuthActivity strava = Robolectric.buildActivity(StravaAuthActivity.class, auth).setup().get();
        WebView web = strava.findViewById(R.id.webView);
        // The WebView's first load is the authorization page, and its redirect_uri is where the
        // code comes back.
        String authorize = shadowOf(web).getLastLoadedUrl();
        assertTrue(authorize.startsWith("https://www.strava.com/oauth/authorize"));
        assertTrue(authorize.contains("redirect_uri=https://api.cycling-app.example/strava&"));
        // The test calls the screen's WebViewClient directly with each URL in turn, in place of
        // real page loads.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, authorize); // the login page itself
        // Finishing the login page alone must not close the screen.
        assertFalse(strava.isFinishing());
        // The client is redirected before the code arrives, so the token request that follows goes
        // to the local server.
        tokenServerPort(strava, 1337);
        // A finished page at the redirect URI with a code starts the token request; after it, the
        // screen loads the Strava dashboard, which the test waits for.
        client.onPageFinished(web, "https://api.cycling-app.example/strava?code=abc");
        waitUntil(() -> "https://www.strava.com/dashboard".equals(shadowOf(web).getLastLoadedUrl()));
        // The session cookie is set before the dashboard finish is reported, and the result's
        // cookie extra must include it.
        CookieManager.getInstance().setCookie("https://www.strava.com", "strava_session=s1");
        client.onPageFinished(web, "https://www.strava.com/dashboard");
        // Finishing the dashboard page closes the screen with RESULT_OK and puts the token, the
        // athlete name and the cookie in the result extras.
        assertTrue(strava.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(strava).getResultCode());
        Intent result = shadowOf(strava).getResultIntent();
        assertEquals("token-abc", result.getStringExtra(StravaAuthActivity.INTENT_DATA_TOKEN));
        assertEquals("Athlete abc", result.getStringExtra(StravaAuthActivity.INTENT_DATA_NAME));
        assertTrue(result.getStringExtra(StravaAuthActivity.INTENT_DATA_COOKIE).contains("strava_session=s1"));

        // The result goes back to the profile screen under the intent that started it, and the
        // name label shows the athlete name until the save.
        shadowOf(info).receiveResult(auth, Activity.RESULT_OK, result);
        assertEquals("Athlete abc", text(info, R.id.textView_strava_name));
        toolbarOk(info);
        // After the save, the stored user holds the token and the server holds the cookie. The
        // label switches to the connected text, and the screen stays open.
        waitUntil(() -> "token-abc".equals(UserData.getInstance(info).getUser().getStravaToken()));
        assertTrue(serverUser(user).getString("stravaCookie").contains("strava_session=s1"));
        assertEquals(info.getString(R.string.connected), text(info, R.id.textView_strava_name));
        assertFalse(info.isFinishing());
    }

    @Test
    public void failedStravaTokenRequestClosesWithoutResult() throws Exception {
        // The screen is built without an intent, because the token request is started directly by
        // the client call below.
        StravaAuthActivity strava = Robolectric.buildActivity(StravaAuthActivity.class).setup().get();
        WebView web = strava.findViewById(R.id.webView);
        tokenServerPort(strava, 1); // nothing listens there
        // The code URL starts a token request that cannot connect.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://api.cycling-app.example/strava?code=abc");
        // The screen must close on the failure, so the test polls until it is finishing.
        waitUntil(strava::isFinishing);
        // The latest dialog is the one shown during the request; it must be dismissed, and the
        // result is RESULT_CANCELED, so no token reaches the caller.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(strava).getResultCode());
    }
}
