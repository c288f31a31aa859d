/*
 * of reads sixteen list positions by index and casts each one into a TouchEvent. toMotionEvent
 * then builds per-pointer properties and coordinates from the nested lists, multiplies the length
 * values by density, and hands everything to MotionEvent.obtain.
 */
package systemchannels;

import android.view.MotionEvent;

import java.util.List;

/** A touch as the channel sends it: the arguments of MotionEvent.obtain, pointers as lists. */
public record TouchEvent(int viewId, Number downTime, Number eventTime, int action, int pointerCount, Object rawPointerProperties,
                         Object rawPointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId,
                         int edgeFlags, int source, int flags, long motionEventId) {

    public static TouchEvent of(List data) {
        // The times and the id at position 15 may be any Number, such as Integer or Long; the
        // precisions at 9 and 10 must be Doubles and are narrowed to float.
        return new TouchEvent((Integer) data.get(0), (Number) data.get(1), (Number) data.get(2), (Integer) data.get(3),
                (Integer) data.get(4), data.get(5), data.get(6), (Integer) data.get(7), (Integer) data.get(8),
                ((Double) data.get(9)).floatValue(), ((Double) data.get(10)).floatValue(), (Integer) data.get(11),
                (Integer) data.get(12), (Integer) data.get(13), (Integer) data.get(14), ((Number) data.get(15)).longValue());
    }

    /**
     * Each pointer's properties are [id, toolType]; its coords are [orientation, pressure, size,
     * toolMajor, toolMinor, touchMajor, touchMinor, x, y] in logical pixels, scaled by density.
     */
    public MotionEvent toMotionEvent(float density) {
        // pointerCount sizes both arrays and bounds the loop, so each pointer list needs at least
        // that many entries.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointerCount];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            List p = (List) ((List) rawPointerProperties).get(i);
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (Integer) p.get(0);
            properties[i].toolType = (Integer) p.get(1);
            List c = (List) ((List) rawPointerCoords).get(i);
            coords[i] = new MotionEvent.PointerCoords();
            // Orientation, pressure and size stay unscaled; only the lengths below are multiplied
            // by density.
            coords[i].orientation = ((Double) c.get(0)).floatValue();
            coords[i].pressure = ((Double) c.get(1)).floatValue();
            coords[i].size = ((Double) c.get(2)).floatValue();
            coords[i].toolMajor = ((Double) c.get(3)).floatValue() * density;
            coords[i].toolMinor = ((Double) c.get(4)).floatValue() * density;
            coords[i].touchMajor = ((Double) c.get(5)).floatValue() * density;
            coords[i].touchMinor = ((Double) c.get(6)).floatValue() * density;
            // Example: x = 10.0 with density 2.75 gives 27.5.
            coords[i].x = ((Double) c.get(7)).floatValue() * density;
            coords[i].y = ((Double) c.get(8)).floatValue() * density;
        }
        // longValue truncates, so a down time of 12.9 becomes 12.
        return MotionEvent.obtain(downTime.longValue(), eventTime.longValue(), action, pointerCount, properties, coords,
                metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags);
    }
}
