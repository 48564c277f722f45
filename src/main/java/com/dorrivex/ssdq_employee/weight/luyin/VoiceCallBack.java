/*
 * Listener notified with a voice path, playback-finished name, or recording finish.
 */
package com.dorrivex.ssdq_employee.weight.luyin;

public interface VoiceCallBack {
    public void voicePath(String path);
    public void playFinish(String name);
    public void recFinish();
}
