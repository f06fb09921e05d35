/*
 * Watches activity lifecycle events for the whole process, and when either of two named activities
 * resumes it changes their title text, calls s.g, and later shows a one-time toast. The
 * Application registers itself through install, and each resume of a matching activity posts a
 * delayed task on the main looper. That task relies on the static current reference, which the
 * pause, stop and destroy callbacks clear, so a task whose activity left the foreground stops on
 * its next run.
 */
package org.lorvolin.forza061;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import io.avm.r7.s;

import java.lang.ref.WeakReference;

public final class Entry extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so the tracking does not keep a finished activity alive.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);
    /**
     * Guards install so that calling it again adds no second listener.
     */
    private static boolean registered;
    /**
     * Limits the toast to once per process, across all matching activities.
     */
    private static boolean shown;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        install(this);
    }

    public static void install(Application app) {
        if (!registered) {
            app.registerActivityLifecycleCallbacks(new Entry());
            registered = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(final Activity activity) {
        String cls = activity.getClass().getName();
        if (cls.equals("studio.deimos.pinyonshift.SetupActivity") || cls.equals("studio.deimos.pinyonshift.PinyonShiftActivity")) {
            activity.setTitle("Forza Horizon");
            // Walks the whole decor tree because the visible title label may be a separate
            // TextView that setTitle does not reach.
            renameTitle(activity.getWindow().getDecorView(), 0);
            current = new WeakReference<>(activity);
            try {
                // A RuntimeException from s.g is logged and does not stop the renaming or the
                // toast.
                s.g(activity);
            } catch (RuntimeException e) {
                Log.w("AV-FORZA061", "Update check unavailable", e);
            }
            final Handler h = new Handler(Looper.getMainLooper());
            // Waits for the activity to gain window focus (up to 20 retries) before showing the toast once
            h.postDelayed(new Runnable() {
                int tries;

                @Override // java.lang.Runnable
                public void run() {
                    // Stops when the toast was already shown, or when this activity was paused or
                    // replaced as current, or is finishing or destroyed.
                    if (Entry.shown || Entry.current.get() != activity || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (!activity.hasWindowFocus()) {
                        // Polls every 250 ms after the first 700 ms run, so the last check happens
                        // at 700 + 20 × 250 = 5700 ms before it gives up.
                        if (tries++ >= 20) {
                            return;
                        }
                        h.postDelayed(this, 250L);
                        return;
                    }
                    Toast.makeText(activity, "APPS.EXAMPLE", Toast.LENGTH_LONG).show();
                    Entry.shown = true;
                    Log.i("AV-FORZA061", "ready");
                }
            }, 700L);
        }
    }

    private static void renameTitle(View v, int depth) {
        // The depth limit of 32 bounds the recursion on deeply nested layouts.
        if (v == null || depth > 32) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Only an exact full-text match is replaced.
            if ("Pinyon Shift".contentEquals(tv.getText())) {
                tv.setText("Forza Horizon");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                renameTitle(group.getChildAt(i), depth + 1);
            }
        }
    }

    private void forget(Activity activity) {
        // Clears only the matching activity, so events from other activities leave the tracked one
        // in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        forget(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        forget(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        forget(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
