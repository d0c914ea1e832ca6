/*
 * Binder interface with one call, isRooted, plus a stub and a proxy that carry it across processes
 * under one descriptor string. A service extends RootDetectionStub and implements isRooted.
 * Clients pass the bound IBinder to asInterface and get either the local object or a proxy that
 * marshals the call. Transaction 1 takes no arguments and returns the boolean as an int.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RootDetectionService extends IInterface {
    public static abstract class RootDetectionStub extends Binder implements RootDetectionService {
        public RootDetectionStub() {
            this.attachInterface(this, "com.torlanix.IRootDetectionService");
        }

        public static RootDetectionService asInterface(IBinder obj) {
            // In the same process this returns the stub attached in the constructor, so calls skip
            // parceling altogether.
            IInterface iin = obj.queryLocalInterface("com.torlanix.IRootDetectionService");
            if (iin != null && iin instanceof RootDetectionService) {
                return (RootDetectionService) iin;
            } else {
                return new RootDetectionProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a request for the descriptor with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.torlanix.IRootDetectionService");
                    return true;
                }
                case 1: {
                    // Throws if the caller's interface token does not match the descriptor.
                    data.enforceInterface("com.torlanix.IRootDetectionService");
                    boolean result = this.isRooted();
                    reply.writeNoException();
                    // Written as 1 for true and 0 for false; the proxy reads any non-zero value as
                    // true.
                    reply.writeInt((((result) ? (1) : (0))));
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class RootDetectionProxy implements RootDetectionService {
            public IBinder remote;

            public RootDetectionProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isRooted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;

                try {
                    data.writeInterfaceToken("com.torlanix.IRootDetectionService");
                    // Flags 0 make a blocking two-way call, so reply is filled before the next
                    // line runs.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote in place of writeNoException.
                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }

    boolean isRooted() throws RemoteException;
}
