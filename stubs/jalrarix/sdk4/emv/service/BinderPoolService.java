/*
 * Stand-in for the terminal's EMV service, a device program that no machine here has: its pool
 * service. It hands out a new record for each record binder asked for and its one kernel.
 */
package jalrarix.sdk4.emv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jalrarix.sdk4.emv.IBinderPool;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvParamInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;

public class BinderPoolService extends Service {
    /** The record interfaces by binder code, 0 to 4; code 5 is the kernel. */
    private static final Class<?>[] RECORDS = {IEmvAppListInterface.class, ICAPKInterface.class,
            ICAPKRevokeInterface.class, IEmvParamInterface.class, IExceptPANInterface.class};
    private static final int BINDER_CORE = 5;

    private final EmvKernel mKernel = new EmvKernel();

    private final IBinderPool.Stub mPool = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) {
            if (binderCode == BINDER_CORE) {
                return mKernel;
            }
            return binderCode >= 0 && binderCode < RECORDS.length ? new RecordBinder(RECORDS[binderCode]) : null;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mPool;
    }
}
