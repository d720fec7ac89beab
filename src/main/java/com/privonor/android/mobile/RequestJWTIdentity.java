/*
 * Builds the device name and device ID that go into a JWT request. The ID comes from three
 * sources: the Android ID with manufacturer plus model, random UUIDs, or a caller-supplied ID with
 * a fixed name. Every source goes through `createIdentity`, which logs the raw values and then
 * validates the name and the ID. The first failure is returned as an `Error`.
 */
package com.privonor.android.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

final class RequestJWTIdentity {

    @NonNull
    public final DeviceName deviceName;
    @NonNull
    public final DeviceId deviceId;

    public RequestJWTIdentity(@NonNull DeviceName deviceName,
                              @NonNull DeviceId deviceId) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    @NonNull
    public static Either<Error, RequestJWTIdentity> withDeviceId(@NonNull Context context) {
        @SuppressLint("HardwareIds")
        final @Nullable String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The name is manufacturer and model separated by one space. It must stay within
        // `DeviceName.MAX_LENGTH` after trimming, or the identity fails.
        final String deviceName = Build.MANUFACTURER + " " + Build.MODEL;

        // A missing Android ID is checked as empty, so it gives the too-short error.
        return createIdentity(deviceName, androidId == null ? "" : androidId);
    }

    @NonNull
    public static Either<Error, RequestJWTIdentity> withUuid() {
        // A UUID string is 36 characters, exactly `DeviceId.MAX_LENGTH`, so it passes the length
        // check.
        final String deviceId = UUID.randomUUID().toString();
        final String deviceName = UUID.randomUUID().toString();
        return createIdentity(deviceName, deviceId);
    }

    @NonNull
    public static Either<Error, RequestJWTIdentity> withCustomId(@NonNull String id) {
        // Only the ID is validated against the caller's input. The fixed name always passes the
        // name checks.
        return createIdentity("EXTERNAL_CUSTOM_DEVICE_ID", id);
    }

    @NonNull
    private static Either<Error, RequestJWTIdentity> createIdentity(@NonNull String rawName,
                                                                    @NonNull String rawId) {
        Logger.debug(String.format("Creating an identity for JWT request:\n  DeviceName: %s\n  DeviceId: %s", rawName, rawId));
        // The name is parsed first. If it fails, the ID is never checked and only the name error
        // is returned.
        return DeviceName.parse(rawName).flatMapRight(name -> DeviceId.parse(rawId).mapRight(id -> create(name, id)));
    }

    private static RequestJWTIdentity create(DeviceName deviceName,
                                             DeviceId deviceId) {
        return new RequestJWTIdentity(deviceName, deviceId);
    }

    public static final class DeviceId {

        static final int MIN_LENGTH = 16;
        static final int MAX_LENGTH = 36;

        @NonNull
        public final String id;

        private DeviceId(@NonNull String id) {
            this.id = id;
        }

        @SuppressLint("DefaultLocale")
        public static Either<Error, DeviceId> parse(@NonNull String rawId) {
            // Length is measured after trimming, so spaces around an ID do not count. The limits
            // are inclusive: 15 characters is too short, while 16 through 36 are accepted.
            rawId = rawId.trim();

            if (rawId.length() < MIN_LENGTH) {
                return Either.left(Error.forMessage(String.format("Device ID is too short (min=%d)", MIN_LENGTH)));
            }
            if (rawId.length() > MAX_LENGTH) {
                return Either.left(Error.forMessage(String.format("Device ID is too long (max=%d)", MAX_LENGTH)));
            }

            return Either.right(new DeviceId(rawId));
        }
    }

    public static final class DeviceName {

        /**
         * Maximum length of a device name.
         */
        static final int MAX_LENGTH = 100;

        @NonNull
        public final String name;

        private DeviceName(@NonNull String name) {
            this.name = name;
        }

        @SuppressLint("DefaultLocale")
        public static Either<Error, DeviceName> parse(@NonNull String rawName) {
            // Trimming happens first, so a name of only spaces is reported as empty. A trimmed
            // name of 100 characters is accepted, but 101 is not.
            rawName = rawName.trim();

            if (rawName.isEmpty()) {
                return Either.left(Error.forMessage("Device name cannot be empty"));
            }
            if (rawName.length() > MAX_LENGTH) {
                return Either.left(Error.forMessage(String.format("Device name is too long (max=%d)", MAX_LENGTH)));
            }

            return Either.right(new DeviceName(rawName));
        }
    }
}
