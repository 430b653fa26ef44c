package sdk4.jalrarix.libemvbinder;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import jalrarix.sdk4.emv.IBinderPool;
import jalrarix.sdk4.emv.service.BinderPoolService;

/**
 * The host's part, as Android plays it on a terminal: the stand-in EMV service registered for the
 * library's intent, and the app's work on a worker thread while the main looper delivers
 * onServiceConnected.
 */
final class Terminal {
    /** The core binder that the pool handed out last, as the app's process sees it. */
    static Remote core;
    /** The pool binder that the library linked to death last. */
    static Remote linked;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static IBinder standIn() {
        // The pool is taken straight from onBind; the intent passed is null.
        return Robolectric.setupService(BinderPoolService.class).onBind(null);
    }

    /** Registers a pool binder for the intent that EmvBinder binds. */
    static void register(IBinder pool) {
        // Action and package must match the intent that EmvBinder binds, or the binding finds no
        // service.
        Intent intent = new Intent("jalrarix.sdk4.emv.service.BinderPoolService").setPackage("jalrarix.sdk4.emv");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("jalrarix.sdk4.emv", BinderPoolService.class.getName()), pool);
    }

    /**
     * Registers the stand-in as a service in another process is reached: the pool and each binder
     * that it hands out have no local interface, so every call crosses a Parcel.
     */
    static Remote registerRemote() {
        // asInterface on the unwrapped binder gives its local interface, so the calls made here
        // stay in process.
        IBinderPool standIn = IBinderPool.Stub.asInterface(standIn());
        Remote pool = new Remote(new IBinderPool.Stub() {
            @Override
            public IBinder queryBinder(int binderCode) throws RemoteException {
                IBinder binder = standIn.queryBinder(binderCode);
                // Handed-out binders are wrapped too, so record and core calls also cross a
                // Parcel; an unknown code passes null through.
                Remote remote = binder == null ? null : new Remote(binder);
                if (binderCode == EmvBinder.BINDER_CORE) {
                    core = remote;
                }
                return remote;
            }
        });
        // Takes the place of any earlier registration, so the next binding gets this pool.
        register(pool);
        return pool;
    }

    /** Runs job on a worker thread, idling the main looper until it is done or ten seconds pass. */
    static <T> T onWorker(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        new Thread(task).start();
        // 2000 rounds of at least 5 ms each give about ten seconds.
        for (int i = 0; i < 2000 && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A zero timeout throws TimeoutException if job is unfinished; an exception from job
        // arrives wrapped in ExecutionException.
        return task.get(0, TimeUnit.SECONDS);
    }

    /** As in a new process: no pool is bound yet, so the next class created binds one. */
    static void newProcess() throws ReflectiveOperationException {
        // Found by name through reflection, so renaming the static field breaks this.
        Field pool = EmvBinder.class.getDeclaredField("mBinderPool");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    /** A binder as another process sees it: it has no local interface and reports its death. */
    static final class Remote extends Binder {
        private final IBinder mLocal;
        int calls;
        DeathRecipient recipient;

        Remote(IBinder local) {
            mLocal = local;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Counts every transaction that reaches this binder.
            calls++;
            // Forwards with the same Parcels, so the reply is filled by the wrapped binder.
            return mLocal.transact(code, data, reply, flags);
        }

        @Override
        public void linkToDeath(DeathRecipient deathRecipient, int flags) {
            // Keeps only the last recipient, and flags are ignored.
            recipient = deathRecipient;
            linked = this;
        }

        @Override
        public boolean unlinkToDeath(DeathRecipient deathRecipient, int flags) {
            // Returns true even when nothing was linked.
            recipient = null;
            return true;
        }
    }
}
