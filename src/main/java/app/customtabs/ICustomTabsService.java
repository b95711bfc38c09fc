/*
 * Declares a Binder interface with three boolean calls and, in Stub, the conversion from an
 * IBinder to it. asInterface returns the in-process implementation when queryLocalInterface finds
 * one for the descriptor string, and otherwise wraps the binder in Proxy. Proxy writes each call's
 * arguments into a Parcel after the interface token, sends them with a fixed transaction code, and
 * reads a reply int where nonzero means true.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {
	boolean warmup(long flags) throws RemoteException;
	boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;
	boolean newSession(CustomTabsCallback callback) throws RemoteException;
	public static abstract class Stub extends Binder implements ICustomTabsService {
		public static ICustomTabsService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			} else {
				IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
				// A null binder gives null rather than a Proxy.
				return (localInterface != null && localInterface instanceof ICustomTabsService)?(ICustomTabsService)localInterface:new Proxy(binder);
			}
		}
		private static class Proxy implements ICustomTabsService {
			private IBinder remote;
			Proxy(IBinder binder) {
				this.remote = binder;
			}
			@Override
			public boolean warmup(long flags) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeLong(flags);
					// Codes 2, 3 and 4 select warmup, newSession and mayLaunchUrl; the receiving
					// side must use the same numbers and read arguments in the order they are
					// written.
					this.remote.transact(2, data, reply, 0 );
					// readException rethrows an exception reported by the remote side before the
					// result int is read.
					reply.readException();
					return reply.readInt() != 0;
				} finally {
					// Both parcels are recycled in finally so they return to the pool even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}
			@Override
			public IBinder asBinder() {
				return this.remote;
			}
			@Override
			public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean ret;
				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					// A null callback is sent as a null binder.
					data.writeStrongBinder(callback != null?callback.asBinder():null);
					// Each nullable Parcelable is preceded by 1 or 0 so the reader knows whether
					// an object follows, e.g. a null url with non-null extras writes 0, then 1 and
					// the Bundle.
					if (url != null) {
						data.writeInt(1);
						url.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					if (extras != null) {
						data.writeInt(1);
						extras.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					data.writeTypedList(otherLikelyBundles);
					this.remote.transact(4, data, reply, 0);
					reply.readException();
					ret = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}

				return ret;
			}
			@Override
			public boolean newSession(CustomTabsCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.remote.transact(3, data, reply, 0);
					reply.readException();
					return 0 != reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
