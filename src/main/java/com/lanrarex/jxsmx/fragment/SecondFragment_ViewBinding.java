/*
 * Binds a SecondFragment's view fields and click handlers to views found inside a given root view,
 * and later releases them. The constructor looks up nine required views by resource id and assigns
 * them to the fragment's fields. It then attaches debounced click listeners to three more views,
 * all forwarding to the fragment's single onClick. unbind may run once after construction; it
 * nulls those fields and detaches the listeners.
 */
package com.lanrarex.jxsmx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.weavey.loading.lib.LoadingLayout;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the next two fields serve
   * the same purpose.
   */
  private View ivCopy;

  private View tvApply1;

  private View tvTrain;

  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mJoin1 = Utils.findRequiredViewAsType(source, R.id.ll_join1, "field 'mJoin1'", LinearLayout.class);
    target.mJoin2 = Utils.findRequiredViewAsType(source, R.id.ll_join2, "field 'mJoin2'", LinearLayout.class);
    target.mJoin3 = Utils.findRequiredViewAsType(source, R.id.ll_join3, "field 'mJoin3'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    ivCopy = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the clicked view, which is how the fragment tells the three buttons
        // apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply1, "method 'onClick'");
    tvApply1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_train, "method 'onClick'");
    tvTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondFragment target = this.target;
    // A second unbind fails here, before touching the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mJoin1 = null;
    target.mJoin2 = null;
    target.mJoin3 = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvCode = null;

    // Detaching the listener drops its captured reference to the fragment.
    ivCopy.setOnClickListener(null);
    ivCopy = null;
    tvApply1.setOnClickListener(null);
    tvApply1 = null;
    tvTrain.setOnClickListener(null);
    tvTrain = null;
  }
}
