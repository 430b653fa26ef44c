/*
 * Defines a one-method Binder interface through which a remote EMV core calls back into this
 * process with a callback type and input bytes, and gets back a status plus filled output buffers.
 * Stub is the receiving side: it unpacks each incoming transaction, calls the abstract
 * emvCoreCallback that a subclass implements, and writes the results into the reply. Proxy is the
 * calling side that asInterface hands out when the binder lives in another process, and it writes
 * arguments in the same order Stub reads them. The two output arrays travel only as lengths on the
 * way in and as contents on the way back.
 */
package jalrarix.sdk4.emv;

public interface ICallbackListener extends android.os.IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.ICallbackListener
    {
        /**
         * Proxy writes this token and onTransact checks it with enforceInterface, so both sides
         * must use the same string or the call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.ICallbackListener";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }
        /** Cast an IBinder object into an jalrarix.sdk4.emv.ICallbackListener interface,
         *  generating a proxy if needed. */
        public static jalrarix.sdk4.emv.ICallbackListener asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // When the binder belongs to this process, queryLocalInterface returns the Stub
            // itself, so calls go straight to it without parceling; otherwise a Proxy wraps the
            // binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.ICallbackListener))) {
                return ((jalrarix.sdk4.emv.ICallbackListener)iin);
            }
            return new jalrarix.sdk4.emv.ICallbackListener.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_emvCoreCallback:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    byte[] _arg2;
                    // Only the length of the output byte array was sent. A negative length, which
                    // Proxy writes as -1 for null, means the caller passed null; otherwise a
                    // zeroed array of that size is allocated for the implementation to fill, so a
                    // 256-byte caller buffer arrives here as a fresh byte[256].
                    int _arg2_length = data.readInt();
                    if (_arg2_length < 0) {
                        _arg2 = null;
                    }
                    else {
                        _arg2 = new byte[_arg2_length]; 
                    }
                    int[] _arg3;
                    int _arg3_length = data.readInt();
                    if (_arg3_length < 0) {
                        _arg3 = null;
                    }
                    else {
                        _arg3 = new int[_arg3_length]; 
                    }
                    // The arrays are written after the result, so Proxy can read the status first
                    // and then copy the filled buffers back in the same order.
                    int _result = this.emvCoreCallback(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2);
                    reply.writeIntArray(_arg3);
                    return true;
                }
                default:
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements jalrarix.sdk4.emv.ICallbackListener
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public int emvCoreCallback(int EmvCBType, byte[] sDataIn, byte[] sDataOut, int[] iDataOutlen) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(EmvCBType);
                    _data.writeByteArray(sDataIn);
                    // Follows the same -1 convention that onTransact uses to tell a null output
                    // array from an empty one.
                    if (sDataOut == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(sDataOut.length);
                    }
                    if (iDataOutlen == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(iDataOutlen.length);
                    }
                    mRemote.transact(Stub.TRANSACTION_emvCoreCallback, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // Copies the returned contents into the caller's own arrays;
                    // Parcel.readByteArray and readIntArray throw if the returned length differs
                    // from the length of the array passed in.
                    _reply.readByteArray(sDataOut);
                    _reply.readIntArray(iDataOutlen);
                }
                finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        /**
         * The only transaction code: Proxy sends it and onTransact dispatches on it.
         */
        static final int TRANSACTION_emvCoreCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    /**
     * Implementations fill sDataOut and iDataOutlen in place; across processes those writes reach
     * the caller only because Stub sends them back in the reply.
     */
    public int emvCoreCallback(int EmvCBType, byte[] sDataIn, byte[] sDataOut, int[] iDataOutlen) throws android.os.RemoteException;
}
