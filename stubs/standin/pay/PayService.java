// Stand-in for the payment services behind the Alipay and WeChat Pay SDKs: billing, which is not rebuilt.
// Every order stays unpaid unless a test's own call (approveNext) lets the next payment through.
package standin.pay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The merchant server opens each order here with what to run once it is paid (the services' payment notice);
 * the SDK stand-ins hand the order over when the app pays.
 */
public final class PayService {

    private static final Map<String, Runnable> OPEN = new ConcurrentHashMap<>();
    private static volatile boolean approveNext;

    private PayService() {
    }

    /** Called by the merchant server when it makes an order. */
    public static void open(String tradeNo, Runnable onPaid) {
        OPEN.put(tradeNo, onPaid);
    }

    /** For tests only: the next payment of an open order goes through. */
    public static void approveNext() {
        approveNext = true;
    }

    /** Pays the order if a test allowed it; true when paid, after the merchant was told. */
    public static synchronized boolean pay(String tradeNo) {
        Runnable onPaid = tradeNo == null ? null : OPEN.get(tradeNo);
        if (onPaid == null || !approveNext) {
            return false;
        }
        approveNext = false;
        OPEN.remove(tradeNo);
        // The merchant's payment notice runs on the caller's thread, inside this lock, before pay
        // returns. The real services send their notice to the merchant server separately.
        onPaid.run();
        return true;
    }
}
