/*
 * Connects MyDataActivity's six view fields to views in its layout and routes clicks on four rows
 * to clickBtn. Each view is found by id under the given root, with the one-argument constructor
 * using the window's decor view, and a missing or mistyped view makes the lookup fail. The four
 * clickable rows are kept in fields so unbind can detach their listeners. unbind also nulls every
 * bound field and the target, so calling it twice throws IllegalStateException.
 */
package com.lanrarex.jxsmx.activity;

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

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * Kept so unbind can remove the click listener set on this row.
   */
  private View llNicknameView;
  private View llHeadView;
  private View llModifyPasswordView;
  private View llExitView;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    // Reused for each clickable row before it is stored in that row's own field.
    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", CircleImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'clickBtn'");
    llNicknameView = view;
    // DebouncingOnClickListener ignores a second click that follows right after the first, so a
    // quick double tap reaches clickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'clickBtn'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'clickBtn'");
    llModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'clickBtn'");
    llExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mTvName = null;
    target.mIvUser = null;
    target.mTvPhone = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // released activity.
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llModifyPasswordView.setOnClickListener(null);
    llModifyPasswordView = null;
    llExitView.setOnClickListener(null);
    llExitView = null;
  }
}
