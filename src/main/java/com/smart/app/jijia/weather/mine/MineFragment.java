/*
 * Drives the "Mine" settings page. Data binding calls the public methods for about, feedback,
 * agreement, privacy, upgrade check, QQ group and notification settings. Two switches control
 * scheduled push and launch notifications, and a notice appears when system notifications are off.
 * Switch states are kept in PreferenceStore, and changes go through MineViewModel, whose region
 * LiveData is observed here and forwarded to push registration or the launch-notification helper.
 * Since permission screens lie outside the app, two pending flags set before leaving are read in
 * onResume to re-check permission and resync the launch switch. A middle ad loads after the view
 * is created, and its helper is released in onDestroy.
 */
package com.smart.app.jijia.weather.mine;

import weather.data.CommonConfigBean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.databinding.MineFragmentMineBinding;
import com.smart.app.jijia.weather.homeweather.BaseFragment;
import com.smart.app.jijia.weather.notification.launch.AppLaunchNotificationHelper;
import com.smart.app.jijia.weather.utils.AppUtils;
import com.smart.app.jijia.weather.utils.NetworkUtils;
import com.smart.app.jijia.weather.utils.PrivacyLinkUtils;
import com.smart.app.jijia.weather.utils.ad.CommonLoadingAdHelper;
import com.smart.app.jijia.xin.excellentWeather.R;
import com.ssui.appupgrade.impl.MyUpgrade;
import com.umeng.message.PushAgent;

import app.weather.model.WeatherConfigModel;

import notify.NotificationChecker;
import settings.SettingsHelper;
import ads.AdRequest;
import common.PreferenceStore;

public class MineFragment extends BaseFragment {
    private MineFragmentMineBinding binding;
    private NotificationChecker notificationChecker;
    private AppLaunchNotificationHelper launchHelper;
    private CommonLoadingAdHelper adHelper;
    private String qqGroupKey;
    private String qqGroup;

    private MineViewModel viewModel;

    /**
     * Set when the user is sent to notification settings or a permission request; onResume then
     * refreshes the launch region if notifications are enabled.
     */
    private boolean settingsPending = false;
    /**
     * Set only when the launch switch was turned on without permission; onResume then sets the
     * switch and preference from the current permission.
     */
    private boolean notificationPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad helper is created in onCreate and destroyed in onDestroy, so it spans any
        // recreation of the fragment's view.
        adHelper = new CommonLoadingAdHelper(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view itself.
        binding = MineFragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHelper.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (settingsPending) {
            // checkNotificationEnabled also updates the notice's visibility, so the notice is
            // refreshed on each return from settings.
            if (checkNotificationEnabled()) {
                refreshLaunchRegion();
            }
            settingsPending = false;
        }
        //从通知权限设置返回时，重新读取通知权限的值
        if (notificationPending) {
            if (notificationChecker.isNotificationAllowed(getContext())) {
                // When this changes the switch's state, onLaunchSwitchChanged fires, and
                // handleLaunchSwitch re-checks permission and requests a launch-region update.
                binding.switchLaunch.setChecked(true);
                // 更新偏好值
                PreferenceStore.putBoolean("notification_launch_is_on", true);
            } else {
                binding.switchLaunch.setChecked(false);
                PreferenceStore.putBoolean("notification_launch_is_on", false);
            }
            notificationPending = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews runs before viewModel is assigned below; its listeners reach viewModel only on
        // later changes to the switches.
        initViews();
        // Must run before the binding below reads qqGroup.
        loadQqInfo();
        setupForbiddenMessage();

        binding.setHandler(this);
        binding.setVersionName(AppUtils.getVersionName(getContext()));
        binding.setQqGroup(qqGroup);

        // launchHelper is created here, after initViews, and is used by the switch handling and
        // the launch-region observer.
        launchHelper = new AppLaunchNotificationHelper(getContext());

        // The ViewModel is scoped to this fragment, so the region LiveData survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        observeViewModel();

        // The ad load is posted to the root view's message queue, so it runs after onViewCreated
        // has returned.
        binding.getRoot().post(() -> showMiddleAd());
    }

    private void loadQqInfo() {
        CommonConfigBean configBean = WeatherConfigModel.getInstance().getConfigBean();
        if (configBean != null) {
            // The key feeds openQqChat, while the group is bound to the layout.
            qqGroupKey = configBean.qqGroupKey;
            qqGroup = configBean.qqGroup;
        }
        // If either value is missing, both are cleared, so the layout never shows a group whose
        // key is absent.
        if (TextUtils.isEmpty(qqGroupKey) || TextUtils.isEmpty(qqGroup)) {
            qqGroupKey = "";
            qqGroup = "";
        }
    }

    public void openAboutUs() {
        Intent intent = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(intent);
    }

    public void openFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    public void openNotificationSettings() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SettingsHelper.openNotificationSettings(context);
        // The flag is set after leaving for settings, so onResume re-checks notifications when the
        // user comes back.
        settingsPending = true;
    }

