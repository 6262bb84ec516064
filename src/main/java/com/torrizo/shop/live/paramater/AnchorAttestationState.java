/*
 * Adds an int attestation state to BaseRes's result code; state is 0 until filled.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of anchorAttestationStateUrl: the anchor attestation state.
 */
public class AnchorAttestationState extends BaseRes {
    private int state;

    public int getState() {
        return state;
    }
}
