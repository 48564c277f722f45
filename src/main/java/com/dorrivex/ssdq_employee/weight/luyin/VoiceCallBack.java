package com.dorrivex.ssdq_employee.weight.luyin;

/**
 * Implementers receive all three events and must handle each one.
 */
public interface VoiceCallBack {
    public void voicePath(String s);
    public void posasuFinish(String posstr);
    public void recFinish();
}
