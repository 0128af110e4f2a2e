// Stand-in for the AdMob SDK (not served here): the banner size (AdSize); i is the standard banner.
package y4;

public class g_2 {
    public static final g_2 i = new g_2();

    private g_2() {
    }
}
