/*
 * Collects a title and a description and, when both are non-empty, inserts them as one new row of
 * the words table, then returns to MainActivity. The database is opened once in onCreate. Its
 * handle and a single ContentValues object are captured by the click listener and reused on every
 * tap. The helper is kept in a field so that onDestroy can close that connection.
 */
package com.obneza.EasyNote;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class AddActivity extends AppCompatActivity {

    MyDatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add);
        // Pads the root view by the system bar insets so that edge-to-edge content is not drawn
        // under the status or navigation bar. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // منع تغيير لون التطبيق في الوضع الليلي
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // تحديد أزرار وخانات النصوص
        Button ButtonAdd = findViewById(R.id.ButtonAdd);
        EditText editTextTitle = findViewById(R.id.editTextTitle);
        EditText editTextDec = findViewById(R.id.editTextDec);

        // --- Database ---
        ContentValues values = new ContentValues();
        dbHelper = new MyDatabaseHelper(this);
        // Opened once here rather than on each tap. The listener below writes through this handle
        // until onDestroy closes the helper.
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // تحديد الضغط على زر الإضافة
        ButtonAdd.setOnClickListener(v -> {

            // TextUtils.isEmpty is true only for null or zero length, so a field that holds only
            // spaces passes this check and is stored.
            if (!TextUtils.isEmpty(editTextTitle.getText())
                    &&
                    !TextUtils.isEmpty(editTextDec.getText())) {

                values.put(MyDatabaseHelper.COLUMN_NAME, editTextTitle.getText().toString());
                values.put(MyDatabaseHelper.COLUMN_DEC, editTextDec.getText().toString());

                // The id column is left out, so SQLite assigns the next AUTOINCREMENT _id. The
                // null column hack is null because values holds both columns at this point.
                database.insert(MyDatabaseHelper.TABLE_NAME, null, values);

                Toast.makeText(this, "تم الأضافة", Toast.LENGTH_SHORT).show();

                // إلغاء الشاشة الحالية والذهاب للواجهة الرئيسية
                finish();
                // finish() only marks this screen to close and does not stop the lambda, so a new
                // MainActivity is still started here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);

            } else {
                Toast.makeText(this, "الحقول فارغة!", Toast.LENGTH_SHORT).show();
            }

        });


    }

    @Override
    protected void onDestroy() {
        // إغلاق قاعدة البيانات عند الخروج من الشاشة
        dbHelper.close();
        super.onDestroy();
    }
}
