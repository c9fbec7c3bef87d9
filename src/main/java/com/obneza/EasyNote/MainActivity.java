/*
 * Shows the notes table in a list through a cursor adapter fed by MyDatabaseHelper.getAllData, and
 * sends user actions either to other screens or back to the helper. The toolbar item starts
 * AddActivity. The context menu's edit item starts EditeActivity with the chosen row id as a long
 * extra, and delete removes the row and swaps a fresh cursor into the adapter. The cursor is
 * queried only in onCreate and after a delete, so changes made on other screens appear only when a
 * new instance of this screen is created. The helper and adapter live for the whole screen and are
 * released together in onDestroy.
 */
package com.obneza.EasyNote;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Launcher screen that lists every note, opens the add screen from the toolbar, and edits or
 * deletes a note from its context menu.
 */
public class MainActivity extends AppCompatActivity {

    MyDatabaseHelper dbHelper;
    SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // Pads the root view by the system bar insets so that, with edge-to-edge drawing on, the
        // list and toolbar are not hidden under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // منع تغيير لون التطبيق في الوضع الليلي
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // شريط الأدوات
        setSupportActionBar(findViewById(R.id.toolbar));

        // --- Database ---
        // عرض جميع الملاحظات في القائمة، ورقم الصف هو _id
        dbHelper = new MyDatabaseHelper(this);
        ListView listView = findViewById(R.id.listView);
        // Columns map to views by position: the title column fills nameTextView and the
        // description column fills nameTextView2. Flag 0 means the adapter does not observe the
        // cursor, so the list only changes when a new cursor is swapped in.
        adapter = new SimpleCursorAdapter(this, R.layout.list_item_layout,
                dbHelper.getAllData(dbHelper.getReadableDatabase()),
                new String[]{MyDatabaseHelper.COLUMN_NAME, MyDatabaseHelper.COLUMN_DEC},
                new int[]{R.id.nameTextView, R.id.nameTextView2}, 0);
        listView.setAdapter(adapter);

        // الضغط المطول على الملاحظة يفتح قائمة التعديل والحذف
        registerForContextMenu(listView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // زر الإضافة في شريط الأدوات
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "إضافة").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu.FIRST is the id given to the add item in onCreateOptionsMenu, so both methods must
        // keep using the same constant.
        if (item.getItemId() == Menu.FIRST) {
            startActivity(new Intent(this, AddActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // For a ListView backed by a cursor adapter, this id is the row's _id value rather than
        // its list position, so it can go straight to the database.
        long id = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id;

        if (item.getItemId() == R.id.action_edit) {
            // فتح شاشة التعديل على الملاحظة المختارة
            Intent intent = new Intent(this, EditeActivity.class);
            // The id is stored as a long under this key, so the edit screen must read it back with
            // the same key and with getLongExtra.
            intent.putExtra("id_data_in_table", id);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            // حذف الملاحظة وتحديث القائمة
            dbHelper.deleteWord(id);
            // changeCursor closes the previous cursor, so this re-query both refreshes the list
            // and releases the old result set.
            adapter.changeCursor(dbHelper.getAllData(dbHelper.getReadableDatabase()));
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // إغلاق المؤشر وقاعدة البيانات عند الخروج من الشاشة
        adapter.changeCursor(null);
        // The adapter's cursor was detached and closed just above, before the helper closes the
        // database it came from.
        dbHelper.close();
        super.onDestroy();
    }
}
