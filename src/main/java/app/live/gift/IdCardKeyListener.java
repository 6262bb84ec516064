/*
 * Key listener for the ID card field that limits input to a fixed set of characters and reports
 * its own input type.
 */
package app.live.gift;

import android.text.method.DigitsKeyListener;

import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class IdCardKeyListener extends DigitsKeyListener {
    final SubmittedPersonalDataActivity activity;
    public IdCardKeyListener(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getInputType() {
        return 128;
    }

    // Digits plus the ID card check character
    @Override
    protected char[] getAcceptedChars() {
        // Both lowercase and uppercase x are accepted; any other character is rejected by the
        // DigitsKeyListener filter.
        return "0123456789xX".toCharArray();
    }
}
