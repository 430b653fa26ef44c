/*
 * Works the same way as CAPK, for a revocation entry. The constructor waits for the shared pool,
 * fetches the BINDER_CAPK_REVOKE binder and wraps it. Each method then forwards one remote call
 * that may throw RemoteException, and setters return the service's status code unchanged.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKRevokeInterface;

public class CAPKRevoke extends EmvBinder {
    /**
     * Null when queryBinder found no connected pool, because asInterface returns null for a null
     * binder.
     */
    ICAPKRevokeInterface    mICAPKRevokeInterface;

    public CAPKRevoke(Context context) {
        getInstance(context);
        IBinder binder = queryBinder(BINDER_CAPK_REVOKE);
        mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(binder);
    }

    /**
     * Serialises the whole entry in one call, where RID, CAPKI and CERTSerial can otherwise be set
     * one at a time.
     */
    public byte[] toByteArray() throws RemoteException{
        return mICAPKRevokeInterface.toByteArray();
    }

    public int parseByteArray(byte[] buffer) throws RemoteException{
        return mICAPKRevokeInterface.parseByteArray(buffer);
    }

    public String getRID() throws RemoteException{
        return mICAPKRevokeInterface.getRID();
    }

    public int setRID(String rid) throws RemoteException{
        return mICAPKRevokeInterface.setRID(rid);
    }

    public String getCAPKI() throws RemoteException{
        return mICAPKRevokeInterface.getCAPKI();
    }

    public int setCAPKI(String capki) throws RemoteException{
        return mICAPKRevokeInterface.setCAPKI(capki);
    }

    public String getCERTSerial() throws RemoteException{
        return mICAPKRevokeInterface.getCERTSerial();
    }

    public int setCERTSerial(String CERTSerial) throws RemoteException{
        return mICAPKRevokeInterface.setCERTSerial(CERTSerial);
    }

    public String print() throws RemoteException{
        return mICAPKRevokeInterface.print();
    }
}
