/*
 * Keeps the balance as a double and the integral points as an int. The balance may carry
 * fractions, while points are always whole numbers.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The user's wallet: coins and points.
 */
public class WalletAccountBean implements Serializable {
    private double balance;
    private int integral;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
