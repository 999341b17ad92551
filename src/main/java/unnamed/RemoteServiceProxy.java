/*
 * Client-side Binder proxy that turns each RemoteService call into a synchronous transaction on
 * the remote IBinder. Each call method obtains a request and a reply Parcel and writes the
 * DESCRIPTOR token followed by its arguments. It then calls transact with its own code, rethrows
 * any exception the service wrote into the reply and reads an int result, recycling both parcels
 * in finally. The remote field must be set before any call.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService {
    /**
     * Target of every transaction and the value asBinder returns.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean isUriAllowed(RemoteClient client, Uri uri) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The argument write order must match the order the service reads them; here the
                // client interface comes before the nullable uri.
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongInterface(client);
                AnalyticsEventBase.writeNullable(data, uri);
                // Flags 0 make this a two-way call that blocks until the reply arrives.
                this.remote.transact(7, data, reply, 0);
                reply.readException();
                // Any nonzero int means true, so a reply of 2 also reads as true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final boolean requestWithUri(RemoteClient client, Uri uri, Bundle extras) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongInterface(client);
                AnalyticsEventBase.writeNullable(data, uri);
                AnalyticsEventBase.writeNullable(data, extras);
                this.remote.transact(11, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final boolean ping() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Unlike the other calls, the only payload after the token is the long 0.
            data.writeLong(0);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendCommand(RemoteClient client, String command, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(client);
            data.writeString(command);
            AnalyticsEventBase.writeNullable(data, extras);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            // Returns the service's int unchanged rather than mapping it to a boolean.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean register(RemoteClient client) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(client);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
