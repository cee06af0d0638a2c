/*
 * Wires four layout views to the activity's single onClick handler and removes that wiring on
 * request. The constructor looks up each required view in the given root, keeps a reference to it
 * and installs a debouncing listener that passes the clicked view to target.onClick, so that
 * handler must tell the views apart by id. unbind may run only once; it clears each listener and
 * drops each reference.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.jxsmx.R;

public class MyTrainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private MyTrainActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the next three fields.
   */
  private View viewLlReport;
  private View viewLlZcsm;
  private View viewLlPpt;
  private View viewLlBook;

  @UiThread
  public MyTrainActivity_ViewBinding(MyTrainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrainActivity_ViewBinding(final MyTrainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the binding in that failure.
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    viewLlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zcsm, "method 'onClick'");
    viewLlZcsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt, "method 'onClick'");
    viewLlPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    viewLlBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLlReport.setOnClickListener(null);
    viewLlReport = null;
    viewLlZcsm.setOnClickListener(null);
    viewLlZcsm = null;
    viewLlPpt.setOnClickListener(null);
    viewLlPpt = null;
    viewLlBook.setOnClickListener(null);
    viewLlBook = null;
  }
}
