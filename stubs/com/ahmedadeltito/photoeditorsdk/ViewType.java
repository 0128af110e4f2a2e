// Stand-in for the photo editor library (not served here): the kinds of view it adds.
package com.ahmedadeltito.photoeditorsdk;

/**
 * Only IMAGE here; the library's enum also has other kinds, such as TEXT.
 */
public enum ViewType {
    IMAGE
}
