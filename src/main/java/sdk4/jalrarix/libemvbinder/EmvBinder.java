/*
 * Keeps one process-wide connection to the EMV service's binder pool and hands out the sub-service
 * binders that the wrapper classes wrap. A wrapper's constructor calls getInstance, which, while
 * the static pool is null, builds a private instance. That instance binds the service and blocks
 * on a latch until onServiceConnected stores the pool. queryBinder then asks the pool for a binder
 * by code. When the service process dies, a death recipient clears the pool and rebinds under the
 * class lock.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jalrarix.sdk4.emv.IBinderPool;

public class EmvBinder {
    private static final String TAG = "EmvBinder";

    public static final int BINDER_NONE = -1;

    /**
     * Codes passed to queryBinder; each wrapper's constructor uses its own.
     */
    public static final int BINDER_EMV_APP_LIST = 0;
    public static final int BINDER_CAPK = 1;
    public static final int BINDER_CAPK_REVOKE = 2;
    public static final int BINDER_EMV_PARAM = 3;
    public static final int BINDER_EXCEPT_PAN = 4;
    public static final int BINDER_CORE = 5;

    /**
     * Static, so every wrapper instance sees the same pool; null means it is not connected yet or
     * was cleared by binderDied.
     */
    private static IBinderPool  mBinderPool = null;
    // From Android 10 the connection comes on this thread, so a class created on the main thread
    // does not wait for its own thread.
    private static final Executor mConnectionExecutor = Executors.newSingleThreadExecutor();

    /**
     * The only instance built with a context; wrappers ignore it and use the static pool.
     */
    private static EmvBinder    mInstance ;
    private Context             mContext;

    private CountDownLatch      mCountDownLatch;
    protected boolean           mBinderConnected = false;

    private EmvBinder(Context context) {
        mContext = context;
        mBinderPool = null;
        connectBinderPoolService();
    }

    /**
     * Run implicitly by every wrapper subclass; it binds nothing, which is why their constructors
     * call getInstance first.
     */
    public EmvBinder(){

    }
    /**
     * Whenever the pool is null, this builds a new instance and rebinds; while binderDied rebinds,
     * it waits for that instead. The caller blocks until connected or interrupted.
     */
    protected static EmvBinder getInstance(Context context) {
        if (mBinderPool == null) {
            synchronized (EmvBinder.class) {
                if (mBinderPool == null) {
                    // The private constructor blocks inside the lock until connected, so other
                    // threads entering getInstance wait as well.
                    mInstance = new EmvBinder(context);
                }
            }
        }
        return mInstance ;
    }

    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.e(TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
            mBinderPool = IBinderPool.Stub.asInterface(service);
            Log.e(TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e(TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // If linking fails the latch is still released, which leaves a connected pool with
                // no death notice.
                mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient, 0);
                Log.e(TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mCountDownLatch.countDown();
            mBinderConnected = true;
        }

        // Left empty: loss of the service is handled through the death recipient instead.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private IBinder.DeathRecipient  mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Clear the pool so queryBinder treats it as gone, then rebind on this thread. getInstance
            // waits on the same lock, so it binds no second instance meanwhile.
            synchronized (EmvBinder.class) {
                mBinderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient, 0);
                mBinderPool = null;
                connectBinderPoolService();
            }
        }
    };

    // Binds the pool service and blocks until onServiceConnected releases the latch.
    private synchronized void connectBinderPoolService() {
        // A fresh latch for each bind, because a latch already counted down would let a rebind
        // return at once.
        mCountDownLatch = new CountDownLatch(1);
        Intent service = new Intent("jalrarix.sdk4.emv.service.BinderPoolService");
        // An explicit package is needed because Android refuses to bind services through implicit
        // intents.
        service.setPackage("jalrarix.sdk4.emv");
        // On Q and above, onServiceConnected runs on mConnectionExecutor's thread; below Q,
        // Android delivers it on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mContext.bindService(service, Context.BIND_AUTO_CREATE, mConnectionExecutor, mBinderPoolConnection);
        } else {
            mContext.bindService(service, mBinderPoolConnection, Context.BIND_AUTO_CREATE);
        }
        Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // If interrupted, the wait ends early and the pool may still be null, so queryBinder
            // then returns null.
            mCountDownLatch.await();
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        // A missing pool and a failed remote query both yield null, which the wrappers'
        // asInterface calls turn into a null proxy.
        if (mBinderPool != null) {
            try {
                binder = mBinderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return binder;
    }
}
