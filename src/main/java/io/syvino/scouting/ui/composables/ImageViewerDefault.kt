/*
 * Declares an empty private class, visible only inside this file.
 */
package io.syvino.scouting.ui.composables

private class ImageViewerDefault
