/*
 * Binds four views of OtherTrainActivity's layout into its fields and clears them again. The
 * constructor must run after the content view is set, because each lookup fails when its id is
 * missing or the view has another type. unbind nulls the same fields and may be called only once.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.weavey.loading.lib.LoadingLayout;

public class OtherTrainActivity_ViewBinding implements Unbinder {
  private OtherTrainActivity target;

  @UiThread
  public OtherTrainActivity_ViewBinding(OtherTrainActivity target) {
    // The decor view as root lets the lookup cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherTrainActivity_ViewBinding(OtherTrainActivity target, View source) {
    this.target = target;

    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcvOtherTrain = Utils.findRequiredViewAsType(source, R.id.rcv_other_train, "field 'mRcvOtherTrain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields after the guard field is
    // nulled.
    OtherTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mRcvOtherTrain = null;
  }
}
