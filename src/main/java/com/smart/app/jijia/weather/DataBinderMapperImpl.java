/*
 * Maps Android layout resource ids and view tags to this app's data-binding classes by extending
 * the androidx DataBinderMapper. getDataBinder first turns a layout id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number picks the binding class, but the
 * class is built only after the root view's tag equals the expected "layout/<name>_0" string.
 * getLayoutId runs the other way, from such a tag back to the resource id, and convertBrIdToString
 * turns a numeric binding-variable id into its name. All tables are static and filled once when
 * their class loads, and the same 35 layouts appear in the constants, both lookup tables and the
 * switch.
 */
package com.smart.app.jijia.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.app.jijia.weather.databinding.ActivitySmartInfoDetailBindingImpl;
import com.smart.app.jijia.weather.databinding.AirActivityAqiIntrodcutionBindingImpl;
import com.smart.app.jijia.weather.databinding.AirFragmentAirQualityBindingImpl;
import com.smart.app.jijia.weather.databinding.AirViewAirDetailBindingImpl;
import com.smart.app.jijia.weather.databinding.AirViewAirQualityDashboardBindingImpl;
import com.smart.app.jijia.weather.databinding.AirViewAqiIntroductionItemBindingImpl;
import com.smart.app.jijia.weather.databinding.CityActivityManageCitiesBindingImpl;
import com.smart.app.jijia.weather.databinding.CityViewInterestedRegionListItemBindingImpl;
import com.smart.app.jijia.weather.databinding.CommentDialogCommentBindingImpl;
import com.smart.app.jijia.weather.databinding.DialogExitApplicationBindingImpl;
import com.smart.app.jijia.weather.databinding.ExperienceActivityExperienceBindingImpl;
import com.smart.app.jijia.weather.databinding.ExperienceDialogAskAgainForCompleteServiceBindingImpl;
import com.smart.app.jijia.weather.databinding.ExperienceDialogExitExperienceModeBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenFragmentDayWeatherForecastBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenFragmentFifteenDaysForecastBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewAirQualityBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewAllDayIndexBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewDatesTabItemBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewHourlyWeatherBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewLifeIndexBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewWeatherBindingImpl;
import com.smart.app.jijia.weather.databinding.FifteenViewWeatherInterpretationBindingImpl;
import com.smart.app.jijia.weather.databinding.FortyActivityForecastBindingImpl;
import com.smart.app.jijia.weather.databinding.FortyActivityFortyDaysWeatherBindingImpl;
import com.smart.app.jijia.weather.databinding.FortyViewWeatherBindingImpl;
import com.smart.app.jijia.weather.databinding.FortydaysViewTrendItemBindingImpl;
import com.smart.app.jijia.weather.databinding.MineActivityAboutUsBindingImpl;
import com.smart.app.jijia.weather.databinding.MineActivityFeedbackBindingImpl;
import com.smart.app.jijia.weather.databinding.MineDialogConfirmOpenQqBindingImpl;
import com.smart.app.jijia.weather.databinding.MineFragmentMineBindingImpl;
import com.smart.app.jijia.weather.databinding.NotificationActivityMessageBindingImpl;
import com.smart.app.jijia.weather.databinding.NotificationDialogStartNotificatinoSettingsBindingImpl;
import com.smart.app.jijia.weather.databinding.VoiceActivityVoiceBroadcastBindingImpl;
import com.smart.app.jijia.weather.databinding.VoiceDialogChooseTtsEngineBindingImpl;
import com.smart.app.jijia.weather.databinding.VoiceViewBroadcastItemButtonsBindingImpl;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every method reads only the static tables, so any instance gives the
 * same answers as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 35 with no gaps. Zero is left out because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any value above 0 as a known layout. A
   * new layout needs four matching changes: a number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP,
   * a case in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYSMARTINFODETAIL = 1;

  private static final int LAYOUT_AIRACTIVITYAQIINTRODCUTION = 2;

  private static final int LAYOUT_AIRFRAGMENTAIRQUALITY = 3;

  private static final int LAYOUT_AIRVIEWAIRDETAIL = 4;

  private static final int LAYOUT_AIRVIEWAIRQUALITYDASHBOARD = 5;

  private static final int LAYOUT_AIRVIEWAQIINTRODUCTIONITEM = 6;

  private static final int LAYOUT_CITYACTIVITYMANAGECITIES = 7;

  private static final int LAYOUT_CITYVIEWINTERESTEDREGIONLISTITEM = 8;

  private static final int LAYOUT_COMMENTDIALOGCOMMENT = 9;

  private static final int LAYOUT_DIALOGEXITAPPLICATION = 10;

  private static final int LAYOUT_EXPERIENCEACTIVITYEXPERIENCE = 11;

  private static final int LAYOUT_EXPERIENCEDIALOGASKAGAINFORCOMPLETESERVICE = 12;

  private static final int LAYOUT_EXPERIENCEDIALOGEXITEXPERIENCEMODE = 13;

  private static final int LAYOUT_FIFTEENFRAGMENTDAYWEATHERFORECAST = 14;

  private static final int LAYOUT_FIFTEENFRAGMENTFIFTEENDAYSFORECAST = 15;

  private static final int LAYOUT_FIFTEENVIEWAIRQUALITY = 16;

  private static final int LAYOUT_FIFTEENVIEWALLDAYINDEX = 17;

  private static final int LAYOUT_FIFTEENVIEWDATESTABITEM = 18;

  private static final int LAYOUT_FIFTEENVIEWHOURLYWEATHER = 19;

  private static final int LAYOUT_FIFTEENVIEWLIFEINDEX = 20;

  private static final int LAYOUT_FIFTEENVIEWWEATHER = 21;

  private static final int LAYOUT_FIFTEENVIEWWEATHERINTERPRETATION = 22;

  private static final int LAYOUT_FORTYACTIVITYFORECAST = 23;

  private static final int LAYOUT_FORTYACTIVITYFORTYDAYSWEATHER = 24;

  private static final int LAYOUT_FORTYVIEWWEATHER = 25;

  private static final int LAYOUT_FORTYDAYSVIEWTRENDITEM = 26;

  private static final int LAYOUT_MINEACTIVITYABOUTUS = 27;

  private static final int LAYOUT_MINEACTIVITYFEEDBACK = 28;

  private static final int LAYOUT_MINEDIALOGCONFIRMOPENQQ = 29;

  private static final int LAYOUT_MINEFRAGMENTMINE = 30;

  private static final int LAYOUT_NOTIFICATIONACTIVITYMESSAGE = 31;

  private static final int LAYOUT_NOTIFICATIONDIALOGSTARTNOTIFICATINOSETTINGS = 32;

  private static final int LAYOUT_VOICEACTIVITYVOICEBROADCAST = 33;

  private static final int LAYOUT_VOICEDIALOGCHOOSETTSENGINE = 34;

  private static final int LAYOUT_VOICEVIEWBROADCASTITEMBUTTONS = 35;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 35 equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put ties one resource id to one local number. If a layout is missing here,
    // getDataBinder returns null for it even though its switch case exists, because the lookup
    // yields 0 and the switch is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_info_detail, LAYOUT_ACTIVITYSMARTINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_activity_aqi_introdcution, LAYOUT_AIRACTIVITYAQIINTRODCUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_fragment_air_quality, LAYOUT_AIRFRAGMENTAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_view_air_detail, LAYOUT_AIRVIEWAIRDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_view_air_quality_dashboard, LAYOUT_AIRVIEWAIRQUALITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.air_view_aqi_introduction_item, LAYOUT_AIRVIEWAQIINTRODUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_activity_manage_cities, LAYOUT_CITYACTIVITYMANAGECITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_view_interested_region_list_item, LAYOUT_CITYVIEWINTERESTEDREGIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_comment, LAYOUT_COMMENTDIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_application, LAYOUT_DIALOGEXITAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.experience_activity_experience, LAYOUT_EXPERIENCEACTIVITYEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.experience_dialog_ask_again_for_complete_service, LAYOUT_EXPERIENCEDIALOGASKAGAINFORCOMPLETESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.experience_dialog_exit_experience_mode, LAYOUT_EXPERIENCEDIALOGEXITEXPERIENCEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_fragment_day_weather_forecast, LAYOUT_FIFTEENFRAGMENTDAYWEATHERFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_fragment_fifteen_days_forecast, LAYOUT_FIFTEENFRAGMENTFIFTEENDAYSFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_air_quality, LAYOUT_FIFTEENVIEWAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_all_day_index, LAYOUT_FIFTEENVIEWALLDAYINDEX);
    // Entries are independent of one another, and SparseIntArray keeps its keys sorted for lookup,
    // so the order of these puts does not affect the result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_dates_tab_item, LAYOUT_FIFTEENVIEWDATESTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_hourly_weather, LAYOUT_FIFTEENVIEWHOURLYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_life_index, LAYOUT_FIFTEENVIEWLIFEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_weather, LAYOUT_FIFTEENVIEWWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifteen_view_weather_interpretation, LAYOUT_FIFTEENVIEWWEATHERINTERPRETATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forty_activity_forecast, LAYOUT_FORTYACTIVITYFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forty_activity_forty_days_weather, LAYOUT_FORTYACTIVITYFORTYDAYSWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forty_view_weather, LAYOUT_FORTYVIEWWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fortydays_view_trend_item, LAYOUT_FORTYDAYSVIEWTRENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_about_us, LAYOUT_MINEACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_feedback, LAYOUT_MINEACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_dialog_confirm_open_qq, LAYOUT_MINEDIALOGCONFIRMOPENQQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_mine, LAYOUT_MINEFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_activity_message, LAYOUT_NOTIFICATIONACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_dialog_start_notificatino_settings, LAYOUT_NOTIFICATIONDIALOGSTARTNOTIFICATINOSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_activity_voice_broadcast, LAYOUT_VOICEACTIVITYVOICEBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_dialog_choose_tts_engine, LAYOUT_VOICEDIALOGCHOOSETTSENGINE);
    // The final entry takes the highest local number, 35, which is also the last case handled by
    // the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_view_broadcast_item_buttons, LAYOUT_VOICEVIEWBROADCASTITEMBUTTONS);
  }

  /**
   * Returns a new list on each call, holding one mapper from the androidx data-binding base
   * adapters package. This lets the data-binding library use that mapper's layouts and variable
   * ids alongside the ones here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. For example, R.layout.forty_view_weather gives
   * local number 25, the view's tag must then be "layout/forty_view_weather_0", and a
   * FortyViewWeatherBindingImpl wrapping that view is returned. A layoutId absent from the table
   * gives 0, and the method returns null without ever reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key yields 0 here, which is why no layout is given the local number 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag there is treated as an error rather
      // than a miss: it throws instead of returning null, so callers can tell it apart from an
      // unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: the layout name with a "layout/" prefix and a
      // "_0" suffix. Any other tag throws IllegalArgumentException. Because equals is called on
      // the string literal, a tag that is not a String simply fails the match, and its toString
      // appears in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSMARTINFODETAIL: {
          if ("layout/activity_smart_info_detail_0".equals(tag)) {
            return new ActivitySmartInfoDetailBindingImpl(bindingComponent, view);
          }
          // Any other tag ends here, such as the right name with a different suffix or a different
          // layout's tag. The message names the expected layout and shows the tag actually
          // received.
          throw new IllegalArgumentException("The tag for activity_smart_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRACTIVITYAQIINTRODCUTION: {
          if ("layout/air_activity_aqi_introdcution_0".equals(tag)) {
            return new AirActivityAqiIntrodcutionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for air_activity_aqi_introdcution is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRFRAGMENTAIRQUALITY: {
          if ("layout/air_fragment_air_quality_0".equals(tag)) {
            return new AirFragmentAirQualityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for air_fragment_air_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRVIEWAIRDETAIL: {
          if ("layout/air_view_air_detail_0".equals(tag)) {
            return new AirViewAirDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for air_view_air_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRVIEWAIRQUALITYDASHBOARD: {
          if ("layout/air_view_air_quality_dashboard_0".equals(tag)) {
            return new AirViewAirQualityDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for air_view_air_quality_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRVIEWAQIINTRODUCTIONITEM: {
          if ("layout/air_view_aqi_introduction_item_0".equals(tag)) {
            return new AirViewAqiIntroductionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for air_view_aqi_introduction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYACTIVITYMANAGECITIES: {
          if ("layout/city_activity_manage_cities_0".equals(tag)) {
            return new CityActivityManageCitiesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for city_activity_manage_cities is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYVIEWINTERESTEDREGIONLISTITEM: {
          if ("layout/city_view_interested_region_list_item_0".equals(tag)) {
            return new CityViewInterestedRegionListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for city_view_interested_region_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDIALOGCOMMENT: {
          if ("layout/comment_dialog_comment_0".equals(tag)) {
            return new CommentDialogCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_dialog_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPPLICATION: {
          if ("layout/dialog_exit_application_0".equals(tag)) {
            return new DialogExitApplicationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_application is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERIENCEACTIVITYEXPERIENCE: {
          if ("layout/experience_activity_experience_0".equals(tag)) {
            return new ExperienceActivityExperienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for experience_activity_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERIENCEDIALOGASKAGAINFORCOMPLETESERVICE: {
          if ("layout/experience_dialog_ask_again_for_complete_service_0".equals(tag)) {
            return new ExperienceDialogAskAgainForCompleteServiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for experience_dialog_ask_again_for_complete_service is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERIENCEDIALOGEXITEXPERIENCEMODE: {
          if ("layout/experience_dialog_exit_experience_mode_0".equals(tag)) {
            return new ExperienceDialogExitExperienceModeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for experience_dialog_exit_experience_mode is invalid. Received: " + tag);
        }
        // The tag literal, the message text and the R.layout reference all spell the layout name
        // the same way. A change to that name has to be made in all three places and in
        // InnerLayoutIdLookup.
        case  LAYOUT_FIFTEENFRAGMENTDAYWEATHERFORECAST: {
          if ("layout/fifteen_fragment_day_weather_forecast_0".equals(tag)) {
            return new FifteenFragmentDayWeatherForecastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_fragment_day_weather_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENFRAGMENTFIFTEENDAYSFORECAST: {
          if ("layout/fifteen_fragment_fifteen_days_forecast_0".equals(tag)) {
            return new FifteenFragmentFifteenDaysForecastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_fragment_fifteen_days_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWAIRQUALITY: {
          if ("layout/fifteen_view_air_quality_0".equals(tag)) {
            return new FifteenViewAirQualityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_air_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWALLDAYINDEX: {
          if ("layout/fifteen_view_all_day_index_0".equals(tag)) {
            return new FifteenViewAllDayIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_all_day_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWDATESTABITEM: {
          if ("layout/fifteen_view_dates_tab_item_0".equals(tag)) {
            return new FifteenViewDatesTabItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_dates_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWHOURLYWEATHER: {
          if ("layout/fifteen_view_hourly_weather_0".equals(tag)) {
            return new FifteenViewHourlyWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_hourly_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWLIFEINDEX: {
          if ("layout/fifteen_view_life_index_0".equals(tag)) {
            return new FifteenViewLifeIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_life_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWWEATHER: {
          if ("layout/fifteen_view_weather_0".equals(tag)) {
            return new FifteenViewWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FIFTEENVIEWWEATHERINTERPRETATION: {
          if ("layout/fifteen_view_weather_interpretation_0".equals(tag)) {
            return new FifteenViewWeatherInterpretationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fifteen_view_weather_interpretation is invalid. Received: " + tag);
        }
        case  LAYOUT_FORTYACTIVITYFORECAST: {
          if ("layout/forty_activity_forecast_0".equals(tag)) {
            return new FortyActivityForecastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forty_activity_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_FORTYACTIVITYFORTYDAYSWEATHER: {
          if ("layout/forty_activity_forty_days_weather_0".equals(tag)) {
            return new FortyActivityFortyDaysWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forty_activity_forty_days_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FORTYVIEWWEATHER: {
          if ("layout/forty_view_weather_0".equals(tag)) {
            return new FortyViewWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forty_view_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FORTYDAYSVIEWTRENDITEM: {
          if ("layout/fortydays_view_trend_item_0".equals(tag)) {
            return new FortydaysViewTrendItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fortydays_view_trend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYABOUTUS: {
          if ("layout/mine_activity_about_us_0".equals(tag)) {
            return new MineActivityAboutUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYFEEDBACK: {
          if ("layout/mine_activity_feedback_0".equals(tag)) {
            return new MineActivityFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDIALOGCONFIRMOPENQQ: {
          if ("layout/mine_dialog_confirm_open_qq_0".equals(tag)) {
            return new MineDialogConfirmOpenQqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_dialog_confirm_open_qq is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENTMINE: {
          if ("layout/mine_fragment_mine_0".equals(tag)) {
            return new MineFragmentMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONACTIVITYMESSAGE: {
          if ("layout/notification_activity_message_0".equals(tag)) {
            return new NotificationActivityMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_activity_message is invalid. Received: " + tag);
        }
        // The odd spellings in layout names are matched exactly. The tag comparison is literal, so
        // the spelling here must match the tag on the view character for character.
        case  LAYOUT_NOTIFICATIONDIALOGSTARTNOTIFICATINOSETTINGS: {
          if ("layout/notification_dialog_start_notificatino_settings_0".equals(tag)) {
            return new NotificationDialogStartNotificatinoSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_dialog_start_notificatino_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEACTIVITYVOICEBROADCAST: {
          if ("layout/voice_activity_voice_broadcast_0".equals(tag)) {
            return new VoiceActivityVoiceBroadcastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_activity_voice_broadcast is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEDIALOGCHOOSETTSENGINE: {
          if ("layout/voice_dialog_choose_tts_engine_0".equals(tag)) {
            return new VoiceDialogChooseTtsEngineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_dialog_choose_tts_engine is invalid. Received: " + tag);
        }
        // Like every case above it, this last case either returns a binding or throws. For a local
        // number from 1 to 35, control never leaves the switch normally.
        case  LAYOUT_VOICEVIEWBROADCASTITEMBUTTONS: {
          if ("layout/voice_view_broadcast_item_buttons_0".equals(tag)) {
            return new VoiceViewBroadcastItemButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for voice_view_broadcast_item_buttons is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every switch case
    // either returns or throws.
    return null;
  }

  /**
   * Turns a tag string back into its R.layout id through InnerLayoutIdLookup. For example,
   * "layout/mine_fragment_mine_0" gives R.layout.mine_fragment_mine. Null and unknown tags both
   * return 0, so callers must read 0 as "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away. The map holds no null key, so a lookup would also end in
    // 0, but this way the lookup is skipped.
    if (tag == null) {
      return 0;
    }
    // A miss gives a null Integer, and unboxing that would throw. The check below turns the miss
    // into 0 before the value is converted to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for localId in InnerBrLookup. For example, 12 gives "region"
   * and 0 gives "_all". An id outside 0 to 16 yields null, since SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant for a binding whose layout has several root views. Null or empty input returns null
   * before any lookup. For a known layout only the first view's tag is checked, and a null tag
   * throws. The switch below has no cases, so every layout listed in this class then ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The tags of the remaining views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holder class whose table is filled the first time sKeys is read, through convertBrIdToString.
   * Ids 0 to 16 map to variable names, with "_all" first and the others in alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 17 equals the number of ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Keys are dense from 0, so the name for id n is the (n+1)th entry put here.
      sKeys.put(0, "_all");
      sKeys.put(1, "air");
      sKeys.put(2, "airQuality");
      sKeys.put(3, "btnText");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "currentVersion");
      sKeys.put(6, "date");
      sKeys.put(7, "dayWeather");
      sKeys.put(8, "index");
      sKeys.put(9, "introduction");
      sKeys.put(10, "listener");
      sKeys.put(11, "qqGroup");
      sKeys.put(12, "region");
      sKeys.put(13, "regionId");
      sKeys.put(14, "shouldHideFeedbackEntrance");
      sKeys.put(15, "title");
      // Sixteen is the highest id, so convertBrIdToString(17) returns null.
      sKeys.put(16, "version");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key is the exact tag string that one switch
   * case accepts, and each value is the R.layout id that leads to that case, so the two must be
   * changed together. The table is loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument is an initial capacity hint sized for the 35 entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Every key ends in "_0". getLayoutId does no trimming or parsing, so a tag with any other
      // suffix returns 0.
      sKeys.put("layout/activity_smart_info_detail_0", R.layout.activity_smart_info_detail);
      sKeys.put("layout/air_activity_aqi_introdcution_0", R.layout.air_activity_aqi_introdcution);
      sKeys.put("layout/air_fragment_air_quality_0", R.layout.air_fragment_air_quality);
      sKeys.put("layout/air_view_air_detail_0", R.layout.air_view_air_detail);
      sKeys.put("layout/air_view_air_quality_dashboard_0", R.layout.air_view_air_quality_dashboard);
      sKeys.put("layout/air_view_aqi_introduction_item_0", R.layout.air_view_aqi_introduction_item);
      sKeys.put("layout/city_activity_manage_cities_0", R.layout.city_activity_manage_cities);
      sKeys.put("layout/city_view_interested_region_list_item_0", R.layout.city_view_interested_region_list_item);
      sKeys.put("layout/comment_dialog_comment_0", R.layout.comment_dialog_comment);
      sKeys.put("layout/dialog_exit_application_0", R.layout.dialog_exit_application);
      sKeys.put("layout/experience_activity_experience_0", R.layout.experience_activity_experience);
      sKeys.put("layout/experience_dialog_ask_again_for_complete_service_0", R.layout.experience_dialog_ask_again_for_complete_service);
      sKeys.put("layout/experience_dialog_exit_experience_mode_0", R.layout.experience_dialog_exit_experience_mode);
      sKeys.put("layout/fifteen_fragment_day_weather_forecast_0", R.layout.fifteen_fragment_day_weather_forecast);
      sKeys.put("layout/fifteen_fragment_fifteen_days_forecast_0", R.layout.fifteen_fragment_fifteen_days_forecast);
      sKeys.put("layout/fifteen_view_air_quality_0", R.layout.fifteen_view_air_quality);
      sKeys.put("layout/fifteen_view_all_day_index_0", R.layout.fifteen_view_all_day_index);
      sKeys.put("layout/fifteen_view_dates_tab_item_0", R.layout.fifteen_view_dates_tab_item);
      sKeys.put("layout/fifteen_view_hourly_weather_0", R.layout.fifteen_view_hourly_weather);
      sKeys.put("layout/fifteen_view_life_index_0", R.layout.fifteen_view_life_index);
      sKeys.put("layout/fifteen_view_weather_0", R.layout.fifteen_view_weather);
      sKeys.put("layout/fifteen_view_weather_interpretation_0", R.layout.fifteen_view_weather_interpretation);
      sKeys.put("layout/forty_activity_forecast_0", R.layout.forty_activity_forecast);
      sKeys.put("layout/forty_activity_forty_days_weather_0", R.layout.forty_activity_forty_days_weather);
      sKeys.put("layout/forty_view_weather_0", R.layout.forty_view_weather);
      sKeys.put("layout/fortydays_view_trend_item_0", R.layout.fortydays_view_trend_item);
      sKeys.put("layout/mine_activity_about_us_0", R.layout.mine_activity_about_us);
      sKeys.put("layout/mine_activity_feedback_0", R.layout.mine_activity_feedback);
      sKeys.put("layout/mine_dialog_confirm_open_qq_0", R.layout.mine_dialog_confirm_open_qq);
      sKeys.put("layout/mine_fragment_mine_0", R.layout.mine_fragment_mine);
      sKeys.put("layout/notification_activity_message_0", R.layout.notification_activity_message);
      sKeys.put("layout/notification_dialog_start_notificatino_settings_0", R.layout.notification_dialog_start_notificatino_settings);
      sKeys.put("layout/voice_activity_voice_broadcast_0", R.layout.voice_activity_voice_broadcast);
      sKeys.put("layout/voice_dialog_choose_tts_engine_0", R.layout.voice_dialog_choose_tts_engine);
      // Last of the 35 entries, matching the LAYOUT_VOICEVIEWBROADCASTITEMBUTTONS case in
      // getDataBinder.
      sKeys.put("layout/voice_view_broadcast_item_buttons_0", R.layout.voice_view_broadcast_item_buttons);
    }
  }
}
