package page.visibility;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The sweep adds up the parent area that padded child rects cover. */
public class ViewOverlapCalculatorTest {

    @Test
    public void childScrolledOutToTheLeftTakesNoCoverageFromTheOthers() {
        ViewOverlapCalculator calculator = new ViewOverlapCalculator(0);
        // The parent box is x 0..100, rows 0..100; one child covers it whole, another lies left of it.
        ViewRect whole = rect(0, 0, 100, 100);
        ViewRect outside = rect(-50, 0, -20, 50);
        List<ViewOverlapCalculator.Edge> edges = calculator.createEdges(0, 100, 0, 100, Arrays.asList(whole, outside));
        Collections.sort(edges, new ViewOverlapCalculator.EdgeComparator());
        assertEquals(100 * 100, calculator.computeCoveredLength(0, 100, edges));
    }

    private static ViewRect rect(int left, int top, int right, int bottom) {
        ViewRect rect = new ViewRect();
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        return rect;
    }
}
