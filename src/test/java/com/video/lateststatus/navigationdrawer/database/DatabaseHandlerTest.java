/*
 * Runs DatabaseHandler against a fresh Robolectric database. Three adds get ids 1 to 3 in order,
 * both list methods return newest first, and Update and Delete work by id and leave other rows
 * alone.
 */
package com.video.lateststatus.navigationdrawer.database;

import static org.junit.Assert.assertEquals;

import com.video.lateststatus.navigationdrawer.model.DBStatusModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void addUpdateDeleteAndListNewestFirst() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (String text : new String[]{"one", "two", "three"}) {
            DBStatusModel model = new DBStatusModel();
            model.setStatus(text);
            db.addStatus(model);
        }
        List<DBStatusModel> rows = db.getAllDBStatuses();
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(rows.get(0).getId(), rows.get(1).getId(), rows.get(2).getId()));
        assertEquals(Arrays.asList("three", "two", "one"), db.getAllStatuses());

        DBStatusModel changed = new DBStatusModel();
        changed.setStatus("TWO");
        // The text of row 2 is replaced in place, so it keeps its id and its place in the order.
        db.Update(changed, 2);
        db.Delete(3);
        // Ids with no row change nothing.
        db.Update(changed, 9);
        db.Delete(9);
        assertEquals(Arrays.asList("TWO", "one"), db.getAllStatuses());
        // The remaining row keeps id 1, because deleting does not renumber the rows.
        assertEquals(1, db.getAllDBStatuses().get(1).getId());
    }
}
