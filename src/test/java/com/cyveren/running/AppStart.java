package com.cyveren.running;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host would: the backend stand-in, the Application, then the manifest's launcher
 * intent. For each screen that comes up it prints the class and the visible texts and saves a PNG under
 * target/screens/. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Optional server input: -Dapp.answers=FILE, one answer a line: METHOD PATH JSON.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start();
        String answers = System.getProperty("app.answers");
        if (answers != null && !answers.isEmpty()) {
            for (String line : Files.readAllLines(new File(answers).toPath(), StandardCharsets.UTF_8)) {
                // The split limit of 3 keeps spaces inside the JSON: "POST /login {"ok": true}"
                // gives "POST", "/login" and the whole object; shorter lines, such as blank ones,
                // are skipped.
                String[] part = line.trim().split("\\s+", 3);
                if (part.length == 3) backend.answer(part[0], part[1], part[2]);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        backend.pointAppAt(app);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity the package manager lists for the launcher intent is used; with none,
        // get(0) throws and the run stops.
        launch.setClassName(app, found.get(0).activityInfo.name);

        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = launch;
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            show(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // Takes the next intent a screen started; it is null when none was started, which ends
            // the loop.
            next = shadowOf(app).getNextStartedActivity();
        }
        backend.shutdown();
    }

    /** Lets the main looper and the background requests run for a few seconds of clock time. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // Each of the 30 rounds moves the main looper 200 ms of fake time and sleeps 50 ms of
            // real time, about 6 s and 1.5 s in all, so background replies can arrive and be
            // posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName());
        for (String text : texts) System.out.println("  " + text);
        // Width and height are raised to at least 1, since createBitmap rejects a size of 0.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped with all its children, so only on-screen texts are
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
