// Stand-in for the AdMob SDK (not served here): the ad listener (AdListener). Every callback is an empty
// method that callers override; the stand-in only ever calls g, the load failure.
package y4;

public abstract class c_2 {
    public void W() {
    }

    public void e() {
    }

    public void g(m_2 loadAdError) {
    }

    public void h() {
    }

    public void k() {
    }

    public void p() {
    }
}
