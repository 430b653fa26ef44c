/*
 * Wraps one remote CAPK record held by the EMV service. The constructor makes sure the shared pool
 * connection exists, asks the pool for the BINDER_CAPK binder and turns it into an ICAPKInterface
 * proxy. Every other method is a single blocking remote call through that proxy and throws
 * RemoteException when the call fails. Nothing is cached or checked here: getters read the
 * service's current values and setters return its status code unchanged.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKInterface;

public class CAPK extends EmvBinder {
    /**
     * Null if the pool was not connected when the constructor ran, since queryBinder then returns
     * null and asInterface maps a null binder to a null proxy.
     */
    ICAPKInterface  mICAPKInterface;

    public CAPK(Context context) {
        // Called only to make sure the pool is bound; the returned object is not kept, because
        // queryBinder reads the static pool directly.
        getInstance(context);
        IBinder binder = queryBinder(BINDER_CAPK);
        mICAPKInterface = ICAPKInterface.Stub.asInterface(binder);
    }

    /**
     * Moves the whole record in one call each way; the byte layout belongs to the service, and
     * this class only passes it through.
     */
    public byte[] toByteArray() throws RemoteException{
        return mICAPKInterface.toByteArray();
    }

    public int parseByteArray(byte[] buffer) throws RemoteException{
        return mICAPKInterface.parseByteArray(buffer);
    }

    public String getRID() throws RemoteException{
        return mICAPKInterface.getRID();
    }

    public int setRID(String rid) throws RemoteException{
        return mICAPKInterface.setRID(rid);
    }

    public String getKeyID() throws RemoteException{
        return mICAPKInterface.getKeyID();
    }

    public int setKeyID(String keyid) throws RemoteException{
        return mICAPKInterface.setKeyID(keyid);
    }

    public String getHashInd() throws RemoteException{
        return mICAPKInterface.getHashInd();
    }

    public int setHashInd(String cHashInd) throws RemoteException{
        return mICAPKInterface.setHashInd(cHashInd);
    }

    public String getArithInd() throws RemoteException{
        return mICAPKInterface.getArithInd();
    }

    public int setArithInd(String cArithInd) throws RemoteException{
        return mICAPKInterface.setArithInd(cArithInd);
    }

    /**
     * The modulus and exponent lengths have no setters here, so they can only be read back from
     * the service.
     */
    public int getModulLen() throws RemoteException{
        return mICAPKInterface.getModulLen();
    }

    public String getModul() throws RemoteException{
        return mICAPKInterface.getModul();
    }

    public int setModul(String Modul) throws RemoteException{
        return mICAPKInterface.setModul(Modul);
    }

    public int getExponentLen() throws RemoteException{
        return mICAPKInterface.getExponentLen();
    }

    public String getExponent() throws RemoteException{
        return mICAPKInterface.getExponent();
    }

    public int setExponent(String Exponent) throws RemoteException{
        return mICAPKInterface.setExponent(Exponent);
    }

    public String getExpDate() throws RemoteException{
        return mICAPKInterface.getExpDate();
    }

    public int setExpDate(String ExpDate) throws RemoteException{
        return mICAPKInterface.setExpDate(ExpDate);
    }

    public String getCheckSum() throws RemoteException{
        return mICAPKInterface.getCheckSum();
    }

    public int setCheckSum(String CheckSum) throws RemoteException{
        return mICAPKInterface.setCheckSum(CheckSum);
    }

    public String print() throws RemoteException{
        return mICAPKInterface.print();
    }
}
