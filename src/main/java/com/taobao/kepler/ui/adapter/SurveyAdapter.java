/*
 * Shows a survey as a recycler list where each SurveyAnswerDTO becomes a star-rating row or a
 * free-text row, chosen by its surveyType. Binding fills a row from its DTO and records the row
 * index in the holder. The holder's listeners then write the user's stars or text back into the
 * DTO at that index, so the adapter's list gathers the answers, which callers read back through
 * getList.
 */
package com.taobao.kepler.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.SurveyAnswerDTO;
import com.taobao.kepler.widget.older.recyclerView.AbsKRecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;
import com.whinc.widget.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class SurveyAdapter extends AbsKRecyclerAdapter {

    public static final int SCORE = 0;
    public static final int QUESTION = 1;

    /**
     * setList and setData store the given reference, so answers are written into the caller's own
     * DTO objects.
     */
    private List<SurveyAnswerDTO> data = new ArrayList<>();

    @Override
    public long getItemId(int position) {
        // The row id is the question id, and position must be within data.
        return data.get(position).questionId;
    }

    @Override
    public List<SurveyAnswerDTO> getList() {
        return data;
    }

    @Override
    public void setList(List data) {
        this.data = data;
    }

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemHolder holder = null;
        // Any surveyType other than SCORE (0) or QUESTION (1) leaves holder null.
        if (viewType == SCORE) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_score_item, parent, false);
            holder = new ScoreItemHolder(convertView);
        } else if (viewType == QUESTION) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_question_item, parent, false);
            holder = new QuestionItemHolder(convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        if (getItemViewType(position) == QUESTION) {
            QuestionItemHolder questionItemHolder = (QuestionItemHolder)holder;
            // pos is set before setText below because setText fires the TextWatcher, which writes
            // into data.get(pos); with a stale pos the text would land in another row's DTO.
            questionItemHolder.setPos(position);
            questionItemHolder.question.setText(data.get(position).surveyQuestion);
            String comments = data.get(position).comments;
            questionItemHolder.editText.setText(comments);
            // The watcher has just overwritten comments with the field's text, which turns a null
            // comment into an empty string; this line puts the stored value back, so null stays
            // null.
            data.get(position).comments = comments;
        } else if (getItemViewType(position) == SCORE) {
            ScoreItemHolder scoreItemHolder = (ScoreItemHolder)holder;
            scoreItemHolder.setPos(position);
            scoreItemHolder.question.setText(data.get(position).surveyQuestion);
            // A reused holder shows this row's stars and label, not the last row's.
            Integer score = data.get(position).score;
            // Clearing the label and then setting the count from the DTO gives a reused holder
            // this row's state. A null score shows zero stars.
            scoreItemHolder.description.setText("");
            scoreItemHolder.ratingBar.setCount(score == null ? 0 : score);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // surveyType doubles as the view type, so it must be SCORE or QUESTION.
        return data.get(position).surveyType;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<SurveyAnswerDTO> data) {
        this.data = data;
    }

    static class SurveyHeaderViewHolder extends RecyclerItemHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.sub_title)
        TextView subTitle;

        SurveyHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class ScoreItemHolder extends RecyclerItemHolder {

        @BindView(R.id.question)
        TextView question;

        @BindView(R.id.rating_bar)
        RatingBar ratingBar;

        @BindView(R.id.description)
        TextView description;

        private int pos;

        ScoreItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ratingBar.setOnRatingChangeListener(new RatingBar.a_2() {
                @Override
                public void onChange(RatingBar ratingBar, int later, int current) {
                    // Scores 1 to 5 map to labels ranging from very dissatisfied to very
                    // satisfied. Any other value leaves the label unchanged but is still stored
                    // below.
                    if (current == 1) {
                        description.setText("非常不满意");
                    } else if (current == 2) {
                        description.setText("不满意");
                    } else if (current == 3) {
                        description.setText("一般");
                    } else if (current == 4) {
                        description.setText("很满意");
                    } else if (current == 5) {
                        description.setText("非常满意");
                    }

                    // pos comes from the last bind, so the stars go to the DTO this row currently
                    // shows.
                    SurveyAdapter.this.data.get(pos).score = current;
                }
            });
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }

    class QuestionItemHolder extends RecyclerItemHolder {

        @BindView(R.id.question)
        TextView question;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.edit_text)
        EditText editText;

        private int pos;

        QuestionItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the typed length against 150. For example, five characters give
                    // 5/150字. The count is the string's char length, and nothing here enforces the
                    // limit.
                    description.setText(String.format("%s/150字", editable.toString().length() + ""));
                    // Every edit, including the setText done during binding, stores the full text
                    // into the row's DTO.
                    SurveyAdapter.this.data.get(pos).comments = editable.toString();
                }
            });
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
