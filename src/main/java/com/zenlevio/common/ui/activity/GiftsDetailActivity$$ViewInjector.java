/*
 * Binds the views of a GiftsDetailActivity to its fields and sets up its click handling. inject
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. The avatar and the three action buttons also get a listener that forwards the tapped
 * view to target.onClick, which tells them apart by id. reset clears the same eleven fields
 * afterwards.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

/**
 * Typed on GiftsDetailActivity or a subclass, so it can write the activity's package-visible view
 * fields directly.
 */
public class GiftsDetailActivity$$ViewInjector<T extends GiftsDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * The source must already hold the inflated layout, because every lookup is required.
     * findRequiredView throws when an id is absent, and castView throws when the view is not of
     * the field's type. In both cases the quoted description names the field in the error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_gift_source, "field 'mGiftSourceText'");
        target.mGiftSourceText = finder.castView(view, R.id.text_gift_source, "field 'mGiftSourceText'");
        view = finder.findRequiredView(source, R.id.text_gift_price, "field 'mGiftPriceText'");
        target.mGiftPriceText = finder.castView(view, R.id.text_gift_price, "field 'mGiftPriceText'");
        view = finder.findRequiredView(source, R.id.text_gift_status, "field 'mGiftStatusText'");
        target.mGiftStatusText = finder.castView(view, R.id.text_gift_status, "field 'mGiftStatusText'");
        view = finder.findRequiredView(source, R.id.text_gift_order_Id, "field 'mGiftOrderIdText'");
        target.mGiftOrderIdText = finder.castView(view, R.id.text_gift_order_Id, "field 'mGiftOrderIdText'");
        // This description names both the field and the click method, so an error for a missing
        // avatar mentions both bindings.
        view = finder.findRequiredView(source, R.id.imageview_avatar, "field 'mAvatar' and method 'onClick'");
        target.mAvatar = finder.castView(view, R.id.imageview_avatar, "field 'mAvatar'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_gift_clinic_time, "field 'mUpdateTimeText'");
        target.mUpdateTimeText = finder.castView(view, R.id.text_gift_clinic_time, "field 'mUpdateTimeText'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.linearLayout_gift_detail, "field 'linearLayoutGiftDetail'");
        target.linearLayoutGiftDetail = finder.castView(view, R.id.linearLayout_gift_detail, "field 'linearLayoutGiftDetail'");
        // Accept, return and cash-out share the avatar's handler. The target switches on getId to
        // pick the action, so all four ids must stay distinct.
        view = finder.findRequiredView(source, R.id.container_gift_accept, "field 'mGiftAcceptButton' and method 'onClick'");
        target.mGiftAcceptButton = finder.castView(view, R.id.container_gift_accept, "field 'mGiftAcceptButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_gift_return, "field 'mGiftReturnButton' and method 'onClick'");
        target.mGiftReturnButton = finder.castView(view, R.id.container_gift_return, "field 'mGiftReturnButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.container_gift_realization, "field 'mGiftRealizationButton' and method 'onClick'");
        target.mGiftRealizationButton = finder.castView(view, R.id.container_gift_realization, "field 'mGiftRealizationButton'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the eleven view fields so the target stops holding its views. The click listeners set
     * in inject stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.mGiftSourceText = null;
        target.mGiftPriceText = null;
        target.mGiftStatusText = null;
        target.mGiftOrderIdText = null;
        target.mAvatar = null;
        target.mUpdateTimeText = null;
        target.recyclerView = null;
        target.linearLayoutGiftDetail = null;
        target.mGiftAcceptButton = null;
        target.mGiftReturnButton = null;
        target.mGiftRealizationButton = null;
    }
}
