package jalrarix.sdk4.emv;

import jalrarix.sdk4.emv.ICallbackListener;

interface IEmvCoreInterface {
    int init();
    int addCapk(in byte[] capkdata, int dataLen);
    int addAID(in byte[] aid, int dataLen);
    int delAllAID();
    int delCapkAll();
    void setParam(in byte[] emvParam, int len);
    void getParam(out byte[] emvParam, out int[] len);
    int getTLV(int tag, out byte[] data, out int[] datalen);
    int setTLV(int tag, in byte[] data, int dataLen);
    void transInit();
    int appSel(int nInSlot, int ulInTransNo, ICallbackListener emvcallback);
    int readAppData();
    int cardAuth();
    int getPath();
    int procTrans(ICallbackListener emvcallback);
    int qPBOCPreProcess(ICallbackListener emvcallback);
    int getScriptResult(out byte[] pucOutScriptValue, out int[] pucOutScriptValueLen);
    int procQPBOCTrans(ICallbackListener emvcallback);
    int getBalance(out byte[] pucOutBalance_BCD6B);
    int getAID(int aidIndex, out byte[] appdata, out int[] len);
    int getCoreTLVMessage(out byte[] outTLVMessage, out int[] dataLen);
    int serailDebugPort(int onoff, int keep);
}
