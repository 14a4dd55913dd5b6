package location;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.city.addition.IPLocationResult;

import weather.api.ApiResponse;
import weather.net.ServiceGenerator;

/**
 * Locates by the device's network address, through the server. Run off the main thread; the
 * region posted has an empty address when the server could not tell.
 */
public class LocationRepository {

    public void locate(MutableLiveData<AddedRegion> output) {
        AddedRegion region = new AddedRegion();
        region.address = "";
        try {
            ApiResponse<IPLocationResult> result = ServiceGenerator.getWeatherService().getIpLocation().blockingFirst();
            if (result.code == 0 && result.data != null) {
                IPLocationResult location = result.data;
                region.province = location.province;
                region.city = location.city;
                region.county = location.county;
                region.displayName = location.county;
                region.code = location.areaCode;
                region.regionType = 2;
                region.address = location.province + location.city + location.county;
            }
        } catch (RuntimeException e) {
            // no answer from the server: the address stays empty
        }
        output.postValue(region);
    }
}
