/*
 * Ad lifecycle callbacks, every one of them empty, so a subclass overrides only the events it
 * cares about.
 */
package unnamed;

public abstract class AdEventListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdClosed() {
    }

    public void onRewardFinish() {
    }

    public void onStimulateSuccess() {
    }
}
