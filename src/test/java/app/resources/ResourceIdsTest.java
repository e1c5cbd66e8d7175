/*
 * Checks that each public constant in DrawableRes, LayoutRes and StringRes is the id that the
 * resource table gives the same type and name. The expected type is the class's simple name
 * without Res, lowercased: a field ic_menu in DrawableRes must resolve to drawable/ic_menu.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyConstantIsTheIdThatTheResourceTableGivesItsName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> table : new Class<?>[]{DrawableRes.class, LayoutRes.class, StringRes.class}) {
            String type = table.getSimpleName().replace("Res", "").toLowerCase();
            for (Field field : table.getFields()) {
                // getInt(null) reads a static field, so every public field of these classes must
                // be a static int.
                int id = field.getInt(null);
                assertEquals(type + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }
}
