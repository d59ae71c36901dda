package com.ixtetro.plug.bean;

/**
 * Not an IJsonable, unlike the other beans in this package. Arrays are stored without copying.
 */
public class IrSignal {

    private int freq;

    private byte[] address;

    private byte[] code;

    public byte[] getAddress() {
        return address;
    }

    public byte[] getCode() {
        return code;
    }

    public int getFreq() {
        return freq;
    }

    public void setAddress(byte[] address) {
        this.address = address;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }
}
