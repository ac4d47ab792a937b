/*
 * Checks that the map type defaults to normal and that a value stored by one Preferences instance
 * is read back by another.
 */
package belrovan.muralsmap.utils;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import belrovan.muralsmap.RobolectricAppTest;

import static org.junit.Assert.assertEquals;

public class PreferencesTest extends RobolectricAppTest {

    @Test
    public void theStoredMapTypeIsReadBackByAnyInstance() {
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, new Preferences(RuntimeEnvironment.getApplication()).getMapType());

        new Preferences(RuntimeEnvironment.getApplication()).setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // A null context still reads the stored value, so reading cannot depend on this instance's
        // context. It relies on storage set up by an earlier instance.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, new Preferences(null).getMapType());
    }
}
