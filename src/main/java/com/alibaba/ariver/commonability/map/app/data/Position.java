/*
 * Value object for a box placement with optional edge offsets and a fixed width and height. The
 * four nullable Double edges are compared through ColorUtils.equals. Width and height use
 * Double.compare, so NaN matches NaN but 0.0 and -0.0 differ.
 */
package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;

import com.taobao.kepler.utils.ColorUtils;

public class Position implements Serializable {
    public Double left;
    public Double top;
    public Double right;
    public Double bottom;
    public double width;
    public double height;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Position position = (Position) o;

        if (!ColorUtils.equals(position.left, left)) return false;
        if (!ColorUtils.equals(position.top, top)) return false;
        if (!ColorUtils.equals(position.right, right)) return false;
        if (!ColorUtils.equals(position.bottom, bottom)) return false;
        if (Double.compare(position.width, width) != 0) return false;
        return Double.compare(position.height, height) == 0;

    }

    @Override
    public int hashCode() {
        // Hashes all six fields in declaration order; nulls among the edges are accepted by
        // Objects.hash.
        return java.util.Objects.hash(left, top, right, bottom, width, height);
    }
}
