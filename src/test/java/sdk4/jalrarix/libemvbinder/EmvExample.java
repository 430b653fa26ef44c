/*
 * Drives the library in the order a terminal app would, printing each result rather than asserting
 * it. It builds two applications, a CA key, a revocation and an exception PAN, loads parameters,
 * applications and key into EmvCore, and reads one application back. It then runs a contact flow,
 * followed by a contactless flow on a cleared TLV store. Every step shares the data buffer and len
 * array, so each print reads them straight after the call that filled them.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrarix.sdk4.emv.ICallbackListener;
import jalrarix.sdk4.emv.service.EmvKernel;

/**
 * The library as a terminal app uses it, against the stand-in EMV service:
 * {@code mvn -q test -Dtest=EmvExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvExample {
    @Test
    public void run() throws Exception {
        // Registers the service's own pool binder, so calls reach it without Terminal's counting
        // Remote wrapper.
        Terminal.register(Terminal.standIn());
        Terminal.onWorker(() -> {
            terminalApp(Terminal.context());
            return null;
        });
    }

    private static void terminalApp(Context context) throws Exception {
        EmvParam param = new EmvParam(context);
        param.setTermId("12345678");
        param.setMerchId("123456789012345");
        param.setCountryCode("0156");
        param.setTransCurrCode("0156");
        param.setTerminalType(0x22);
        System.out.println("EmvParam:\n" + param.print());

        EmvAppList debit = application(context, "DEBIT", "A000000333010101");
        EmvAppList credit = application(context, "CREDIT", "A000000333010102");

        CAPK capk = new CAPK(context);
        capk.setRID("A000000333");
        capk.setKeyID("08");
        capk.setModul("B61645EDFD5498FB246444037A0FA18C0F101EBD8EFA54573CE6E6A7FBF63ED2");
        capk.setExponent("03");
        capk.setExpDate("20301231");
        // getModulLen is read, not set; RecordsTest expects it to be the modulus's byte count, so
        // these 64 hex digits print 32.
        System.out.println("CAPK (modulus " + capk.getModulLen() + " bytes):\n" + capk.print());

        CAPKRevoke revoke = new CAPKRevoke(context);
        revoke.setRID("A000000333");
        revoke.setCAPKI("08");
        revoke.setCERTSerial("00A1B2");
        System.out.println("CAPKRevoke:\n" + revoke.print());

        ExceptPAN pan = new ExceptPAN(context);
        pan.setPANASCII("6222020200000001");
        pan.setPANASCIILen(16);
        pan.setPANSeq("01");
        pan.setValidFlag("1");
        System.out.println("ExceptPAN:\n" + pan.print());

        EmvCore core = new EmvCore(context);
        // init clears anything already loaded, so it must come before the parameters, applications
        // and key are set.
        System.out.println("init: " + core.init());
        core.setParam(param.toByteArray());
        System.out.println("addAID DEBIT: " + core.addAID(debit.toByteArray()));
        System.out.println("addAID CREDIT: " + core.addAID(credit.toByteArray()));
        System.out.println("addCAPK: " + core.addCAPK(capk.toByteArray()));
        byte[] data = new byte[1024];
        int[] len = new int[1];
        EmvAppList loaded = new EmvAppList(context);
        // Index 1 is CREDIT, the second application added, and the record is parsed from exactly
        // len[0] bytes, so the name printed is CREDIT.
        System.out.println("getAID 1: " + core.getAID(1, data, len) + ", "
                + loaded.parseByteArray(Arrays.copyOf(data, len[0])) + " -> " + loaded.getAppName());

        ICallbackListener callback = new ICallbackListener.Stub() {
            @Override
            public int emvCoreCallback(int EmvCBType, byte[] sDataIn, byte[] sDataOut, int[] iDataOutlen) {
                System.out.println("callback " + EmvCBType + ": " + hex(sDataIn, sDataIn.length));
                // Picks index 1, CREDIT's AID, and reports one output byte.
                if (EmvCBType == EmvKernel.CB_APP_SELECT) {
                    sDataOut[0] = 1;
                    iDataOutlen[0] = 1;
                }
                return 0;
            }
        };
        // Clears earlier TLV data, so this flow's message starts with the amount under 9F02.
        core.transInit();
        core.setTLV(0x9F02, new byte[]{0, 0, 0, 0, 0x12, 0x34});
        System.out.println("appSel: " + core.appSel(1, 1, callback));
        System.out.println("readAppData: " + core.readAppData());
        System.out.println("cardAuth: " + core.cardAuth());
        System.out.println("getPath: " + core.getPath());
        System.out.println("procTrans: " + core.procTrans(callback));
        System.out.println("getTLV 4F: " + core.getTLV(0x4F, data, len) + ", " + hex(data, len[0]));
        // String concatenation evaluates left to right, so hex reads len[0] only after the call
        // has set it; the message holds 9F02 then 4F, in the order they were set.
        System.out.println("getCoreTLVMessage: " + core.getCoreTLVMessage(data, len) + ", " + hex(data, len[0]));
        System.out.println("getScriptResult: " + core.getScriptResult(data, len) + ", length " + len[0]);

        // Drops the contact flow's TLV data, so the qPBOC callbacks see only tag 9F79.
        core.transInit();
        core.setTLV(0x9F79, new byte[]{0, 0, 0, 0x10, 0, 0});
        System.out.println("qPBOCPreProcess: " + core.qPBOCPreProcess(callback));
        System.out.println("procQPBOCTrans: " + core.procQPBOCTrans(callback));
        byte[] balance = new byte[6];
        // The buffer is exactly the six bytes set under 9F79, and it prints 000000100000.
        System.out.println("getBalance: " + core.getBalance(balance) + ", " + hex(balance, balance.length));
        System.out.println("serailDebugPort: " + core.serailDebugPort(1, 0));
    }

    private static EmvAppList application(Context context, String name, String aid) throws Exception {
        EmvAppList app = new EmvAppList(context);
        app.setAppName(name);
        app.setAID(aid);
        app.setPriority(1);
        app.setFloorLimit(50000L);
        // Prints 8 here, half of the 16 hex digits of the AID.
        System.out.println("EmvAppList (AID " + app.getAIDLen() + " bytes):\n" + app.print());
        return app;
    }

    /**
     * Writes two uppercase hex digits per byte, for only the first length bytes, so a larger
     * buffer prints just its filled part.
     */
    private static String hex(byte[] bytes, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(String.format("%02X", bytes[i]));
        }
        return text.toString();
    }
}
