/*
 * Drives the note screens end to end under Robolectric, seeding and reading the notes table
 * directly through its own MyDatabaseHelper while starting activities the way the app does.
 * Helpers insert rows, read back every stored row or every displayed list row as "title|dec"
 * strings, long-press a list row and pick a context item, and capture the intent a screen started
 * so the next screen can be built from it. Each flow test chains screens this way: the main list,
 * then the add or edit form, then a fresh main list created from the intent the form started.
 * Assertions compare whole ordered lists, so they also catch extra or reordered rows.
 */
package com.obneza.EasyNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EasyNoteTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own helper; the tests
     * expect the table to start empty, as addWithAnEmptyFieldStoresNothing asserts.
     */
    private final MyDatabaseHelper dbHelper =
            new MyDatabaseHelper(RuntimeEnvironment.getApplication());

    private long store(String title, String dec) {
        ContentValues values = new ContentValues();
        values.put(MyDatabaseHelper.COLUMN_NAME, title);
        values.put(MyDatabaseHelper.COLUMN_DEC, dec);
        // Returns the new row id, which later tests compare with the id the list hands to the edit
        // screen; SQLiteDatabase.insert returns -1 if the insert fails.
        return dbHelper.getWritableDatabase().insert(MyDatabaseHelper.TABLE_NAME, null, values);
    }

    /** Every row as "title|dec", in table order. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = dbHelper.getAllData(dbHelper.getReadableDatabase())) {
            while (cursor.moveToNext()) {
                // Index 0 is skipped as the row id; indices 1 and 2 are taken to be the title and
                // description columns, in that order.
                rows.add(cursor.getString(1) + "|" + cursor.getString(2));
            }
        }
        return rows;
    }

    /** What the list shows, each row as "title|dec". */
    private static List<String> listed(MainActivity activity) {
        ListView listView = activity.findViewById(R.id.listView);
        List<String> shown = new ArrayList<>();
        // Counts only the child views the ListView has laid out, which covers every row for the
        // few notes these tests store once setup() has run.
        for (int i = 0; i < listView.getChildCount(); i++) {
            TextView title = listView.getChildAt(i).findViewById(R.id.nameTextView);
            TextView dec = listView.getChildAt(i).findViewById(R.id.nameTextView2);
            shown.add(title.getText() + "|" + dec.getText());
        }
        return shown;
    }

    /** Long-presses a row of the list and picks an item of the context menu that opens. */
    private static void longPressAndChoose(MainActivity activity, int position, int itemId) {
        ListView listView = activity.findViewById(R.id.listView);
        // Long-pressing a row registered for context menus opens the menu as a dialog, and idling
        // the main looper lets it show before it is read.
        listView.getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menuList = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menuList.getAdapter().getCount(); i++) {
            // Items are matched by id rather than position, so the test does not depend on the
            // item order in context_menu.
            if (((MenuItem) menuList.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicking list position i selects that menu item and runs onContextItemSelected;
                // idling again lets the chosen action finish before the caller asserts.
                menuList.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such context menu item");
    }

    /** Starts the app as its launcher does. */
    private static MainActivity startMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obneza.EasyNote");
        // Checks that the manifest's launcher entry points at MainActivity before building it;
        // setup() then runs the screen through create, start, resume and layout.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The intent that a screen started last, checked to open the given screen. */
    private static Intent started(Activity from, Class<?> screen) {
        // Takes the next intent Robolectric recorded for this activity, so each call consumes one
        // started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types a title and a description into a form and presses its button. */
    private static void fill(Activity screen, int titleId, String title, int decId, String dec, int buttonId) {
        ((EditText) screen.findViewById(titleId)).setText(title);
        ((EditText) screen.findViewById(decId)).setText(dec);
        ((Button) screen.findViewById(buttonId)).performClick();
    }

    @Test
    public void listShowsEveryStoredNote() {
        store("shop", "bread");
        store("work", "meeting");

        // Rows are expected in insertion order, the order in which getAllData returns them to the
        // list.
        assertEquals(Arrays.asList("shop|bread", "work|meeting"), listed(startMain()));
    }

    @Test
    public void toolbarItemOpensAddScreenAndFilledFormStoresTheNote() {
        MainActivity main = startMain();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals("إضافة", menu.getItem(0).getTitle().toString());
        // Runs the toolbar item through onOptionsItemSelected, which must start AddActivity for
        // the next line to pass.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent toAdd = started(main, AddActivity.class);

        AddActivity add = Robolectric.buildActivity(AddActivity.class, toAdd).setup().get();
        fill(add, R.id.editTextTitle, "pill", R.id.editTextDec, "at noon", R.id.ButtonAdd);

        assertEquals(Arrays.asList("pill|at noon"), rows());
        assertEquals("تم الأضافة", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The add form finishes and starts a new main list, and that new instance shows the note
        // because the list is queried in onCreate.
        Intent back = started(add, MainActivity.class);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(Arrays.asList("pill|at noon"), listed(again));
    }

    @Test
    public void addWithAnEmptyFieldStoresNothing() {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        fill(add, R.id.editTextTitle, "title", R.id.editTextDec, "", R.id.ButtonAdd);

        assertEquals("الحقول فارغة!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
        // A null next intent means the form opened no other screen and stayed open with the user's
        // input.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void contextMenuEditOpensTheChosenNoteAndSaveChangesOnlyIt() {
        store("one", "first");
        long second = store("two", "second");
        MainActivity main = startMain();

        // Position 1 is the second stored note, so the extra must carry that row's database id,
        // not the list position.
        longPressAndChoose(main, 1, R.id.action_edit);
        Intent toEdit = started(main, EditeActivity.class);
        assertEquals(second, toEdit.getLongExtra("id_data_in_table", 0));

        EditeActivity edit = Robolectric.buildActivity(EditeActivity.class, toEdit).setup().get();
        assertEquals("two", ((EditText) edit.findViewById(R.id.NeweditTextTitle)).getText().toString());
        assertEquals("second", ((EditText) edit.findViewById(R.id.NeweditTextDec)).getText().toString());
        fill(edit, R.id.NeweditTextTitle, "edited", R.id.NeweditTextDec, "new", R.id.ButtonAddEdite);

        assertEquals("تم التعديل", ShadowToast.getTextOfLatestToast());
        Intent back = started(edit, MainActivity.class);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        // The unchanged first row and the kept order show that the update changed only the chosen
        // row, in place.
        assertEquals(Arrays.asList("one|first", "edited|new"), listed(again));
    }

    @Test
    public void editWithAnEmptyFieldKeepsTheRow() {
        long id = store("title", "text");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditeActivity.class)
                .putExtra("id_data_in_table", id);
        EditeActivity edit = Robolectric.buildActivity(EditeActivity.class, intent).setup().get();
        fill(edit, R.id.NeweditTextTitle, "", R.id.NeweditTextDec, "other", R.id.ButtonAddEdite);

        assertEquals("الحقول فارغة!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("title|text"), rows());
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void updateDataChangesOnlyTheGivenRow() {
        long first = store("a", "1");
        store("b", "2");

        // Calls the helper directly with the first row's id; the second row must keep its values.
        dbHelper.updateData(first, "c", "3");

        assertEquals(Arrays.asList("c|3", "b|2"), rows());
    }

    @Test
    public void contextMenuDeleteRemovesOnlyTheChosenNote() {
        store("keep", "this");
        store("drop", "that");
        MainActivity main = startMain();

        longPressAndChoose(main, 1, R.id.action_delete);

        assertEquals(Arrays.asList("keep|this"), rows());
        // Checks the same activity instance, showing that the delete refreshed the list by
        // swapping its cursor rather than by a restart.
        assertEquals(Arrays.asList("keep|this"), listed(main));
    }
}
