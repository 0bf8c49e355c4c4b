package com.branolin.alphaapp;

import android.app.Dialog;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.branolin.alphaapp.model.User;
import com.clj.fastble.BleManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;

/**
 * Shared set-up for the tests: the app runs in Robolectric against the stand-in servers that
 * stubs/server/run.sh starts; process-wide singletons are reset so each test starts clean.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static final String API = System.getProperty("alphaapp.api.url");
    protected static final String FILES = System.getProperty("alphaapp.parse.url");
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS).build();

    @Before
    public void resetSingletons() throws Exception {
        setStatic(UserData.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        UserData.session = null;
        Data.getInstance().setConnected(false);
        Data.getInstance().setSyncing(false);
        Data.getInstance().setConnecting(false);
        BleManager.reset();
        // ButterKnife re-enables clicks from a main looper task that an ended test may have dropped.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        System.clearProperty("fastble.devices");
        System.clearProperty("fastble.replies");
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /** A REST call to the Parse stand-in, as the app's own client sends it. */
    protected static String rest(String method, String path, String json, String session) throws Exception {
        Request.Builder builder = new Request.Builder().url(API + path)
                .header("X-Parse-Application-Id", "YOUR_APPLICATION_ID")
                .header("X-Parse-REST-API-Key", "YOUR_REST_API_KEY");
        if (session != null) {
            builder.header("X-Parse-Session-Token", session);
        }
        builder.method(method, json == null ? null
                : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            return response.body().string();
        }
    }

    protected static String uniqueName() {
        return "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** Signs a new user up on the server and stores it as the app's sign in does. */
    protected User signedInUser(String extraJson) throws Exception {
        String name = uniqueName();
        String body = "{\"username\":\"" + name + "\",\"password\":\"pw\""
                + (extraJson == null ? "" : "," + extraJson) + "}";
        rest("POST", "users", body, null);
        User user = new Gson().fromJson(rest("GET", "login?username=" + name + "&password=pw", null, null), User.class);
        UserData.session = user.getSessionToken();
        UserData.getInstance(RuntimeEnvironment.getApplication()).setUserJson(user);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PreferenceHelper.KEY_SESSION, user.getSessionToken())
                .putString(PreferenceHelper.KEY_USER_ID, user.getObjectId())
                .apply();
        return user;
    }

    /** The device's answers, one line per write the app makes (see the BLE stand-in). */
    protected static void deviceReplies(String... lines) throws Exception {
        File file = File.createTempFile("replies", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        System.setProperty("fastble.replies", file.getAbsolutePath());
    }

    /** The content text of the dialog shown last, or null. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null) {
            return ((MaterialDialog) dialog).getContentView().getText().toString();
        }
        return null;
    }
}
