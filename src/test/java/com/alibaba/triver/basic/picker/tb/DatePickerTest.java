/*
 * Shows a DatePicker dialog fragment on a Robolectric activity and presses its confirm or close
 * button, recording what the confirm listener receives. Each case fixes a format, a start and end
 * range and a current date, then checks how the wheel containers are filled and what string is
 * reported.
 */
package com.alibaba.triver.basic.picker.tb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.triver.basic.api.GarberoIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    /**
     * Slot 0 holds the isValid flag and slot 1 the date string. Each confirm callback overwrites
     * both, so a test that shows several pickers reads only the latest answer.
     */
    private final Object[] answer = new Object[2];

    private Dialog show(String format, String start, String end, String current) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker.DatePickerBuilder()
                .setTitleText("pick").setConfirmText("ok").setFormat(format)
                .setStartDate(start).setEndDate(end).setCurrentDate(current)
                .setConfirmListener(new DatePicker.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(boolean isValid, String dateStr) {
                        answer[0] = isValid;
                        answer[1] = dateStr;
                    }
                }).build();
        // The fragment must be committed before getDialog returns a dialog. Idling the main looper
        // then runs posted work so the views are ready to inspect.
        picker.show(activity.getFragmentManager(), "date");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return picker.getDialog();
    }

    @Test
    public void confirmReportsTheStartingDayThroughTheWheels() {
        Dialog dialog = show("yyyy-MM-dd", "2020-01-01", "2020-12-31", "2020-06-15");
        // With "yyyy-MM-dd", the first three containers each hold exactly one child and the fourth
        // is hidden.
        for (int id : new int[]{GarberoIds.garbero_tb_date_picker_list_container_1,
                GarberoIds.garbero_tb_date_picker_list_container_2,
                GarberoIds.garbero_tb_date_picker_list_container_3}) {
            assertEquals(1, ((ViewGroup) dialog.findViewById(id)).getChildCount());
        }
        assertEquals(View.GONE, dialog.findViewById(GarberoIds.garbero_tb_date_picker_list_container_4).getVisibility());
        dialog.findViewById(GarberoIds.garbero_tb_date_picker_button).performClick();
        assertEquals(true, answer[0]);
        assertEquals("2020-06-15", answer[1]);
    }

    @Test
    public void firstAndLastMonthsReachTheSelectionBand() {
        // With a range of 2020-01 to 2021-12, a current date in either edge month must still be
        // confirmed as that month, giving "2020-01" and "2021-12".
        show("yyyy-MM", "2020-01-01", "2021-12-31", "2020-01-20").findViewById(GarberoIds.garbero_tb_date_picker_button).performClick();
        assertEquals("2020-01", answer[1]);
        show("yyyy-MM", "2020-01-01", "2021-12-31", "2021-12-20").findViewById(GarberoIds.garbero_tb_date_picker_button).performClick();
        assertEquals("2021-12", answer[1]);
    }

    @Test
    public void midnightIsConfirmedWithTwoDigitHourAndMinute() {
        // The format includes seconds, but the confirmed string is "2020-06-15 00:00". The hour
        // and minute are zero-padded to two digits and the seconds are dropped.
        show("yyyy-MM-dd HH:mm:ss", "2020-01-01 00:00:00", "2020-12-31 23:59:59", "2020-06-15 00:00:00")
                .findViewById(GarberoIds.garbero_tb_date_picker_button).performClick();
        assertEquals("2020-06-15 00:00", answer[1]);
    }

    @Test
    public void closeAndReversedRangeAnswerInvalid() {
        show("yyyy-MM-dd", "2020-01-01", "2020-12-31", "2020-06-15")
                .findViewById(GarberoIds.garbero_tb_date_picker_close_button).performClick();
        // Closing reports invalid with a single space as the date string.
        assertFalse((Boolean) answer[0]);
        assertEquals(" ", answer[1]);
        // The start date is later than the end date, so the first container gets no children, and
        // confirming reports invalid with a null string.
        Dialog reversed = show("yyyy-MM-dd", "2021-01-01", "2020-01-01", "2020-06-15");
        assertTrue(((ViewGroup) reversed.findViewById(GarberoIds.garbero_tb_date_picker_list_container_1)).getChildCount() == 0);
        reversed.findViewById(GarberoIds.garbero_tb_date_picker_button).performClick();
        assertFalse((Boolean) answer[0]);
        assertEquals(null, answer[1]);
    }
}
