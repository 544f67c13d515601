/*
 * Callbacks for an interstitial; unlike RewardAdListener, an implementer must override all three.
 */
package adlistener

interface InterstitialAdListener {
    fun onAdShow()

    fun onAdFailed()

    fun onAdClose()
}
