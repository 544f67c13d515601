/*
 * Callbacks that RewardVideoAdManager passes a reward video's SDK events on to.
 */
package adlistener;

/**
 * Callbacks of a reward video. Each has an empty default, so a caller overrides only those it
 * needs.
 */
public interface RewardAdListener {
    default void onAdShow() {
    }

    default void onAdFailed() {
    }

    default void onRewardVerify() {
    }

    default void onAdClose() {
    }
}
