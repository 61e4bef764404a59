package com.mintegral.msdk.base.b;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the loop-unit store handed to the
 * reload loop.
 */
public interface u {
    void a(String unitId);

    void a(String unitId, int type);
}
