/*
 * Starts the service that the manifest registers for the instance-ID event, then checks that it
 * logged the current token exactly once under the FBFirebaseIDService tag.
 */
package com.talsaria.facebookpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookPushFirebaseInstanceIDServiceTest {

    @Test
    public void tokenRefreshLogsTheCurrentToken() throws Exception {
        ManifestService.start(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));

        // The token is read after the service ran, which works because the instance holds one
        // token for its lifetime, so the logged token and this one match.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FBFirebaseIDService");
        // Exactly one entry is required: no log, or a second log under this tag, fails the test.
        assertEquals(1, logs.size());
        assertEquals("Refreshed token: " + token, logs.get(0).msg);
    }
}
