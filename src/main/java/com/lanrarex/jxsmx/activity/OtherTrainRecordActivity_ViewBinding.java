/*
 * Binds an OtherTrainRecordActivity's footer, loading layout, refresh layout and record list to
 * the activity's fields by looking each view up by id under one root view. unbind nulls those
 * fields again.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.weavey.loading.lib.LoadingLayout;

public class OtherTrainRecordActivity_ViewBinding implements Unbinder {
  private OtherTrainRecordActivity target;

  /**
   * With no root given, the lookups run against the activity window's decor view, so the
   * activity's content view must already be set.
   */
  public OtherTrainRecordActivity_ViewBinding(OtherTrainRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherTrainRecordActivity_ViewBinding(OtherTrainRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type.
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcvOtherTrain = Utils.findRequiredViewAsType(source, R.id.rcv_other_train, "field 'mRcvOtherTrain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherTrainRecordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mRcvOtherTrain = null;
  }
}
