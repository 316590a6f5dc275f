/*
 * Binds one rating view holder to three survey answers in turn, with scores null, 2 and null. It
 * checks that stars and description follow each answer and that a star click writes back only to
 * the bound answer.
 */
package com.taobao.kepler.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.SurveyAnswerDTO;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;
import com.whinc.widget.ratingbar.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A rating row shows the stars and words of the answer it is bound to, also when its holder served another row. */
@RunWith(RobolectricTestRunner.class)
public class SurveyAdapterTest {

    /**
     * Builds a SCORE-type answer whose question text is "q" followed by the id; a null score means
     * not yet rated.
     */
    private static SurveyAnswerDTO scored(long id, Integer score) {
        SurveyAnswerDTO answer = new SurveyAnswerDTO();
        answer.questionId = id;
        answer.surveyType = SurveyAdapter.SCORE;
        answer.surveyQuestion = "q" + id;
        answer.score = score;
        return answer;
    }

    @Test
    public void aReusedRatingRowShowsItsOwnScore() {
        SurveyAdapter adapter = new SurveyAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList(scored(1, null), scored(2, 2), scored(3, null))));
        // A single holder is created and rebound to every position, which mimics recycling.
        RecyclerItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), SurveyAdapter.SCORE);
        RatingBar bar = holder.itemView.findViewById(R.id.rating_bar);
        TextView words = holder.itemView.findViewById(R.id.description);

        adapter.onBindViewHolder(holder, 0);
        // Child index 4 is the fifth star, so clicking it must store 5 on answer 0.
        bar.getChildAt(4).performClick();
        assertEquals(Integer.valueOf(5), adapter.getList().get(0).score);

        adapter.onBindViewHolder(holder, 1);
        assertEquals(2, bar.getCount());
        // Score 2 maps to the words "不满意".
        assertEquals("不满意", words.getText().toString());
        adapter.onBindViewHolder(holder, 2);
        // A null score must clear the stars and the description left by the previous binding.
        assertEquals(0, bar.getCount());
        assertEquals("", words.getText().toString());
        // Rebinding must not carry one row's score into another answer.
        assertEquals(Integer.valueOf(5), adapter.getList().get(0).score);
        assertEquals(Integer.valueOf(2), adapter.getList().get(1).score);
    }
}
