/*
 * Connects MyAchievementActivity's four view fields to views in its layout and later clears them.
 * The constructor looks up each view by id under the given root, with the one-argument form using
 * the activity window's decor view, and the lookup fails if a view is missing or of another type.
 * unbind nulls the fields and the stored target, so a second call throws IllegalStateException.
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

public class MyAchievementActivity_ViewBinding implements Unbinder {
  private MyAchievementActivity target;

  public MyAchievementActivity_ViewBinding(MyAchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAchievementActivity_ViewBinding(MyAchievementActivity target, View source) {
    this.target = target;

    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcvAchievement = Utils.findRequiredViewAsType(source, R.id.rcv_achievement, "field 'mRcvAchievement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAchievementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mRcvAchievement = null;
  }
}
