// Stand-in for the photo editor library (not served here): the editor's listener, as CardActivity
// implements it.
package com.ahmedadeltito.photoeditorsdk;

public interface b_2 {
    /** A view of this type was added; numberOfAddedViews counts all added so far. */
    void p(h_2 viewType, int numberOfAddedViews);

    /** A view of this type started to move. */
    void g(h_2 viewType);

    /** A view of this type stopped moving. */
    void f(h_2 viewType);

    /** A view was removed; numberOfAddedViews counts what is left. */
    void a(int numberOfAddedViews);

    /** A text view was tapped for editing. */
    void b(String text, int colorCode);
}
