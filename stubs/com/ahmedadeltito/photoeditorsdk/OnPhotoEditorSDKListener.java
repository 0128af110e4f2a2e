// Stand-in for the photo editor library (not served here): the editor's listener, as CardActivity
// implements it.
package com.ahmedadeltito.photoeditorsdk;

public interface OnPhotoEditorSDKListener {
    /** A view of this type was added; numberOfAddedViews counts all added so far. */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    /** A view of this type started to move. */
    void onStartViewChangeListener(ViewType viewType);

    /** A view of this type stopped moving. */
    void onStopViewChangeListener(ViewType viewType);

    /** A view was removed; numberOfAddedViews counts what is left. */
    void onRemoveViewListener(int numberOfAddedViews);

    /** A text view was tapped for editing. */
    void onEditTextChangeListener(String text, int colorCode);
}
