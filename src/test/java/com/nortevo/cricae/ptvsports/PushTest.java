/*
 * Delivers GCM pushes the way the platform does and checks the notification that GcmIntentService
 * posts. push sends the RECEIVE broadcast and takes the service start the receiver made, checking
 * that a wake lock is held. It then runs the service and checks that the lock was released, and
 * returns the notification with id 1, or null if none was posted. Wrapper pushes are checked
 * against a table of expected icon, action, data and component. Application pushes are also handed
 * to observers attached to the service; the observer is detached after each test because the
 * registration outlives the test instance.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nortevo.cricae.ptvsports.services.BaseResponseModel;
import com.nortevo.cricae.ptvsports.services.GcmIntentService;
import com.nortevo.cricae.ptvsports.services.IApplicationPushObserver;
import com.nortevo.cricae.ptvsports.services.PushMessageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<BaseResponseModel> observed = new ArrayList<>();
    /**
     * Records every model the service passes to attached observers, in the order it arrives.
     */
    private final IApplicationPushObserver observer = (context, model) -> observed.add(model);

    @After
    public void detach() {
        GcmIntentService.detach(observer);
    }

    /** Delivers a push as GCM does: the broadcast, the receiver's service start, the service. */
    private Notification push(String... extras) {
        // The category is the app's own package, which lets the app's receiver accept the
        // broadcast.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        // Extras come as key, value pairs, so the count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            gcm.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(gcm);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Robolectric.buildIntentService(GcmIntentService.class, started).handleIntent();
        assertFalse("the service releases the receiver's wake lock", ShadowPowerManager.getLatestWakeLock().isHeld());
        // Id 1 is the single slot the service posts to; null means that nothing was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static Intent opened(Notification notification) {
        // Reads the intent held inside the notification's PendingIntent, which is what a tap would
        // open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private Notification wrapper(String type, String number, String url, String packageName) {
        return push("pushSource", "wrapper", "type", type, "title", "PTV", "shortText", "Tonight",
                "longText", "Final tonight at 8", "number", number, "url", url, "packageName", packageName);
    }

    @Test
    public void aWrapperPushPostsTheNotificationItsTypeCallsFor() {
        // The launcher activity that a LAP push for this app's own package is expected to open.
        String launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
        // LAP opens the app when it is installed; for an absent package it falls back to the
        // market page, as OIS always does.
        Object[][] cases = {
                // type, package, icon, action, data, component
                {"SMS", null, R.drawable.ic_sms_to_sub, Intent.ACTION_SENDTO, "smsto:8001", null},
                {"CALL", null, R.drawable.ic_call_to_sub, Intent.ACTION_CALL, "tel:8001", null},
                {"URL", null, R.drawable.ic_open_url, Intent.ACTION_VIEW, "http://ptv.example/live", null},
                {"LAP", app.getPackageName(), R.drawable.ic_launch_app, Intent.ACTION_MAIN, null, launcher},
                {"LAP", "com.absent.app", R.drawable.ic_launch_app, Intent.ACTION_VIEW, "market://details?id=com.absent.app", null},
                {"OIS", "com.other.app", R.drawable.ic_open_in_market, Intent.ACTION_VIEW, "market://details?id=com.other.app", null},
        };
        for (Object[] c : cases) {
            String type = (String) c[0];
            Notification n = wrapper(type, "8001", "http://ptv.example/live", (String) c[1]);
            Intent intent = opened(n);
            // The Integer is unboxed so that it is compared as a number with getResId.
            assertEquals(type, (int) (Integer) c[2], n.getSmallIcon().getResId());
            assertEquals(type, c[3], intent.getAction());
            assertEquals(type, c[4], intent.getDataString());
            assertEquals(type, c[5], intent.getComponent() == null ? null : intent.getComponent().getClassName());
            assertEquals(type, "PTV", n.extras.getString(Notification.EXTRA_TITLE));
            // The push type travels on to the opened intent as its "type" extra.
            assertEquals(type, type, intent.getStringExtra("type"));
        }
    }

    @Test
    public void anUnknownWrapperTypeOrAPushWithoutSourcePostsNothing() {
        // An unknown wrapper type posts nothing, and a push without pushSource is not handled at
        // all.
        assertNull(wrapper("FAX", "8001", null, null));
        assertNull(push("type", "URL", "title", "PTV", "url", "http://ptv.example/live"));
    }

    @Test
    public void anApplicationPushOpensItsUrlOrTheAppAndReachesAttachedObservers() {
        // Attached only in this test; detach in @After undoes it.
        GcmIntentService.attach(observer);
        Notification url = push("pushSource", "other", "type", "URL", "title", "Live now",
                "shortText", "Final", "url", "http://ptv.example/live");
        // An application push uses the app's own notification icon, not the wrapper type icons.
        assertEquals(R.mipmap.notification_icon, url.getSmallIcon().getResId());
        assertEquals("Live now", url.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Intent.ACTION_VIEW, opened(url).getAction());
        assertEquals("http://ptv.example/live", opened(url).getDataString());
        PushMessageModel model = (PushMessageModel) observed.get(0);
        assertEquals("http://ptv.example/live", model.getUrl());

        Notification news = push("pushSource", "other", "type", "NEWS", "title", "Squad named", "shortText", "15 players");
        // A push with no URL opens the splash screen.
        assertEquals(SplashActivity.class.getName(), opened(news).getComponent().getClassName());
        // The observer received both application pushes, one model each.
        assertEquals(2, observed.size());
        assertEquals("Squad named", ((PushMessageModel) observed.get(1)).getTitle());
    }
}
