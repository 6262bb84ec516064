/*
 * A PayResult is built from the raw string, and parse or parseResult must run before
 * getResultStatus, which returns null until then.
 */
package app.live.gift;

import android.text.TextUtils;

/**
 * Reads the string Alipay's PayTask.pay returns, e.g.
 * {@code resultStatus={9000};memo={};result={...}}. 9000 means paid, 8000 means still being
 * processed; anything else is a failure.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Picks resultStatus out of the raw string. A null or empty string leaves it null.
     */
    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String prefix = "resultStatus={";
        // Splits on ';' and keeps what lies between 'resultStatus={' and the part's last '}', e.g.
        // "resultStatus={9000}" gives "9000"; if several parts match, the last one wins.
        for (String part : rawResult.split(";")) {
            if (part.startsWith(prefix)) {
                resultStatus = part.substring(prefix.length(), part.lastIndexOf('}'));
            }
        }
    }

    /**
     * Same as parse; PayResultHandler calls it by this name.
     */
    public void parseResult() {
        parse();
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
