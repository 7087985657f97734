/*
 * Holds a delivery tracking result: a success flag, three code strings and a list of trace
 * entries, each with a station text and a time. DeliverDetailAdapter displays TracesBean entries,
 * reading their station and time through the getters.
 */
package com.cyveren.running.find.compaigns.enrolls.entity;

import java.util.Date;
import java.util.List;

public class DeliverInfo {

    private boolean Success;
    private String LogisticCode;
    private String ShipperCode;
    private String State;

    /**
     * Null until set; a null list handed to DeliverDetailAdapter.setTraces gives a header-only
     * list.
     */
    private List<TracesBean> Traces;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public String getState() {
        return State;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public void setState(String state) {
        State = state;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTraces(List<TracesBean> traces) {
        Traces = traces;
    }

    public static class TracesBean {
        private String AcceptStation;
        /**
         * Kept as a Date; DeliverDetailAdapter formats it with the pattern yyyy-MM-dd HH:mm and
         * splits the result into date and time.
         */
        private Date AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public Date getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptStation(String acceptStation) {
            AcceptStation = acceptStation;
        }

        public void setAcceptTime(Date acceptTime) {
            AcceptTime = acceptTime;
        }
    }
}
