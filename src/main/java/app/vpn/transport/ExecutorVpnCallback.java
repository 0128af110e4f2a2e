/*
 * Forwards every VpnCallback event to a delegate by posting it as a task on the given Executor, so
 * the delegate runs on whatever thread the executor chooses instead of the caller's thread.
 * Arguments are captured when the event arrives, and the executor decides when each task runs and
 * in what order.
 */
package app.vpn.transport;

import android.os.Parcelable;

import com.anchorfree.vpnsdk.exceptions.s_2;

import java.util.concurrent.Executor;

public class ExecutorVpnCallback implements VpnCallback {

    private final VpnCallback delegate;
    private final Executor executor;

    public ExecutorVpnCallback(VpnCallback delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    private void dispatchTrafficUpdate(long uploadX, long downloadX) {
        delegate.onTrafficUpdate(uploadX, downloadX);
    }

    private void dispatchResult(Parcelable requestResult) {
        delegate.onResult(requestResult);
    }

    private void dispatchError(s_2 e) {
        delegate.onError(e);
    }

    @Override
    public void onTrafficUpdate(long uploadX, long downloadX) {
        // Returns at once; the delegate sees the values only when the executor runs the task.
        executor.execute(() -> dispatchTrafficUpdate(uploadX, downloadX));
    }

    @Override
    public void onResult(Parcelable requestResult) {
        executor.execute(() -> dispatchResult(requestResult));
    }

    @Override
    public void onStarted() {
        executor.execute(delegate::onStarted);
    }

    @Override
    public void onError(s_2 e) {
        executor.execute(() -> dispatchError(e));
    }
}
