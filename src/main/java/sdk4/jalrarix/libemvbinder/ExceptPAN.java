/*
 * Wraps one exception-PAN record held by a remote EMV service, with paired accessors for the valid
 * flag, PAN text, PAN length and sequence value, plus bulk serialization through toByteArray and
 * parseByteArray. The PAN text and its length are separate fields, each sent by its own call.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IExceptPANInterface;

/**
 * Client for one exception PAN entry. Every method forwards to the service interface looked up at
 * BINDER_EXCEPT_PAN.
 */
public class ExceptPAN extends EmvBinder {
    /**
     * Written on the lookup thread and read on the caller's thread; the join in the constructor is
     * what makes that write visible to the caller.
     */
    IExceptPANInterface mIExceptPANInterface;

    /**
     * The lookup runs on a new thread, and the constructor waits for it, so mIExceptPANInterface is
     * assigned before any method is called.
     */
    public ExceptPAN(Context context){

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getInstance(context);
                IBinder binder = queryBinder(BINDER_EXCEPT_PAN);
                mIExceptPANInterface = IExceptPANInterface.Stub.asInterface(binder);
            }
        });

        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public byte[] toByteArray() throws RemoteException {
        return mIExceptPANInterface.toByteArray();
    }

    public int parseByteArray(byte[] data) throws RemoteException {
        return mIExceptPANInterface.parseByteArray(data);

    }

    public String getValidFlag() throws RemoteException {
        return mIExceptPANInterface.getValidFlag();
    }

    public int setValidFlag(String validFlag) throws RemoteException {
        return mIExceptPANInterface.setValidFlag(validFlag);
    }

    /**
     * This class sends the text and its length in separate calls, so a caller that keeps them in
     * step for a 16-character PAN also sends 16 through setPANASCIILen.
     */
    public int setPANASCII(String PANASCII) throws RemoteException {
        return mIExceptPANInterface.setPANASCII(PANASCII);
    }

    public String getPANASCII() throws RemoteException {
        return mIExceptPANInterface.getPANASCII();
    }

    public int getPANASCIILen() throws RemoteException {
        return mIExceptPANInterface.getPANASCIILen();
    }

    public int setPANASCIILen(int PANASCIILen) throws RemoteException {
        return mIExceptPANInterface.setPANASCIILen(PANASCIILen);
    }

    public String getPANSeq() throws RemoteException {
        return mIExceptPANInterface.getPANSeq();
    }

    public int setPANSeq(String panSeq) throws RemoteException {
        return mIExceptPANInterface.setPANSeq(panSeq);
    }

    public String print() throws RemoteException {
        return mIExceptPANInterface.print();
    }
}
