/*
 * Callback with one method, given the position of the tapped row in the grid.
 */
package listeners;

/**
 * Told which row of the album grid was tapped.
 */
public interface ImageClickListener {
    void onImageClick(int pos);
}
