/*
 * Connects FirstFragment's @BindView fields and @OnClick method to its views. The constructor
 * looks up each required view in source and assigns it to the target field. It also gives the five
 * clickable views a debouncing listener that forwards to target.onClick. unbind reverses this: it
 * clears the target's fields, removes those listeners and drops its own references. A second call
 * to unbind throws. FirstFragment creates an instance through ButterKnife.bind.
 */
package com.lanrarex.jxsmx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect an earlier unbind.
   */
  private FirstFragment target;

  /**
   * The five click-target views are held only so unbind can remove their listeners.
   */
  private View view7f0800e5;

  private View view7f0800f0;

  private View view7f0800f5;

  private View view7f0800eb;

  private View view7f080215;

  public FirstFragment_ViewBinding(FirstFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, and the description string names the field in the
    // error message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mMainTopBanner = Utils.findRequiredViewAsType(source, R.id.main_top_banner, "field 'mMainTopBanner'", Banner.class);
    target.mVfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'mVfNotice'", ViewFlipper.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_apply_agent, "field 'mIvApplyAgent' and method 'onClick'");
    target.mIvApplyAgent = Utils.castView(view, R.id.iv_apply_agent, "field 'mIvApplyAgent'", ImageView.class);
    view7f0800e5 = view;
    // Ignores repeated clicks that arrive in quick succession before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor, "field 'mIvFloor' and method 'onClick'");
    target.mIvFloor = Utils.castView(view, R.id.iv_floor, "field 'mIvFloor'", ImageView.class);
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_platform, "field 'mIvPlatform' and method 'onClick'");
    target.mIvPlatform = Utils.castView(view, R.id.iv_platform, "field 'mIvPlatform'", ImageView.class);
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvIntroduce gets a field but no click handler, because it is not in the @OnClick list.
    target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'mIvCompany' and method 'onClick'");
    target.mIvCompany = Utils.castView(view, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvIntroduceContent = Utils.findRequiredViewAsType(source, R.id.tv_introduce_content, "field 'mTvIntroduceContent'", TextView.class);
    // tv_more has no field, so this cached reference is the only one kept for it.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view7f080215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstFragment target = this.target;
    // Clearing target first makes any later call reach this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment no longer holds views, and its null checks on mLoading
    // see the cleared state.
    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mMainTopBanner = null;
    target.mVfNotice = null;
    target.mIvApplyAgent = null;
    target.mIvFloor = null;
    target.mIvPlatform = null;
    target.mIvIntroduce = null;
    target.mIvCompany = null;
    target.mTvIntroduceContent = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
  }
}
