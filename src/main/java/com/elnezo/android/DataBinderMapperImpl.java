/*
 * Turns an inflated root view and its layout resource id into the binding object for that layout.
 * It also turns layout tag strings and binding variable ids back into ids and names. A static
 * SparseIntArray first folds each R.layout id into a dense local number from 1 to 96.
 * getDataBinder checks that the root view carries a tag and picks one of two helper switches by
 * that number. Each helper compares the tag with its expected strings before building the binding
 * class. getLayoutId and convertBrIdToString read two lazily built static tables, and
 * collectDependencies hands back one further mapper.
 */
package com.elnezo.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.elnezo.android.databinding.ActivityBatteryBindingImpl;
import com.elnezo.android.databinding.ActivityBuyPlusBindingImpl;
import com.elnezo.android.databinding.ActivityBuyPlusVariantSliderBindingImpl;
import com.elnezo.android.databinding.ActivityCreateFieldBindingImpl;
import com.elnezo.android.databinding.ActivityCustomerManagementBindingImpl;
import com.elnezo.android.databinding.ActivityEama1BindingImpl;
import com.elnezo.android.databinding.ActivityEditCustomerAddressBindingImpl;
import com.elnezo.android.databinding.ActivityEditCustomerBindingImpl;
import com.elnezo.android.databinding.ActivityFdlogBindingImpl;
import com.elnezo.android.databinding.ActivityFdmachineBindingImpl;
import com.elnezo.android.databinding.ActivityFdmachinesBindingImpl;
import com.elnezo.android.databinding.ActivityFdnotificationBindingImpl;
import com.elnezo.android.databinding.ActivityFdsingleNotificationBindingImpl;
import com.elnezo.android.databinding.ActivityFdtaskPredictionBindingImpl;
import com.elnezo.android.databinding.ActivityFieldBindingImpl;
import com.elnezo.android.databinding.ActivityGettingStartedMachinesBindingImpl;
import com.elnezo.android.databinding.ActivityImprintBindingImpl;
import com.elnezo.android.databinding.ActivityLoadBindingImpl;
import com.elnezo.android.databinding.ActivityMainBindingImpl;
import com.elnezo.android.databinding.ActivityMeasureBindingImpl;
import com.elnezo.android.databinding.ActivityMulitPageGettingStartedBindingImpl;
import com.elnezo.android.databinding.ActivityMultiPageBuyPremiumNagBindingImpl;
import com.elnezo.android.databinding.ActivityMultiPageRegisterNagBindingImpl;
import com.elnezo.android.databinding.ActivityNearlyDoneBindingImpl;
import com.elnezo.android.databinding.ActivityNewActivityBindingImpl;
import com.elnezo.android.databinding.ActivityNoteMapBindingImpl;
import com.elnezo.android.databinding.ActivityPrecisionFarmingBindingImpl;
import com.elnezo.android.databinding.ActivityRecorderBindingImpl;
import com.elnezo.android.databinding.ActivityRegisterAdditionalInformationBindingImpl;
import com.elnezo.android.databinding.ActivityRegisterAnnonymouslyBindingImpl;
import com.elnezo.android.databinding.ActivityRegisterBindingImpl;
import com.elnezo.android.databinding.ActivityRegisterNagBindingImpl;
import com.elnezo.android.databinding.ActivityRuleCheckBindingImpl;
import com.elnezo.android.databinding.ActivitySelectAverageDosageBindingImpl;
import com.elnezo.android.databinding.ActivitySelectCustomerBindingImpl;
import com.elnezo.android.databinding.ActivitySelectExpandableBindingImpl;
import com.elnezo.android.databinding.ActivitySelectFieldsBindingImpl;
import com.elnezo.android.databinding.ActivitySelectPestsBindingImpl;
import com.elnezo.android.databinding.ActivitySelectVarietyBindingImpl;
import com.elnezo.android.databinding.ActivitySingleImageBindingImpl;
import com.elnezo.android.databinding.ActivitySoilMapBindingImpl;
import com.elnezo.android.databinding.ActivityStrategySelectionBindingImpl;
import com.elnezo.android.databinding.ActivityTextEditBindingImpl;
import com.elnezo.android.databinding.ActivityUserjourneyBindingImpl;
import com.elnezo.android.databinding.ActivityValueSelectionBindingImpl;
import com.elnezo.android.databinding.ActivityWelcomeBindingImpl;
import com.elnezo.android.databinding.ActivityWorkingMeanBindingImpl;
import com.elnezo.android.databinding.BottomSheetBindingImpl;
import com.elnezo.android.databinding.BottomSheetSelectionBindingImpl;
import com.elnezo.android.databinding.CheckablePestViewBindingImpl;
import com.elnezo.android.databinding.FragmentActiveBindingImpl;
import com.elnezo.android.databinding.FragmentActiveNotizBindingImpl;
import com.elnezo.android.databinding.FragmentActiveSoilBindingImpl;
import com.elnezo.android.databinding.FragmentActivitiesGettingStartedBindingImpl;
import com.elnezo.android.databinding.FragmentAllBindingImpl;
import com.elnezo.android.databinding.FragmentAllNotizenBindingImpl;
import com.elnezo.android.databinding.FragmentAllSoilsBindingImpl;
import com.elnezo.android.databinding.FragmentCreateFieldMapBindingImpl;
import com.elnezo.android.databinding.FragmentFieldSmallMapBindingImpl;
import com.elnezo.android.databinding.FragmentFieldsBindingImpl;
import com.elnezo.android.databinding.FragmentFieldsGettingStartedBindingImpl;
import com.elnezo.android.databinding.FragmentFieldsGettingStartedEamaBindingImpl;
import com.elnezo.android.databinding.FragmentFieldsGroupByCropBindingImpl;
import com.elnezo.android.databinding.FragmentGettingStartedVideoBindingImpl;
import com.elnezo.android.databinding.FragmentMainMapBindingImpl;
import com.elnezo.android.databinding.FragmentMeasureMapBindingImpl;
import com.elnezo.android.databinding.FragmentMonitoringMapBindingImpl;
import com.elnezo.android.databinding.FragmentMoreBindingImpl;
import com.elnezo.android.databinding.FragmentNoteCommentBindingImpl;
import com.elnezo.android.databinding.FragmentNoteMapBindingImpl;
import com.elnezo.android.databinding.FragmentNoteSmallMapBindingImpl;
import com.elnezo.android.databinding.FragmentNotesGettingStartedBindingImpl;
import com.elnezo.android.databinding.FragmentPfFieldSelectBindingImpl;
import com.elnezo.android.databinding.FragmentPfSendApplicationMapBindingImpl;
import com.elnezo.android.databinding.FragmentPfSettingsSelectBindingImpl;
import com.elnezo.android.databinding.FragmentPfZoneSelectBindingImpl;
import com.elnezo.android.databinding.FragmentReportsBindingImpl;
import com.elnezo.android.databinding.FragmentSelectFieldSmallMapBindingImpl;
import com.elnezo.android.databinding.FragmentSoilMapBindingImpl;
import com.elnezo.android.databinding.FragmentSoilSamplesGettingStartedBindingImpl;
import com.elnezo.android.databinding.FragmentTrackMapBindingImpl;
import com.elnezo.android.databinding.FragmentTrackSmallMapBindingImpl;
import com.elnezo.android.databinding.GenericListItemBindingImpl;
import com.elnezo.android.databinding.GenericSwipeableListItemBindingImpl;
import com.elnezo.android.databinding.GettingStartedListAttachmentBindingImpl;
import com.elnezo.android.databinding.InputTextBindingImpl;
import com.elnezo.android.databinding.LoadListViewBindingImpl;
import com.elnezo.android.databinding.MapOverlayBindingImpl;
import com.elnezo.android.databinding.MapOverlayBindingPortImpl;
import com.elnezo.android.databinding.MulticompanyHeaderBindingImpl;
import com.elnezo.android.databinding.PredictionListItemBindingImpl;
import com.elnezo.android.databinding.RuleViewBindingImpl;
import com.elnezo.android.databinding.SoilSampleBindingImpl;
import com.elnezo.android.databinding.SoilSampleOverlayBindingImpl;
import com.elnezo.android.databinding.ViewRuleCheckAlertLineBindingImpl;
import com.elnezo.android.databinding.ViewWorkingMeanAlertBindingImpl;
import com.elnezo.android.databinding.WorkingMeanListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own. Every lookup reads static tables that static initializers
 * fill when their class is first initialized, and this code never writes them again, so every
 * instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local number for one layout resource. The values run from 1 to 96
   * with no gaps and no repeats. Numbering starts at 1 because SparseIntArray.get answers a
   * missing key with 0, so 0 would look the same as an unregistered layout. The values follow the
   * ASCII order of the resource names, while the declarations follow the constant names, which is
   * why 72 appears above 71 further down.
   */
  private static final int LAYOUT_ACTIVITYBATTERY = 1;

  private static final int LAYOUT_ACTIVITYBUYPLUS = 2;

  private static final int LAYOUT_ACTIVITYBUYPLUSVARIANTSLIDER = 3;

  private static final int LAYOUT_ACTIVITYCREATEFIELD = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERMANAGEMENT = 5;

  private static final int LAYOUT_ACTIVITYEAMA1 = 6;

  private static final int LAYOUT_ACTIVITYEDITCUSTOMER = 7;

  private static final int LAYOUT_ACTIVITYEDITCUSTOMERADDRESS = 8;

  private static final int LAYOUT_ACTIVITYFDLOG = 9;

  private static final int LAYOUT_ACTIVITYFDMACHINE = 10;

  private static final int LAYOUT_ACTIVITYFDMACHINES = 11;

  private static final int LAYOUT_ACTIVITYFDNOTIFICATION = 12;

  private static final int LAYOUT_ACTIVITYFDSINGLENOTIFICATION = 13;

  private static final int LAYOUT_ACTIVITYFDTASKPREDICTION = 14;

  private static final int LAYOUT_ACTIVITYFIELD = 15;

  private static final int LAYOUT_ACTIVITYGETTINGSTARTEDMACHINES = 16;

  private static final int LAYOUT_ACTIVITYIMPRINT = 17;

  private static final int LAYOUT_ACTIVITYLOAD = 18;

  private static final int LAYOUT_ACTIVITYMAIN = 19;

  private static final int LAYOUT_ACTIVITYMEASURE = 20;

  private static final int LAYOUT_ACTIVITYMULITPAGEGETTINGSTARTED = 21;

  private static final int LAYOUT_ACTIVITYMULTIPAGEBUYPREMIUMNAG = 22;

  private static final int LAYOUT_ACTIVITYMULTIPAGEREGISTERNAG = 23;

  private static final int LAYOUT_ACTIVITYNEARLYDONE = 24;

  private static final int LAYOUT_ACTIVITYNEWACTIVITY = 25;

  private static final int LAYOUT_ACTIVITYNOTEMAP = 26;

  private static final int LAYOUT_ACTIVITYPRECISIONFARMING = 27;

  private static final int LAYOUT_ACTIVITYRECORDER = 28;

  private static final int LAYOUT_ACTIVITYREGISTER = 29;

  private static final int LAYOUT_ACTIVITYREGISTERADDITIONALINFORMATION = 30;

  private static final int LAYOUT_ACTIVITYREGISTERANNONYMOUSLY = 31;

  private static final int LAYOUT_ACTIVITYREGISTERNAG = 32;

  private static final int LAYOUT_ACTIVITYRULECHECK = 33;

  private static final int LAYOUT_ACTIVITYSELECTAVERAGEDOSAGE = 34;

  private static final int LAYOUT_ACTIVITYSELECTCUSTOMER = 35;

  private static final int LAYOUT_ACTIVITYSELECTEXPANDABLE = 36;

  private static final int LAYOUT_ACTIVITYSELECTFIELDS = 37;

  private static final int LAYOUT_ACTIVITYSELECTPESTS = 38;

  private static final int LAYOUT_ACTIVITYSELECTVARIETY = 39;

  private static final int LAYOUT_ACTIVITYSINGLEIMAGE = 40;

  private static final int LAYOUT_ACTIVITYSOILMAP = 41;

  private static final int LAYOUT_ACTIVITYSTRATEGYSELECTION = 42;

  private static final int LAYOUT_ACTIVITYTEXTEDIT = 43;

  private static final int LAYOUT_ACTIVITYUSERJOURNEY = 44;

  private static final int LAYOUT_ACTIVITYVALUESELECTION = 45;

  private static final int LAYOUT_ACTIVITYWELCOME = 46;

  private static final int LAYOUT_ACTIVITYWORKINGMEAN = 47;

  /**
   * From here the numbers leave the activity_ names. bottom_sheet, bottom_sheet_selection and
   * checkable_pest_view sort before fragment_, so they take 48 to 50. They still belong to the
   * first helper even though they are not activity layouts.
   */
  private static final int LAYOUT_BOTTOMSHEET = 48;

  private static final int LAYOUT_BOTTOMSHEETSELECTION = 49;

  /**
   * 50 is the highest number the first helper handles. In integer division (50 - 1) / 50 = 0, so
   * checkable_pest_view is the last case of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CHECKABLEPESTVIEW = 50;

  /**
   * 51 is the first number sent to the second helper, since (51 - 1) / 50 = 1, so fragment_active
   * opens internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTACTIVE = 51;

  private static final int LAYOUT_FRAGMENTACTIVENOTIZ = 52;

  private static final int LAYOUT_FRAGMENTACTIVESOIL = 53;

  private static final int LAYOUT_FRAGMENTACTIVITIESGETTINGSTARTED = 54;

  private static final int LAYOUT_FRAGMENTALL = 55;

  private static final int LAYOUT_FRAGMENTALLNOTIZEN = 56;

  private static final int LAYOUT_FRAGMENTALLSOILS = 57;

  private static final int LAYOUT_FRAGMENTCREATEFIELDMAP = 58;

  private static final int LAYOUT_FRAGMENTFIELDSMALLMAP = 59;

  private static final int LAYOUT_FRAGMENTFIELDS = 60;

  private static final int LAYOUT_FRAGMENTFIELDSGETTINGSTARTED = 61;

  private static final int LAYOUT_FRAGMENTFIELDSGETTINGSTARTEDEAMA = 62;

  private static final int LAYOUT_FRAGMENTFIELDSGROUPBYCROP = 63;

  private static final int LAYOUT_FRAGMENTGETTINGSTARTEDVIDEO = 64;

  private static final int LAYOUT_FRAGMENTMAINMAP = 65;

  private static final int LAYOUT_FRAGMENTMEASUREMAP = 66;

  private static final int LAYOUT_FRAGMENTMONITORINGMAP = 67;

  private static final int LAYOUT_FRAGMENTMORE = 68;

  private static final int LAYOUT_FRAGMENTNOTECOMMENT = 69;

  private static final int LAYOUT_FRAGMENTNOTEMAP = 70;

  /**
   * The value 72 sits above 71 only because the declarations sort by constant name, where NOTESG
   * comes before NOTESM. The numbers sort by resource name, where fragment_note_small_map comes
   * before fragment_notes_getting_started because '_' is lower than 's'. The switch matches by
   * value, so the textual order has no effect.
   */
  private static final int LAYOUT_FRAGMENTNOTESGETTINGSTARTED = 72;

  /**
   * Paired with the put for fragment_note_small_map, which maps to 71. The helper case for this
   * number comes before the one for 72.
   */
  private static final int LAYOUT_FRAGMENTNOTESMALLMAP = 71;

  private static final int LAYOUT_FRAGMENTPFFIELDSELECT = 73;

  private static final int LAYOUT_FRAGMENTPFSENDAPPLICATIONMAP = 74;

  private static final int LAYOUT_FRAGMENTPFSETTINGSSELECT = 75;

  private static final int LAYOUT_FRAGMENTPFZONESELECT = 76;

  private static final int LAYOUT_FRAGMENTREPORTS = 77;

  private static final int LAYOUT_FRAGMENTSELECTFIELDSMALLMAP = 78;

  private static final int LAYOUT_FRAGMENTSOILMAP = 79;

  private static final int LAYOUT_FRAGMENTSOILSAMPLESGETTINGSTARTED = 80;

  private static final int LAYOUT_FRAGMENTTRACKMAP = 81;

  private static final int LAYOUT_FRAGMENTTRACKSMALLMAP = 82;

  private static final int LAYOUT_GENERICLISTITEM = 83;

  private static final int LAYOUT_GENERICSWIPEABLELISTITEM = 84;

  private static final int LAYOUT_GETTINGSTARTEDLISTATTACHMENT = 85;

  private static final int LAYOUT_INPUTTEXT = 86;

  private static final int LAYOUT_LOADLISTVIEW = 87;

  /**
   * map_overlay has one local number even though two tagged variants of it exist. The second
   * helper tells them apart by tag and builds a different binding class for each.
   * InnerLayoutIdLookup holds two tag keys for this one resource.
   */
  private static final int LAYOUT_MAPOVERLAY = 88;

  private static final int LAYOUT_MULTICOMPANYHEADER = 89;

  private static final int LAYOUT_PREDICTIONLISTITEM = 90;

  private static final int LAYOUT_RULEVIEW = 91;

  private static final int LAYOUT_SOILSAMPLE = 92;

  private static final int LAYOUT_SOILSAMPLEOVERLAY = 93;

  private static final int LAYOUT_VIEWRULECHECKALERTLINE = 94;

  private static final int LAYOUT_VIEWWORKINGMEANALERT = 95;

  /**
   * 96 is the highest number and equals the count of entries put into INTERNAL_LAYOUT_ID_LOOKUP. A
   * new layout needs an unused number, a put in the static block, a case in the helper that (n -
   * 1) / 50 selects, and its tag keys in InnerLayoutIdLookup. A number above 100 would give helper
   * index 2, which getDataBinder has no case for, so it would always get null.
   */
  private static final int LAYOUT_WORKINGMEANLISTITEM = 96;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 96 matches the number of puts below. SparseIntArray stores ints without boxing and answers a
   * missing key with 0, which is the value getDataBinder tests for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // The static block runs once when the class is initialized, before any method can run. Each
    // line pairs a resource id with its local number, and each local number appears exactly once,
    // so the mapping is one-to-one. A repeated key here would overwrite the earlier pairing
    // without error. For example, R.layout.activity_battery maps to 1, so getDataBinder sends it
    // to the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_plus, LAYOUT_ACTIVITYBUYPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_plus_variant_slider, LAYOUT_ACTIVITYBUYPLUSVARIANTSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_field, LAYOUT_ACTIVITYCREATEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_management, LAYOUT_ACTIVITYCUSTOMERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eama1, LAYOUT_ACTIVITYEAMA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_customer, LAYOUT_ACTIVITYEDITCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_customer_address, LAYOUT_ACTIVITYEDITCUSTOMERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fdlog, LAYOUT_ACTIVITYFDLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fdmachine, LAYOUT_ACTIVITYFDMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fdmachines, LAYOUT_ACTIVITYFDMACHINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fdnotification, LAYOUT_ACTIVITYFDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fdsingle_notification, LAYOUT_ACTIVITYFDSINGLENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fdtask_prediction, LAYOUT_ACTIVITYFDTASKPREDICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_field, LAYOUT_ACTIVITYFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_getting_started_machines, LAYOUT_ACTIVITYGETTINGSTARTEDMACHINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imprint, LAYOUT_ACTIVITYIMPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_load, LAYOUT_ACTIVITYLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measure, LAYOUT_ACTIVITYMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mulit_page_getting_started, LAYOUT_ACTIVITYMULITPAGEGETTINGSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_page_buy_premium_nag, LAYOUT_ACTIVITYMULTIPAGEBUYPREMIUMNAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_page_register_nag, LAYOUT_ACTIVITYMULTIPAGEREGISTERNAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearly_done, LAYOUT_ACTIVITYNEARLYDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_activity, LAYOUT_ACTIVITYNEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_map, LAYOUT_ACTIVITYNOTEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_precision_farming, LAYOUT_ACTIVITYPRECISIONFARMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recorder, LAYOUT_ACTIVITYRECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_additional_information, LAYOUT_ACTIVITYREGISTERADDITIONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_annonymously, LAYOUT_ACTIVITYREGISTERANNONYMOUSLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_nag, LAYOUT_ACTIVITYREGISTERNAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rule_check, LAYOUT_ACTIVITYRULECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_average_dosage, LAYOUT_ACTIVITYSELECTAVERAGEDOSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_customer, LAYOUT_ACTIVITYSELECTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_expandable, LAYOUT_ACTIVITYSELECTEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_fields, LAYOUT_ACTIVITYSELECTFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_pests, LAYOUT_ACTIVITYSELECTPESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_variety, LAYOUT_ACTIVITYSELECTVARIETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_image, LAYOUT_ACTIVITYSINGLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soil_map, LAYOUT_ACTIVITYSOILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_strategy_selection, LAYOUT_ACTIVITYSTRATEGYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_edit, LAYOUT_ACTIVITYTEXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userjourney, LAYOUT_ACTIVITYUSERJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_value_selection, LAYOUT_ACTIVITYVALUESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_working_mean, LAYOUT_ACTIVITYWORKINGMEAN);
    // bottom_sheet gets 48 and bottom_sheet_selection gets 49. Both are below 51, so
    // internalGetViewDataBinding0 serves them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_selection, LAYOUT_BOTTOMSHEETSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkable_pest_view, LAYOUT_CHECKABLEPESTVIEW);
    // First put whose value reaches 51. From here on internalGetViewDataBinding1 resolves every
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active, LAYOUT_FRAGMENTACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_notiz, LAYOUT_FRAGMENTACTIVENOTIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_soil, LAYOUT_FRAGMENTACTIVESOIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activities_getting_started, LAYOUT_FRAGMENTACTIVITIESGETTINGSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all, LAYOUT_FRAGMENTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_notizen, LAYOUT_FRAGMENTALLNOTIZEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_soils, LAYOUT_FRAGMENTALLSOILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_field_map, LAYOUT_FRAGMENTCREATEFIELDMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_field_small_map, LAYOUT_FRAGMENTFIELDSMALLMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fields, LAYOUT_FRAGMENTFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fields_getting_started, LAYOUT_FRAGMENTFIELDSGETTINGSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fields_getting_started_eama, LAYOUT_FRAGMENTFIELDSGETTINGSTARTEDEAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fields_group_by_crop, LAYOUT_FRAGMENTFIELDSGROUPBYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_getting_started_video, LAYOUT_FRAGMENTGETTINGSTARTEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_map, LAYOUT_FRAGMENTMAINMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measure_map, LAYOUT_FRAGMENTMEASUREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitoring_map, LAYOUT_FRAGMENTMONITORINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_comment, LAYOUT_FRAGMENTNOTECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_map, LAYOUT_FRAGMENTNOTEMAP);
    // fragment_note_small_map is registered with 71 and fragment_notes_getting_started with 72,
    // which matches their constants even though the constants are declared in the opposite order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_small_map, LAYOUT_FRAGMENTNOTESMALLMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notes_getting_started, LAYOUT_FRAGMENTNOTESGETTINGSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pf_field_select, LAYOUT_FRAGMENTPFFIELDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pf_send_application_map, LAYOUT_FRAGMENTPFSENDAPPLICATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pf_settings_select, LAYOUT_FRAGMENTPFSETTINGSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pf_zone_select, LAYOUT_FRAGMENTPFZONESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_field_small_map, LAYOUT_FRAGMENTSELECTFIELDSMALLMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soil_map, LAYOUT_FRAGMENTSOILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soil_samples_getting_started, LAYOUT_FRAGMENTSOILSAMPLESGETTINGSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_map, LAYOUT_FRAGMENTTRACKMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_small_map, LAYOUT_FRAGMENTTRACKSMALLMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_list_item, LAYOUT_GENERICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_swipeable_list_item, LAYOUT_GENERICSWIPEABLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.getting_started_list_attachment, LAYOUT_GETTINGSTARTEDLISTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_text, LAYOUT_INPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_list_view, LAYOUT_LOADLISTVIEW);
    // map_overlay has a single R.layout id, so one put covers both of its tagged variants, and the
    // tag chooses the binding class later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_overlay, LAYOUT_MAPOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multicompany_header, LAYOUT_MULTICOMPANYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prediction_list_item, LAYOUT_PREDICTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rule_view, LAYOUT_RULEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soil_sample, LAYOUT_SOILSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soil_sample_overlay, LAYOUT_SOILSAMPLEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rule_check_alert_line, LAYOUT_VIEWRULECHECKALERTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_working_mean_alert, LAYOUT_VIEWWORKINGMEANALERT);
    // This last put brings the array to 96 entries, the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.working_mean_list_item, LAYOUT_WORKINGMEANLISTITEM);
  }

  /**
   * Resolves a single inflated root view. An unknown layout id returns null without the tag being
   * read. A known id needs a non-null tag and is routed by its local number to a helper. That
   * helper either returns a new binding or throws IllegalArgumentException when the tag matches
   * none of its expected strings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, for example any layout id not
    // listed in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All registered numbers are between 1 and 96, so any positive value means this table knows
    // the layout. A 0 skips straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views of unregistered
      // layouts never reach the exception below.
      final Object tag = view.getTag();
      // A null tag leaves the helpers nothing to compare, so no binding can be chosen. This throws
      // a plain RuntimeException, unlike the IllegalArgumentException the helpers throw for a tag
      // that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: activity_main has local number 19, and (19 - 1) / 50 = 0, so it goes to
      // helper 0. working_mean_list_item has 96, and (96 - 1) / 50 = 1, so it goes to helper 1.
      // Any other index has no case and falls through to return null.
      switch(methodIndex) {
        case 0: {
          // Handles local numbers 1 to 50, from activity_battery to checkable_pest_view.
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Handles local numbers 51 to 96, from fragment_active to working_mean_list_item.
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layoutId or for a helper index with no case, and it never
    // returns a binding.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id. It returns 0 for a null tag and also for
   * a tag not in the table, so a caller cannot tell these two cases apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is touched. HashMap would accept a null key, but the table has no
    // null entry, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here first initializes that nested class and fills its 97
    // entries. The map is therefore built on the first call, not when DataBinderMapperImpl itself
    // loads. For example, "layout-port/map_overlay_0" and "layout/map_overlay_0" both return
    // R.layout.map_overlay.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checks for null before unboxing the Integer, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. Only ids 0 and 1 are known: 0 gives "_all" and 1 gives "allowed".
   * Any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here initializes InnerBrLookup, so its two entries are created on the first
    // call, not at class load.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Passes null to the caller unchanged for an unknown id.
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, each time holding a newly constructed base
   * adapters mapper from androidx.databinding.library. Nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because the library class has the same simple name,
    // DataBinderMapperImpl, and an import of it would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant that takes an array of root views and reads the tag of the first one only. A null or
   * empty array returns null, and so does an unregistered layout id. A registered layout whose
   * first view has no tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is indexed, which would otherwise throw on a null or empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    // Uses the same 0-for-missing rule as the single-view method. The table holds no negative
    // values, so <= 0 covers only an unregistered id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId <= 0) {
      return null;
    }
    // Only views[0] is inspected and the later elements are never read.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No layout in this table has a case for an array of views, so a present tag still leads to
    // null.
    return null;
  }
  /**
   * Covers local numbers 1 to 50. Each case accepts only its listed tag string and builds the
   * matching binding class from the component and the view. A tag that is present but different
   * throws IllegalArgumentException, which names the layout and echoes the tag it received.
   */
  private  final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Each expected tag is the resource folder, a slash, the layout name and the suffix _0.
      // Every layout in this helper uses the plain layout folder, so one string per case is
      // enough.
      case  LAYOUT_ACTIVITYBATTERY: {
        // The literal is the receiver of equals, so a tag that is not a String compares false
        // instead of failing a cast, and control falls to the throw.
        if ("layout/activity_battery_0".equals(tag)) {
          return new ActivityBatteryBindingImpl(bindingComponent, view);
        }
        // Throwing rather than returning null means a view of this layout id is not bound when its
        // tag names some other layout. The message shows the tag through string concatenation,
        // which uses its toString.
        throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYPLUS: {
        if ("layout/activity_buy_plus_0".equals(tag)) {
          return new ActivityBuyPlusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_plus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYPLUSVARIANTSLIDER: {
        if ("layout/activity_buy_plus_variant_slider_0".equals(tag)) {
          return new ActivityBuyPlusVariantSliderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_plus_variant_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEFIELD: {
        if ("layout/activity_create_field_0".equals(tag)) {
          return new ActivityCreateFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERMANAGEMENT: {
        if ("layout/activity_customer_management_0".equals(tag)) {
          return new ActivityCustomerManagementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEAMA1: {
        if ("layout/activity_eama1_0".equals(tag)) {
          return new ActivityEama1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_eama1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCUSTOMER: {
        if ("layout/activity_edit_customer_0".equals(tag)) {
          return new ActivityEditCustomerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCUSTOMERADDRESS: {
        if ("layout/activity_edit_customer_address_0".equals(tag)) {
          return new ActivityEditCustomerAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_customer_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFDLOG: {
        if ("layout/activity_fdlog_0".equals(tag)) {
          return new ActivityFdlogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdlog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFDMACHINE: {
        if ("layout/activity_fdmachine_0".equals(tag)) {
          return new ActivityFdmachineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdmachine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFDMACHINES: {
        if ("layout/activity_fdmachines_0".equals(tag)) {
          return new ActivityFdmachinesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdmachines is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFDNOTIFICATION: {
        if ("layout/activity_fdnotification_0".equals(tag)) {
          return new ActivityFdnotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdnotification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFDSINGLENOTIFICATION: {
        if ("layout/activity_fdsingle_notification_0".equals(tag)) {
          return new ActivityFdsingleNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdsingle_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFDTASKPREDICTION: {
        if ("layout/activity_fdtask_prediction_0".equals(tag)) {
          return new ActivityFdtaskPredictionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fdtask_prediction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIELD: {
        if ("layout/activity_field_0".equals(tag)) {
          return new ActivityFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETTINGSTARTEDMACHINES: {
        if ("layout/activity_getting_started_machines_0".equals(tag)) {
          return new ActivityGettingStartedMachinesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_getting_started_machines is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPRINT: {
        if ("layout/activity_imprint_0".equals(tag)) {
          return new ActivityImprintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_imprint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOAD: {
        if ("layout/activity_load_0".equals(tag)) {
          return new ActivityLoadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_load is invalid. Received: " + tag);
      }
      // activity_main is local number 19, and (19 - 1) / 50 = 0, which is why it is in this first
      // helper.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEASURE: {
        if ("layout/activity_measure_0".equals(tag)) {
          return new ActivityMeasureBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULITPAGEGETTINGSTARTED: {
        if ("layout/activity_mulit_page_getting_started_0".equals(tag)) {
          return new ActivityMulitPageGettingStartedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mulit_page_getting_started is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIPAGEBUYPREMIUMNAG: {
        if ("layout/activity_multi_page_buy_premium_nag_0".equals(tag)) {
          return new ActivityMultiPageBuyPremiumNagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_page_buy_premium_nag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTIPAGEREGISTERNAG: {
        if ("layout/activity_multi_page_register_nag_0".equals(tag)) {
          return new ActivityMultiPageRegisterNagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_page_register_nag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARLYDONE: {
        if ("layout/activity_nearly_done_0".equals(tag)) {
          return new ActivityNearlyDoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearly_done is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWACTIVITY: {
        if ("layout/activity_new_activity_0".equals(tag)) {
          return new ActivityNewActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTEMAP: {
        if ("layout/activity_note_map_0".equals(tag)) {
          return new ActivityNoteMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRECISIONFARMING: {
        if ("layout/activity_precision_farming_0".equals(tag)) {
          return new ActivityPrecisionFarmingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_precision_farming is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDER: {
        if ("layout/activity_recorder_0".equals(tag)) {
          return new ActivityRecorderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERADDITIONALINFORMATION: {
        if ("layout/activity_register_additional_information_0".equals(tag)) {
          return new ActivityRegisterAdditionalInformationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_additional_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERANNONYMOUSLY: {
        if ("layout/activity_register_annonymously_0".equals(tag)) {
          return new ActivityRegisterAnnonymouslyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_annonymously is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERNAG: {
        if ("layout/activity_register_nag_0".equals(tag)) {
          return new ActivityRegisterNagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_nag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRULECHECK: {
        if ("layout/activity_rule_check_0".equals(tag)) {
          return new ActivityRuleCheckBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rule_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTAVERAGEDOSAGE: {
        if ("layout/activity_select_average_dosage_0".equals(tag)) {
          return new ActivitySelectAverageDosageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_average_dosage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCUSTOMER: {
        if ("layout/activity_select_customer_0".equals(tag)) {
          return new ActivitySelectCustomerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTEXPANDABLE: {
        if ("layout/activity_select_expandable_0".equals(tag)) {
          return new ActivitySelectExpandableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_expandable is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTFIELDS: {
        if ("layout/activity_select_fields_0".equals(tag)) {
          return new ActivitySelectFieldsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_fields is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPESTS: {
        if ("layout/activity_select_pests_0".equals(tag)) {
          return new ActivitySelectPestsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pests is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTVARIETY: {
        if ("layout/activity_select_variety_0".equals(tag)) {
          return new ActivitySelectVarietyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_variety is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEIMAGE: {
        if ("layout/activity_single_image_0".equals(tag)) {
          return new ActivitySingleImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOILMAP: {
        if ("layout/activity_soil_map_0".equals(tag)) {
          return new ActivitySoilMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_soil_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTRATEGYSELECTION: {
        if ("layout/activity_strategy_selection_0".equals(tag)) {
          return new ActivityStrategySelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_strategy_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXTEDIT: {
        if ("layout/activity_text_edit_0".equals(tag)) {
          return new ActivityTextEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERJOURNEY: {
        if ("layout/activity_userjourney_0".equals(tag)) {
          return new ActivityUserjourneyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_userjourney is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALUESELECTION: {
        if ("layout/activity_value_selection_0".equals(tag)) {
          return new ActivityValueSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // activity_working_mean is 47, the last of the activity_ layouts. The next three cases are
      // non-activity layouts that still sort below fragment_.
      case  LAYOUT_ACTIVITYWORKINGMEAN: {
        if ("layout/activity_working_mean_0".equals(tag)) {
          return new ActivityWorkingMeanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_working_mean is invalid. Received: " + tag);
      }
      // bottom_sheet is 48 and is resolved here only because its number is below 51, not because
      // of what kind of layout it is.
      case  LAYOUT_BOTTOMSHEET: {
        if ("layout/bottom_sheet_0".equals(tag)) {
          return new BottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSELECTION: {
        if ("layout/bottom_sheet_selection_0".equals(tag)) {
          return new BottomSheetSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_selection is invalid. Received: " + tag);
      }
      // Number 50, the last case reachable in this helper, since 51 maps to index 1.
      case  LAYOUT_CHECKABLEPESTVIEW: {
        if ("layout/checkable_pest_view_0".equals(tag)) {
          return new CheckablePestViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkable_pest_view is invalid. Received: " + tag);
      }
    }
    // The dispatch in getDataBinder gives every number from 1 to 50 a case above. This return is
    // reached only if the helper is handed a number it has no case for.
    return null;
  }

  /**
   * Covers local numbers 51 to 96 with the same tag rule as the first helper. map_overlay is the
   * only case that accepts two tags and can return two different binding classes.
   */
  private  final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first one routed here because (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTACTIVE: {
        if ("layout/fragment_active_0".equals(tag)) {
          return new FragmentActiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVENOTIZ: {
        if ("layout/fragment_active_notiz_0".equals(tag)) {
          return new FragmentActiveNotizBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_notiz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVESOIL: {
        if ("layout/fragment_active_soil_0".equals(tag)) {
          return new FragmentActiveSoilBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_soil is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITIESGETTINGSTARTED: {
        if ("layout/fragment_activities_getting_started_0".equals(tag)) {
          return new FragmentActivitiesGettingStartedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activities_getting_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALL: {
        if ("layout/fragment_all_0".equals(tag)) {
          return new FragmentAllBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLNOTIZEN: {
        if ("layout/fragment_all_notizen_0".equals(tag)) {
          return new FragmentAllNotizenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_notizen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLSOILS: {
        if ("layout/fragment_all_soils_0".equals(tag)) {
          return new FragmentAllSoilsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_soils is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEFIELDMAP: {
        if ("layout/fragment_create_field_map_0".equals(tag)) {
          return new FragmentCreateFieldMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_field_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIELDSMALLMAP: {
        if ("layout/fragment_field_small_map_0".equals(tag)) {
          return new FragmentFieldSmallMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_field_small_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIELDS: {
        if ("layout/fragment_fields_0".equals(tag)) {
          return new FragmentFieldsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fields is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIELDSGETTINGSTARTED: {
        if ("layout/fragment_fields_getting_started_0".equals(tag)) {
          return new FragmentFieldsGettingStartedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fields_getting_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIELDSGETTINGSTARTEDEAMA: {
        if ("layout/fragment_fields_getting_started_eama_0".equals(tag)) {
          return new FragmentFieldsGettingStartedEamaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fields_getting_started_eama is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIELDSGROUPBYCROP: {
        if ("layout/fragment_fields_group_by_crop_0".equals(tag)) {
          return new FragmentFieldsGroupByCropBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fields_group_by_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGETTINGSTARTEDVIDEO: {
        if ("layout/fragment_getting_started_video_0".equals(tag)) {
          return new FragmentGettingStartedVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_getting_started_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMAP: {
        if ("layout/fragment_main_map_0".equals(tag)) {
          return new FragmentMainMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEASUREMAP: {
        if ("layout/fragment_measure_map_0".equals(tag)) {
          return new FragmentMeasureMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_measure_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONITORINGMAP: {
        if ("layout/fragment_monitoring_map_0".equals(tag)) {
          return new FragmentMonitoringMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitoring_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTECOMMENT: {
        if ("layout/fragment_note_comment_0".equals(tag)) {
          return new FragmentNoteCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTEMAP: {
        if ("layout/fragment_note_map_0".equals(tag)) {
          return new FragmentNoteMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_map is invalid. Received: " + tag);
      }
      // Number 71. Its constant is declared after the one for 72, but the cases sit in value
      // order. A switch matches by value, so the placement does not change the result.
      case  LAYOUT_FRAGMENTNOTESMALLMAP: {
        if ("layout/fragment_note_small_map_0".equals(tag)) {
          return new FragmentNoteSmallMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_small_map is invalid. Received: " + tag);
      }
      // Number 72, which the note on the case for 71 covers.
      case  LAYOUT_FRAGMENTNOTESGETTINGSTARTED: {
        if ("layout/fragment_notes_getting_started_0".equals(tag)) {
          return new FragmentNotesGettingStartedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notes_getting_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPFFIELDSELECT: {
        if ("layout/fragment_pf_field_select_0".equals(tag)) {
          return new FragmentPfFieldSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pf_field_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPFSENDAPPLICATIONMAP: {
        if ("layout/fragment_pf_send_application_map_0".equals(tag)) {
          return new FragmentPfSendApplicationMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pf_send_application_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPFSETTINGSSELECT: {
        if ("layout/fragment_pf_settings_select_0".equals(tag)) {
          return new FragmentPfSettingsSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pf_settings_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPFZONESELECT: {
        if ("layout/fragment_pf_zone_select_0".equals(tag)) {
          return new FragmentPfZoneSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pf_zone_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTS: {
        if ("layout/fragment_reports_0".equals(tag)) {
          return new FragmentReportsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTFIELDSMALLMAP: {
        if ("layout/fragment_select_field_small_map_0".equals(tag)) {
          return new FragmentSelectFieldSmallMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_field_small_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOILMAP: {
        if ("layout/fragment_soil_map_0".equals(tag)) {
          return new FragmentSoilMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_soil_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOILSAMPLESGETTINGSTARTED: {
        if ("layout/fragment_soil_samples_getting_started_0".equals(tag)) {
          return new FragmentSoilSamplesGettingStartedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_soil_samples_getting_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKMAP: {
        if ("layout/fragment_track_map_0".equals(tag)) {
          return new FragmentTrackMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKSMALLMAP: {
        if ("layout/fragment_track_small_map_0".equals(tag)) {
          return new FragmentTrackSmallMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_small_map is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICLISTITEM: {
        if ("layout/generic_list_item_0".equals(tag)) {
          return new GenericListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for generic_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERICSWIPEABLELISTITEM: {
        if ("layout/generic_swipeable_list_item_0".equals(tag)) {
          return new GenericSwipeableListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for generic_swipeable_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GETTINGSTARTEDLISTATTACHMENT: {
        if ("layout/getting_started_list_attachment_0".equals(tag)) {
          return new GettingStartedListAttachmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for getting_started_list_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTTEXT: {
        if ("layout/input_text_0".equals(tag)) {
          return new InputTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for input_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADLISTVIEW: {
        if ("layout/load_list_view_0".equals(tag)) {
          return new LoadListViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for load_list_view is invalid. Received: " + tag);
      }
      // Two resource folders define map_overlay. The portrait tag is tested first and gives
      // MapOverlayBindingPortImpl, and the plain tag gives MapOverlayBindingImpl. The two strings
      // differ, so the order of the checks does not change which one matches. Any third tag
      // throws.
      case  LAYOUT_MAPOVERLAY: {
        // "layout-port" is the resource folder with the portrait orientation qualifier, so this
        // branch is taken when the root was inflated from that variant.
        if ("layout-port/map_overlay_0".equals(tag)) {
          return new MapOverlayBindingPortImpl(bindingComponent, view);
        }
        // Default-folder variant, taken for a view inflated from the unqualified map_overlay
        // layout.
        if ("layout/map_overlay_0".equals(tag)) {
          return new MapOverlayBindingImpl(bindingComponent, view);
        }
        // The message names the shared layout without a folder, so it reads the same whichever
        // variant was expected.
        throw new IllegalArgumentException("The tag for map_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_MULTICOMPANYHEADER: {
        if ("layout/multicompany_header_0".equals(tag)) {
          return new MulticompanyHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multicompany_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PREDICTIONLISTITEM: {
        if ("layout/prediction_list_item_0".equals(tag)) {
          return new PredictionListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for prediction_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RULEVIEW: {
        if ("layout/rule_view_0".equals(tag)) {
          return new RuleViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rule_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SOILSAMPLE: {
        if ("layout/soil_sample_0".equals(tag)) {
          return new SoilSampleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for soil_sample is invalid. Received: " + tag);
      }
      case  LAYOUT_SOILSAMPLEOVERLAY: {
        if ("layout/soil_sample_overlay_0".equals(tag)) {
          return new SoilSampleOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for soil_sample_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRULECHECKALERTLINE: {
        if ("layout/view_rule_check_alert_line_0".equals(tag)) {
          return new ViewRuleCheckAlertLineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_rule_check_alert_line is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWORKINGMEANALERT: {
        if ("layout/view_working_mean_alert_0".equals(tag)) {
          return new ViewWorkingMeanAlertBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_working_mean_alert is invalid. Received: " + tag);
      }
      // Number 96, the highest local number and the last case in either helper.
      case  LAYOUT_WORKINGMEANLISTITEM: {
        if ("layout/working_mean_list_item_0".equals(tag)) {
          return new WorkingMeanListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for working_mean_list_item is invalid. Received: " + tag);
      }
    }
    // As in the first helper, numbers 51 to 96 all have cases, so this is reached only for a
    // number outside that set.
    return null;
  }

  /**
   * Holder for the binding variable names. It is initialized only when convertBrIdToString first
   * reads sKeys, so the array is never built if that method is never called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 for the two entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These two keys are the only ids convertBrIdToString can name.
      sKeys.put(0, "_all");
      sKeys.put(1, "allowed");
    }
  }

  /**
   * Holder for the tag-to-resource map that getLayoutId reads. It is initialized on its first use
   * rather than together with the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 97 entries, one more than the 96 layouts, because map_overlay has two tags that map to
     * the same resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Keys are exactly the strings the helpers compare tags against. A tag accepted by
      // getDataBinder therefore resolves here to the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP
      // maps to that layout's local number.
      sKeys.put("layout/activity_battery_0", R.layout.activity_battery);
      sKeys.put("layout/activity_buy_plus_0", R.layout.activity_buy_plus);
      sKeys.put("layout/activity_buy_plus_variant_slider_0", R.layout.activity_buy_plus_variant_slider);
      sKeys.put("layout/activity_create_field_0", R.layout.activity_create_field);
      sKeys.put("layout/activity_customer_management_0", R.layout.activity_customer_management);
      sKeys.put("layout/activity_eama1_0", R.layout.activity_eama1);
      sKeys.put("layout/activity_edit_customer_0", R.layout.activity_edit_customer);
      sKeys.put("layout/activity_edit_customer_address_0", R.layout.activity_edit_customer_address);
      sKeys.put("layout/activity_fdlog_0", R.layout.activity_fdlog);
      sKeys.put("layout/activity_fdmachine_0", R.layout.activity_fdmachine);
      sKeys.put("layout/activity_fdmachines_0", R.layout.activity_fdmachines);
      sKeys.put("layout/activity_fdnotification_0", R.layout.activity_fdnotification);
      sKeys.put("layout/activity_fdsingle_notification_0", R.layout.activity_fdsingle_notification);
      sKeys.put("layout/activity_fdtask_prediction_0", R.layout.activity_fdtask_prediction);
      sKeys.put("layout/activity_field_0", R.layout.activity_field);
      sKeys.put("layout/activity_getting_started_machines_0", R.layout.activity_getting_started_machines);
      sKeys.put("layout/activity_imprint_0", R.layout.activity_imprint);
      sKeys.put("layout/activity_load_0", R.layout.activity_load);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_measure_0", R.layout.activity_measure);
      sKeys.put("layout/activity_mulit_page_getting_started_0", R.layout.activity_mulit_page_getting_started);
      sKeys.put("layout/activity_multi_page_buy_premium_nag_0", R.layout.activity_multi_page_buy_premium_nag);
      sKeys.put("layout/activity_multi_page_register_nag_0", R.layout.activity_multi_page_register_nag);
      sKeys.put("layout/activity_nearly_done_0", R.layout.activity_nearly_done);
      sKeys.put("layout/activity_new_activity_0", R.layout.activity_new_activity);
      sKeys.put("layout/activity_note_map_0", R.layout.activity_note_map);
      sKeys.put("layout/activity_precision_farming_0", R.layout.activity_precision_farming);
      sKeys.put("layout/activity_recorder_0", R.layout.activity_recorder);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_additional_information_0", R.layout.activity_register_additional_information);
      sKeys.put("layout/activity_register_annonymously_0", R.layout.activity_register_annonymously);
      sKeys.put("layout/activity_register_nag_0", R.layout.activity_register_nag);
      sKeys.put("layout/activity_rule_check_0", R.layout.activity_rule_check);
      sKeys.put("layout/activity_select_average_dosage_0", R.layout.activity_select_average_dosage);
      sKeys.put("layout/activity_select_customer_0", R.layout.activity_select_customer);
      sKeys.put("layout/activity_select_expandable_0", R.layout.activity_select_expandable);
      sKeys.put("layout/activity_select_fields_0", R.layout.activity_select_fields);
      sKeys.put("layout/activity_select_pests_0", R.layout.activity_select_pests);
      sKeys.put("layout/activity_select_variety_0", R.layout.activity_select_variety);
      sKeys.put("layout/activity_single_image_0", R.layout.activity_single_image);
      sKeys.put("layout/activity_soil_map_0", R.layout.activity_soil_map);
      sKeys.put("layout/activity_strategy_selection_0", R.layout.activity_strategy_selection);
      sKeys.put("layout/activity_text_edit_0", R.layout.activity_text_edit);
      sKeys.put("layout/activity_userjourney_0", R.layout.activity_userjourney);
      sKeys.put("layout/activity_value_selection_0", R.layout.activity_value_selection);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_working_mean_0", R.layout.activity_working_mean);
      // Same key pattern as the activity_ entries. Tag keys carry no local numbers, so this map
      // does not depend on the 50-per-helper split.
      sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      sKeys.put("layout/bottom_sheet_selection_0", R.layout.bottom_sheet_selection);
      sKeys.put("layout/checkable_pest_view_0", R.layout.checkable_pest_view);
      sKeys.put("layout/fragment_active_0", R.layout.fragment_active);
      sKeys.put("layout/fragment_active_notiz_0", R.layout.fragment_active_notiz);
      sKeys.put("layout/fragment_active_soil_0", R.layout.fragment_active_soil);
      sKeys.put("layout/fragment_activities_getting_started_0", R.layout.fragment_activities_getting_started);
      sKeys.put("layout/fragment_all_0", R.layout.fragment_all);
      sKeys.put("layout/fragment_all_notizen_0", R.layout.fragment_all_notizen);
      sKeys.put("layout/fragment_all_soils_0", R.layout.fragment_all_soils);
      sKeys.put("layout/fragment_create_field_map_0", R.layout.fragment_create_field_map);
      sKeys.put("layout/fragment_field_small_map_0", R.layout.fragment_field_small_map);
      sKeys.put("layout/fragment_fields_0", R.layout.fragment_fields);
      sKeys.put("layout/fragment_fields_getting_started_0", R.layout.fragment_fields_getting_started);
      sKeys.put("layout/fragment_fields_getting_started_eama_0", R.layout.fragment_fields_getting_started_eama);
      sKeys.put("layout/fragment_fields_group_by_crop_0", R.layout.fragment_fields_group_by_crop);
      sKeys.put("layout/fragment_getting_started_video_0", R.layout.fragment_getting_started_video);
      sKeys.put("layout/fragment_main_map_0", R.layout.fragment_main_map);
      sKeys.put("layout/fragment_measure_map_0", R.layout.fragment_measure_map);
      sKeys.put("layout/fragment_monitoring_map_0", R.layout.fragment_monitoring_map);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_note_comment_0", R.layout.fragment_note_comment);
      sKeys.put("layout/fragment_note_map_0", R.layout.fragment_note_map);
      sKeys.put("layout/fragment_note_small_map_0", R.layout.fragment_note_small_map);
      sKeys.put("layout/fragment_notes_getting_started_0", R.layout.fragment_notes_getting_started);
      sKeys.put("layout/fragment_pf_field_select_0", R.layout.fragment_pf_field_select);
      sKeys.put("layout/fragment_pf_send_application_map_0", R.layout.fragment_pf_send_application_map);
      sKeys.put("layout/fragment_pf_settings_select_0", R.layout.fragment_pf_settings_select);
      sKeys.put("layout/fragment_pf_zone_select_0", R.layout.fragment_pf_zone_select);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_select_field_small_map_0", R.layout.fragment_select_field_small_map);
      sKeys.put("layout/fragment_soil_map_0", R.layout.fragment_soil_map);
      sKeys.put("layout/fragment_soil_samples_getting_started_0", R.layout.fragment_soil_samples_getting_started);
      sKeys.put("layout/fragment_track_map_0", R.layout.fragment_track_map);
      sKeys.put("layout/fragment_track_small_map_0", R.layout.fragment_track_small_map);
      sKeys.put("layout/generic_list_item_0", R.layout.generic_list_item);
      sKeys.put("layout/generic_swipeable_list_item_0", R.layout.generic_swipeable_list_item);
      sKeys.put("layout/getting_started_list_attachment_0", R.layout.getting_started_list_attachment);
      sKeys.put("layout/input_text_0", R.layout.input_text);
      sKeys.put("layout/load_list_view_0", R.layout.load_list_view);
      // Both map_overlay keys map to the same id, so getLayoutId cannot tell the portrait and
      // default variants apart. Only getDataBinder can, by reading the tag itself.
      sKeys.put("layout-port/map_overlay_0", R.layout.map_overlay);
      sKeys.put("layout/map_overlay_0", R.layout.map_overlay);
      sKeys.put("layout/multicompany_header_0", R.layout.multicompany_header);
      sKeys.put("layout/prediction_list_item_0", R.layout.prediction_list_item);
      sKeys.put("layout/rule_view_0", R.layout.rule_view);
      sKeys.put("layout/soil_sample_0", R.layout.soil_sample);
      sKeys.put("layout/soil_sample_overlay_0", R.layout.soil_sample_overlay);
      sKeys.put("layout/view_rule_check_alert_line_0", R.layout.view_rule_check_alert_line);
      sKeys.put("layout/view_working_mean_alert_0", R.layout.view_working_mean_alert);
      // Last of the 97 puts. All keys are distinct strings, so no entry overwrites another.
      sKeys.put("layout/working_mean_list_item_0", R.layout.working_mean_list_item);
    }
  }
}
