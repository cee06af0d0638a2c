/*
 * Fills PDFWebActivity's PDF viewer field from the view with id pdfView under a root view, and
 * nulls it on unbind. A second unbind throws IllegalStateException.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.lanrarex.jxsmx.R;

public class PDFWebActivity_ViewBinding implements Unbinder {
  private PDFWebActivity target;

  public PDFWebActivity_ViewBinding(PDFWebActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PDFWebActivity_ViewBinding(PDFWebActivity target, View source) {
    this.target = target;

    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
  }
}
