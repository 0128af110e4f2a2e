// Stand-in for the AdMob SDK (not served here): the ad request (AdRequest) and its builder; it carries nothing.
package y4;

public class f_2 {
    private f_2() {
    }

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
