// Stand-in for the maker's ad SDK: an advertised app's compliance details.
package com.smart.system.advertisement;

public interface JJComplianceInfo {
    String getPermissionUrl();

    String getFunctionDescUrl();

    String getPrivacyUr();

    String getDeveloperName();

    String getAppVersion();
}
