/*
 * Collects a request's network callbacks (response code with headers, body stream, finish event)
 * and serves them through the remote Connection interface, whose getters block until the matching
 * callback has delivered the value. Two latches coordinate this: the headers latch opens on the
 * response code or on finish, and the stream latch opens on stream delivery or on finish. Each
 * blocking getter waits at most the configured wait timeout, then cancels the future if one was
 * set and throws RemoteException. setFuture must be called for timeouts and cancel to stop the
 * request.
 */
package anetwork.channel.aidl.response;

import android.os.Build;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableInputStream;
import anetwork.channel.aidl.adapter.ParcelableInputStreamImpl;
import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.entity.RequestConfig;
import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ParcelableResponse extends Connection.Stub implements NetworkCallBack.FinishListener, NetworkCallBack.InputStreamListener, NetworkCallBack.ResponseCodeListener {
    /**
     * Released by either onResponseCode or onFinished, so status and description are
     * available even when no headers arrive.
     */
    private CountDownLatch headersLatch = new CountDownLatch(1);
    /**
     * Also released by onFinished, so getInputStream never waits out the timeout when the
     * response completes without a stream.
     */
    private CountDownLatch streamLatch = new CountDownLatch(1);
    /**
     * onResponseCode writes these first, and onFinished overwrites status and description if it
     * runs later.
     */
    private int statusCode;
    private String desc;
    private StatisticData statistics;
    private Map<String, List<String>> headers;
    private ParcelableInputStreamImpl inputStream;
    private ParcelableFuture future;
    private RequestConfig config;

    public ParcelableResponse(RequestConfig config) {
        this.config = config;
    }

    /**
     * The message-taking RemoteException constructor exists only from API level 15, so older
     * platforms get an exception without a message.
     */
    private RemoteException createRemoteException(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return new RemoteException(message);
        } else {
            return new RemoteException();
        }
    }

    // Waits for the latch up to the configured timeout; cancels the future on timeout.
    private void awaitLatch(CountDownLatch latch) throws RemoteException {
        try {
            // The timeout is read as milliseconds; for example, a configured value of 20000 blocks
            // for at most 20 seconds.
            if (!latch.await(this.config.getWaitTimeout(), TimeUnit.MILLISECONDS)) {
                if (this.future != null) {
                    this.future.cancel(true);
                }
                throw this.createRemoteException("wait time out");
            }
        } catch (InterruptedException e) {
            // An interrupt also surfaces as RemoteException, but this path leaves the future
            // running.
            throw this.createRemoteException("thread interrupt");
        }
    }

    public void setFuture(ParcelableFuture future) {
        this.future = future;
    }


    @Override
    public void onInputStreamGet(ParcelableInputStream stream, Object context) {
        // The cast requires this concrete implementation; any other ParcelableInputStream would
        // throw ClassCastException.
        this.inputStream = (ParcelableInputStreamImpl) stream;
        this.streamLatch.countDown();
    }

    @Override
    public void onFinished(NetworkEvent.FinishEvent response, Object context) {
        // Only a stream that onInputStreamGet already delivered is ended here; if none arrived,
        // getInputStream later returns null.
        if (this.inputStream != null) {
            this.inputStream.writeEnd();
        }
        this.statusCode = response.getHttpCode();
        // When the event has no description, the message is looked up from the status code.
        this.desc = response.getDesc() != null ? response.getDesc() : ErrorConstant.getErrMsg(this.statusCode);
        this.statistics = response.getStatisticData();
        // Counting down an already open latch has no effect, so a finish after the earlier
        // callbacks is harmless.
        this.streamLatch.countDown();
        this.headersLatch.countDown();
    }

    @Override
    public boolean onResponseCode(int statusCode, Map<String, List<String>> headers, Object context) {
        this.statusCode = statusCode;
        // Here the description always comes from the status code lookup; a later finish event may
        // replace it.
        this.desc = ErrorConstant.getErrMsg(this.statusCode);
        this.headers = headers;
        this.headersLatch.countDown();

        return false;
    }


    @Override
    public void cancel() throws RemoteException {
        // Does nothing when setFuture was never called.
        if (this.future != null) {
            this.future.cancel(true);
        }
    }

    @Override
    public String getDesc() throws RemoteException {
        this.awaitLatch(this.headersLatch);
        return this.desc;
    }

    @Override
    public int getStatusCode() throws RemoteException {
        this.awaitLatch(this.headersLatch);
        return this.statusCode;
    }

    /**
     * Does not wait; this is null until onFinished has run.
     */
    public StatisticData getStatistics() {
        return this.statistics;
    }

    @Override
    public ParcelableInputStream getInputStream() throws RemoteException {
        this.awaitLatch(this.streamLatch);
        return this.inputStream;
    }

    @Override
    public Map<String, List<String>> getConnHeadFields() throws RemoteException {
        this.awaitLatch(this.headersLatch);
        // Null when only onFinished opened the latch, because headers come solely from
        // onResponseCode.
        return this.headers;
    }
}
