/*
 * Resolves the service class from the merged manifest by action alone, then runs it through
 * Robolectric's create and start-command lifecycle with the caller's full intent.
 */
package com.talsaria.facebookpush;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Starts the service that the manifest registers for an intent's action, as Android does. */
final class ManifestService {

    static void start(Intent intent) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The query intent carries only the action and this package, so extras never affect
        // matching and services from other packages are excluded.
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent(intent.getAction()).setPackage(context.getPackageName()), 0);
        // None or several matches fail here rather than starting an arbitrary service.
        assertEquals(1, found.size());
        Class<? extends Service> type = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
        // Flags 0 and start id 1 reach onStartCommand together with the intent given to
        // buildService.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }
}
