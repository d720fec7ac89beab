/*
 * Runs a caller's flow from an intermediate activity and reports when it ends. open has the
 * main-thread RequestManager allocate an ID, queue a Request with the listener and launch
 * ProxyActivity carrying that ID in its intent; onCreate pops the Request and calls
 * onProxyActivityOpened. onActivityResult, or a resume that follows a pause, ends the proxy
 * through handleFinish, which calls onProxyActivityClosed once and finishes. Across configuration
 * changes the listener travels in the retained non-configuration instance.
 */
package com.privonor.android.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class ProxyActivity extends AppCompatActivity {
    /**
     * Single registry of proxies that have been launched but not yet created, keyed by the ID
     * placed in the launch intent.
     */
    @UiThread
    public static final class RequestManager {
        public static final class InstanceHolder {
            @NonNull
            public static final RequestManager instance = new RequestManager();

            private InstanceHolder() {
                super();
            }
        }

        /**
         * Capacity given to the ID allocator; when alloc returns no positive ID, startActivity
         * throws.
         */
        private static final int MAX_NUM_ACTIVITIES = 4;

        /**
         * Intent extra key under which the request ID reaches the new activity.
         */
        private static final String INTERNAL_INTENT_EXTRA_PENDING_ACTIVITY_ID = String.format("%08X", 0xA37F3031);

        @NonNull
        private final FreeIdList idAllocator = new FreeIdList(MAX_NUM_ACTIVITIES);

        @NonNull
        private final ArrayList<Request> pendingRequests = new ArrayList<>();

        @NonNull
        public static RequestManager getInstance() {
            return InstanceHolder.instance;
        }

        @Nullable
        public Request popPendingRequest(@NonNull final Intent originalIntent) {
            // A missing extra reads as 0, which no request holds because startActivity rejects IDs
            // that are not positive, so such an intent gets null.
            final int pendingActivityId = originalIntent.getIntExtra(INTERNAL_INTENT_EXTRA_PENDING_ACTIVITY_ID, 0);
            if (pendingActivityId > 0) {
                for (int i = 0; i < this.pendingRequests.size(); ++i) {
                    final Request pendingRequest = this.pendingRequests.get(i);
                    if (pendingRequest.id == pendingActivityId) {
                        // Removal makes each request usable once; a second activity with the same
                        // intent gets null and finishes.
                        this.pendingRequests.remove(i);
                        return pendingRequest;
                    }
                }
            }

            return null;
        }

        public void startActivity(@NonNull final Activity sourceActivity, @Nullable ProxyActivity.IListener listener) throws Exception {
            final int id = this.idAllocator.alloc();
            if (id <= 0) {
                throw new Exception("Too many pending activities (cannot allocate a new ID for proxy activity)");
            }

            final Intent intent = new Intent(sourceActivity, ProxyActivity.class);
            intent.putExtra(INTERNAL_INTENT_EXTRA_PENDING_ACTIVITY_ID, id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            // The listener is wrapped so the ID goes back to the allocator on close, before the
            // caller's listener runs; the request is queued before the launch so onCreate can find
            // it.
            this.pendingRequests.add(new Request(id, new IListener() {
                @Override
                public void onProxyActivityOpened(@NonNull final Activity activity) {
                    if (listener != null) {
                        listener.onProxyActivityOpened(activity);
                    }
                }

                @Override
                public void onProxyActivityClosed(@Nullable final Result result) {
                    RequestManager.this.idAllocator.free(id);
                    if (listener != null) {
                        listener.onProxyActivityClosed(result);
                    }
                }
            }));

            sourceActivity.startActivity(intent);
        }

        private RequestManager() {
            super();
        }
    }

    private @Nullable ProxyActivity.IListener mActiveListener = null;
    /**
     * Set once the proxy has paused, usually under the activity it launched; the next resume then
     * closes the proxy.
     */
    private boolean mWasAlreadyPaused = false;
    /**
     * Makes handleFinish report at most once per instance.
     */
    private boolean mWasAlreadyClosed = false;

    /**
     * Reports the outcome and finishes; later calls, such as from onResume after onActivityResult,
     * do nothing.
     */
    private void handleFinish(@Nullable final ProxyActivity.Result result) {
        if (!this.mWasAlreadyClosed) {
            this.mWasAlreadyClosed = true;
            this.mActiveListener.onProxyActivityClosed(result);
            this.finish();
        }
    }

    @UiThread
    public static void open(
            @NonNull final Activity sourceActivity,
            @Nullable final ProxyActivity.IListener listener
    ) throws Exception {
        RequestManager.getInstance().startActivity(sourceActivity, listener);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Android delivers the result before onResume, so this closes the proxy with the result
        // and the handleFinish(null) from the following onResume is ignored.
        this.handleFinish(new Result(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps a touch outside the window from finishing the proxy.
        this.setFinishOnTouchOutside(false);

        // A recreated instance has no pending request to pop. It takes over the listener that the
        // instance destroyed by a configuration change handed on, which had been paused under the
        // widget, and finishes if there is none.
        if (savedInstanceState != null) {
            this.mActiveListener = (IListener) this.getLastCustomNonConfigurationInstance();
            this.mWasAlreadyPaused = true;
            if (this.mActiveListener == null) {
                this.finish();
            }
            return;
        }

        // A fresh start must carry a queued ID; without a match the proxy finishes at once and no
        // listener is called.
        final Request request = RequestManager.getInstance().popPendingRequest(this.getIntent());
        if (request == null) {
            this.finish();
            return;
        }

        this.mWasAlreadyPaused = false;
        this.mWasAlreadyClosed = false;
        this.mActiveListener = request.listener;
        // The listener gets this activity to start its flow from; LoginPrivonorWidget starts the
        // login widget from it.
        this.mActiveListener.onProxyActivityOpened(this);
    }

    @Override
    @Nullable
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the listener to the instance recreated after a configuration change, which reads
        // it back in onCreate.
        return this.mActiveListener;
    }

    @Override
    public void onPause() {
        super.onPause();

        this.mWasAlreadyPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume after a pause with no result delivered means the launched activity returned
        // without one, so the listener gets null.
        if (this.mWasAlreadyPaused) {
            this.handleFinish(null);
        }
    }

    public static final class Request {
        public final int id;

        @NonNull
        public final IListener listener;

        public Request(final int id, @NonNull final IListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }

    public static final class Result {
        private final int requestCode;

        private final int code;

        @Nullable
        private final Intent data;

        public int getCode() {
            return code;
        }

        @Nullable
        public Intent getData() {
            return data;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public Result(final int requestCode, final int code, @Nullable final Intent data) {
            this.requestCode = requestCode;
            this.code = code;
            this.data = data;
        }
    }

    /**
     * onProxyActivityOpened runs once from the first onCreate, not again when a configuration change
     * recreates the proxy. onProxyActivityClosed runs at most once per proxy instance.
     */
    public interface IListener {
        void onProxyActivityOpened(@NonNull final Activity activity);

        void onProxyActivityClosed(@Nullable final Result result);
    }

    public ProxyActivity() {
        super();
    }
}
