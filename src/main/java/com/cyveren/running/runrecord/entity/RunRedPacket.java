/*
 * Serializable red packet data: km, an active id, a date and a price, with plain accessors and an
 * explicit no-argument constructor.
 */
package com.cyveren.running.runrecord.entity;

import java.io.Serializable;
import java.util.Date;

public class RunRedPacket implements Serializable {
    /**
     * RunRedPacketDialog prints km times 0.001 with a km unit and price times 0.01 as the amount.
     * For example, 1500 and 200 give 1.50 and 2.00.
     */
    private float km;
    private String activeId;
    private Date date;
    private int price;

    public RunRedPacket() {

    }

    public String getActiveId() {
        return activeId;
    }

    public Date getDate() {
        return date;
    }

    public float getKm() {
        return km;
    }

    public int getPrice() {
        return price;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setKm(float km) {
        this.km = km;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
