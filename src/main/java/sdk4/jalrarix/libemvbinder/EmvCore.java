/*
 * Drives the EMV kernel in the service through the BINDER_CORE interface. The constructor waits
 * for the shared pool and wraps the core binder, and each method is one remote call. Configuration
 * calls load AIDs, CAPKs, parameters and TLV values as byte arrays whose length is taken from the
 * array itself. Transaction calls pass an ICallbackListener on to the service. This class keeps no
 * state between calls and checks no call order, so sequencing is left to the caller and the
 * service.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICallbackListener;
import jalrarix.sdk4.emv.IEmvCoreInterface;

public class EmvCore extends EmvBinder {
    IEmvCoreInterface   mIEmvCoreInterface;

    /**
     * Returned for null input without contacting the service.
     */
    private static final int ERROR = -1;

    public EmvCore(Context context) {
        getInstance(context);
        IBinder binder = queryBinder(BINDER_CORE);
        mIEmvCoreInterface = IEmvCoreInterface.Stub.asInterface(binder);
    }

    public int init() throws RemoteException{
        return mIEmvCoreInterface.init();
    }

    public int addCAPK(byte[] capkdata) throws RemoteException{
        if (capkdata == null) {
            return ERROR;
        }

        // The length comes from the array, so a 300-byte array sends all 300 bytes; there is no
        // separate count for sending only part of it.
        return mIEmvCoreInterface.addCapk(capkdata, capkdata.length);
    }

    /**
     * Same null rule.
     */
    public int addAID(byte[] aid) throws RemoteException {
        if (aid == null) {
            return ERROR;
        }

        return mIEmvCoreInterface.addAID(aid, aid.length);
    }

    public int delAllAID() throws RemoteException {
        return mIEmvCoreInterface.delAllAID();
    }

    public int delAllCAPK() throws RemoteException {
        return mIEmvCoreInterface.delCapkAll();
    }

    public void setParam(byte[] emvParam) throws RemoteException {
        // Unlike addCAPK, a null array is ignored silently, since this method returns nothing.
        if (emvParam != null) {
            mIEmvCoreInterface.setParam(emvParam, emvParam.length);
        }
    }

    /**
     * The caller provides the buffer and an int array for the length; both go to the service
     * unchanged, with no null check.
     */
    public void getParam(byte[] emvParam, int[] len) throws RemoteException{
        mIEmvCoreInterface.getParam(emvParam, len);
    }

    /**
     * Uses the same buffer-and-length pattern as getParam, but returns the service's status.
     */
    public int getTLV(int tag, byte[] data, int[] datalen) throws RemoteException{
        return mIEmvCoreInterface.getTLV(tag, data, datalen);
    }

    /**
     * A null array returns ERROR before any remote call; otherwise the full array length is sent.
     */
    public int setTLV(int tag, byte[] data) throws RemoteException{
        if (data == null) {
            return ERROR;
        }

        return mIEmvCoreInterface.setTLV(tag, data, data.length);
    }

    public void transInit() throws RemoteException{
        mIEmvCoreInterface.transInit();
    }

    /**
     * The callback object is handed to the service along with the slot and transaction number;
     * nothing here keeps a reference to it.
     */
    public int appSel(int nInSlot, int ulInTransNo, ICallbackListener emvcallback) throws RemoteException {
        return mIEmvCoreInterface.appSel(nInSlot, ulInTransNo, emvcallback);
    }

    public int readAppData() throws RemoteException{
        return mIEmvCoreInterface.readAppData();
    }

    public int cardAuth() throws RemoteException{
        return mIEmvCoreInterface.cardAuth();
    }

    public int getPath() throws RemoteException{
        return mIEmvCoreInterface.getPath();
    }

    public int procTrans(ICallbackListener emvcallback) throws RemoteException{
        return  mIEmvCoreInterface.procTrans(emvcallback);
    }

    public int qPBOCPreProcess(ICallbackListener emvcallback) throws RemoteException{
        return mIEmvCoreInterface.qPBOCPreProcess(emvcallback);
    }

    public int getScriptResult(byte[] pucOutScriptValue, int[] pucOutScriptValueLen) throws RemoteException{
        return mIEmvCoreInterface.getScriptResult(pucOutScriptValue, pucOutScriptValueLen);
    }

    public int procQPBOCTrans(ICallbackListener emvcallback) throws RemoteException{
        return mIEmvCoreInterface.procQPBOCTrans(emvcallback);
    }

    public int getBalance(byte[] pucOutBalance_BCD6B) throws RemoteException{
        return mIEmvCoreInterface.getBalance(pucOutBalance_BCD6B);
    }

    public int getAID(int aidIndex, byte[] appdata, int[] len) throws RemoteException{
        return mIEmvCoreInterface.getAID(aidIndex, appdata, len);
    }

    public int getCoreTLVMessage(byte[] outTLVMessage, int[] dataLen) throws  RemoteException{
        return mIEmvCoreInterface.getCoreTLVMessage(outTLVMessage, dataLen);
    }

    public int serailDebugPort(int onoff, int keep) throws  RemoteException{
        return mIEmvCoreInterface.serailDebugPort(onoff, keep);
    }
}
