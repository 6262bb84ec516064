/*
 * Decides whether the Apache HTTP client retries after an IOException: at most three attempts in
 * all, then always for a missing response, never for SSL handshake failures, and otherwise only
 * for requests without a body.
 */
package app.live.gift;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public final class RetryHandler implements HttpRequestRetryHandler {
	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount counts attempts made, so the third failure stops retrying.
		if (executionCount >= 3) {
			return false;
		}

		if (exception instanceof NoHttpResponseException) {
			return true;
		}

		if (exception instanceof SSLHandshakeException) {
			return false;
		}

		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		if (!(request instanceof HttpEntityEnclosingRequest)) {
			return true;
		}

		return false;
	}
}
