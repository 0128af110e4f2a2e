// Stand-in for the colour picker library (not served here): told of each colour tapped.
package u4;

public interface e_2 {
    void a(int selectedColor);
}
