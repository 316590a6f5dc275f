package com.taobao.kepler.taolive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MLiveDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The academy's live card shows the first live of the list it is given, with its likes in 万. */
@RunWith(RobolectricTestRunner.class)
public class TaoliveLearnGroupTest {

    private static TaoliveLearnGroup loaded(List<MLiveDTO> first, List<MLiveDTO> then) {
        TaoliveLearnGroup group = new TaoliveLearnGroup(Robolectric.buildActivity(Activity.class).setup().get());
        group.loadData(first);
        group.loadData(then);
        return group;
    }

    private static List<MLiveDTO> live(long likes) {
        MLiveDTO live = new MLiveDTO();
        live.status = 0;
        live.praiseCount = likes;
        return List.of(live);
    }

    /** A list that comes after an empty one shows the card again. */
    @Test
    public void aListAfterAnEmptyOneShowsTheCard() {
        assertEquals(View.VISIBLE, loaded(Collections.emptyList(), live(3)).getVisibility());
    }

    /** 10500 likes read 1万05 (1.05万), not 1万5. */
    @Test
    public void hundredsUnderTenKeepTheirZero() {
        TaoliveLearnGroup group = loaded(live(12300), live(10500));
        assertEquals("1万05", ((TextView) group.findViewById(R.id.live_star_count)).getText().toString());
    }
}
