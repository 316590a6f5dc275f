/*
 * Value holder for a question's review that replaces a null score with 0 and null comments with an
 * empty string.
 */
package com.taobao.kepler.ui.model;

public class QuestionReview {
    public Long questionId = 0L;

    public Integer score = 0;

    public String comments = "";

    public QuestionReview(Long questionId, Integer score, String comments) {
        this.questionId = questionId;
        // Only score and comments get defaults; questionId is stored as given.
        if (score == null){
            this.score = 0;
        }else {
            this.score = score;
        }
        if(comments == null){
            this.comments = "";
        }else {
            this.comments = comments;
        }
    }
}
