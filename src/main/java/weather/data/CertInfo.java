/*
 * Mutable record of one certificate: its name, a note, a two-element validity window, and separate
 * expired and not-yet-valid flags. toString prints all of these except note.
 */
package weather.data;

import java.util.Arrays;
import java.util.Date;

/**
 * 证书信息
 */
public class CertInfo {
    /**
     * 证书有效期
     */
    public Date[] validityPeriod = new Date[2];
    /**
     * Nothing here derives this flag or isNotYetValid from validityPeriod, so whoever fills the
     * object must set them.
     */
    public boolean isExpired;
    public String name;
    public boolean isNotYetValid;
    public String note;

    @Override
    public String toString() {
        return "CertInfo{" + "validityPeriod=" + Arrays.toString(validityPeriod) + ", isExpired=" + isExpired + ", name='" + name + '\'' + ", isNotYetValid="
                + isNotYetValid + '}';
    }
}
