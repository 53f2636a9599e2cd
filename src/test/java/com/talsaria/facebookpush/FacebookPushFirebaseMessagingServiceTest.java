/*
 * Sends fake push intents to the messaging service through the manifest and inspects the one
 * notification it posts. Each test builds its intent with push(), whose extras the messaging stub
 * turns into data pairs. It then reads the posted notification through shown() and the tap
 * intent's "push" bundle through pushExtra(). Together the tests pin the notification's text, icon
 * and auto-cancel flag, the activity it opens, the fallback text used when title and body are
 * missing, and that a second push reuses both the notification slot and its pending intent.
 */
package com.talsaria.facebookpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookPushFirebaseMessagingServiceTest {

    /**
     * This is the Robolectric application whose manifest registers the services and whose
     * notification manager the tests read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The arguments alternate keys and values, so push("a", "1", "b", "2") adds a=1 and b=2. An
     * odd count throws on the last key, since pairs[i + 1] runs past the end.
     */
    private static Intent push(String... pairs) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < pairs.length; i += 2)
            intent.putExtra(pairs[i], pairs[i + 1]);
        return intent;
    }

    private Notification shown() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, and it is looked up by the id 123 that the
        // service is expected to use.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getNotification(123);
    }

    /**
     * Reads the "push" bundle from the intent that the pending intent was made with, which is
     * where the tests expect all data pairs to arrive.
     */
    private static Bundle pushExtra(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent().getBundleExtra("push");
    }

    @Test
    public void pushBecomesNotificationThatOpensTheGame() throws Exception {
        ManifestService.start(push("title", "Hello", "body", "Come back", "level", "7"));

        Notification notification = shown();
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A zero id would mean no drawable named app_icon exists, so this assertion guards against
        // comparing with a missing resource.
        int icon = context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName());
        assertNotEquals(0, icon);
        assertEquals(icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        Bundle pairs = opened.getBundleExtra("push");
        // The bundle carries every data pair and nothing else: three pairs pushed, three found.
        assertEquals(3, pairs.size());
        assertEquals("Hello", pairs.getString("title"));
        assertEquals("Come back", pairs.getString("body"));
        assertEquals("7", pairs.getString("level"));
    }

    @Test
    public void pushWithoutTitleAndBodyShowsFallbackText() throws Exception {
        // Only a non-display pair is sent, so title and body must fall back to fixed text while
        // the pair still reaches the tap intent.
        ManifestService.start(push("level", "7"));

        Notification notification = shown();
        assertEquals("TOY PARTY", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Joyce misses you! Hurry back and play with her!",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("7", pushExtra(notification.contentIntent).getString("level"));
    }

    @Test
    public void secondPushReplacesFirstAndItsIntentCarriesSecondPairs() throws Exception {
        // The shown() call here also asserts that exactly one notification exists after the first
        // push; only its pending intent is kept.
        ManifestService.start(push("title", "First", "body", "One"));
        PendingIntent first = shown().contentIntent;
        ManifestService.start(push("title", "Second", "body", "Two"));

        Notification notification = shown();
        assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The second push yields the very same PendingIntent object, and its saved intent now
        // holds the second push's pairs. So the extras were replaced in place rather than a new
        // intent being made.
        assertSame(first, notification.contentIntent);
        assertEquals("Second", pushExtra(first).getString("title"));
        assertEquals("Two", pushExtra(first).getString("body"));
    }
}
