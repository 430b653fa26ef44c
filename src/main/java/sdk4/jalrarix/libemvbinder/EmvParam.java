/*
 * Gives client code typed access to a remote EMV parameter set. The constructor resolves the
 * service binder registered under BINDER_EMV_PARAM once and stores its interface, and every later
 * method is a single remote call through that stored interface. Values are read and written one
 * field at a time with paired get and set methods, or all at once as a serialized byte array
 * through toByteArray and parseByteArray. Each setter returns the service's int result unchanged,
 * and any call can throw RemoteException if the remote side fails.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IEmvParamInterface;

public class EmvParam extends EmvBinder {
    /**
     * Set once in the constructor and used by every method; no method checks it before use, so all
     * of them depend on the lookup having succeeded.
     */
    IEmvParamInterface mIEmvParamInterface;

    /**
     * getInstance runs before queryBinder, both on the caller's thread, whereas ExceptPAN performs
     * the same two steps on a separate thread that it waits for.
     */
    public EmvParam(Context context){
        getInstance(context);
        IBinder binder = queryBinder(BINDER_EMV_PARAM);
        mIEmvParamInterface = IEmvParamInterface.Stub.asInterface(binder);
    }


    /**
     * toByteArray and parseByteArray are the bulk counterparts of the per-field accessors; the
     * byte layout is defined by the service, not by this class.
     */
    public byte[] toByteArray() throws RemoteException {
        return mIEmvParamInterface.toByteArray();
    }

    /**
     * The int result comes straight from the service, which decides whether the bytes were
     * accepted.
     */
    public int parseByteArray(byte[] data) throws RemoteException {
        return mIEmvParamInterface.parseByteArray(data);
    }

    public String print() throws RemoteException {
        return mIEmvParamInterface.print();
    }

    /**
     * Merchant and terminal identity are passed as strings; any length or format limit is applied
     * remotely, and the returned int reports the outcome.
     */
    public int setMerchCateCode(String merchCateCode) throws RemoteException {
        return mIEmvParamInterface.setMerchCateCode(merchCateCode);
    }

    public String getMerchCateCode() throws RemoteException {
        return mIEmvParamInterface.getMerchCateCode();
    }

    public int setMerchId(String merchId) throws RemoteException {
        return mIEmvParamInterface.setMerchId(merchId);
    }

    public String getMerchId() throws RemoteException {
        return mIEmvParamInterface.getMerchId();
    }

    public int setTermId(String termId) throws RemoteException {
        return mIEmvParamInterface.setTermId(termId);
    }

    public String getTermId() throws RemoteException {
        return mIEmvParamInterface.getTermId();
    }

    public int setMerchName(String merchName) throws RemoteException {
        return mIEmvParamInterface.setMerchName(merchName);
    }

    public String getMerchName() throws RemoteException {
        return mIEmvParamInterface.getMerchName();
    }

    /**
     * Terminal type and capabilities are ints, while extended capabilities travel as a String, so
     * related settings use different encodings.
     */
    public int setTerminalType(int terminalType) throws RemoteException {
        return mIEmvParamInterface.setTerminalType(terminalType);
    }

    public int getTerminalType() throws RemoteException {
        return mIEmvParamInterface.getTerminalType();
    }

    public int setTermCapab(int termCapab) throws RemoteException {
        return mIEmvParamInterface.setTermCapab(termCapab);
    }

    public int getTermCapab() throws RemoteException {
        return mIEmvParamInterface.getTermCapab();
    }

    public int setExTermCapab(String exTermCapab) throws RemoteException {
        return mIEmvParamInterface.setExTermCapab(exTermCapab);
    }

    public String getExTermCapab() throws RemoteException {
        return mIEmvParamInterface.getExTermCapab();
    }

    /**
     * Country and currency codes and their exponents are all Strings, and each currency code and
     * its exponent are stored through separate calls.
     */
    public int setCountryCode(String countryCode) throws RemoteException {
        return mIEmvParamInterface.setCountryCode(countryCode);
    }

    public String getCountryCode() throws RemoteException {
        return mIEmvParamInterface.getCountryCode();
    }

    public int setTransCurrCode(String transCurrCode) throws RemoteException {
        return mIEmvParamInterface.setTransCurrCode(transCurrCode);
    }

    public String getTransCurrCode() throws RemoteException {
        return mIEmvParamInterface.getTransCurrCode();
    }

    public int setTransCurrExp(String transCurrExp) throws RemoteException {
        return mIEmvParamInterface.setTransCurrExp(transCurrExp);
    }

    public String getTransCurrExp() throws RemoteException {
        return mIEmvParamInterface.getTransCurrExp();
    }

    public int setReferCurrCode(String referCurrCode) throws RemoteException {
        return mIEmvParamInterface.setReferCurrCode(referCurrCode);
    }

    public String getReferCurrCode() throws RemoteException {
        return mIEmvParamInterface.getReferCurrCode();
    }

    public int setReferCurrExp(String referCurrExp) throws RemoteException {
        return mIEmvParamInterface.setReferCurrExp(referCurrExp);
    }

    public String getReferCurrExp() throws RemoteException {
        return mIEmvParamInterface.getReferCurrExp();
    }

    /**
     * Unlike the reference currency code and exponent, the conversion value is an int.
     */
    public int setReferCurrCon(int referCurrCon) throws RemoteException {
        return mIEmvParamInterface.setReferCurrCon(referCurrCon);
    }

    public int getReferCurrCon() throws RemoteException {
        return mIEmvParamInterface.getReferCurrCon();
    }

    /**
     * Transaction type is a long, as are the fixed amounts below, so values beyond the int range
     * pass through unchanged.
     */
    public int setTransType(long transType) throws RemoteException {
        return mIEmvParamInterface.setTransType(transType);
    }

    public long getTransType() throws RemoteException {
        return mIEmvParamInterface.getTransType();
    }

    /**
     * The flags from here to getECTSI are plain ints handed to the service as given; this class
     * applies no range check.
     */
    public int setGetDataPIN(int getDataPIN) throws RemoteException {
        return mIEmvParamInterface.setGetDataPIN(getDataPIN);
    }

    public int getGetDataPIN() throws RemoteException {
        return mIEmvParamInterface.getGetDataPIN();
    }

    public int setForceOnline(int forceOnline) throws RemoteException {
        return mIEmvParamInterface.setForceOnline(forceOnline);
    }

    public int getForceOnline() throws RemoteException {
        return mIEmvParamInterface.getForceOnline();
    }

    public int setSupportDefaultTDOL(int supportDefaultTDOL) throws RemoteException {
        return mIEmvParamInterface.setSupportDefaultTDOL(supportDefaultTDOL);
    }

    public int getSupportDefaultTDOL() throws RemoteException {
        return mIEmvParamInterface.getSupportDefaultTDOL();
    }

    public int setSupportDefaultDDOL(int supportDefaultDDOL) throws RemoteException {
        return mIEmvParamInterface.setSupportDefaultDDOL(supportDefaultDDOL);
    }

    public int getSupportDefaultDDOL() throws RemoteException {
        return mIEmvParamInterface.getSupportDefaultDDOL();
    }

    public int setSupportPSESel(int supportPSESel) throws RemoteException {
        return mIEmvParamInterface.setSupportPSESel(supportPSESel);
    }

    public int getSupportPSESel() throws RemoteException {
        return mIEmvParamInterface.getSupportPSESel();
    }

    public int setECTSI(int eCTSI) throws RemoteException {
        return mIEmvParamInterface.setECTSI(eCTSI);
    }

    public int getECTSI() throws RemoteException {
        return mIEmvParamInterface.getECTSI();
    }

    public int setTermTransQuali(String termTransQuali) throws RemoteException {
        return mIEmvParamInterface.setTermTransQuali(termTransQuali);
    }

    public String getTermTransQuali() throws RemoteException {
        return mIEmvParamInterface.getTermTransQuali();
    }

    /**
     * Amounts are passed as long in both directions, with no scaling or validation in this class.
     */
    public int setFixedTransAmount(long fixedTransAmount) throws RemoteException {
        return mIEmvParamInterface.setFixedTransAmount(fixedTransAmount);
    }

    public long getFixedTransAmount() throws RemoteException {
        return mIEmvParamInterface.getFixedTransAmount();
    }

    public int setFixedCashBackAmount(long fixedCashBackAmount) throws RemoteException {
        return mIEmvParamInterface.setFixedCashBackAmount(fixedCashBackAmount);
    }

    public long getFixedCashBackAmount() throws RemoteException {
        return mIEmvParamInterface.getFixedCashBackAmount();
    }

    public int setFixedPasswd(String fixedPasswd) throws RemoteException {
        return mIEmvParamInterface.setFixedPasswd(fixedPasswd);
    }

    public String getFixedPasswd() throws RemoteException {
        return mIEmvParamInterface.getFixedPasswd();
    }

    /**
     * Like every other pair, each get or set here is one separate remote call.
     */
    public int setUcDataCaptureFlag(int ucDataCaptureFlag) throws RemoteException {
        return mIEmvParamInterface.setUcDataCaptureFlag(ucDataCaptureFlag);
    }

    public int getUcDataCaptureFlag() throws RemoteException {
        return mIEmvParamInterface.getUcDataCaptureFlag();
    }
}
