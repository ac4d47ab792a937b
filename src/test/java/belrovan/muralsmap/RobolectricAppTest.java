package belrovan.muralsmap;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs a test in Robolectric against the app; each test's application closes its database after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricAppTest {

    @After
    public void closeDatabase() {
        // Closes the database this test's application opened, before another test opens its own.
        MainApplication.getDatabase().close();
    }
}
