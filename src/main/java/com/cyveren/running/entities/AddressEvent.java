package com.cyveren.running.entities;

/**
 * Posted when an address is picked: the address line.
 */
public class AddressEvent {
    private String address;

    public AddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
