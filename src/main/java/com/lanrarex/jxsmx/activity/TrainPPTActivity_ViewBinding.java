/*
 * Connects TrainPPTActivity's bound fields and its clickBtn handler to views found under a root
 * view, and undoes both in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Every lookup is required, so a layout missing one of the ids fails during
 * binding instead of leaving a null field.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.weavey.loading.lib.LoadingLayout;

public class TrainPPTActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to detect a second call.
   */
  private TrainPPTActivity target;

  /**
   * The three tab views are kept so unbind can detach their click listeners.
   */
  private View train1View;

  private View train2View;

  private View train3View;

  public TrainPPTActivity_ViewBinding(TrainPPTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainPPTActivity_ViewBinding(final TrainPPTActivity target, View source) {
    this.target = target;

    View view;
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcvTrainPPT = Utils.findRequiredViewAsType(source, R.id.rcv_train_ppt, "field 'mRcvTrainPPT'", RecyclerView.class);
    // One lookup both fills the field and gives the click target; the description names the field
    // and the method so that a missing view's error mentions both.
    view = Utils.findRequiredView(source, R.id.tv_train1, "field 'mTvTrain1' and method 'clickBtn'");
    target.mTvTrain1 = Utils.castView(view, R.id.tv_train1, "field 'mTvTrain1'", TextView.class);
    train1View = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // then forwards to clickBtn, which tells the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_train2, "field 'mTvTrain2' and method 'clickBtn'");
    target.mTvTrain2 = Utils.castView(view, R.id.tv_train2, "field 'mTvTrain2'", TextView.class);
    train2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_train3, "field 'mTvTrain3' and method 'clickBtn'");
    target.mTvTrain3 = Utils.castView(view, R.id.tv_train3, "field 'mTvTrain3'", TextView.class);
    train3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrainPPTActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mRcvTrainPPT = null;
    target.mTvTrain1 = null;
    target.mTvTrain2 = null;
    target.mTvTrain3 = null;

    // Removing the listeners stops the views from calling back into the released activity.
    train1View.setOnClickListener(null);
    train1View = null;
    train2View.setOnClickListener(null);
    train2View = null;
    train3View.setOnClickListener(null);
    train3View = null;
  }
}
