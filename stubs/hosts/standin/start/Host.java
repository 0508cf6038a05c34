// Stands in for the part of Android that Robolectric leaves to the caller: the activity manager. It
// starts the activities the app asks for (launcher first), each with a parcelled copy of its intent
// (clearing the task or the top as its flags say), pauses and stops the one below, finishes those that finish, hands results back to the caller (also
// parcelled), starts and stops the app's services, and keeps the other intents (browser, installer,
// share targets) that the phone's other apps would take. It also starts the stand-in server on
// loopback and points NetConfig.URL_ROOT at it.
package standin.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.selviro.wyboem.config.NetConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Server;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public final Server server;
    /** The activities alive, bottom first. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps, in the order the app sent them. */
    public final List<Intent> external = new ArrayList<>();
    /** The app's services running, by class name. */
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Object[]> callers = new ArrayList<>();   // {controller, requestCode}, parallel to stack
    private boolean background;

    public Host() {
        try {
            server = Server.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        NetConfig.URL_ROOT = server.url();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity the manifest names, as Android does. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent, null, -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts an activity of the app with the intent, on top of the others. */
    public Activity start(Intent intent, ActivityController<? extends Activity> caller, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();   // the new task replaces the old
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // The instance of the class already there and all above it are finished; a new one is made.
            boolean found = false;
            for (ActivityController<? extends Activity> c : stack) {
                found |= c.get().getClass().getName().equals(intent.getComponent().getClassName());
                if (found) c.get().finish();
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !background) below.pause();
        ActivityController<? extends Activity> c;
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            c = Robolectric.buildActivity(cls, parcel(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(c);
        callers.add(new Object[]{caller, requestCode});
        c.setup();
        if (below != null && !background) below.stop();
        return c.get();
    }

    /** Copies the intent through a Parcel, as Android hands intents and results across. */
    private static Intent parcel(Intent intent) {
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Runs the main looper for the given time, letting the app's worker threads and the servers work. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pump();
        }
    }

    /** The home key: the app goes to the background, or comes back to the front. */
    public void background(boolean toBackground) {
        ActivityController<? extends Activity> c = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (c != null && toBackground && !background) c.pause().stop();
        if (c != null && !toBackground && background) c.restart().resume();
        background = toBackground;
    }

    /** Starts what the app asked for and finishes what finished, until nothing is left to do. */
    private void pump() {
        boolean changed = true;
        while (changed) {
            changed = false;
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) started.add(next);
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
            ShadowActivity.IntentForResult r;
            while (top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null) forResult.add(r);
            Collections.reverse(started);
            for (Intent intent : started) {
                ComponentName cn = intent.resolveActivity(app().getPackageManager());
                if (cn == null || !cn.getPackageName().equals(app().getPackageName())) {
                    external.add(intent);
                    continue;
                }
                int requestCode = -1;
                for (ShadowActivity.IntentForResult f : forResult) {
                    if (f.intent.filterEquals(intent)) requestCode = f.requestCode;
                }
                ActivityController<? extends Activity> caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                start(new Intent(intent).setComponent(cn), caller, requestCode);
                changed = true;
            }
            Intent service;
            while ((service = shadowOf(app()).getNextStartedService()) != null) {
                String name = service.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    try {
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
                services.get(name).startCommand(0, 1);
                changed = true;
            }
            while ((service = shadowOf(app()).getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(service.getComponent().getClassName());
                if (c != null) c.destroy();
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing() && !c.get().isDestroyed()) continue;
                boolean wasTop = i == stack.size() - 1;
                Object[] caller = callers.remove(i);
                stack.remove(i);
                if (c.get().isDestroyed()) continue;
                if (wasTop && !background) c.pause();
                ActivityController<? extends Activity> parent = (ActivityController<? extends Activity>) caller[0];
                int requestCode = (Integer) caller[1];
                if (parent != null && requestCode >= 0 && stack.contains(parent)) {
                    ShadowActivity s = shadowOf(c.get());
                    shadowOf(parent.get()).callOnActivityResult(requestCode, s.getResultCode(), parcel(s.getResultIntent()));
                }
                if (wasTop && !stack.isEmpty() && !background) stack.get(stack.size() - 1).restart().resume();
                c.stop().destroy();
                changed = true;
            }
        }
    }
}
