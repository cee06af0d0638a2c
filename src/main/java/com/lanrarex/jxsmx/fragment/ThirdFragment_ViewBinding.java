/*
 * Wires a ThirdFragment to the views of its inflated layout and removes that wiring again, in the
 * ButterKnife style. The constructor looks each view up by id under `source`, stores seven of them
 * in the fragment's fields, and gives eleven clickable views a debouncing listener that forwards
 * to the fragment's single `onClick`. The clickable views are also kept in this object so that
 * `unbind` can detach their listeners. Construct it only after the layout exists, and call
 * `unbind` exactly once.
 */
package com.lanrarex.jxsmx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.jxsmx.R;
import com.weavey.loading.lib.LoadingLayout;

public class ThirdFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null until `unbind` runs, and null afterwards marks this
   * binding as already cleared.
   */
  private ThirdFragment target;

  /**
   * Each of these eleven fields holds a clicked view only so `unbind` can remove its listener.
   * Eight of them (ll_common_question through ll_video) are never stored on the fragment at all.
   */
  private View llVideo1View;
  private View llVideo2View;
  private View llVideo3View;
  private View llCommonQuestionView;
  private View llXdlcView;
  private View llPlatformLinkView;
  private View llTrainPptView;
  private View llReportView;
  private View llZcsmView;
  private View llBookView;
  private View llVideoView;

  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
    // quoted description names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLlVideos = Utils.findRequiredViewAsType(source, R.id.ll_videos, "field 'mLlVideos'", LinearLayout.class);
    // One lookup serves as both the field value and the click source, and the description names
    // both so that a missing-view error shows each use.
    view = Utils.findRequiredView(source, R.id.ll_video1, "field 'mLlVideo1' and method 'onClick'");
    target.mLlVideo1 = Utils.castView(view, R.id.ll_video1, "field 'mLlVideo1'", LinearLayout.class);
    llVideo1View = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, so the fragment must tell the views apart
        // by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video2, "field 'mLlVideo2' and method 'onClick'");
    target.mLlVideo2 = Utils.castView(view, R.id.ll_video2, "field 'mLlVideo2'", LinearLayout.class);
    llVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video3, "field 'mLlVideo3' and method 'onClick'");
    target.mLlVideo3 = Utils.castView(view, R.id.ll_video3, "field 'mLlVideo3'", LinearLayout.class);
    llVideo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for clicks and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_common_question, "method 'onClick'");
    llCommonQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xdlc, "method 'onClick'");
    llXdlcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platform_link, "method 'onClick'");
    llPlatformLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_train_ppt, "method 'onClick'");
    llTrainPptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zcsm, "method 'onClick'");
    llZcsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdFragment target = this.target;
    // A second unbind fails here instead of dereferencing the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown so that any repeat call meets the check above.
    this.target = null;

    // The fields are nulled so the fragment holds no views once this binding is released.
    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mLlVideos = null;
    target.mLlVideo1 = null;
    target.mLlVideo2 = null;
    target.mLlVideo3 = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the fragment.
    llVideo1View.setOnClickListener(null);
    llVideo1View = null;
    llVideo2View.setOnClickListener(null);
    llVideo2View = null;
    llVideo3View.setOnClickListener(null);
    llVideo3View = null;
    llCommonQuestionView.setOnClickListener(null);
    llCommonQuestionView = null;
    llXdlcView.setOnClickListener(null);
    llXdlcView = null;
    llPlatformLinkView.setOnClickListener(null);
    llPlatformLinkView = null;
    llTrainPptView.setOnClickListener(null);
    llTrainPptView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llZcsmView.setOnClickListener(null);
    llZcsmView = null;
    llBookView.setOnClickListener(null);
    llBookView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
  }
}
