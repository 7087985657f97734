/*
 * Has no members at all; an instance carries no data.
 */
package com.cyveren.running.bean;

public class EditAddressBean {
}
