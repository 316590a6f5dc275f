/*
 * Reduces every ratio to lowest terms and hands out one shared instance per reduced pair from a
 * synchronized cache. Equal ratios made through of, parse, inverse or a Parcel are therefore
 * usually the same object. equals and hashCode still compare values, for instances from before a
 * clearCache.
 */
package com.alibaba.triver.embed.camera.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

/** A ratio x:y kept in lowest terms; parse("4:3"), of(4, 3). */
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {

    /**
     * Two-level cache, keyed by x and then by y.
     */
    private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> sCache = new SparseArrayCompat<>(16);

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        // gcd is 0 only for 0 and 0, which is cached as 0:0. Otherwise of(16, 12) divides by 4 and
        // returns the 4:3 instance.
        int gcd = gcd(x, y);
        if (gcd != 0) {
            x /= gcd;
            y /= gcd;
        }
        synchronized (sCache) {
            SparseArrayCompat<AspectRatio> arrayX = sCache.get(x);
            if (arrayX == null) {
                arrayX = new SparseArrayCompat<>();
                sCache.put(x, arrayX);
            }
            AspectRatio ratio = arrayX.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                arrayX.put(y, ratio);
            }
            return ratio;
        }
    }

    /**
     * Later calls build new instances, so earlier ones are no longer identical to them, though
     * still equal.
     */
    public static void clearCache() {
        synchronized (sCache) {
            sCache.clear();
        }
    }

    /**
     * parse("16:9") gives of(16, 9). A missing colon or a side that is not an integer throws
     * IllegalArgumentException, with NumberFormatException as its cause.
     */
    public static AspectRatio parse(String s) {
        int position = s.indexOf(':');
        if (position == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            return of(Integer.parseInt(s.substring(0, position)), Integer.parseInt(s.substring(position + 1)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
        }
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Reduces the size first: 1920x1080 has gcd 120, giving 16:9. A 0x0 size never matches.
     */
    public boolean matches(int width, int height) {
        int gcd = gcd(width, height);
        return gcd != 0 && x == width / gcd && y == height / gcd;
    }

    /**
     * Float division, so 4:3 gives about 1.333 and y of 0 gives infinity or NaN, not an exception.
     */
    public float toFloat() {
        return (float) x / y;
    }

    public AspectRatio inverse() {
        return of(y, x);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && x == ((AspectRatio) o).x && y == ((AspectRatio) o).y;
    }

    @Override
    public int hashCode() {
        // x's halves are swapped before the xor with y, so 1:2 and 2:1 hash differently.
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    @Override
    public int compareTo(AspectRatio another) {
        // Orders by value, so 4:3 sorts before 16:9.
        return Float.compare(toFloat(), another.toFloat());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so x and y are read in the order
            // writeToParcel wrote them.
            return AspectRatio.of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
