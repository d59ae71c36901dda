/*
 * Checks that a spoken phrase finds channels by their name, English name or other name. Rows are
 * written straight into the user_data database with SQLite before querying through the elnotra
 * manager.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.star.model.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelVoiceDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    private static List<String> found(String spoken) {
        List<String> names = new ArrayList<>();
        for (Channel channel : com.elnotra.db.DataBaseManager.getInstance().getChannels(spoken)) {
            names.add(channel.getName());
        }
        return names;
    }

    @Test
    public void aSpokenChannelNameFindsChannelsByAnyOfTheirNames() {
        // Opens the user_data database file directly so rows can be inserted without the manager.
        // It is closed before the queries run.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("user_data.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        // Each row is id, name, en_name and other_name. The third row's other name is empty.
        String[][] rows = {{"1", "CCTV-1", "cctv1", "综合"}, {"2", "湖南卫视", "Hunan TV", "芒果台"}, {"3", "Kids", "Children's", ""}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("id", row[0]);
            values.put("name", row[1]);
            values.put("en_name", row[2]);
            values.put("other_name", row[3]);
            db.insertOrThrow("tb_channel_voice", null, values);
        }
        db.close();

        // 芒果 is only the start of 芒果台, so a partial other name is enough for a match.
        assertEquals(Arrays.asList("湖南卫视"), found("芒果"));
        // cctv is contained in en_name cctv1, and the row comes back once.
        assertEquals(Arrays.asList("CCTV-1"), found("cctv"));
        // The apostrophe in Children's still finds Kids by its English name, so the quote does not
        // break the lookup.
        assertEquals(Arrays.asList("Kids"), found("Children's"));
        // A phrase that appears in no column gives an empty list, not null.
        assertEquals(Arrays.asList(), found("Sport"));
    }
}
