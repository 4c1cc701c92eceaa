/*
 * Client-side Binder proxy: each call obtains a request and a reply Parcel, writes the interface
 * token, then the callback and its arguments in a fixed order, and transacts on remote with a
 * fixed code. The order and codes must match what the receiving service reads. readException
 * rethrows any exception the service reported, and a reply int is then read, non-zero meaning true
 * except in postMessage, which returns it as is. Both parcels are recycled in finally, so they go
 * back to the pool even when the call throws.
 */
package app.ipc;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

import app.session.ISessionCallback;
import app.session.SessionBinder;

public final class ServiceProxy implements IRemoteService {

    /**
     * Binder of the remote service; every call transacts on it, so it must be set before the first
     * call.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returning remote lets this proxy be handed over as that binder.
        return this.remote;
    }

    public final boolean prepareUrls(ISessionCallback iSessionCallback, Uri uri, Bundle bundle, ArrayList arrayList) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            com.bumptech.glide.d_2.Y(data, uri);
            com.bumptech.glide.d_2.Y(data, bundle);
            // The list goes out as its size followed by each element, so a list of two writes 2
            // and then two entries, and an empty list writes only 0.
            int size = arrayList.size();
            data.writeInt(size);
            for (int i = 0; i < size; i++) {
                com.bumptech.glide.d_2.Y(data, (Parcelable) arrayList.get(i));
            }
            // Flag 0 makes this a blocking two-way call that waits for the service's reply.
            remote.transact(4, data, reply, 0);
            reply.readException();
            // Any non-zero reply counts as success: 1 returns true, 0 returns false.
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean sendBinder(ISessionCallback iSessionCallback, SessionBinder sessionBinder, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            // The session binder goes between the callback and the bundle, under code 14.
            data.writeStrongBinder(sessionBinder);
            com.bumptech.glide.d_2.Y(data, bundle);
            remote.transact(14, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean sendExtras(ISessionCallback iSessionCallback, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            com.bumptech.glide.d_2.Y(data, bundle);
            remote.transact(13, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean sendRelationship(ISessionCallback iSessionCallback, int i, Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            // The int is written before the uri and bundle, and the service must read them in that
            // order.
            data.writeInt(i);
            com.bumptech.glide.d_2.Y(data, uri);
            com.bumptech.glide.d_2.Y(data, bundle);
            remote.transact(9, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean sendUri(ISessionCallback iSessionCallback, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            com.bumptech.glide.d_2.Y(data, uri);
            remote.transact(7, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean sendUriWithExtras(ISessionCallback iSessionCallback, Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            com.bumptech.glide.d_2.Y(data, uri);
            com.bumptech.glide.d_2.Y(data, bundle);
            remote.transact(11, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int postMessage(ISessionCallback iSessionCallback, String str, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            data.writeString(str);
            com.bumptech.glide.d_2.Y(data, bundle);
            remote.transact(8, data, reply, 0);
            reply.readException();
            // Unlike the other calls, the reply int is returned unchanged rather than turned into
            // a boolean.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean startSession(ISessionCallback iSessionCallback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            data.writeStrongInterface(iSessionCallback);
            remote.transact(3, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean warmUp() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = true;
        try {
            data.writeInterfaceToken(IRemoteService.DESCRIPTOR);
            // This call writes no callback, only a zero long after the token, under code 2.
            data.writeLong(0L);
            remote.transact(2, data, reply, 0);
            reply.readException();
            if (reply.readInt() == 0) {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
