/*
 * Empty model; the detail presenter never calls it.
 */
package com.cyveren.running.purse.details.mvp;

public class AccountDetailModel implements AccountDetailContract.Model{
}
