/*
 * Walks the app's chain of screens from the launcher intent, building each started activity in
 * turn and running every service it started. For each screen it lets the looper and the network
 * settle, then draws the decor view into a PNG numbered by position. The walk ends at the first
 * screen that starts no further activity.
 */
package com.valvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: opens the launcher activity against the running stub server (api.base.url)
 * and follows each screen that the app opens, printing its name and saving its picture in
 * target/screens. Robolectric is the host, so this does the host's part: Picasso's provider and
 * the services that a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRun {

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvolin.com.squareup.picasso");
        // The intent is null if the package has no launcher activity, and then the loop never
        // runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valvolin");
        File screens = new File("target/screens");
        screens.mkdirs();
        // The counter i numbers the screens from 1 so that the saved files sort in the order the
        // screens were reached.
        for (int i = 1; intent != null; i++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Drains every service the screen started and starts each with a create and a start
            // command, because nothing else runs services here.
            for (Intent service; (service = shadowOf(screen).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                        service).create().startCommand(0, 1);
            }
            // In total this allows about 1 s of real sleep and 2 s of looper time for server
            // answers and delayed steps before the picture is taken.
            for (int t = 0; t < 20; t++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = screen.getWindow().getDecorView();
            // Under NATIVE graphics mode, drawing produces real pixels, and the bitmap takes the
            // decor view's laid-out size.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File(screens, i + "-" + screen.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + i + ": " + screen.getClass().getSimpleName() + " -> " + file);
            // The next started activity decides where the walk goes; null ends it.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }
}
