/*
 * Binds the views and click handlers that NewFriendDoctorActivity declares. inject looks up each
 * view by id in the given source, casts it to the field's type and stores it on the target. It
 * also attaches click listeners that all forward to the target's single onClick method, and reset
 * later clears the stored view fields. Every lookup is required, so source must already contain
 * the activity's layout with all of these ids when inject runs.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.R;

/**
 * The type parameter is the activity class, so inject and reset can assign its non-private view
 * fields directly.
 */
public class NewFriendDoctorActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.NewFriendDoctorActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One View local is reused for every lookup. Each pair of calls first finds the view,
        // throwing when the id is missing with the quoted description naming the field in the
        // message. It then casts the view to the field's declared type.
        View view;
        view = (View)finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
        target.imageviewAvatar = (SimpleDraweeView)finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_name, "field 'textDoctorName'");
        target.textDoctorName = (TextView)finder.castView(view, R.id.text_doctor_name, "field 'textDoctorName'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_title, "field 'textDoctorTitle'");
        target.textDoctorTitle = (TextView)finder.castView(view, R.id.text_doctor_title, "field 'textDoctorTitle'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
        target.textDoctorHospital = (TextView)finder.castView(view, R.id.text_doctor_hospital, "field 'textDoctorHospital'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_dept, "field 'textDoctorDept'");
        target.textDoctorDept = (TextView)finder.castView(view, R.id.text_doctor_dept, "field 'textDoctorDept'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
        target.textDoctorFollowers = (TextView)finder.castView(view, R.id.text_doctor_attention, "field 'textDoctorFollowers'");
        view = (View)finder.findRequiredView(source, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
        target.textDoctorClinicCount = (TextView)finder.castView(view, R.id.text_doctor_outpatien, "field 'textDoctorClinicCount'");
        view = (View)finder.findRequiredView(source, R.id.authentication_image, "field 'authenticationImage'");
        target.authenticationImage = (ImageView)finder.castView(view, R.id.authentication_image, "field 'authenticationImage'");
        view = (View)finder.findRequiredView(source, R.id.container_message, "field 'frameLayoutMessage'");
        target.frameLayoutMessage = (FrameLayout)finder.castView(view, R.id.container_message, "field 'frameLayoutMessage'");
        view = (View)finder.findRequiredView(source, R.id.message_text, "field 'messageTextView'");
        target.messageTextView = (TextView)finder.castView(view, R.id.message_text, "field 'messageTextView'");
        // The add button fills a field and also gets a listener, so its lookup description names
        // both the field and the method.
        view = (View)finder.findRequiredView(source, R.id.btn_add, "field 'mButton' and method 'onClick'");
        target.mButton = (Button)finder.castView(view, R.id.btn_add, "field 'mButton'");
        // The listener forwards to the activity's onClick, which tells its three sources apart by
        // view id. The debouncing base class drops repeated taps that arrive in quick succession,
        // so one tap does not start a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p1)
            {
                target.onClick(p1);
            }

        });
        // The common-friends and see-contacts containers have no field. They are looked up only to
        // attach the click listener.
        view = (View)finder.findRequiredView(source, R.id.container_account_commonFriends, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p1)
            {
                target.onClick(p1);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.container_see_contacts, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p1)
            {
                target.onClick(p1);
            }

        });
    }

    /**
     * Nulls each injected view field so the activity stops holding its views. The click listeners
     * stay on the views and are not removed here.
     */
    public void reset(T target)
    {
        target.imageviewAvatar = null;
        target.textDoctorName = null;
        target.textDoctorTitle = null;
        target.textDoctorHospital = null;
        target.textDoctorDept = null;
        target.textDoctorFollowers = null;
        target.textDoctorClinicCount = null;
        target.authenticationImage = null;
        target.frameLayoutMessage = null;
        target.messageTextView = null;
        target.mButton = null;
    }
}
