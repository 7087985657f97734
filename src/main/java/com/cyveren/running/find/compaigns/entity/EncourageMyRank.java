/*
 * Carries the signed-in user's own score and total fee in a campaign's ranking, as unwrapped from
 * the own-rank response.
 */
package com.cyveren.running.find.compaigns.entity;

public class EncourageMyRank {

    private int myScore;
    private int totalFee;

    public int getMyScore() {
        return myScore;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
