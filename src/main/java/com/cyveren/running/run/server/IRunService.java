package com.cyveren.running.run.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the run screen asks of ZMainService through its binder (written in the form of an AIDL
 * interface). The services run in the app's own process, so the binder the screen gets is the
 * service's RunCallbackBase itself.
 */
public interface IRunService extends IInterface {

    /** Switches the path-live reporting of the current run on or off. */
    void setLiveActive(boolean isActive) throws RemoteException;

    void updateRunConfig(boolean autoPause, boolean anounce, int anounceFreq, boolean lockDisplay) throws RemoteException;

    void onPrepared() throws RemoteException;

    void pauseRun() throws RemoteException;

    void resumeRun() throws RemoteException;

    abstract class RunCallbackBase extends Binder implements IRunService {
        private static final String DESCRIPTOR = "com.cyveren.running.run.server.IRunService";

        public RunCallbackBase() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service's own RunCallbackBase behind the binder, or null when the binder is null or
         * is not one.
         */
        public static IRunService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRunService) {
                return (IRunService) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
