// Stand-in for the AdMob SDK (not served here): the interstitial load callback (InterstitialAdLoadCallback);
// a is the load, b the failure.
package j5;

public abstract class b_2 {
    public void a(a_2 interstitialAd) {
    }

    public void b(y4.m_2 loadAdError) {
    }
}
