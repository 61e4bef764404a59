package com.mintegral.msdk.d;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mintegral.msdk.base.b.f;
import com.mintegral.msdk.base.b.u;
import com.mintegral.msdk.reward.a.c;

import java.util.LinkedList;

/**
 * Singleton reached through Holder. Two queues of ids, c and d, are walked one id at a
 * time by the cursors e and f. The next id is taken only when message 2 reaches handler j.
 */
public final class a {
    private boolean b = false;
    private u i;
    private f g;
    private com.mintegral.msdk.videocommon.e.a h;
    private long a;
    private LinkedList<String> c = new LinkedList<>();
    private LinkedList<String> d = new LinkedList<>();
    private int e = 0;
    private int f = 0;

    private a() {
    }

    /**
     * Class initialization of Holder runs once, so concurrent first calls still share one
     * instance.
     */
    public static a a() {
        return Holder.a;
    }

    /**
     * Starts the ticks, every interval milliseconds, over the ids queued by a(id) and b(id).
     * campaigns gives each id's state, loopUnits is told of queued and dropped ids, and setting
     * gives the timeout.
     */
    public final void a(long interval, f campaigns, u loopUnits, com.mintegral.msdk.videocommon.e.a setting) {
        this.a = interval;
        this.g = campaigns;
        this.i = loopUnits;
        this.h = setting;
        // Clearing the stop flag lets a stopped loop be started again.
        this.b = false;
        // The first tick runs as soon as the looper of j reaches it, without waiting an interval.
        this.j.sendMessage(this.j.obtainMessage(1));
    }

    /**
     * Stops the ticks at the next one; a pass already under way finishes.
     */
    public final void b() {
        // Only message 1 reads b, so any message 2 already queued still runs.
        this.b = true;
    }

    /**
     * Returns true when state is 1, when g is null, or when anything throws, and the handler then
     * goes on to a(). Otherwise it posts message 2 so the walk moves to the next id, and returns
     * false. The timeout is 0 when h is null.
     */
    private boolean c(final String rewardId) {
        boolean result = true;
        try {
            if(this.g != null) {
                long timeout = 0L;
                if(this.h != null) {
                    timeout = this.h.e();
                }

                int state = this.g.a(rewardId, timeout);
                if(state == 1) {
                    return true;
                }

                // A -1 state drops the id from c, or from d only if c does not hold it, and then
                // passes it to i.
                if(state == -1 && !TextUtils.isEmpty(rewardId)) {
                    if(this.c != null && this.c.contains(rewardId)) {
                        this.c.remove(rewardId);
                    } else if(this.d != null && this.d.contains(rewardId)) {
                        this.d.remove(rewardId);
                    }

                    if(this.i != null) {
                        this.i.a(rewardId);
                    }
                }

                // Any state other than 1, including -1, moves on to the next id without loading
                // this one.
                result = false;
                this.j.sendMessage(this.j.obtainMessage(2));
            }
        } catch (Throwable t) {
            com.mintegral.msdk.base.utils.i.c("LoopTimer", t.getMessage(), t);
        }

        return result;
    }

    /**
     * Both completion callbacks post message 2 to advance the walk and then clear the listener. A
     * null context or an exception returns without posting anything from here.
     */
    private void a(final String rewardId, boolean excuExpiredCampaign) {
        try {
            Context context = com.mintegral.msdk.base.controller.a.d().i();
            if(context == null) {
                return;
            }

            final c loader = new c(context, rewardId);
            loader.a(excuExpiredCampaign);
            loader.a(new com.mintegral.msdk.reward.a.b() {
                @Override
                public final void a(String err) {
                    a.this.j.sendMessage(a.this.j.obtainMessage(2));
                    loader.a(null);
                }

                @Override
                public final void a() {
                }

                @Override
                public final void b() {
                    a.this.j.sendMessage(a.this.j.obtainMessage(2));
                    loader.a(null);
                }
            });
            loader.a(1, 8000, false);
        } catch (Exception e) {
            com.mintegral.msdk.base.utils.i.c("LoopTimer", e.getMessage(), e);
            return;
        }
    }

    /**
     * Duplicate ids are ignored, and i is told only on the first add. b() does the same for d.
     */
    public final void a(final String adUnitId) {
        if(!this.c.contains(adUnitId)) {
            this.c.add(adUnitId);
            if(this.i != null) {
                this.i.a(adUnitId, 94);
            }
        }

    }

    public final void b(final String adUnitId) {
        if(!this.d.contains(adUnitId)) {
            this.d.add(adUnitId);
            if(this.i != null) {
                this.i.a(adUnitId, 287);
            }
        }

    }

    // Message 1 is the periodic tick, message 2 processes the next queued unit.
    private Handler j = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Locks on the outer instance, so other code locked on it is serialized with message
            // handling.
            synchronized(a.this) {
                String adUnitId;
                switch(msg.what) {
                    case 1:
                        // Returning here skips the repost below, which ends the tick chain.
                        if(a.this.b) {
                            return;
                        }

                        // A new pass starts only when each queue is empty, untouched (cursor 0) or
                        // fully walked. Both cursors then go back to 0 and the first id is
                        // processed.
                        if((a.this.c == null || a.this.c.size() <= 0 || a.this.e == 0 || a.this.c.size() <= a.this.e) && (a.this.d == null || a.this.d.size() <= 0 || a.this.f == 0 || a.this.d.size() <= a.this.f)) {
                            a.this.f = 0;
                            a.this.e = 0;
                            // One message 2 starts the pass. Each processed id posts the next, and
                            // a step that finds no id left ends the pass.
                            a.this.j.sendMessage(a.this.j.obtainMessage(2));
                        }

                        // Ticks repeat every a milliseconds.
                        this.sendMessageDelayed(this.obtainMessage(1), a.this.a);
                        break;
                    case 2:
                        try {
                            // c is drained before d. Ids from d run with excuExpiredCampaign true.
                            if(a.this.c != null && a.this.c.size() > 0 && a.this.e < a.this.c.size()) {
                                adUnitId = a.this.c.get(a.this.e);
                                // The cursor advances before the check, so an id that fails is not
                                // revisited in this pass.
                                ++a.this.e;
                                if(a.this.c(adUnitId)) {
                                    a.this.a(adUnitId, false);
                                }
                            } else if(a.this.d != null && a.this.d.size() > 0 && a.this.f < a.this.d.size()) {
                                adUnitId = a.this.d.get(a.this.f);
                                ++a.this.f;
                                if(a.this.c(adUnitId)) {
                                    a.this.a(adUnitId, true);
                                }
                            }
                        } catch (Throwable t) {
                            com.mintegral.msdk.base.utils.i.c("LoopTimer", t.getMessage(), t);
                        }
                }

            }
        }
    };

    /**
     * The instance a is created when Holder is first initialized.
     */
    static final class Holder {
        /**
         * Creating the instance also creates handler j with the no-argument Handler constructor.
         * That constructor binds j to the looper of the creating thread and throws on a thread
         * without one.
         */
        static a a = new a();
    }
}
