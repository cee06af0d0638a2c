/*
 * Binds PhotoPreviewActivity's scale view, filter icon and save text to its fields and routes
 * clicks on the filter, save and back views to the activity's onClick. Each clicked view is kept
 * so unbind can detach its listener. unbind nulls the fields and removes all three listeners, and
 * it throws if called twice.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.view.ScaleView;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View viewFilter;

  private View viewSavePhoto;

  private View viewBack;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoScaleView = Utils.findRequiredViewAsType(source, R.id.photo_scale_view, "field 'mPhotoScaleView'", ScaleView.class);
    // One lookup serves both the field and the click listener, and the failure message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onClick'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    viewFilter = view;
    // The debouncing listener drops further clicks until the current one has been posted back, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_photo, "field 'mTvSavePhoto' and method 'onClick'");
    target.mTvSavePhoto = Utils.castView(view, R.id.tv_save_photo, "field 'mTvSavePhoto'", TextView.class);
    viewSavePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoScaleView = null;
    target.mIvFilter = null;
    target.mTvSavePhoto = null;

    // Clearing the listeners stops the views from reaching the unbound activity.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSavePhoto.setOnClickListener(null);
    viewSavePhoto = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
