package com.cyveren.running.run.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.beans.RunConfig;

/**
 * What ZMainService asks of ZCoreService, the service that owns location and recording, through
 * its binder (written in the form of an AIDL interface). Both services run in the app's own
 * process, so the binder is ZCoreService's Stub itself.
 */
public interface RunRemoteService extends IInterface {

    void setRunConfig(RunConfig config) throws RemoteException;

    void setRunAssist(RunAssistBean assist) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void initRunConfig(String id, float goalDistance, boolean autoPause, int recordLineDis, boolean voiceAnnouce, int totalGoalType)
            throws RemoteException;

    void registerListener(RunListener listener) throws RemoteException;

    void unregisterListener(RunListener listener) throws RemoteException;

    void setLocationEnabled(boolean isLocationEnable) throws RemoteException;

    /** Switches the path-live data of the run (RunListener.onLiveData) on or off. */
    void setLiveActive(boolean isActive) throws RemoteException;

    abstract class Stub extends Binder implements RunRemoteService {
        private static final String DESCRIPTOR = "com.cyveren.running.run.server.RunRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The Stub behind the binder, or null when the binder is null or is not one.
         */
        public static RunRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RunRemoteService) {
                return (RunRemoteService) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
