package com.mintegral.msdk.videocommon.e;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the reward setting handed to the
 * reload loop; e() is the load timeout.
 */
public interface a {
    long e();
}
