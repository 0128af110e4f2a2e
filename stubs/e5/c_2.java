// Stand-in for the AdMob SDK (not served here): the initialisation listener (OnInitializationCompleteListener).
package e5;

public interface c_2 {
    void a(b_2 initializationStatus);
}
