/*
 * Carries the accounts available for withdrawal, a service charge and the withdrawable amount,
 * through plain getters and setters. Its accounts list has the type that
 * AliAccountAdapter.setAccounts takes.
 */
package com.cyveren.running.purse.pullcash.entity;

import java.util.List;

public class PullableCashResponse {
    private List<AlipayAccount> accounts;
    /**
     * A float, unlike the int amounts, so it can hold fractional values.
     */
    private float serviceCharge;
    private int withdrawals;//可提现金额

    public List<AlipayAccount> getAccounts() {
        return accounts;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public int getWithdrawals() {
        return withdrawals;
    }

    public void setAccounts(List<AlipayAccount> accounts) {
        this.accounts = accounts;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setWithdrawals(int withdrawals) {
        this.withdrawals = withdrawals;
    }
}
