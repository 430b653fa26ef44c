/*
 * Mirrors one remote application-list entry kept by the EMV service. The constructor waits on the
 * shared pool connection, fetches the BINDER_EMV_APP_LIST binder and wraps it as an
 * IEmvAppListInterface proxy. Each accessor is one blocking remote call, so reads show the
 * service's copy and nothing is cached or validated locally. The whole entry can be moved as bytes
 * through toByteArray and parseByteArray, or one field at a time through the getter and setter
 * pairs. Some setters return the service's int status and others return nothing, so a failure in
 * the void ones shows up only as RemoteException.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IEmvAppListInterface;

public class EmvAppList extends EmvBinder {
    /**
     * Null when the pool was not connected at construction, since queryBinder returns null then;
     * later calls would then fail with NullPointerException rather than RemoteException.
     */
    IEmvAppListInterface    mIEmvAppListInterface;

    public EmvAppList(Context context) {
        // Called only to bind the pool; this instance reaches the service through the static pool,
        // not through the returned object.
        getInstance(context);
        IBinder binder = queryBinder(BINDER_EMV_APP_LIST);
        mIEmvAppListInterface = IEmvAppListInterface.Stub.asInterface(binder);
    }

    /**
     * Carries every field below in one remote call; the byte layout is the service's, and this
     * class only passes it through.
     */
    public byte[] toByteArray() throws RemoteException{
        return mIEmvAppListInterface.toByteArray();
    }

    /**
     * Returns the service's status for the parse; a null buffer is sent as it is, unlike EmvCore's
     * add methods, which reject null locally.
     */
    public int parseByteArray(byte[] buffer) throws RemoteException{
        return mIEmvAppListInterface.parseByteArray(buffer);
    }

    public String getAppName() throws RemoteException{
        return mIEmvAppListInterface.getAppName();
    }

    /**
     * A void setter: no status comes back, unlike setAID below.
     */
    public void setAppName(String name) throws RemoteException{
        mIEmvAppListInterface.setAppName(name);
    }

    public String getAID() throws RemoteException{
        return mIEmvAppListInterface.getAID();
    }

    /**
     * Returns a status code; getAIDLen has no setter, so the length can only be read from the
     * service.
     */
    public int setAID(String aid) throws RemoteException{
        return mIEmvAppListInterface.setAID(aid);
    }

    public int getAIDLen() throws RemoteException{
        return mIEmvAppListInterface.getAIDLen();
    }

    public String getSelFlag() throws RemoteException{
        return mIEmvAppListInterface.getSelFlag();
    }

    public void setSelFlag(String val) throws RemoteException{
        mIEmvAppListInterface.setSelFlag(val);
    }

    public String getVersion() throws RemoteException{
        return mIEmvAppListInterface.getVersion();
    }

    public int setVersion(String version) throws RemoteException{
        return mIEmvAppListInterface.setVersion(version);
    }

    /**
     * Priority is an int in both directions, with no range check here.
     */
    public int getPriority() throws RemoteException{
        return mIEmvAppListInterface.getPriority();
    }

    public void setPriority(int p) throws RemoteException{
        mIEmvAppListInterface.setPriority(p);
    }

    public int getFloorLimitCheck() throws RemoteException{
        return mIEmvAppListInterface.getFloorLimitCheck();
    }

    public void setFloorLimitCheck(int val) throws RemoteException{
        mIEmvAppListInterface.setFloorLimitCheck(val);
    }

    /**
     * Amounts such as this floor limit are long on both sides, so a value above Integer.MAX_VALUE
     * is forwarded unchanged.
     */
    public long getFloorLimit() throws RemoteException{
        return mIEmvAppListInterface.getFloorLimit();
    }

    public void setFloorLimit(long limit) throws RemoteException{
        mIEmvAppListInterface.setFloorLimit(limit);
    }

    /**
     * RandTransSel, Threshold, TargetPer and MaxTargetPer are separate remote fields, and this
     * class enforces no relation between them. For example, TargetPer 20 with MaxTargetPer 10 is
     * forwarded exactly as given.
     */
    public int getRandTransSel() throws RemoteException{
        return mIEmvAppListInterface.getRandTransSel();
    }

    public int setRandTransSel(int val) throws RemoteException{
        return mIEmvAppListInterface.setRandTransSel(val);
    }

    public long getThreshold() throws RemoteException{
        return mIEmvAppListInterface.getThreshold();
    }

    public void setThreshold(long val) throws RemoteException{
        mIEmvAppListInterface.setThreshold(val);
    }

    public int getTargetPer() throws RemoteException{
        return mIEmvAppListInterface.getTargetPer();
    }

    public int setTargetPer(int val) throws RemoteException{
        return mIEmvAppListInterface.setTargetPer(val);
    }

    public int getMaxTargetPer() throws RemoteException{
        return mIEmvAppListInterface.getMaxTargetPer();
    }

    public int setMaxTargetPer(int val) throws RemoteException{
        return mIEmvAppListInterface.setMaxTargetPer(val);
    }

    public int getVelocityCheck() throws RemoteException{
        return mIEmvAppListInterface.getVelocityCheck();
    }

    public int setVelocityCheck(int val) throws RemoteException{
        return mIEmvAppListInterface.setVelocityCheck(val);
    }

    /**
     * The three TAC strings are passed as given; any format the service expects is not checked
     * before the call.
     */
    public String getTACDenial() throws RemoteException{
        return mIEmvAppListInterface.getTACDenial();
    }

    public void setTACDenial(String val) throws RemoteException{
        mIEmvAppListInterface.setTACDenial(val);
    }

    public String getTACOnline() throws RemoteException{
        return mIEmvAppListInterface.getTACOnline();
    }

    public void setTACOnline(String val) throws RemoteException{
        mIEmvAppListInterface.setTACOnline(val);
    }

    public String getTACDefault() throws RemoteException{
        return mIEmvAppListInterface.getTACDefault();
    }

    public void setTACDefault(String val) throws RemoteException{
        mIEmvAppListInterface.setTACDefault(val);
    }

    /**
     * The DDOL and TDOL setters are void, so nothing here reports whether the service accepted the
     * value.
     */
    public String getDDOL() throws RemoteException{
        return mIEmvAppListInterface.getDDOL();
    }

    public void setDDOL(String val) throws RemoteException{
        mIEmvAppListInterface.setDDOL(val);
    }

    public String getTDOL() throws RemoteException{
        return mIEmvAppListInterface.getTDOL();
    }

    public void setTDOL(String val) throws RemoteException{
        mIEmvAppListInterface.setTDOL(val);
    }

    public String getRiskManData() throws RemoteException{
        return mIEmvAppListInterface.getRiskManData();
    }

    public void setRiskManData(String val) throws RemoteException{
        mIEmvAppListInterface.setRiskManData(val);
    }

    public String getAcquierId() throws RemoteException{
        return mIEmvAppListInterface.getAcquierId();
    }

    public void setAcquierId(String val) throws RemoteException{
        mIEmvAppListInterface.setAcquierId(val);
    }

    /**
     * Flags such as BOnlinePin are plain ints; which values the service accepts is not checked
     * here.
     */
    public int getBOnlinePin() throws RemoteException{
        return mIEmvAppListInterface.getBOnlinePin();
    }

    public void setBOnlinePin(int val) throws RemoteException{
        mIEmvAppListInterface.setBOnlinePin(val);
    }

    /**
     * The EC_ fields pair an int flag with a long limit, set by separate remote calls, so a change
     * to both takes two calls.
     */
    public int getEC_bTermLimitCheck() throws RemoteException{
        return mIEmvAppListInterface.getEC_bTermLimitCheck();
    }

    public void setEC_bTermLimitCheck(int val) throws RemoteException{
        mIEmvAppListInterface.setEC_bTermLimitCheck(val);
    }

    public long getEC_TermLimit() throws RemoteException{
        return mIEmvAppListInterface.getEC_TermLimit();
    }

    public void setEC_TermLimit(long limit) throws RemoteException{
        mIEmvAppListInterface.setEC_TermLimit(limit);
    }

    /**
     * Among the CL_ fields only setCL_bStatusCheck returns a status; the three limit setters below
     * are void.
     */
    public int getCL_bStatusCheck() throws RemoteException{
        return mIEmvAppListInterface.getCL_bStatusCheck();
    }

    public int setCL_bStatusCheck(int val) throws RemoteException{
        return mIEmvAppListInterface.setCL_bStatusCheck(val);
    }

    public long getCL_FloorLimit() throws RemoteException{
        return mIEmvAppListInterface.getCL_FloorLimit();
    }

    public void setCL_FloorLimit(long limit) throws RemoteException{
        mIEmvAppListInterface.setCL_FloorLimit(limit);
    }

    public long getCL_TransLimit() throws RemoteException{
        return mIEmvAppListInterface.getCL_TransLimit();
    }

    public void setCL_TransLimit(long limit) throws RemoteException{
        mIEmvAppListInterface.setCL_TransLimit(limit);
    }

    public long getCL_CVMLimit() throws RemoteException{
        return mIEmvAppListInterface.getCL_CVMLimit();
    }

    public void setCL_CVMLimit(long limit) throws RemoteException{
        mIEmvAppListInterface.setCL_CVMLimit(limit);
    }

    /**
     * The int is forwarded unmasked, so any bits the caller sets reach the service unchanged.
     */
    public int getTermQuali_byte2() throws RemoteException{
        return mIEmvAppListInterface.getTermQuali_byte2();
    }

    public void setTermQuali_byte2(int val) throws RemoteException{
        mIEmvAppListInterface.setTermQuali_byte2(val);
    }

    /**
     * Returns a status, while the merchant and terminal identity setters that follow are all void.
     */
    public int getTermInfoEnableFlag() throws RemoteException{
        return mIEmvAppListInterface.getTermInfoEnableFlag();
    }

    public int setTermInfoEnableFlag(int val) throws RemoteException{
        return mIEmvAppListInterface.setTermInfoEnableFlag(val);
    }

    public String getMerchId() throws RemoteException{
        return mIEmvAppListInterface.getMerchId();
    }

    public void setMerchId(String val) throws RemoteException{
        mIEmvAppListInterface.setMerchId(val);
    }

    public String getTermId() throws RemoteException{
        return mIEmvAppListInterface.getTermId();
    }

    public void setTermId(String val) throws RemoteException{
        mIEmvAppListInterface.setTermId(val);
    }

    public String getMerchName() throws RemoteException{
        return mIEmvAppListInterface.getMerchName();
    }

    public void setMerchName(String val) throws RemoteException{
        mIEmvAppListInterface.setMerchName(val);
    }

    public String getMerchCateCode() throws RemoteException{
        return mIEmvAppListInterface.getMerchCateCode();
    }

    public void setMerchCateCode(String val) throws RemoteException{
        mIEmvAppListInterface.setMerchCateCode(val);
    }

    /**
     * Currency codes and exponents are Strings rather than ints, so the caller must supply the
     * text form the service expects; all four of their setters are void.
     */
    public String getTransCurrCode() throws RemoteException{
        return mIEmvAppListInterface.getTransCurrCode();
    }

    public void setTransCurrCode(String val) throws RemoteException{
        mIEmvAppListInterface.setTransCurrCode(val);
    }

    public String getTransCurrExp() throws RemoteException{
        return mIEmvAppListInterface.getTransCurrExp();
    }

    public void setTransCurrExp(String val) throws RemoteException{
        mIEmvAppListInterface.setTransCurrExp(val);
    }

    public String getReferCurrCode() throws RemoteException{
        return mIEmvAppListInterface.getReferCurrCode();
    }

    public void setReferCurrCode(String val) throws RemoteException{
        mIEmvAppListInterface.setReferCurrCode(val);
    }

    public String getReferCurrExp() throws RemoteException{
        return mIEmvAppListInterface.getReferCurrExp();
    }

    public void setReferCurrExp(String val) throws RemoteException{
        mIEmvAppListInterface.setReferCurrExp(val);
    }

    /**
     * The text is produced by the service, not built here.
     */
    public String print() throws RemoteException{
        return mIEmvAppListInterface.print();
    }
}
