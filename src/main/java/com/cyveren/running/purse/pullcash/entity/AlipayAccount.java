/*
 * Serializable record of one Alipay account; the adapter reads its public fields directly, and
 * getAccount returns the account field.
 */
package com.cyveren.running.purse.pullcash.entity;

import java.io.Serializable;

public class AlipayAccount implements Serializable {

    public String id;
    public String account;
    public String name;
    public boolean checked;
    public String accountId;

    public String getAccount() {
        return account;
    }
}
