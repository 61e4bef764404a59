package com.mintegral.msdk.reward.a;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): a reward load's listener.
 */
public interface b {
    void a(String error);

    void a();

    void b();
}
