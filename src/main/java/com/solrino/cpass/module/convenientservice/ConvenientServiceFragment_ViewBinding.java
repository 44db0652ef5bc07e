/*
 * Connects a ConvenientServiceFragment to the views of its layout and undoes that connection on
 * request. The constructor uses Finder to look up each required id in source and stores five views
 * in the fragment's fields. It also attaches a debouncing click listener to thirty-two views:
 * iv_mail forwards to onClick(), twelve entries to onClick(View) and nineteen to onClick2(View).
 * Every clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind clears the fragment's fields, the listeners and the kept views, and can succeed only once
 * per binding.
 */
package com.solrino.cpass.module.convenientservice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solrino.cpass.R;

/**
 * T accepts the fragment or any subclass of it, so one binding type serves both.
 */
public class ConvenientServiceFragment_ViewBinding<T extends ConvenientServiceFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; null marks the binding as cleared, and
   * unbind checks it first and sets it last.
   */
  protected T target;

  /**
   * Each private View field below holds one view that received a listener in the constructor, kept
   * only so unbind can remove that listener and drop the reference; this one is the mail icon,
   * which also fills mIvMail.
   */
  private View ivMailView;

  /**
   * The next twelve views, through societyServeView, forward their clicks to onClick(View).
   */
  private View checkBreakruleView;

  private View breakruleSloveView;

  private View preselectView;

  private View selectNumView;

  private View checkPreBookView;

  private View enrolStudentsView;

  private View skillTrainView;

  private View libraryView;

  private View childPlacesView;

  private View schoolKitchenView;

  private View entranceExamView;

  private View societyServeView;

  /**
   * From here to lifeBusCheckView, the nineteen views forward their clicks to onClick2(View).
   */
  private View medicalTongchouView;

  private View medicalGuahaoView;

  private View shebaoView;

  private View publicFundView;

  private View exitAndInView;

  private View gangAoView;

  private View huzhengPaiduiView;

  private View governmentLawHelpView;

  private View governmentShuiWuView;

  private View governmentWorkInstructionView;

  private View governmentBanshiDatingView;

  private View governmentSmartCityView;

  private View governmentCityWinView;

  private View lifePhoneChargeView;

  private View lifeElectricChargeView;

  private View lifeWaterChargeView;

  private View lifeGasChargeView;

  private View lifeTravelInstructionView;

  private View lifeBusCheckView;

  /**
   * source is the root passed to ButterKnife.bind, here the view inflated in onCreateView. Every
   * lookup is required: a missing id, or a view of the wrong type, throws with the quoted
   * description naming the field or method, so the layout must contain all thirty-six ids before
   * this runs.
   */
  public ConvenientServiceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for every lookup and stored into its field before the next lookup
    // overwrites it.
    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_mail is looked up once but serves both a field and a click handler, which is why the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.iv_mail, "field 'mIvMail' and method 'onClick'");
    // castView checks the type of the view already found instead of searching the tree a second
    // time.
    target.mIvMail = finder.castView(view, R.id.iv_mail, "field 'mIvMail'", ImageView.class);
    ivMailView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on an entry starts one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only binding that calls the no-argument onClick and passes no view.
        target.onClick();
      }
    });
    // Views without a listener use findRequiredViewAsType, which does lookup and cast in one step,
    // and nothing is kept for them in this class.
    target.mRedPoint = finder.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", TextView.class);
    target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each remaining id goes through the same three steps: look it up, keep it in its field and
    // attach a listener. The fragment's switch then picks the case from the id of the view it
    // receives.
    view = finder.findRequiredView(source, R.id.ll_check_breakrule, "method 'onClick'");
    checkBreakruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so p0.getId() is R.id.ll_check_breakrule and the first
        // case of onClick runs.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_breakrule_slove, "method 'onClick'");
    breakruleSloveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_preselect, "method 'onClick'");
    preselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_num, "method 'onClick'");
    selectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_pre_book, "method 'onClick'");
    checkPreBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enrol_students, "method 'onClick'");
    enrolStudentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_skill_train, "method 'onClick'");
    skillTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_library, "method 'onClick'");
    libraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_child_places, "method 'onClick'");
    childPlacesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school_kitchen, "method 'onClick'");
    schoolKitchenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_entrance_exam, "method 'onClick'");
    entranceExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_society_serve, "method 'onClick'");
    societyServeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Society service is the last view routed to onClick(View); its case opens
        // FreshWebViewActivity.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_medical_tongchou, "method 'onClick2'");
    medicalTongchouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // From here on the listener calls onClick2, whose switch holds these ids. Routing an id to
        // the other method would land in that method's default case and open WebViewActivity
        // without a 'type' extra.
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_medical_guahao, "method 'onClick2'");
    medicalGuahaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shebao, "method 'onClick2'");
    shebaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_public_fund, "method 'onClick2'");
    publicFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit_and_in, "method 'onClick2'");
    exitAndInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gang_ao, "method 'onClick2'");
    gangAoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_huzheng_paidui, "method 'onClick2'");
    huzhengPaiduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_government_law_help, "method 'onClick2'");
    governmentLawHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_government_shui_wu, "method 'onClick2'");
    governmentShuiWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_government_work_instruction, "method 'onClick2'");
    governmentWorkInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_government_banshi_dating, "method 'onClick2'");
    governmentBanshiDatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_government_smart_city, "method 'onClick2'");
    governmentSmartCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The smart city entry is debounced like the rest, but onClick2 decides at tap time
        // between the urban screen and the login screen.
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_government_city_win, "method 'onClick2'");
    governmentCityWinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_phone_charge, "method 'onClick2'");
    lifePhoneChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_electric_charge, "method 'onClick2'");
    lifeElectricChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_water_charge, "method 'onClick2'");
    lifeWaterChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_gas_charge, "method 'onClick2'");
    lifeGasChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_travel_instruction, "method 'onClick2'");
    lifeTravelInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_bus_check, "method 'onClick2'");
    lifeBusCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bus check click only starts a location permission request in onClick2; the screen
        // opens later from the request's callback.
        target.onClick2(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: clear the fragment's view fields, detach each kept
   * view's listener and drop the view, then clear target. The guard below depends on target
   * staying set until the last step.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, before it would reach the view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's bound fields are null again, so any later access to them in the
    // fragment, such as the setup in onViewCreated, would throw NullPointerException.
    target.mTvTitle = null;
    target.mIvMail = null;
    target.mRedPoint = null;
    target.mFlRight = null;
    target.mToolbar = null;

    // Each anonymous listener captures the final target parameter, so leaving it on the view would
    // keep the fragment reachable from its old view tree; clearing the listener breaks that link.
    ivMailView.setOnClickListener(null);
    ivMailView = null;
    checkBreakruleView.setOnClickListener(null);
    checkBreakruleView = null;
    breakruleSloveView.setOnClickListener(null);
    breakruleSloveView = null;
    preselectView.setOnClickListener(null);
    preselectView = null;
    selectNumView.setOnClickListener(null);
    selectNumView = null;
    checkPreBookView.setOnClickListener(null);
    checkPreBookView = null;
    enrolStudentsView.setOnClickListener(null);
    enrolStudentsView = null;
    skillTrainView.setOnClickListener(null);
    skillTrainView = null;
    libraryView.setOnClickListener(null);
    libraryView = null;
    childPlacesView.setOnClickListener(null);
    childPlacesView = null;
    schoolKitchenView.setOnClickListener(null);
    schoolKitchenView = null;
    entranceExamView.setOnClickListener(null);
    entranceExamView = null;
    societyServeView.setOnClickListener(null);
    societyServeView = null;
    medicalTongchouView.setOnClickListener(null);
    medicalTongchouView = null;
    medicalGuahaoView.setOnClickListener(null);
    medicalGuahaoView = null;
    shebaoView.setOnClickListener(null);
    shebaoView = null;
    publicFundView.setOnClickListener(null);
    publicFundView = null;
    exitAndInView.setOnClickListener(null);
    exitAndInView = null;
    gangAoView.setOnClickListener(null);
    gangAoView = null;
    huzhengPaiduiView.setOnClickListener(null);
    huzhengPaiduiView = null;
    governmentLawHelpView.setOnClickListener(null);
    governmentLawHelpView = null;
    governmentShuiWuView.setOnClickListener(null);
    governmentShuiWuView = null;
    governmentWorkInstructionView.setOnClickListener(null);
    governmentWorkInstructionView = null;
    governmentBanshiDatingView.setOnClickListener(null);
    governmentBanshiDatingView = null;
    governmentSmartCityView.setOnClickListener(null);
    governmentSmartCityView = null;
    governmentCityWinView.setOnClickListener(null);
    governmentCityWinView = null;
    lifePhoneChargeView.setOnClickListener(null);
    lifePhoneChargeView = null;
    lifeElectricChargeView.setOnClickListener(null);
    lifeElectricChargeView = null;
    lifeWaterChargeView.setOnClickListener(null);
    lifeWaterChargeView = null;
    lifeGasChargeView.setOnClickListener(null);
    lifeGasChargeView = null;
    lifeTravelInstructionView.setOnClickListener(null);
    lifeTravelInstructionView = null;
    // The bus check view is the last of the thirty-two, so after this step no bound view refers to
    // the fragment through this binding.
    lifeBusCheckView.setOnClickListener(null);
    lifeBusCheckView = null;

    // Marks the binding cleared, so the guard above makes any further call throw
    // IllegalStateException.
    this.target = null;
  }
}
