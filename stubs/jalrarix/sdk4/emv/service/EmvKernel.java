/*
 * Stand-in for the terminal's EMV service, a device program that no machine here has: its one
 * kernel. It keeps the applications, CA public keys, parameters and TLV data that it is given, and
 * stands in for a card in the transaction steps, asking the app's ICallbackListener where a card
 * reader would.
 */
package jalrarix.sdk4.emv.service;

import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrarix.sdk4.emv.ICallbackListener;
import jalrarix.sdk4.emv.IEmvCoreInterface;

public class EmvKernel extends IEmvCoreInterface.Stub {
    /** Callback type of appSel: sDataIn holds each loaded AID as tag 4F; the app puts its pick's index in sDataOut[0]. */
    public static final int CB_APP_SELECT = 1;
    /** Callback type of procTrans and the qPBOC steps: sDataIn is the core TLV message; the result is passed on. */
    public static final int CB_ONLINE_REQUEST = 2;

    private static final int TAG_AID = 0x4F;
    private static final int TAG_BALANCE = 0x9F79;

    private final List<byte[]> mAids = new ArrayList<>();
    private final List<byte[]> mCapks = new ArrayList<>();
    private byte[] mParam = new byte[0];
    private final Map<Integer, byte[]> mTlv = new LinkedHashMap<>();
    private boolean mSelected;
    private int mSlot;

    @Override
    public int init() {
        mAids.clear();
        mCapks.clear();
        mParam = new byte[0];
        transInit();
        return 0;
    }

    @Override
    public int addCapk(byte[] capkdata, int dataLen) {
        mCapks.add(Arrays.copyOf(capkdata, dataLen));
        return 0;
    }

    @Override
    public int addAID(byte[] aid, int dataLen) {
        mAids.add(Arrays.copyOf(aid, dataLen));
        return 0;
    }

    @Override
    public int delAllAID() {
        mAids.clear();
        return 0;
    }

    @Override
    public int delCapkAll() {
        mCapks.clear();
        return 0;
    }

    @Override
    public void setParam(byte[] emvParam, int len) {
        mParam = Arrays.copyOf(emvParam, len);
    }

    @Override
    public void getParam(byte[] emvParam, int[] len) {
        copyOut(mParam, emvParam, len);
    }

    @Override
    public int getTLV(int tag, byte[] data, int[] datalen) {
        byte[] value = mTlv.get(tag);
        return value == null ? -1 : copyOut(value, data, datalen);
    }

    @Override
    public int setTLV(int tag, byte[] data, int dataLen) {
        mTlv.put(tag, Arrays.copyOf(data, dataLen));
        return 0;
    }

    @Override
    public void transInit() {
        mTlv.clear();
        mSelected = false;
    }

    @Override
    public int appSel(int nInSlot, int ulInTransNo, ICallbackListener emvcallback) throws RemoteException {
        ByteArrayOutputStream candidates = new ByteArrayOutputStream();
        List<byte[]> aids = new ArrayList<>();
        for (byte[] app : mAids) {
            byte[] aid = hex(RecordBinder.field(app, "AID"));
            aids.add(aid);
            appendTlv(candidates, TAG_AID, aid);
        }
        if (aids.isEmpty()) {
            return -1;
        }
        byte[] picked = new byte[1];
        emvcallback.emvCoreCallback(CB_APP_SELECT, candidates.toByteArray(), picked, new int[1]);
        if (picked[0] < 0 || picked[0] >= aids.size()) {
            return -1;
        }
        mTlv.put(TAG_AID, aids.get(picked[0]));
        mSelected = true;
        mSlot = nInSlot;
        return 0;
    }

    @Override
    public int readAppData() {
        return mSelected ? 0 : -1;
    }

    @Override
    public int cardAuth() {
        return mSelected ? 0 : -1;
    }

    @Override
    public int getPath() {
        return mSlot;
    }

    @Override
    public int procTrans(ICallbackListener emvcallback) throws RemoteException {
        return onlineRequest(emvcallback);
    }

    @Override
    public int qPBOCPreProcess(ICallbackListener emvcallback) throws RemoteException {
        return onlineRequest(emvcallback);
    }

    @Override
    public int getScriptResult(byte[] pucOutScriptValue, int[] pucOutScriptValueLen) {
        pucOutScriptValueLen[0] = 0;
        return 0;
    }

    @Override
    public int procQPBOCTrans(ICallbackListener emvcallback) throws RemoteException {
        return onlineRequest(emvcallback);
    }

    @Override
    public int getBalance(byte[] pucOutBalance_BCD6B) {
        byte[] balance = mTlv.get(TAG_BALANCE);
        return balance == null ? -1 : copyOut(balance, pucOutBalance_BCD6B, null);
    }

    @Override
    public int getAID(int aidIndex, byte[] appdata, int[] len) {
        return aidIndex < 0 || aidIndex >= mAids.size() ? -1 : copyOut(mAids.get(aidIndex), appdata, len);
    }

    @Override
    public int getCoreTLVMessage(byte[] outTLVMessage, int[] dataLen) {
        return copyOut(coreTlvMessage(), outTLVMessage, dataLen);
    }

    @Override
    public int serailDebugPort(int onoff, int keep) {
        return 0;
    }

    private int onlineRequest(ICallbackListener emvcallback) throws RemoteException {
        return emvcallback.emvCoreCallback(CB_ONLINE_REQUEST, coreTlvMessage(), new byte[256], new int[1]);
    }

    private byte[] coreTlvMessage() {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> tlv : mTlv.entrySet()) {
            appendTlv(message, tlv.getKey(), tlv.getValue());
        }
        return message.toByteArray();
    }

    /** Tag in its own bytes, then a BER length, then the value. */
    private static void appendTlv(ByteArrayOutputStream out, int tag, byte[] value) {
        for (int shift = 24; shift > 0; shift -= 8) {
            if (tag >>> shift != 0) {
                out.write(tag >>> shift);
            }
        }
        out.write(tag);
        if (value.length > 0xFF) {
            out.write(0x82);
            out.write(value.length >> 8);
        } else if (value.length > 0x7F) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    /** Copies src into the caller's array and its length into len[0]; -1 when it does not fit. */
    private static int copyOut(byte[] src, byte[] dst, int[] len) {
        if (dst == null || dst.length < src.length) {
            return -1;
        }
        System.arraycopy(src, 0, dst, 0, src.length);
        if (len != null) {
            len[0] = src.length;
        }
        return 0;
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text == null ? 0 : text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
