/*
 * Holds EventBus options with their default values; because the constructor and fields are
 * package-private, only same-package code can create or read it.
 */
package app.live.gift;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBusBuilder {


    /**
     * Static, so every builder that keeps the default shares this one cached thread pool.
     */
    private final static ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    boolean strictVerification;
    boolean throwOnFailure = true;
    boolean logFailures = true;
    boolean logNoSubscriber = true;
    boolean sendNoSubscriberEvent = true;
    boolean sendFailureEvent = true;
    ExecutorService executorService = defaultExecutor;
    List<Class<?>> skipVerificationFor;

    EventBusBuilder() {
    }
}
