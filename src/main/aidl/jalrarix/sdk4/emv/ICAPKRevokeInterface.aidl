package jalrarix.sdk4.emv;

interface ICAPKRevokeInterface {
    byte[] toByteArray();
    int parseByteArray(in byte[] buffer);
    String getRID();
    int setRID(String rid);
    String getCAPKI();
    int setCAPKI(String capki);
    String getCERTSerial();
    int setCERTSerial(String CERTSerial);
    String print();
}
