/*
 * Path helpers for vector drawing: trimming a path to a fraction of its length with a rotating
 * offset, building a line or cubic segment, reading density, animator scale and a matrix's scale,
 * and hashing rectangle values. The trim and matrix-scale code reuse static PathMeasure, Path and
 * float-array instances instead of allocating on each call. Those objects are overwritten on every
 * call, so calls must not overlap across threads.
 */
package app.drawing.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import app.drawing.animation.AppLog;
import app.drawing.animation.model.content.TrimPathData;
import app.drawing.animation.model.value.AnimatableValue;

import java.io.Closeable;

public final class PathUtils {
    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path segmentPath = new Path();
    public static final Path tempPath = new Path();
    public static final float[] points = new float[4];
    public static final float SQRT_2 = (float) Math.sqrt(2);

    /**
     * Start and end are fractions of the length and offset is a fraction of one turn. E.g. length
     * 100, start 0.8, end 1.0, offset 0.1 gives 90 to 110, so the segment from 90 to 100 is joined
     * with the one from 0 to 10.
     */
    public static void trimPath(Path path, float startValue, float endValue, float offsetValue) {
        pathMeasure.setPath(path, false);
        float contentLength = pathMeasure.getLength();
        // Start 1 with end 0 returns early and leaves the path as it is.
        if (startValue == 1f && endValue == 0f) {
            AppLog.trace("applyTrimPathIfNeeded");
            return;
        }
        // Paths shorter than one unit, or trims spanning the whole length, are left as they are.
        if (contentLength < 1f || Math.abs(endValue - startValue - 1f) < 0.01) {
            AppLog.trace("applyTrimPathIfNeeded");
            return;
        }
        final float startIndex = contentLength * startValue;
        final float endIndex = contentLength * endValue;
        float newStart = Math.min(startIndex, endIndex);
        float newEnd = Math.max(startIndex, endIndex);
        float offset = contentLength * offsetValue;
        newStart += offset;
        newEnd += offset;
        // If the trim path has rotated around the path, keep it in the !0 range.
        if (newStart >= contentLength && newEnd >= contentLength) {
            newStart = MiscUtils.wrap(newStart, contentLength);
            newEnd = MiscUtils.wrap(newEnd, contentLength);
        }
        if (newStart < 0) {
            newStart = MiscUtils.wrap(newStart, contentLength);
        }
        if (newEnd < 0) {
            newEnd = MiscUtils.wrap(newEnd, contentLength);
        }
        // If the start and top are at the same location, nothing should be drawn.
        if (newStart == newEnd) {
            path.reset();
            AppLog.trace("applyTrimPathIfNeeded");
            return;
        }

    if (newStart >= newEnd) {
      // If the trimmed path "loops" around, shift the start back by one length.
      newStart -= contentLength;
    }

        segmentPath.reset();
        // getSegment clamps distances to the range 0 to length, so the part that wraps past either
        // end is added separately below.
        pathMeasure.getSegment(newStart, newEnd, segmentPath, true);
        if (newEnd > contentLength) {
            tempPath.reset();
            pathMeasure.getSegment(0, newEnd % contentLength, tempPath, true);
            segmentPath.addPath(tempPath);
        } else if (newStart < 0) {
            tempPath.reset();
            pathMeasure.getSegment(newStart + contentLength, contentLength, tempPath, true);
            segmentPath.addPath(tempPath);
        }
        // Replaces the caller's path contents with the trimmed segment.
        path.set(segmentPath);
        AppLog.trace("applyTrimPathIfNeeded");
    }

    /**
     * Start and end arrive as percentages and offset as degrees, and they are scaled to fractions
     * before trimming.
     */
    public static void applyTrimPath(Path path, @Nullable TrimPathData trimPath) {
        if (trimPath == null || trimPath.hidden) {
            return;
        }
        trimPath(path, ((AnimatableValue) (trimPath.start)).getFloatValue() / 100f, ((AnimatableValue) (trimPath.end)).getFloatValue() / 100f,
          ((AnimatableValue) (trimPath.offset)).getFloatValue() / 360f);
    }

    /**
     * Runtime exceptions from close still propagate; only checked exceptions are swallowed.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static Path createPath(PointF startPoint, PointF endPoint, PointF cp1, PointF cp2) {
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);

        // Control points are relative to the start and end points. When both have zero length, a
        // straight line is drawn instead of a curve.
        if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
            path.cubicTo(startPoint.x + cp1.x, startPoint.y + cp1.y,
                    endPoint.x + cp2.x, endPoint.y + cp2.y,
                    endPoint.x, endPoint.y);
        } else {
            path.lineTo(endPoint.x, endPoint.y);
        }

        return path;
    }

    // Cached display density of the device; -1 until first read.
    public static float density = -1f;

    /**
     * Reads the system resources on the first call only, then reuses the cached value.
     */
    public static float getDensity() {
        if (density == -1f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    // Animator Scale
    public static float getAnimatorDurationScale(Context context) {
        // Falls back to 1 when the setting is absent.
        return android.provider.Settings.Global.getFloat(
          context.getContentResolver(),
          android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
          1f);
    }

    /**
     * Maps a vector of length 2, from (0, 0) to (√2, √2), and halves the mapped length, so a
     * uniform scale of 3 returns 3.
     */
    public static float getMatrixScale(Matrix matrix) {
        points[0] = 0;
        points[1] = 0;
        points[2] = SQRT_2;
        points[3] = SQRT_2;
        matrix.mapPoints(points);
        float scale = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        return scale / 2f;
    }

    public static int hashFor(float x, float y, float width, float height) {
        // Zero values are skipped so they do not zero the result, e.g. (0, 2, 0, 0) gives (int)
        // (31 * 17 * 2) = 1054.
        int result = 17;
        if (x != 0f) {
            result = (int) (31 * result * x);
        }
        if (y != 0f) {
            result = (int) (31 * result * y);
        }
        if (width != 0f) {
            result = (int) (31 * result * width);
        }
        if (height != 0f) {
            result = (int) (31 * result * height);
        }
        return result;
    }
}
