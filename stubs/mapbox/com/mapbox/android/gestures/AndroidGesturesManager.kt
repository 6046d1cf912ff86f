// Stand-in for mapbox-android-gestures (used by the Mapbox Maps SDK v11 stand-in; no touch handling).
package com.mapbox.android.gestures

class AndroidGesturesManager internal constructor() {
    private var rotateGestureListener: RotateGestureDetector.OnRotateGestureListener? = null
    private var multiFingerTapGestureListener: MultiFingerTapGestureDetector.OnMultiFingerTapGestureListener? = null

    fun setRotateGestureListener(listener: RotateGestureDetector.OnRotateGestureListener?) {
        rotateGestureListener = listener
    }

    fun setMultiFingerTapGestureListener(listener: MultiFingerTapGestureDetector.OnMultiFingerTapGestureListener?) {
        multiFingerTapGestureListener = listener
    }
}

class RotateGestureDetector private constructor() {
    interface OnRotateGestureListener
}

class MultiFingerTapGestureDetector private constructor() {
    interface OnMultiFingerTapGestureListener
}

/** Handed to OnMoveListener callbacks; carries nothing. */
class MoveGestureDetector internal constructor()
