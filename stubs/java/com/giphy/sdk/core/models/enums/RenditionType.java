/* Stand-in for the Giphy SDK (com.giphy.sdk:ui, not served here): only the members this app calls. */
package com.giphy.sdk.core.models.enums;

/**
 * Which rendition of a Media to show. The stand-in's GIFs have one size, so both show the same file.
 */
public enum RenditionType {
    original,
    fixedWidth
}
