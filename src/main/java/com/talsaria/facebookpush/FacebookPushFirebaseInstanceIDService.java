/*
 * Handles Firebase instance ID token refreshes: it fetches the current token from the
 * FirebaseInstanceId singleton, writes it to the debug log, then passes it to
 * sendRegistrationToServer.
 */
package com.talsaria.facebookpush;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FacebookPushFirebaseInstanceIDService extends FirebaseInstanceIdService
{
	private static final String TAG = "FBFirebaseIDService";

	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d(TAG, "Refreshed token: " + refreshedToken);

		sendRegistrationToServer(refreshedToken);
	}

	// The token is not forwarded anywhere.
	private void sendRegistrationToServer(String token) {
	}
}
