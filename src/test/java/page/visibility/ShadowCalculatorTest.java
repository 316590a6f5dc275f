/*
 * Checks ShadowCalculator's range arithmetic on plain lists, with no views involved.
 */
package page.visibility;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Overlapping ranges join into clusters and each cluster loses only the part the merged blockers cover. */
public class ShadowCalculatorTest {

    @Test
    public void coveredLengthSubtractsBlockedParts() {
        ShadowCalculator calculator = new ShadowCalculator(null, null, true);
        List<ShadowCalculator.Range2> ranges = Arrays.asList(
                ShadowCalculator.Range2.obtain(0, 100), ShadowCalculator.Range2.obtain(50, 150), ShadowCalculator.Range2.obtain(200, 300));
        List<ShadowCalculator.Range2> blockers = calculator.mergeRanges(Arrays.asList(
                ShadowCalculator.Range2.obtain(120, 180), ShadowCalculator.Range2.obtain(150, 220)));
        // Ranges 0–100 and 50–150 form the cluster 0–150, and 200–300 stands alone. The blockers
        // merge to 120–220, which takes 30 from the first cluster and 20 from the second, so 150 −
        // 30 + 100 − 20 = 200.
        assertEquals(200, calculator.computeCoveredLength(ranges, blockers, true));
        // With the last argument false nothing is subtracted: 150 + 100 = 250.
        assertEquals(250, calculator.computeCoveredLength(ranges, blockers, false));
    }
}
