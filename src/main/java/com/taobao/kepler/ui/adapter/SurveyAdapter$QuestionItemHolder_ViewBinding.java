/*
 * Binds a survey question holder's question, description and edit-text views by id from the item
 * view, and clears them again in unbind.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SurveyAdapter$QuestionItemHolder_ViewBinding implements Unbinder {
  private SurveyAdapter.QuestionItemHolder target;

  @UiThread
  public SurveyAdapter$QuestionItemHolder_ViewBinding(SurveyAdapter.QuestionItemHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws at once if the id is missing or the view has another
    // type, so the layout must contain all three ids.
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapter.QuestionItemHolder target = this.target;
    // Nulling target first makes unbind single-use, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.description = null;
    target.editText = null;
  }
}
