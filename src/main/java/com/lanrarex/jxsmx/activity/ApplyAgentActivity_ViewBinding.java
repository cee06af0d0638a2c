/*
 * Connects the views of an ApplyAgentActivity layout to the activity's fields and routes clicks on
 * seven of them to its clickBtn method. The constructor looks up each view by resource id under
 * the given root and writes it into the matching target field. For each clickable view it keeps
 * its own reference and attaches a debouncing listener that passes the clicked view to
 * target.clickBtn. unbind may be called once: it nulls every field it filled, detaches the seven
 * listeners and drops its references, and a second call throws.
 */
package com.lanrarex.jxsmx.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.jxsmx.R;

public class ApplyAgentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ApplyAgentActivity target;

  /**
   * The clickable views are held here under these names so unbind can clear their listeners after
   * the target's fields are nulled; tv_agreement and tv_submit have no target field, so these
   * fields are the only handles to them.
   */
  private View view7f0800f7;

  private View view7f0800f3;

  private View view7f0800e8;

  private View view7f0800e9;

  private View view7f0800e4;

  private View view7f0801f8;

  private View view7f080228;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the first missing id makes the lookup throw.
   */
  public ApplyAgentActivity_ViewBinding(ApplyAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAgentActivity_ViewBinding(final ApplyAgentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the target field,
    // stored in its own field and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.mTvApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'mTvApplyTitle'", TextView.class);
    target.mIvApplyAgent = Utils.findRequiredViewAsType(source, R.id.iv_apply_agent, "field 'mIvApplyAgent'", ImageView.class);
    target.mTvApplyIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_apply_introduce, "field 'mTvApplyIntroduce'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needed this view.
    view = Utils.findRequiredView(source, R.id.iv_positive_card, "field 'mIvPositive' and method 'clickBtn'");
    target.mIvPositive = Utils.castView(view, R.id.iv_positive_card, "field 'mIvPositive'", ImageView.class);
    view7f0800f7 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches clickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same clickBtn, which receives the clicked view and can tell
        // the sources apart by its id.
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_negative_card, "field 'mIvNegative' and method 'clickBtn'");
    target.mIvNegative = Utils.castView(view, R.id.iv_negative_card, "field 'mIvNegative'", ImageView.class);
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'clickBtn'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    view7f0800e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'mIvCard' and method 'clickBtn'");
    target.mIvCard = Utils.castView(view, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'clickBtn'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'mEtSex'", EditText.class);
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
    target.mEtPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'mEtPlace'", EditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEtCard'", EditText.class);
    // Bound and cast as a TextView, so the layout may hold a TextView or any subclass of it, such
    // as EditText.
    target.mEtCardType = Utils.findRequiredViewAsType(source, R.id.et_card_type, "field 'mEtCardType'", TextView.class);
    target.mEtSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEtSchool'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtWeChat = Utils.findRequiredViewAsType(source, R.id.et_we_chat, "field 'mEtWeChat'", EditText.class);
    target.mEtMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'mEtMail'", EditText.class);
    target.mCvAgreement = Utils.findRequiredViewAsType(source, R.id.cv_agreement, "field 'mCvAgreement'", CheckBox.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mLlSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'mLlSex'", LinearLayout.class);
    target.mLlAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'mLlAge'", LinearLayout.class);
    target.mLlPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'mLlPlace'", LinearLayout.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mLlSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'mLlSchool'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'mLlWeChat'", LinearLayout.class);
    target.mLlEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'mLlEmail'", LinearLayout.class);
    target.mTvCardImg = Utils.findRequiredViewAsType(source, R.id.tv_card_img, "field 'mTvCardImg'", TextView.class);
    target.mRlCardImg = Utils.findRequiredViewAsType(source, R.id.rl_card_img, "field 'mRlCardImg'", RelativeLayout.class);
    target.mTvPersonImg = Utils.findRequiredViewAsType(source, R.id.tv_person_img, "field 'mTvPersonImg'", TextView.class);
    target.mTvOtherCard = Utils.findRequiredViewAsType(source, R.id.tv_other_card, "field 'mTvOtherCard'", TextView.class);
    target.mLlOtherCard = Utils.findRequiredViewAsType(source, R.id.ll_other_card, "field 'mLlOtherCard'", LinearLayout.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // This view and tv_submit below only trigger clickBtn; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'clickBtn'");
    view7f0801f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickBtn'");
    view7f080228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAgentActivity target = this.target;
    // The first unbind nulled target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity after unbind.
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding these views once
    // unbound.
    target.mTvApplyTitle = null;
    target.mIvApplyAgent = null;
    target.mTvApplyIntroduce = null;
    target.mIvPositive = null;
    target.mIvNegative = null;
    target.mIvCamera = null;
    target.mIvCard = null;
    target.mIvAdd = null;
    target.mEtName = null;
    target.mEtSex = null;
    target.mEtAge = null;
    target.mEtPlace = null;
    target.mEtCard = null;
    target.mEtCardType = null;
    target.mEtSchool = null;
    target.mEtPhone = null;
    target.mEtWeChat = null;
    target.mEtMail = null;
    target.mCvAgreement = null;
    target.mLlName = null;
    target.mLlSex = null;
    target.mLlAge = null;
    target.mLlPlace = null;
    target.mLlCard = null;
    target.mLlSchool = null;
    target.mLlPhone = null;
    target.mLlWeChat = null;
    target.mLlEmail = null;
    target.mTvCardImg = null;
    target.mRlCardImg = null;
    target.mTvPersonImg = null;
    target.mTvOtherCard = null;
    target.mLlOtherCard = null;
    target.mTvCard = null;
    target.mTvAdd = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // the view would keep the activity reachable.
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f080228.setOnClickListener(null);
    view7f080228 = null;
  }
}
