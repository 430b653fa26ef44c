package jalrarix.sdk4.emv;

interface IExceptPANInterface {
    byte[] toByteArray();
    int parseByteArray(in byte[] data);
    String getValidFlag();
    int setValidFlag(String validFlag);
    int setPANASCII(String PANASCII);
    String getPANASCII();
    int getPANASCIILen();
    int setPANASCIILen(int PANASCIILen);
    String getPANSeq();
    int setPANSeq(String panSeq);
    String print();
}
