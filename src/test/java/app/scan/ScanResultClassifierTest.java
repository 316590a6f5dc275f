/*
 * Checks ScanResultClassifier.getMaType on DecodeResults whose first argument is 2 for the numeric
 * cases and 1 for the links. A number's length decides between medicine and express kinds, and a
 * link is judged by its host alone.
 */
package app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alipay.ma.common.result.ResultMaType;
import com.alipay.ma.decode.DecodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Kinds of scanned codes: bar codes by their number, QR codes by their link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanResultClassifierTest {

    @Test
    public void codesAreSortedByTheirTextRules() {
        // Twenty digits starting with 8 give MEDICINE, as do the sixteen digits starting with 10
        // on the next line.
        assertEquals(ResultMaType.MEDICINE, ScanResultClassifier.getMaType(new DecodeResult(2, 0, "81234567890123456789")));
        assertEquals(ResultMaType.MEDICINE, ScanResultClassifier.getMaType(new DecodeResult(2, 0, "1012345678901234")));
        // A four-digit number with the same leading 8 gives EXPRESS, so length, not the first
        // digit alone, separates the two kinds.
        assertEquals(ResultMaType.EXPRESS, ScanResultClassifier.getMaType(new DecodeResult(2, 0, "8123")));
        // The host is written in upper case and still matches, so the host check ignores case.
        assertEquals(ResultMaType.TB_ANTI_FAKE, ScanResultClassifier.getMaType(new DecodeResult(1, 0, "https://S.TB.CN/abc")));
        // The same text in the path does not count, so a plain QR kind is expected.
        assertEquals(ResultMaType.QR, ScanResultClassifier.getMaType(new DecodeResult(1, 0, "https://example.org/s.tb.cn")));
        // A first argument of 7 gives no kind at all.
        assertNull(ScanResultClassifier.getMaType(new DecodeResult(7, 0, "x")));
    }
}
