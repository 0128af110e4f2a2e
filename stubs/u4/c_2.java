// Stand-in for the colour picker library (not served here): the picker view's wheel types.
package u4;

public class c_2 {
    public enum c_3 {
        CIRCLE
    }
}
