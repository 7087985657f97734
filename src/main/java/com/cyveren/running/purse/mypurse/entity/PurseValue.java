/*
 * Holds one wallet snapshot as three int amounts, frozen, total and withdrawable, which the home
 * screen scales by 0.01 for display.
 */
package com.cyveren.running.purse.mypurse.entity;

public class PurseValue {
  private int frozen;
  private int totalFee;
  private int withdrawals;

  public int getFrozen() {
    return frozen;
  }

  public int getTotalFee() {
    return totalFee;
  }

  public int getWithdrawals() {
    return withdrawals;
  }

  public void setFrozen(int frozen) {
    this.frozen = frozen;
  }

  public void setTotalFee(int totalFee) {
    this.totalFee = totalFee;
  }

  public void setWithdrawals(int withdrawals) {
    this.withdrawals = withdrawals;
  }
}
