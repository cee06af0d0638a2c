/*
 * Connects FourthFragment's annotated fields and its click handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks each view up by id, assigns the
 * fragment's fields, and keeps the five row views to attach debounced listeners that forward to
 * target.onClick. unbind clears those fields and listeners and may run only once.
 */
package com.lanrarex.jxsmx.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.view.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class FourthFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that is already cleared.
   */
  private FourthFragment target;

  /**
   * The clickable rows are kept so unbind can remove their listeners.
   */
  private View viewPersonalInfo;
  private View viewMyData;
  private View viewMyTrain;
  private View viewMyAchievement;
  private View viewCustomerService;

  public FourthFragment_ViewBinding(final FourthFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted string names the field in
    // that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewPersonalInfo = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap does not open two activities.
    viewPersonalInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewMyData = Utils.findRequiredView(source, R.id.ll_my_data, "method 'onClick'");
    viewMyData.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewMyTrain = Utils.findRequiredView(source, R.id.ll_my_train, "method 'onClick'");
    viewMyTrain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewMyAchievement = Utils.findRequiredView(source, R.id.ll_my_achievement, "method 'onClick'");
    viewMyAchievement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewCustomerService = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onClick'");
    viewCustomerService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is nulled first, so a second unbind throws IllegalStateException; removing the
   * listeners stops the views from keeping the fragment reachable.
   */
  @Override
  public void unbind() {
    FourthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mIvUser = null;
    target.mTvName = null;

    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewMyData.setOnClickListener(null);
    viewMyData = null;
    viewMyTrain.setOnClickListener(null);
    viewMyTrain = null;
    viewMyAchievement.setOnClickListener(null);
    viewMyAchievement = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
  }
}
