/*
 * Wires a FinanceFragment's views for ButterKnife. inject looks up each required view in source,
 * casts it into the matching field of target, and then gives ten container views a debounced click
 * listener that forwards to target.onClick. reset undoes only the field assignments. inject must
 * run on the inflated layout before the fragment touches any of these fields.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaidoctordoctor.R;

/**
 * T is bounded by FinanceFragment so the code can write the fragment's package-private view fields
 * and call its public onClick directly.
 */
public class FinanceFragment$$ViewInjector<T extends FinanceFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in, and finder supplies the lookup and the cast. A
   * missing id makes findRequiredView throw, and a view of the wrong type makes castView throw, so
   * a layout change that drops or retypes any of these ids fails here at bind time rather than
   * later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message raised when the lookup or cast fails; it
    // has no effect on a successful binding.
    view = finder.findRequiredView(source, R.id.imageview_avatar1, "field 'mAvatarView1'");
    target.mAvatarView1 = finder.castView(view, R.id.imageview_avatar1, "field 'mAvatarView1'");
    view = finder.findRequiredView(source, R.id.yimai, "field 'mYimaiTextView'");
    target.mYimaiTextView = finder.castView(view, R.id.yimai, "field 'mYimaiTextView'");
    view = finder.findRequiredView(source, R.id.text_user_friends, "field 'mFriendsTextView'");
    target.mFriendsTextView = finder.castView(view, R.id.text_user_friends, "field 'mFriendsTextView'");
    view = finder.findRequiredView(source, R.id.text_user_doc_friends, "field 'mDocFriendsTextView'");
    target.mDocFriendsTextView = finder.castView(view, R.id.text_user_doc_friends, "field 'mDocFriendsTextView'");
    view = finder.findRequiredView(source, R.id.text_user_attention_doc, "field 'mAttentionTextView'");
    target.mAttentionTextView = finder.castView(view, R.id.text_user_attention_doc, "field 'mAttentionTextView'");
    view = finder.findRequiredView(source, R.id.text_user_consultation_outpatient, "field 'mOutpatientConsultationTextView'");
    target.mOutpatientConsultationTextView = finder.castView(view, R.id.text_user_consultation_outpatient, "field 'mOutpatientConsultationTextView'");
    view = finder.findRequiredView(source, R.id.text_user_gifts, "field 'mGiftsTextView'");
    target.mGiftsTextView = finder.castView(view, R.id.text_user_gifts, "field 'mGiftsTextView'");
    view = finder.findRequiredView(source, R.id.recvMoney, "field 'mRecvMoneyTextView'");
    target.mRecvMoneyTextView = finder.castView(view, R.id.recvMoney, "field 'mRecvMoneyTextView'");
    view = finder.findRequiredView(source, R.id.payMoney, "field 'mPayMoneyTextView'");
    target.mPayMoneyTextView = finder.castView(view, R.id.payMoney, "field 'mPayMoneyTextView'");
    view = finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
    target.authenticationImage = finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
    // From here on, the local view is reused only for click targets. None of these containers is
    // stored in a field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.container_account_avatar, "method 'onClick'");
    // DebouncingOnClickListener ignores a click while an earlier click from any such listener is
    // still pending, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All ten listeners forward to the same method, and the fragment tells them apart by the
          // clicked view's id. Adding a container therefore needs both a binding here and a case
          // there.
          target.onClick(p0);
        }
      });
        // Each block repeats the same pattern: look up the container, then attach a fresh
        // listener. The order of the blocks does not matter, since each touches only its own view.
        view = finder.findRequiredView(source, R.id.container_finance_mywallet, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_finance_order, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.container_finance_setting, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_finance_service_info, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_finance_attention, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_finance_gift, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_finance_my_doctor_group, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_account_my_patient_info, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });

        // The ten container ids bound here are the same ten listed in the fragment's OnClick
        // annotation; the two sets must stay in step.
        view = finder.findRequiredView(source, R.id.container_finance_mycoupons, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
  }

  /**
   * Clears the ten view fields so the fragment keeps no references to views it no longer shows.
   * The click listeners stay set on those views.
   */
  @Override public void reset(T target) {
    target.mAvatarView1 = null;
    target.mYimaiTextView = null;
    target.mFriendsTextView = null;
    target.mDocFriendsTextView = null;
    target.mAttentionTextView = null;
    target.mOutpatientConsultationTextView = null;
    target.mGiftsTextView = null;
    target.mRecvMoneyTextView = null;
    target.mPayMoneyTextView = null;
    target.authenticationImage = null;
  }
}
