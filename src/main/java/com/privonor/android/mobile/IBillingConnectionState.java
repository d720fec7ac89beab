/*
 * Abstract view of a billing connection's state through four boolean queries, plus ifNotClosed,
 * which runs a runnable synchronously only while isClosed() is false.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
abstract class IBillingConnectionState {

	public abstract boolean isClosed();
	public abstract boolean isConnected();
	public abstract boolean isConnecting();
	public abstract boolean isDisconnected();

	@NonNull
	@Override
	public abstract String toString();

	@AnyThread
	public void ifNotClosed(@NonNull Runnable runnable) {
		if (!isClosed()) {
			runnable.run();
		}
	}
}
