// Stand-in for the AdMob SDK (not served here): the video options (VideoOptions) and their builder; they carry
// nothing.
package y4;

public class w_2 {
    private w_2() {
    }

    public static class a_2 {
        public w_2 a() {
            return new w_2();
        }
    }
}
