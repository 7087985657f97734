package com.cyveren.running.entities;

/**
 * One phone number of the contacts, with the contact's name.
 */
public class PhoneDto {
    private String name;
    private String telPhone;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

}
