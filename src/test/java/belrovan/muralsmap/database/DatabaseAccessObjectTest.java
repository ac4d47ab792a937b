/*
 * Tests the app database's access object against seed data that the tests expect at the start: one
 * city with id 1, all existing murals in that city, and no favorites. Each test adds rows through
 * the addMural helper or the DAO, then reads them back by id, name, city, favorite flag or search
 * text and compares field by field.
 */
package belrovan.muralsmap.database;

import org.junit.Test;

import belrovan.muralsmap.MainApplication;
import belrovan.muralsmap.RobolectricAppTest;
import belrovan.muralsmap.database.data.City;
import belrovan.muralsmap.database.data.Mural;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseAccessObjectTest extends RobolectricAppTest {

    private final DatabaseAccessObject dao = MainApplication.getDatabase().dao();

    /**
     * Fixes the image, coordinates and distance so that only city, name and text vary. It returns
     * the stored row, looked up by name, so the result carries the id the database assigned. Names
     * must therefore be unique within a test.
     */
    private Mural addMural(int cityId, String name, String description, String address) {
        Mural mural = new Mural();
        mural.setCityId(cityId);
        mural.setName(name);
        mural.setDescription(description);
        mural.setMuralImage("assets://murals/sample_1.png");
        mural.setLatitude(50.06);
        mural.setLongitude(19.94);
        mural.setAddress(address);
        mural.setDistance(2500);
        dao.addNewMural(mural);
        return dao.getMuralByName(name);
    }

    @Test
    public void addedMuralsAndCitiesComeBack() {
        // The count before any insert serves two checks: growth by exactly one, and that every
        // seeded mural sits in city 1.
        int murals = dao.getMuralCount();
        City city = new City();
        city.setName("Krakow");
        city.setMarker("markers/krakow.png");
        dao.addNewCity(city);
        List<City> cities = dao.getAllCities();
        assertEquals(2, dao.getCityCount());
        // Index 1 assumes the seed city comes first in getAllCities and the new one second.
        City added = cities.get(1);
        // The id must be above 1 because the seed city holds id 1.
        assertTrue(added.id > 1);
        assertEquals("Krakow", dao.getCityByID(added.id).getName());
        assertEquals("markers/krakow.png", dao.getCityByID(added.id).getMarker());

        Mural mural = addMural(added.id, "Dragon", "A green dragon", "Wawel 1");
        assertTrue(mural.id > 0);
        Mural byId = dao.getMuralByID(mural.id);
        assertEquals("Dragon", byId.getName());
        assertEquals(added.id, byId.getCityId());
        assertEquals("A green dragon", byId.getDescription());
        assertEquals("assets://murals/sample_1.png", byId.getMuralImage());
        // A delta of 0 demands an exact round trip of the stored doubles.
        assertEquals(50.06, byId.getLatitude(), 0);
        assertEquals(19.94, byId.getLongitude(), 0);
        assertEquals("Wawel 1", byId.getAddress());
        assertEquals(2500, byId.getDistance(), 0);
        assertEquals(murals + 1, dao.getMuralCount());
        assertEquals(murals + 1, dao.getAllMurals().size());
        assertEquals(1, dao.getAllMuralsByCity(added.id).size());
        assertEquals(murals, dao.getAllMuralsByCity(1).size());
    }

    @Test
    public void updateMuralChangesTheStoredMuralAndFavoritesListOnlyFavorites() {
        Mural mural = addMural(1, "Owl", "An owl", "Rynek 2");
        // Empty at first: the seed data has no favorites, and a new mural is not a favorite.
        assertTrue(dao.getAllFavoriteMurals().isEmpty());

        mural.setFavorite(true);
        mural.setAddress("Rynek 3");
        // The mural object returned by addMural carries its id, so this update changes that same
        // row.
        dao.updateMural(mural);

        assertTrue(dao.getMuralByID(mural.id).isFavorite());
        assertEquals("Rynek 3", dao.getMuralByID(mural.id).getAddress());
        List<Mural> favorites = dao.getAllFavoriteMurals();
        assertEquals(1, favorites.size());
        assertEquals("Owl", favorites.get(0).getName());
    }

    @Test
    public void searchFindsTheTextInNameDescriptionOrAddress() {
        addMural(1, "Blue whale", "Painted by night", "Odrzanska 7");
        addMural(1, "Cat", "A whale of a time", "Ruska 1");
        addMural(1, "Dog", "Sleeping dog", "Whale street 9");

        // Three hits show matching in name, description and address regardless of case: "whale",
        // "whale" and "Whale".
        assertEquals(3, dao.getAllMuralsBySearchText("whale").size());
        assertEquals(1, dao.getAllMuralsBySearchText("night").size());
        // "street 9", with its space, occurs only in the third mural's address.
        assertEquals("Dog", dao.getAllMuralsBySearchText("street 9").get(0).getName());
        assertTrue(dao.getAllMuralsBySearchText("zebra").isEmpty());
    }

    @Test
    public void unknownIdsNamesAndNullTextFindNothing() {
        // An unknown id or name gives null rather than throwing. A null search text gives an empty
        // list, not null.
        assertNull(dao.getMuralByID(999));
        assertNull(dao.getMuralByName("No such mural"));
        assertNull(dao.getMuralByName(null));
        assertNull(dao.getCityByID(999));
        assertTrue(dao.getAllMuralsBySearchText(null).isEmpty());
    }
}
