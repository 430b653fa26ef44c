package jalrarix.sdk4.emv;

interface ICAPKInterface {
    byte[] toByteArray();
    int parseByteArray(in byte[] buffer);
    String getRID();
    int setRID(String rid);
    String getKeyID();
    int setKeyID(String keyid);
    String getHashInd();
    int setHashInd(String cHashInd);
    String getArithInd();
    int setArithInd(String cArithInd);
    int getModulLen();
    String getModul();
    int setModul(String Modul);
    int getExponentLen();
    String getExponent();
    int setExponent(String Exponent);
    String getExpDate();
    int setExpDate(String ExpDate);
    String getCheckSum();
    int setCheckSum(String CheckSum);
    String print();
}
