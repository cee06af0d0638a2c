/*
 * Binds the rcv_common_question RecyclerView into CommonQuestionActivity's field and clears it on
 * unbind. unbind may run once, because a second call finds target null and throws.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.jxsmx.R;

public class CommonQuestionActivity_ViewBinding implements Unbinder {
  private CommonQuestionActivity target;

  /**
   * Uses the decor view as the root, so the activity's content view must be set before this runs.
   */
  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRcvCommonQuestion = Utils.findRequiredViewAsType(source, R.id.rcv_common_question, "field 'mRcvCommonQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvCommonQuestion = null;
  }
}
