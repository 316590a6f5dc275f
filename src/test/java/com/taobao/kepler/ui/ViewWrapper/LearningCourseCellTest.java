/*
 * Robolectric tests of two course-row views, LearningCourseSimpleCell and
 * LearningCourseLecturerHybridCell, each created from an inflater over a bare FrameLayout. The
 * block helper builds a video LearningCourseBlock with a fixed time, and each test fills a cell
 * with applyData and then reads the cell's public view fields. The hybrid test reuses one
 * CourseExtra object and one cell, setting mode to 1 between two applyData calls. The second call
 * therefore has to hide the extra line and narrow the title on a cell that was already filled.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.ui.model.CourseExtra;
import com.taobao.kepler.ui.model.LearningCourseBlock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Course cells of the learning lists: a row shows its course, and the extra line follows CourseExtra.mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LearningCourseCellTest {

    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme goes on the application before the inflater is taken from it, so inflated
        // cells resolve theme attributes against AppCompat Light.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        inflater = LayoutInflater.from(app);
        // The bare parent is handed to each create call as the container the row inflates against.
        parent = new FrameLayout(app);
    }

    private static LearningCourseBlock block(String title, String desc, Object extra) {
        LearningCourseBlock block = new LearningCourseBlock();
        block.title = title;
        block.desc = desc;
        // The fixed time is what the hybrid test expects to read back from beginTime.
        block.time = "2026-01-02";
        block.courseType = LearningCourseBlock.CourseType.VIDEO;
        block.extra = extra;
        return block;
    }

    @Test
    public void simpleCellShowsTheCourse() {
        LearningCourseSimpleCell cell = LearningCourseSimpleCell.create(inflater, parent);
        cell.applyData(block("Budget basics", "How daily budgets work", null));
        assertEquals("Budget basics", cell.title.getText().toString());
        assertEquals("How daily budgets work", cell.desc.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, so this asserts that the video
        // course puts an icon before the title.
        assertNotNull(cell.title.getCompoundDrawables()[0]);
        cell.hideDivider();
        assertEquals(View.GONE, cell.divider.getVisibility());
    }

    @Test
    public void hybridCellCountsShowOutsideCompactMode() {
        LearningCourseLecturerHybridCell cell = LearningCourseLecturerHybridCell.create(inflater, parent);
        CourseExtra extra = new CourseExtra();
        extra.readCount = 120;
        extra.zanCount = 5;
        cell.applyData(block("Keywords", "Choosing keywords", extra));
        assertEquals("2026-01-02", cell.beginTime.getText().toString());
        assertEquals(View.VISIBLE, cell.extraText.getVisibility());
        // The expected line carries readCount 120 and zanCount 5 from the extra, each followed by
        // its label.
        assertEquals("120 \u9605\u8bfb  \u00b7  5 \u8d5e\u540c", cell.extraText.getText().toString());

        // The same extra object is changed and applied again, so this call updates a cell that
        // already shows counts.
        extra.mode = 1;
        cell.applyData(block("Keywords", "Choosing keywords", extra));
        assertEquals(View.GONE, cell.extraText.getVisibility());
        // In that mode the title is held to a single line.
        assertEquals(1, cell.title.getMaxLines());
    }
}
