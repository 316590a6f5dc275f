/*
 * Orders CourseProduct items by ascending productId through one shared, stateless instance, so no
 * new comparator is created per sort.
 */
package com.taobao.kepler.ui.view.learning;

import com.taobao.kepler.network.model.CourseProduct;

import java.util.Comparator;

final class ProductIdComparator implements Comparator<CourseProduct> {

    private static final ProductIdComparator INSTANCE = new ProductIdComparator();

    private ProductIdComparator() {
    }

    public static Comparator<CourseProduct> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(CourseProduct lhs, CourseProduct rhs) {
        // A negative result puts lhs first; for example, ids 2 and 5 give -3.
        return lhs.productId - rhs.productId;
    }
}
