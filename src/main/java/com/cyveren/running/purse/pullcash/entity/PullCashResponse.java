/*
 * Holds the fields of one withdrawal record, with a getter and a setter for every field and no
 * logic between them. Amounts, distance, status and type are plain ints whose units and codes are
 * not defined here. Dates are kept as strings exactly as they are set.
 */
package com.cyveren.running.purse.pullcash.entity;

public class PullCashResponse {
    private String id;
    private String tradeNo;//交易单号
    private int type;
    private String title;//账单标题
    private String remake;//备注
    private String withdrawalsAccount;//提现账号
    private int money;//提现金额
    private int actualPayment;//实付款
    private int km;//公里数
    /**
     * Raw code; this class does not interpret it.
     */
    private int status;
    private int balance;//账户当前余额
    private String createDate;//操作日期
    private String updateDate;
    private String accountId;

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

    public int getKm() {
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

    public String getUpdateDate() {
        return updateDate;
    }

    public String getWithdrawalsAccount() {
        return withdrawalsAccount;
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

    public void setKm(int km) {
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

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWithdrawalsAccount(String withdrawalsAccount) {
        this.withdrawalsAccount = withdrawalsAccount;
    }
}
