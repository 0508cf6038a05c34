// The start: Robolectric as the app's host. It starts the stand-in server and two stand-in meters, lets
// Robolectric create MultimeterApp and start the manifest's launcher activity, and keeps the main looper
// running for -Dseconds=N (default 10), printing each screen that comes to the front and saving a
// screenshot of it under target/start/. No user actions: those belong to the tests.
// Run: mvn -q surefire:test -Dtest=AppStart -Dseconds=10   (after the build; not part of the test run)
package standin.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.meter.Meter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        Host host = new Host();
        new Meter(Meter.Model.QB_5G, "ZY", "00:11:22:33:44:01");
        new Meter(Meter.Model.P_66, "Bluetooth DMM", "00:11:22:33:44:02");
        System.out.println("server " + host.server.url());
        long seconds = Long.parseLong(System.getProperty("seconds", "10"));
        File dir = new File("target/start");
        dir.mkdirs();
        Activity shown = host.launch();
        int n = 0;
        shot(shown, new File(dir, (++n) + "-" + shown.getClass().getSimpleName() + ".png"));
        for (long t = 0; t < seconds * 1000; t += 10) {
            host.run(10);
            Activity top = host.top();
            if (top != null && top != shown) {
                shown = top;
                shot(top, new File(dir, (++n) + "-" + top.getClass().getSimpleName() + ".png"));
            }
        }
        host.server.stop();
    }

    private static void shot(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getName() + " -> " + file);
    }
}
