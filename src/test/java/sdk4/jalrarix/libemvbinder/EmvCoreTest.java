/*
 * Runs EmvCore's calls against the kernel reached through a counting Remote pool. Before each
 * test, init clears the kernel's applications, keys, parameters and TLV data, then two
 * applications are added, so every test starts from exactly those two in that order. The tests
 * cover reading records back, TLV storage and its encoded message, a contact and a contactless
 * flow driven through the callback, and calls that must never reach the kernel.
 */
package sdk4.jalrarix.libemvbinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrarix.sdk4.emv.ICallbackListener;
import jalrarix.sdk4.emv.service.EmvKernel;

@RunWith(RobolectricTestRunner.class)
public class EmvCoreTest {
    /**
     * Byte form of the second AID loaded below; appSel stores it under tag 4F when index 1 is
     * picked.
     */
    private static final byte[] SECOND_AID = {(byte) 0xA0, 0, 0, 3, 0x33, 1, 1, 2};

    private final Context mContext = Terminal.context();
    private EmvCore mCore;
    /** What the app's callback was asked, as type then sDataIn. */
    private final List<Object> mAsked = new ArrayList<>();
    /** Picks the second application and answers each online request with 0x30. */
    private final ICallbackListener mApp = new ICallbackListener.Stub() {
        @Override
        public int emvCoreCallback(int EmvCBType, byte[] sDataIn, byte[] sDataOut, int[] iDataOutlen) {
            mAsked.add(EmvCBType);
            mAsked.add(sDataIn);
            if (EmvCBType == EmvKernel.CB_APP_SELECT) {
                // Index 1 into the candidate list, which follows the order of addAID calls; an
                // out-of-range pick makes appSel return -1.
                sDataOut[0] = 1;
                return 0;
            }
            return 0x30;
        }
    };

    @Before
    public void loadTwoApplications() throws Exception {
        Terminal.registerRemote();
        // Construction and init run on a worker so the main looper stays free to deliver the pool
        // connection.
        mCore = Terminal.onWorker(() -> {
            EmvCore core = new EmvCore(mContext);
            assertEquals(0, core.init());
            assertEquals(0, core.addAID(application("A000000333010101").toByteArray()));
            assertEquals(0, core.addAID(application("A000000333010102").toByteArray()));
            return core;
        });
    }

    private EmvAppList application(String aid) throws Exception {
        EmvAppList app = new EmvAppList(mContext);
        app.setAID(aid);
        return app;
    }

    @Test
    public void loadsApplicationsKeysAndParameters() throws Exception {
        Terminal.onWorker(() -> {
            byte[] data = new byte[1024];
            int[] len = new int[1];
            assertEquals(0, mCore.getAID(1, data, len));
            EmvAppList second = new EmvAppList(mContext);
            assertEquals(0, second.parseByteArray(Arrays.copyOf(data, len[0])));
            assertEquals("A000000333010102", second.getAID());

            CAPK key = new CAPK(mContext);
            key.setRID("A000000333");
            assertEquals(0, mCore.addCAPK(key.toByteArray()));
            assertEquals(0, mCore.delAllCAPK());

            EmvParam param = new EmvParam(mContext);
            param.setTermId("12345678");
            mCore.setParam(param.toByteArray());
            mCore.getParam(data, len);
            assertArrayEquals(param.toByteArray(), Arrays.copyOf(data, len[0]));

            assertEquals(0, mCore.delAllAID());
            // With no applications left, every index is out of range, so getAID gives -1.
            assertEquals(-1, mCore.getAID(0, data, len));
            return null;
        });
    }

    @Test
    public void nullDataIsRefusedWithoutARemoteCall() throws Exception {
        // Core transactions are counted before and after, so null data must be refused before
        // anything is sent.
        int calls = Terminal.core.calls;
        assertEquals(-1, mCore.addCAPK(null));
        assertEquals(-1, mCore.addAID(null));
        assertEquals(-1, mCore.setTLV(0x9F02, null));
        mCore.setParam(null);
        assertEquals(calls, Terminal.core.calls);
    }

    @Test
    public void keepsTlvData() throws Exception {
        byte[] amount = {0, 0, 0, 0, 1, 0};
        byte[] data = new byte[64];
        int[] len = new int[1];
        // Clears the TLV store, so the message below holds only tag 9F02.
        mCore.transInit();
        assertEquals(0, mCore.setTLV(0x9F02, amount));
        assertEquals(0, mCore.getTLV(0x9F02, data, len));
        assertArrayEquals(amount, Arrays.copyOf(data, len[0]));
        assertEquals(0, mCore.getCoreTLVMessage(data, len));
        // Tag 9F02 is written as its two bytes 9F 02, then length 6 as a single byte since it is
        // under 0x80, then the six amount bytes: nine bytes in all.
        assertArrayEquals(new byte[]{(byte) 0x9F, 2, 6, 0, 0, 0, 0, 1, 0}, Arrays.copyOf(data, len[0]));
    }

    @Test
    public void contactTransaction() throws Exception {
        byte[] data = new byte[64];
        int[] len = new int[1];
        mCore.transInit();
        assertEquals(0, mCore.appSel(2, 1, mApp));
        assertEquals(EmvKernel.CB_APP_SELECT, mAsked.get(0));
        // Each candidate is tag 4F, a one-byte length and eight AID bytes, so 10 bytes each and 20
        // for two.
        assertEquals("both AIDs as tag 4F", 2 * (2 + 8), ((byte[]) mAsked.get(1)).length);
        assertEquals(0, mCore.getTLV(0x4F, data, len));
        assertArrayEquals(SECOND_AID, Arrays.copyOf(data, len[0]));
        assertEquals(0, mCore.readAppData());
        assertEquals(0, mCore.cardAuth());
        // getPath gives the slot passed to appSel, here 2; readAppData and cardAuth give 0 only
        // after a successful selection.
        assertEquals(2, mCore.getPath());

        assertEquals(0x30, mCore.procTrans(mApp));
        assertEquals(EmvKernel.CB_ONLINE_REQUEST, mAsked.get(2));
        assertEquals(0, mCore.getCoreTLVMessage(data, len));
        // The online request's sDataIn is the core TLV message at that moment, and procTrans
        // leaves the TLV data unchanged, so it matches the message read afterwards.
        assertArrayEquals(Arrays.copyOf(data, len[0]), (byte[]) mAsked.get(3));
        len[0] = 9;
        assertEquals(0, mCore.getScriptResult(data, len));
        assertEquals(0, len[0]);
    }

    @Test
    public void contactlessTransaction() throws Exception {
        byte[] balance = {0, 0, 0, 1, 0, 0};
        // Exactly six bytes: getBalance gives -1 when the buffer is shorter than the stored value.
        byte[] data = new byte[6];
        mCore.transInit();
        assertEquals(0x30, mCore.qPBOCPreProcess(mApp));
        assertEquals(0x30, mCore.procQPBOCTrans(mApp));
        assertEquals(4, mAsked.size());
        mCore.setTLV(0x9F79, balance);
        assertEquals(0, mCore.getBalance(data));
        assertArrayEquals(balance, data);
    }

    @Test
    public void switchesTheSerialDebugPort() throws Exception {
        int calls = Terminal.core.calls;
        assertEquals(0, mCore.serailDebugPort(1, 0));
        assertEquals(calls + 1, Terminal.core.calls);
    }
}
