package com.mintegral.msdk.base.b;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the campaign store handed to the
 * reload loop; a() gives an id's state, 1 to reload, -1 to drop.
 */
public interface f {
    int a(String unitId, long timeout);
}
