/*
 * Single-method callback that receives the position of the sticker tapped in the strip.
 */
package listeners;

/**
 * Told which sticker of the strip was tapped.
 */
public interface OnStickerSelectedListener {
    void onStickerSelected(int pos);
}
