package com.mintegral.msdk.video.js.b;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the base JS bridge, which
 * answers nothing itself.
 */
public class e {
    public String a() {
        return "";
    }

    public void toggleCloseBtn(int state) {
    }

    public void a(String tag) {
    }

    public void notifyCloseBtn(int state) {
    }

    public void c(String tag) {
    }

    public void b(String orientation) {
    }
}
