package io.syvino.scouting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * BitmapFactory as on a device: a file that cannot be decoded, such as a cached image that is still
 * being written, gives null. Robolectric's throws there instead.
 */
@Implements(BitmapFactory.class)
public class DeviceBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName) {
        try {
            return ShadowBitmapFactory.decodeFile(pathName);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
