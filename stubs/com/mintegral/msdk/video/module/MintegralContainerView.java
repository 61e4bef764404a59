package com.mintegral.msdk.video.module;

import android.content.Context;
import android.view.View;

import com.mintegral.msdk.base.entity.CampaignEx;

/**
 * Stand-in for the Mintegral SDK's MintegralContainerView (ad service not rebuilt): the view of one
 * campaign; the close-button calls set its state, and a triggered close hides it.
 */
public class MintegralContainerView extends View {
    private final CampaignEx campaign;
    private final String unitId;
    public int closeButtonState;
    public String playableException;

    public MintegralContainerView(Context context, CampaignEx campaign, String unitId) {
        super(context);
        this.campaign = campaign;
        this.unitId = unitId;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public String getUnitID() {
        return unitId;
    }

    public void toggleCloseBtn(int state) {
        closeButtonState = state;
    }

    public void notifyCloseBtn(int state) {
        closeButtonState = state;
    }

    public void triggerCloseBtn(String tag) {
        setVisibility(GONE);
    }

    public void handlerPlayableException(String message) {
        playableException = message;
    }
}
