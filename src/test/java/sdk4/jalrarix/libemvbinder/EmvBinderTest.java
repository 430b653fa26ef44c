/*
 * Checks, through binders that Terminal wraps in Remote so each call is parcelled and counted,
 * that one bound pool serves every class. The first test clears the static pool, binds it through
 * EmvCore on the test thread, fires the linked pool's DeathRecipient and expects a rebind to the
 * pool registered just before; classes created later must query that pool, not bind anew. The
 * second test checks what a proxied ICallbackListener's arrays carry each way.
 */
package sdk4.jalrarix.libemvbinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalrarix.sdk4.emv.ICallbackListener;

@RunWith(RobolectricTestRunner.class)
public class EmvBinderTest {
    @Test
    public void classesShareOnePoolThatIsReboundWhenItDies() throws Exception {
        Terminal.newProcess();
        Terminal.registerRemote();
        // The class that binds may be created on the main thread; were the connection delivered
        // there, it would wait for itself until the watchdog interrupts it.
        Thread main = Thread.currentThread();
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(10000);
                main.interrupt();
            } catch (InterruptedException passed) {
            }
        });
        watchdog.start();
        try {
            assertEquals(0, new EmvCore(Terminal.context()).init());
        } finally {
            // Cuts the watchdog's sleep short so it cannot interrupt this thread ten seconds
            // later, during another test.
            watchdog.interrupt();
        }
        Terminal.Remote dying = Terminal.linked;
        assertNotNull(dying.recipient);

        // Registered before the death, so the rebind is handed next rather than the pool that
        // died.
        Terminal.Remote next = Terminal.registerRemote();
        Terminal.onWorker(() -> {
            dying.recipient.binderDied();
            return null;
        });
        // Null means unlinkToDeath was called on the dead pool.
        assertNull(dying.recipient);
        assertSame(next, Terminal.linked);

        // Later classes take their binders from the pool bound already, not from a new binding.
        Terminal.Remote unused = Terminal.registerRemote();
        Terminal.onWorker(() -> {
            new EmvAppList(Terminal.context());
            return new CAPK(Terminal.context()).setRID("A000000333");
        });
        // Only pool transactions count here, one queryBinder per class; setRID goes to the record
        // binder, a separate Remote.
        assertEquals(2, next.calls);
        assertEquals(0, unused.calls);
        assertNull(unused.recipient);
    }

    @Test
    public void callbackCarriesACallThroughAParcel() throws Exception {
        Object[] received = new Object[3];
        ICallbackListener app = new ICallbackListener.Stub() {
            @Override
            public int emvCoreCallback(int EmvCBType, byte[] sDataIn, byte[] sDataOut, int[] iDataOutlen) {
                received[0] = sDataIn;
                received[1] = sDataOut == null ? null : sDataOut.clone();
                received[2] = iDataOutlen;
                if (sDataOut != null) {
                    sDataOut[0] = (byte) (sDataIn[0] + EmvCBType);
                    iDataOutlen[0] = 1;
                }
                return 7;
            }
        };
        ICallbackListener proxy = ICallbackListener.Stub.asInterface(new Terminal.Remote(app.asBinder()));
        assertNotSame(app, proxy);

        byte[] out = {9, 9, 9};
        int[] outLen = {9};
        // The callee writes 5 + 2 = 7 into sDataOut[0] and returns 7; the whole out array comes
        // back, so its 9s become zeros.
        assertEquals(7, proxy.emvCoreCallback(2, new byte[]{5}, out, outLen));
        assertArrayEquals(new byte[]{5}, (byte[]) received[0]);
        assertArrayEquals("only the out array's length crosses", new byte[3], (byte[]) received[1]);
        assertArrayEquals(new byte[]{7, 0, 0}, out);
        assertArrayEquals(new int[]{1}, outLen);

        // The callee gets null for a null out array; Parcel then refuses to copy a reply into null.
        assertThrows(RuntimeException.class, () -> proxy.emvCoreCallback(2, new byte[]{5}, null, null));
        // The first call left both non-null, so null here shows the second call reached the callee
        // before the reply failed.
        assertNull(received[1]);
        assertNull(received[2]);
    }
}
