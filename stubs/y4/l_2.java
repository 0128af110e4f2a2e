// Stand-in for the AdMob SDK (not served here): the full-screen content callback
// (FullScreenContentCallback); b is the dismissal. The stand-in never shows an ad, so it never
// calls it.
package y4;

public abstract class l_2 {
    public void b() {
    }
}
