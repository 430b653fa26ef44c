// A declaration of ICallbackListener for aidl to import; its Java is the hand-written src/main/java one.
interface jalrarix.sdk4.emv.ICallbackListener;
