/*
 * Holds one account record as returned by the detail endpoints and read by the list adapter and
 * the detail presenter. It is a plain Serializable bean with a getter and setter per field and no
 * logic. Money values are integers, which both readers multiply by 0.01 for display.
 */
package com.cyveren.running.purse.details.entity;

import java.io.Serializable;

public class PayDetailItem implements Serializable {
    
    private String accountId;
    private float km;
    private String tradeNo;
    /**
     * Shown instead of balance for type 5 records when the account kind is 1.
     */
    private int unBalance;
    private int money;
    private String title;
    private int balance;
    /**
     * The adapter gives DateUtils the pattern yyyy-MM-dd HH:mm:ss as this text's input format.
     */
    private String createDate;
    private String id;
    /**
     * Record kind code; getSign and getTypeName handle 0 to 6, and other values get no sign and an
     * empty type name.
     */
    private int type;
    /**
     * Shown as the last row of the detail view.
     */
    private String remake;
    private int status;
    private int actualPayment;
    
    public String getAccountId() {
        return accountId;
    }
    
    public int getActualPayment() {
        return actualPayment;
    }
    
    public int getBalance() {
        return balance;
    }
    
    public String getCreateDate() {
        return createDate;
    }
    
    public String getId() {
        return id;
    }
    
    public float getKm() {
        return km;
    }
    
    public int getMoney() {
        return money;
    }
    
    public String getRemake() {
        return remake;
    }
    
    public int getStatus() {
        return status;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getTradeNo() {
        return tradeNo;
    }
    
    public int getType() {
        return type;
    }
    
    public int getUnBalance() {
        return unBalance;
    }
    
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    
    public void setActualPayment(int actualPayment) {
        this.actualPayment = actualPayment;
    }
    
    public void setBalance(int balance) {
        this.balance = balance;
    }
    
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setKm(float km) {
        this.km = km;
    }
    
    public void setMoney(int money) {
        this.money = money;
    }
    
    public void setRemake(String remake) {
        this.remake = remake;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setUnBalance(int unBalance) {
        this.unBalance = unBalance;
    }
}
