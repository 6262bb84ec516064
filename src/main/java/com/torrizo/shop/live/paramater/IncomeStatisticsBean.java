/*
 * Adds three read-only amounts to the common BaseRes reply fields; each is a double and reads 0.0
 * when never set.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of incomeStatisticsUrl.
 */
public class IncomeStatisticsBean extends BaseRes {
    private double accumulated_income;
    private double income_balance;
    private double income_ratio;

    public double getAccumulated_income() {
        return accumulated_income;
    }

    public double getIncome_balance() {
        return income_balance;
    }

    public double getIncome_ratio() {
        return income_ratio;
    }
}
