/*
 * Holds one money threshold as an int and the text explaining it; the getters and setters pass
 * values through unchanged, so the threshold starts at zero and the text at null.
 */
package com.torrizo.shop.live.paramater;

public class ConsumePosition {

    private int demarcateMoney;
    private String demarcateExplain;

    public int getDemarcateMoney() {
        return demarcateMoney;
    }

    public void setDemarcateMoney(int demarcateMoney) {
        this.demarcateMoney = demarcateMoney;
    }

    public String getDemarcateExplain() {
        return demarcateExplain;
    }

    public void setDemarcateExplain(String demarcateExplain) {
        this.demarcateExplain = demarcateExplain;
    }
}
