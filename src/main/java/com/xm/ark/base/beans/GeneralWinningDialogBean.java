/*
 * Settings for a winning dialog: the reward amount, more-button options, the flow position and an
 * ad flag, filled through setters.
 */
package com.xm.ark.base.beans;

public class GeneralWinningDialogBean {
    private int reward;
    /**
     * Integer flags; the values that callers pass are not fixed by this class.
     */
    private int isShowMoreBtn;
    private int moreBtnJumpType;
    private String moreBtnText;
    private String flowPosition;
    private int isShowAd;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public void setFlowPosition(String flowPosition) {
        this.flowPosition = flowPosition;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }
}
