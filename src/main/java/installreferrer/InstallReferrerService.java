/*
 * Exposes a binder interface that fetches an install-referrer Bundle. asInterface turns an IBinder
 * into an implementation, and Proxy carries each call across the binder as a parcel.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.AdError2;
import binder.AdLoadState;
import binder.PrefsStore;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends AdError2 implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before use.
            if (binder == null) {
                return null;
            }
            // When the service lives in this process, the binder hands back its own object, and
            // calls then skip parcelling.
            IInterface ownerInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (ownerInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) ownerInterface;
            }
            // Otherwise every call goes through parcels on the given binder.
            return new Proxy(binder);
        }

        public static class Proxy extends AdLoadState implements InstallReferrerService {
            Proxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = obtainRequest();
                // The request Bundle is written before sending, and the reply is parsed with
                // Bundle.CREATOR.
                PrefsStore.writeParcelable(data, bundle);
                Parcel reply = sendRequest(data);
                Bundle bundle2 = (Bundle) PrefsStore.createParcelable(reply, Bundle.CREATOR);
                // The reply is recycled only after the Bundle has been read from it.
                reply.recycle();
                return bundle2;
            }
        }
    }
}
