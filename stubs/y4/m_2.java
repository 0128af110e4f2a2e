// Stand-in for the AdMob SDK (not served here): the load error (LoadAdError) that failure callbacks receive;
// c() is its message.
package y4;

public class m_2 {
    private final String message;

    public m_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
