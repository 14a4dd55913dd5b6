/*
 * Checks, under Robolectric, how RegionWeatherModel orders the user's added cities and how
 * AreaRepository answers lookups from its area table. Each helper turns an asynchronous call into
 * a blocking step: it hands the call a LiveData or a callback and polls with await until a value
 * arrives, so the assertions run in call order. TestSupport.resetSingletons runs before every
 * test.
 */
package app.weather.area;

import static com.smart.app.jijia.weather.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.weather.model.RegionWeatherModel;

@RunWith(RobolectricTestRunner.class)
public class RegionStorageTest {
    private final AreaRepository areas = new AreaRepository();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Traces the insertion rules: a plain city goes first, or right after a located (type 2) city;
     * a new located city takes position 0 in place of the old one, so 北京市 drops out and the count
     * stays four.
     */
    @Test
    public void addingCitiesKeepsTheOrderTheListRulesDescribe() {
        add(county("杭州市"));
        assertEquals("杭州市:0", list());
        add(county("南京市"));
        assertEquals("南京市:0 杭州市:1", list());
        AddedRegion located = county("北京市");
        located.regionType = 2;
        add(located);
        assertEquals("北京市:0 南京市:1 杭州市:2", list());
        add(county("成都市"));
        assertEquals("北京市:0 成都市:1 南京市:2 杭州市:3", list());
        AddedRegion newLocated = county("上海市");
        newLocated.regionType = 2;
        add(newLocated);
        assertEquals("上海市:0 成都市:1 南京市:2 杭州市:3", list());

        // Re-adding 南京市 from index 2 moves it to index 1, behind the located city.
        AddedRegion nanjing = TestSupport.regions().get(2);
        nanjing.setWeatherStatus(5);
        RegionWeatherModel.getInstance().saveRegionAsync(nanjing);
        add(county("南京市"));
        assertEquals("上海市:0 南京市:1 成都市:2 杭州市:3", list());
        // The weather status 5 saved before the re-add survives, so the stored record is moved
        // rather than replaced by the freshly loaded one.
        assertEquals(5, TestSupport.regions().get(1).getWeatherStatus());
    }

    @Test
    public void areaTableAnswersChineseNamesAndTheProvinceList() {
        MutableLiveData<List<Area>> found = new MutableLiveData<>();
        areas.searchAreas("杭州", found);
        await(() -> found.getValue() != null);
        // A search for 杭州 must include the row whose city is 杭州市 and whose county is 西湖区.
        assertTrue(found.getValue().stream().anyMatch(a -> "杭州市".equals(a.getCity()) && "西湖区".equals(a.getCounty())));
        MutableLiveData<List<Province>> provinces = new MutableLiveData<>();
        areas.loadProvinces(provinces);
        await(() -> provinces.getValue() != null);
        // The province table is expected to hold exactly 31 entries.
        assertEquals(31, provinces.getValue().size());
    }

    /**
     * Looks the county up by name through the repository and blocks until the LiveData holds the
     * region.
     */
    private AddedRegion county(String name) {
        MutableLiveData<AddedRegion> region = new MutableLiveData<>();
        areas.loadRegionByCounty(name, region);
        await(() -> region.getValue() != null);
        return region.getValue();
    }

    private static void add(AddedRegion region) {
        // One-element array because a lambda can only capture effectively final locals; the
        // callback's value is ignored.
        boolean[] done = {false};
        RegionWeatherModel.getInstance().addNewRegion(region, value -> done[0] = true);
        await(() -> done[0]);
    }

    /** Each city with its position, in list order. */
    private static String list() {
        StringBuilder sb = new StringBuilder();
        for (AddedRegion region : TestSupport.regions()) {
            sb.append(sb.length() > 0 ? " " : "").append(region.displayName).append(':').append(region.position);
        }
        return sb.toString();
    }
}
