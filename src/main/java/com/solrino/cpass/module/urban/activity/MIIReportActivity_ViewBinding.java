/*
 * Binds the report form's views to MIIReportActivity. These are the text inputs, the audio
 * recording area with its chronometer and voice icon, and the photo, video and audio lists. Clicks
 * on the location icon, the photo and video buttons, the submit button and the town and case type
 * rows all go through debouncing listeners to the same target.onClick. The audio record area
 * instead gets a raw touch listener that calls audioTouch. Seven private View fields remember the
 * views that have listeners, so unbind can detach each one with the matching setter before
 * dropping the references.
 */
package com.solrino.cpass.module.urban.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.core.widget.CustomGridView;
import com.solrino.core.widget.CustomListView;
import com.solrino.cpass.R;

public class MIIReportActivity_ViewBinding<T extends MIIReportActivity> implements Unbinder {
    protected T target;

    /**
     * Views kept only for unbind; the submit, town and case type views have no field on the
     * target, so these are their only references.
     */
    private View townidView;
    private View casetypeView;
    private View locationView;
    private View audioRecordView;
    private View takePhotoView;
    private View takeVideoView;
    private View submitView;

    /**
     * target is final so the anonymous listeners can capture it; they call this instance until
     * unbind removes them.
     */
    public MIIReportActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.caseTypeEText = finder.findRequiredViewAsType(source, R.id.et_casetype,
                "field 'caseTypeEText'", AppCompatEditText.class);
        target.townidEText = finder.findRequiredViewAsType(source, R.id.et_townid,
                "field 'townidEText'", AppCompatEditText.class);
        target.addrEText = finder.findRequiredViewAsType(source, R.id.et_address,
                "field 'addrEText'", AppCompatEditText.class);
        // Views that are both fields and click sources are found once and then cast, so the field
        // and the listener share one lookup.
        View view = finder.findRequiredView(source, R.id.iv_location,
                "field 'locationIView' and method 'onClick'");
        target.locationIView = finder.castView(view, R.id.iv_location,
                "field 'locationIView'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.contentEText = finder.findRequiredViewAsType(source, R.id.et_content,
                "field 'contentEText'", AppCompatEditText.class);
        view = finder.findRequiredView(source, R.id.rl_audio_record,
                "field 'audioRecordRLay' and method 'audioTouch'");
        target.audioRecordRLay = finder.castView(view, R.id.rl_audio_record,
                "field 'audioRecordRLay'", RelativeLayout.class);
        audioRecordView = view;
        // A plain touch listener rather than a debounced click, so audioTouch receives every
        // MotionEvent of the gesture, not only completed taps.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                // The boolean from audioTouch tells Android whether the event was consumed.
                return target.audioTouch(touchedView, event);
            }
        });
        target.audioRecordTView = finder.findRequiredViewAsType(source, R.id.tv_audio_record,
                "field 'audioRecordTView'", TextView.class);
        target.chronometer = finder.findRequiredViewAsType(source, R.id.chronometer,
                "field 'chronometer'", Chronometer.class);
        target.audioVoiceIView = finder.findRequiredViewAsType(source, R.id.iv_audio_voice,
                "field 'audioVoiceIView'", ImageView.class);
        target.photosGView = finder.findRequiredViewAsType(source, R.id.gv_photos,
                "field 'photosGView'", CustomGridView.class);
        target.videoGView = finder.findRequiredViewAsType(source, R.id.gv_video,
                "field 'videoGView'", CustomGridView.class);
        target.audioLView = finder.findRequiredViewAsType(source, R.id.lv_audio,
                "field 'audioLView'", CustomListView.class);
        view = finder.findRequiredView(source, R.id.iv_take_photo,
                "field 'ivTakePhoto' and method 'onClick'");
        target.ivTakePhoto = finder.castView(view, R.id.iv_take_photo,
                "field 'ivTakePhoto'", ImageView.class);
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_take_video,
                "field 'ivTakeVideo' and method 'onClick'");
        target.ivTakeVideo = finder.castView(view, R.id.iv_take_video,
                "field 'ivTakeVideo'", ImageView.class);
        takeVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The submit, town and case type views all call the same onClick, which must tell them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.tv_urban_sumbit,
                "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_townid,
                "method 'onClick'");
        townidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_casetype,
                "method 'onClick'");
        casetypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.caseTypeEText = null;
        target.townidEText = null;
        target.addrEText = null;
        target.locationIView = null;
        target.contentEText = null;
        target.audioRecordRLay = null;
        target.audioRecordTView = null;
        target.chronometer = null;
        target.audioVoiceIView = null;
        target.photosGView = null;
        target.videoGView = null;
        target.audioLView = null;
        target.ivTakePhoto = null;
        target.ivTakeVideo = null;

        // Each listener is removed before its reference is dropped, so no view keeps a listener
        // that captures the activity.
        locationView.setOnClickListener(null);
        locationView = null;
        // This view got a touch listener, not a click listener, so it must be cleared with
        // setOnTouchListener; clearing the click listener would leave audioTouch attached.
        audioRecordView.setOnTouchListener(null);
        audioRecordView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        takeVideoView.setOnClickListener(null);
        takeVideoView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        townidView.setOnClickListener(null);
        townidView = null;
        casetypeView.setOnClickListener(null);
        casetypeView = null;

        this.target = null;
    }
}
