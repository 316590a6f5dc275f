package app.camera;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The recorder's preview takes the widest 16:9 size within the wanted width. */
public class PreviewSizeSelectorTest {

    @Test
    public void picksThe16By9SizeThatSharesItsWidthWithAnother() {
        int[][] support = {{1440, 1080}, {960, 720}, {960, 540}, {640, 480}};
        assertArrayEquals(new int[]{960, 540}, new PreviewSizeSelector(1280).getPreviewSize(support));
    }
}