    public void openUserAgreement() {
        PrivacyLinkUtils.openUserAgreement(getContext());
    }

    public void openPrivacyPolicy() {
        PrivacyLinkUtils.openPrivacyPolicy(getContext());
    }

    public void checkUpgrade() {
        boolean isNetConnect = NetworkUtils.isNetworkConnected(WeatherApplication.getAppContext());
        DebugLogUtil.debug("MineFragment", "checkWhetherNewVersionPublished() isNetworkAvailable:" + isNetConnect);
        // Offline, a toast asks the user to check network settings and no upgrade request is made.
        if (!isNetConnect) {
            Toast.makeText(getActivity(), "请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        MyUpgrade upgrade = MyUpgrade.getInstance();
        upgrade.init(getActivity());
        upgrade.setIsIncUpgrade(true);// 开启增量更新
        upgrade.setChannel(WeatherApplication.getChannel());
        upgrade.setAbi("armeabi-v7a,arm64-v8a");
        // Only the "no new version" result shows a toast here; a positive result is left to the
        // upgrade library.
        upgrade.setOnCheckListener(isNewVersion -> onUpgradeCheckResult(isNewVersion));
        upgrade.checVersion();
        // The time is saved when the check is sent, not when its result arrives.
        PreferenceStore.putLong("last_check_upgrade_time", System.currentTimeMillis());
    }

    private void onUpgradeCheckResult(boolean isNewVersion) {
        DebugLogUtil.debug("MineFragment", "MyUpgrade...onCheckResult.." + isNewVersion);
        if (!isNewVersion) {
            Toast.makeText(getActivity(), "当前已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    public void showQqDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        new QqInstallDialog(context, () -> promptInstallQq()).show();
    }

    private void promptInstallQq() {
        // qqGroupKey may be "" after loadQqInfo; the link is still tried and the toast covers any
        // failure.
        boolean success = openQqChat(qqGroupKey);
        if (!success) {
            Toast.makeText(getContext(), "请先安装手 Q 客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean openQqChat(String key) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key is appended as the k value of an already percent-encoded URL; if no installed
        // app handles this scheme, startActivity throws, which is reported as false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void initViews() {
        notificationChecker = new NotificationChecker();
        // Called here only to set the notice's visibility; the result is ignored.
        checkNotificationEnabled();
        initLaunchSwitch();
        initPushSwitch();

        binding.setIsOlderThanOreo(isOlderThanOreo());
    }


    /**
     * 初始化定时推送switch
     */
    private void initPushSwitch() {
        // Both switches default to on when nothing is saved.
        boolean pushStatus = PreferenceStore.getBoolean("notification_push_is_on", true);
        binding.switchPush.setChecked(pushStatus);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // trigger setPushEnabled.
        binding.switchPush.setOnCheckedChangeListener(this::onPushSwitchChanged);
    }

    /**
     * 初始化推送switch
     */
    private void initLaunchSwitch() {
        boolean switchStatus = PreferenceStore.getBoolean("notification_launch_is_on", true);
        binding.switchLaunch.setChecked(switchStatus);
        // As with the push switch, the listener is attached after the saved state is restored, so
        // handleLaunchSwitch does not run at startup.
        binding.switchLaunch.setOnCheckedChangeListener(this::onLaunchSwitchChanged);

    }

    /**
     * 定时推送switch监听
     */
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        setPushEnabled(isChecked);
    }

    /**
     * 实时推送switch监听
     */
    private void onLaunchSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        handleLaunchSwitch(isChecked);
    }

    private void handleLaunchSwitch(boolean isChecked) {
        if (isChecked) { //当用户打开实时推送开关时，判断是否有通知权限
            if (notificationChecker.isNotificationAllowed(getContext())) {
                binding.switchLaunch.setChecked(true);
                PreferenceStore.putBoolean("notification_launch_is_on", true);
                viewModel.updateLaunch();
            } else {
                // Unchecking fires the listener with false, so handleLaunchSwitch saves "off" and
                // cancels the launch notification before the permission request is made.
                binding.switchLaunch.setChecked(false);
                notificationChecker.requestNotificationPermission(getContext());
                //标识，用于在onResume中判断是否要打开实时推送
                notificationPending = true;
                // Both flags are set so onResume both resyncs the switch from the permission and
                // refreshes the launch region.
                settingsPending = true;
            }
        } else {
            PreferenceStore.putBoolean("notification_launch_is_on", false);
            launchHelper.cancelNotification();
        }
    }

    private boolean checkNotificationEnabled() {
        Context context = getContext();
        if (context == null) {
            return false;
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        // The notice is shown exactly when notifications are disabled for the app.
        if (areNotificationsEnabled) {
            binding.layoutNotificationForbidden.setVisibility(View.GONE);
        } else {
            binding.layoutNotificationForbidden.setVisibility(View.VISIBLE);
        }
        return areNotificationsEnabled;
    }

    private boolean isOlderThanOreo() {
        // True below API level 26 (Oreo).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * 避免从通知设置页返回时，实时预报不刷新的问题
     */
    private void refreshLaunchRegion() {
        boolean isOn = PreferenceStore.getBoolean("notification_launch_is_on", true);
        if (isOn) {
            viewModel.updateLaunch();
        }
    }

    private void setupForbiddenMessage() {
        //需要设置样式，改善阅读体验
        String text = getString(R.string.mine_notification_forbidden_message);
        // indexOf returns -1 when there is no "。", making start 0 so the whole text is styled; for
        // "A。B", start is 2 and end is 3, so only "B" is styled.
        int start = text.indexOf("。") + 1;
        int end = text.length();

        SpannableString s = new SpannableString(text);
        //字体颜色
        int color = getResources().getColor(R.color.mine_primary_color);
        // Color, bold and underline use the same start and end, so they always cover the same
        // range.
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 字体样式：加粗
        s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 字体样式：下划线
        s.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvNotificationForbidden.setText(s);
    }

    private void setPushEnabled(boolean enabled) {
        // The preference is saved before the region refresh, and updatePushRegion later reads the
        // switch itself, not this preference.
        PreferenceStore.putBoolean("notification_push_is_on", enabled);
        viewModel.updatePush();
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner removes the observers when the view is
        // destroyed, so they never touch a stale binding.
        viewModel.getPushRegion().observe(getViewLifecycleOwner(), this::updatePushRegion);
        viewModel.getLaunchRegion().observe(getViewLifecycleOwner(), this::updateLaunchRegion);
    }


    /**
     * 更新region区域
     *
     * @param region
     */
    private void updatePushRegion(AddedRegion region) {
        String token = PushAgent.getInstance(getContext()).getRegistrationId();
        if (region == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        boolean isToggle = binding.switchPush.isChecked();
        // Registration is enabled only when the switch is on and system notifications are allowed;
        // either one off sends false.
        boolean isEnable = isToggle && NotificationManagerCompat.from(context).areNotificationsEnabled();

        viewModel.updateRegistration(token, region.code, isEnable);
    }

    private void updateLaunchRegion(AddedRegion region) {
        if (region == null) {
            return;
        }
        // A null region is skipped, so the helper only receives real regions.
        launchHelper.updateRegion(region);
    }

    private void showMiddleAd() {
        //广告位：我的页面 中部广告位
        AdRequest adRequest = new AdRequest("E1051", "mine_page_middle");
        // Loads the middle-of-page ad into the ad container.
        adHelper.loadAd(binding.adContainer, adRequest, 8);
    }
}
