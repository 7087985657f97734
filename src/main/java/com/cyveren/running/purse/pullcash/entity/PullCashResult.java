package com.cyveren.running.purse.pullcash.entity;

import java.io.Serializable;

/**
 * The state of one withdrawal: when it was made and to which account.
 */
public class PullCashResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private long createDate;
    private AlipayAccount withdrawAccount;

    public PullCashResult() {
    }

    public long getCreateDate() {
        return createDate;
    }

    public AlipayAccount getWithdrawAccount() {
        return withdrawAccount;
    }


}
