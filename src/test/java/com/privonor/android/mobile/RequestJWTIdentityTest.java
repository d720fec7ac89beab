/*
 * Checks the three ways RequestJWTIdentity gets a device ID (the Android ID, a random UUID or a
 * custom string), the length limits on that ID and the check that refuses a blank device name.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestJWTIdentityTest {
    @Test
    public void identifiesTheDeviceByItsAndroidId() {
        final Context context = RuntimeEnvironment.getApplication();
        // Robolectric's settings store lets the test choose the Android ID; this one has exactly
        // 16 characters, the minimum.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

        final RequestJWTIdentity identity = RequestJWTIdentity.withDeviceId(context).getRight();

        assertEquals("0123456789abcdef", identity.deviceId.id);
        // The device name is the manufacturer and model joined by a space, then trimmed.
        assertEquals((Build.MANUFACTURER + " " + Build.MODEL).trim(), identity.deviceName.name);

        // A null Android ID is reported as too short rather than as missing.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("Device ID is too short (min=16)", RequestJWTIdentity.withDeviceId(context).getLeft().message);
    }

    @Test
    public void uuidsAndCustomIdsAreCheckedForLength() {
        final RequestJWTIdentity uuid = RequestJWTIdentity.withUuid().getRight();
        assertEquals(36, uuid.deviceId.id.length());
        assertNotEquals(uuid.deviceId.id, uuid.deviceName.name);

        // Surrounding spaces are trimmed before the length check, leaving 18 characters, inside
        // the 16 to 36 range.
        assertEquals("abcdefghijklmnopqr", RequestJWTIdentity.withCustomId("  abcdefghijklmnopqr    ").getRight().deviceId.id);
        assertEquals("Device ID is too short (min=16)", RequestJWTIdentity.withCustomId("abc").getLeft().message);
        // Builds a string of 37 x characters, one more than the maximum.
        assertEquals("Device ID is too long (max=36)", RequestJWTIdentity.withCustomId(new String(new char[37]).replace('\0', 'x')).getLeft().message);
        assertEquals("Device name cannot be empty", RequestJWTIdentity.DeviceName.parse("   ").getLeft().message);
    }
}
