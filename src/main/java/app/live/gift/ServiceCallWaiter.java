/*
 * Turns asynchronous network callbacks into blocking getters for an IConnection caller. onFilter
 * stores status, message and headers and releases readyLatch. onReply stores the stream and
 * releases serviceLatch. onEvent records the final code, message and payload and releases both
 * latches. Each blocking getter waits on its latch for at most the configured timeout, cancelling
 * the call and throwing RemoteException if the wait times out or is interrupted.
 */
package app.live.gift;

import android.os.Build;
import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ServiceCallWaiter extends IConnection.Stub 
    implements EventHandler, ReplyHandler, FilterHandler 
{
    private int code;
    private String message;
    private ResponseData response;
    private Map<String, List<String>> headers;
    
    private ConnectionConfig config;
    
    /**
     * Each latch starts at one, so the first countDown opens it for good and later calls change
     * nothing.
     */
    private CountDownLatch readyLatch = new CountDownLatch(1);
    private CountDownLatch serviceLatch = new CountDownLatch(1);
    
    private ServiceProxy service;
    private RemoteCallbackHandle canceler;
    
    public ServiceCallWaiter(ConnectionConfig config) {
        this.config = config;
    }
    
    @Override
    public String getMessage() throws RemoteException {
        awaitLatch(readyLatch);
        return message;
    }
    
    /**
     * This getter does not wait, so it returns null until onEvent has stored a payload.
     */
    public ResponseData getResponse() {
        return response;
    }
    
    @Override
    public ParcelableInputStream getSession() throws RemoteException {
        awaitLatch(serviceLatch);
        return service;
    }

    @Override
    public int getStatus() throws RemoteException {
        awaitLatch(readyLatch);
        return code;
    }

    @Override
    public Map<String, List<String>> getHeaders() throws RemoteException {
        awaitLatch(readyLatch);
        return headers;
    }

    @Override
    public void close() throws RemoteException {
        // Without a canceler, close does nothing.
        if (canceler != null) {
            canceler.cancel(true);
        }
    }
    
    public void setCanceler(RemoteCallbackHandle canceler){
        this.canceler = canceler;
    }
    
    @Override
    public void onEvent(ResultInfo event, Object context) {
        // An event closes any stream already received before the result fields are overwritten.
        if (service != null) 
            service.close();
        
        code = event.getCode();
        // Falls back to the library's message for the code when the event carries none.
        message = event.getMessage() != null ? event.getMessage() : ErrorConstant.getErrMsg(code);
        response = event.getPayload();
        
        // Opening both latches unblocks every getter, including getSession when no reply stream
        // ever arrived; it then returns whatever service holds.
        serviceLatch.countDown();
        readyLatch.countDown();
    }
    
    private void awaitLatch(CountDownLatch latch) throws RemoteException {
        try {
            // await returns false when the timeout passes before the latch opens, so the pending
            // call is cancelled before the exception is thrown.
            if (!latch.await(config.getTimeout(), TimeUnit.MILLISECONDS)) {
                if (canceler != null) 
                    canceler.cancel(true);
                
                throw newRemoteException("wait time out");
            }
        }
        catch (InterruptedException e) {
            throw newRemoteException("thread interrupt");
        }
    }
    
    private RemoteException newRemoteException(String message) {
        // The RemoteException constructor that takes a message exists only from API level 15;
        // older levels get one without a message.
        return Build.VERSION.SDK_INT >= 15 ? new RemoteException(message) : new RemoteException();
    }
    
    @Override
    public boolean onFilter(int code, Map<String, List<String>> head, Object context) {
        this.code = code;
        this.message = ErrorConstant.getErrMsg(code);
        // Sets the status fields that getStatus, getMessage and getHeaders wait for; a later
        // onEvent replaces code and message.
        this.headers = head;
        
        readyLatch.countDown();
        return false;
    }
    
    @Override
    public void onReply(ParcelableInputStream session, Object context) {
        // The cast requires the session to be a ServiceProxy; any other type throws
        // ClassCastException before the latch opens.
        this.service = (ServiceProxy) session;
        serviceLatch.countDown();
    }
}
