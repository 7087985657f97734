package com.cyveren.running.run.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunSumBean;

/**
 * What ZCoreService reports to the listener ZMainService registers (written in the form of an AIDL
 * interface). Both services run in the app's own process; RemoteCallbackList holds the Stub
 * through its binder.
 */
public interface RunListener extends IInterface {

    /** A point was recorded: the run's totals so far and the point. */
    void onRunDataUpdate(RealRunSumBean sumData, RealRunBean realData, boolean backRunning) throws RemoteException;

    /** Distance (m), time (s) and pace of the run so far. */
    void onRunDataUpdate(int runDistance, int runTime, int pace) throws RemoteException;

    /** The totals of a path-live run, with the current position. */
    void onLiveData(double latitude, double longitude, RealRunSumBean data) throws RemoteException;

    /** A location was kept in the track. */
    void onLocation(double latitude, double longitude, long ts) throws RemoteException;

    /** Every fix, kept or not, with its accuracy (m) and location type. */
    void onLocationUpdate(double latitude, double longitude, double accuracy, int type) throws RemoteException;

    void onTaskComplete(int taskID) throws RemoteException;

    void onPointSaved(int taskID, boolean lastSavePoint) throws RemoteException;

    void onTaskTimeUpdate(int taskID, long time) throws RemoteException;

    void onEventGps(double latitude, double longitude, double avespeed, int km) throws RemoteException;

    void onTryUploadKm(int km, boolean backRunning) throws RemoteException;

    void onRunCode(int code) throws RemoteException;

    void onPauseResume(int pause, int resume, int screenState) throws RemoteException;

    void onKmSplit(int km, long speed) throws RemoteException;

    abstract class Stub extends Binder implements RunListener {
        private static final String DESCRIPTOR = "com.cyveren.running.run.server.RunListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RunListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RunListener) {
                return (RunListener) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
