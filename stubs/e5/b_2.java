// Stand-in for the AdMob SDK (not served here): the initialisation status (InitializationStatus).
package e5;

public interface b_2 {
}
