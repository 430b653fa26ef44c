/*
 * Each test sets fields on one record, turns it into bytes with toByteArray, loads those bytes
 * into a fresh record of the same kind with parseByteArray, and checks that the copy's getters and
 * print show the same values. Records are created on a worker thread while the main looper idles,
 * since creating one may bind or query the pool registered before each test.
 */
package sdk4.jalrarix.libemvbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each record's fields survive its bytes into a second record of the same kind. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private final Context mContext = Terminal.context();

    @Before
    public void registerService() {
        // A fresh pool for each test, wrapped so that every call crosses a Parcel.
        Terminal.registerRemote();
    }

    @Test
    public void applicationRecord() throws Exception {
        Terminal.onWorker(() -> {
            EmvAppList app = new EmvAppList(mContext);
            EmvAppList copy = new EmvAppList(mContext);
            app.setAppName("DEBIT");
            assertEquals(0, app.setAID("A000000333010101"));
            app.setPriority(1);
            app.setFloorLimit(50000L);
            assertEquals(0, app.setTargetPer(20));
            app.setTACOnline("D84004F800");
            // An unset text field reads as an empty string, so the name checked below can only
            // come from the parsed bytes.
            assertEquals("", copy.getAppName());

            assertEquals(0, copy.parseByteArray(app.toByteArray()));
            assertEquals("DEBIT", copy.getAppName());
            assertEquals("A000000333010101", copy.getAID());
            // No length was set; 8 is half of the AID's 16 hex digits.
            assertEquals(8, copy.getAIDLen());
            assertEquals(1, copy.getPriority());
            assertEquals(50000L, copy.getFloorLimit());
            assertEquals(20, copy.getTargetPer());
            assertEquals("D84004F800", copy.getTACOnline());
            assertTrue(copy.print().contains("A000000333010101"));
            return null;
        });
    }

    @Test
    public void caPublicKey() throws Exception {
        Terminal.onWorker(() -> {
            CAPK key = new CAPK(mContext);
            CAPK copy = new CAPK(mContext);
            assertEquals(0, key.setRID("A000000333"));
            key.setKeyID("08");
            key.setModul("B61645EDFD5498FB");
            key.setExponent("03");
            key.setExpDate("20301231");

            assertEquals(0, copy.parseByteArray(key.toByteArray()));
            assertEquals("A000000333", copy.getRID());
            assertEquals("08", copy.getKeyID());
            // The lengths follow the hex: 16 modulus digits give 8 bytes, and exponent "03" gives
            // 1.
            assertEquals(8, copy.getModulLen());
            assertEquals(1, copy.getExponentLen());
            assertEquals("20301231", copy.getExpDate());
            assertTrue(copy.print().contains("B61645EDFD5498FB"));
            return null;
        });
    }

    @Test
    public void caPublicKeyRevocation() throws Exception {
        Terminal.onWorker(() -> {
            CAPKRevoke revoked = new CAPKRevoke(mContext);
            CAPKRevoke copy = new CAPKRevoke(mContext);
            revoked.setRID("A000000333");
            revoked.setCAPKI("08");
            assertEquals(0, revoked.setCERTSerial("00A1B2"));

            assertEquals(0, copy.parseByteArray(revoked.toByteArray()));
            assertEquals("A000000333", copy.getRID());
            assertEquals("08", copy.getCAPKI());
            assertEquals("00A1B2", copy.getCERTSerial());
            assertTrue(copy.print().contains("00A1B2"));
            return null;
        });
    }

    @Test
    public void terminalParameters() throws Exception {
        Terminal.onWorker(() -> {
            EmvParam param = new EmvParam(mContext);
            EmvParam copy = new EmvParam(mContext);
            assertEquals(0, param.setTermId("12345678"));
            param.setTerminalType(0x22);
            // 0x100000000 is 2^32, outside the int range, so this checks that the value crosses as
            // a long with its upper bits kept.
            param.setTransType(0x100000000L);
            param.setCountryCode("0156");

            assertEquals(0, copy.parseByteArray(param.toByteArray()));
            assertEquals("12345678", copy.getTermId());
            assertEquals(0x22, copy.getTerminalType());
            assertEquals(0x100000000L, copy.getTransType());
            assertEquals("0156", copy.getCountryCode());
            assertTrue(copy.print().contains("12345678"));
            return null;
        });
    }

    @Test
    public void exceptionFilePan() throws Exception {
        // Clears the static pool, so the first ExceptPAN below must bind it itself.
        Terminal.newProcess();
        Terminal.onWorker(() -> {
            // Usable as soon as it is constructed, even as the class that binds the pool.
            ExceptPAN pan = new ExceptPAN(mContext);
            assertEquals(0, pan.setPANASCII("6222020200000001"));
            // Set explicitly to 16, the number of digits in the PAN.
            pan.setPANASCIILen(16);
            pan.setPANSeq("01");
            pan.setValidFlag("1");

            ExceptPAN copy = new ExceptPAN(mContext);
            assertEquals(0, copy.parseByteArray(pan.toByteArray()));
            assertEquals("6222020200000001", copy.getPANASCII());
            assertEquals(16, copy.getPANASCIILen());
            assertEquals("01", copy.getPANSeq());
            assertEquals("1", copy.getValidFlag());
            assertTrue(copy.print().contains("6222020200000001"));
            return null;
        });
    }
}
