// Stand-in for the AdMob SDK (not served here): the native ad options (NativeAdOptions) and their builder; they
// carry nothing.
package b5;

public class d_2 {
    private d_2() {
    }

    public static class a_2 {
        public a_2 h(y4.w_2 videoOptions) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
