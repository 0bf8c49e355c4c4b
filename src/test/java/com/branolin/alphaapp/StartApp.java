/*
 * Starts an app activity under Robolectric with native graphics and saves what it shows. The
 * activity comes from the package's launch intent, or from the class named by a system property,
 * and is created and resumed. If that activity finished while starting another, the started one is
 * built instead. The visible texts of the view tree are printed in depth-first order. The decor
 * view is then laid out at a fixed 1080×1920 size and drawn into a PNG.
 */
package com.branolin.alphaapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test: its name keeps it out of `mvn test`). Builds the manifest's launcher
 * activity, or the activity class named by -Dstart.activity, in Robolectric, lets the main looper
 * settle, prints the texts shown on screen and writes target/screen.png.
 * Run: bash stubs/server/run.sh start && mvn -q test -Dtest=StartApp [-Dstart.activity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty default, not null, is what makes the launch intent of the manifest's launcher
        // activity the choice below.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // asSubclass makes a class name that is not an Activity fail with ClassCastException
        // before anything is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the tasks posted to the main looper during setup, so that a finish or a start of
        // another activity has happened before the check below.
        ShadowLooper.idleMainLooper();
        Activity shown = activity;
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // Follows a single hop only: the target of an activity that finished itself replaces it,
        // and a further redirect from that target is not followed.
        if (next != null && activity.isFinishing()) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getName());
        printTexts(root);
        // Measure and layout give the view tree the same size as the bitmap below, so drawing
        // fills the 1080×1920 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // project root, where target already exists.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + file.getAbsolutePath());
    }

    /**
     * A hidden view stops the walk for its whole subtree, INVISIBLE as well as GONE. An empty text
     * falls back to the hint, and children are visited in index order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
