/*
 * Edits one existing note. It reads a row id from the launching Intent, loads that row's title and
 * description from the words table into two fields, and on a tap writes the edited text back to
 * the same row before returning to MainActivity. One writable database, opened in onCreate, serves
 * both the initial query and the later update in the click listener. It is closed only when
 * onDestroy closes the helper field.
 */
package com.obneza.EasyNote;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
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

public class EditeActivity extends AppCompatActivity {

    MyDatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_edite);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // منع تغيير لون التطبيق في الوضع الليلي
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // تحديد ال_Intent
        Intent intent_in = getIntent();

        // تحديد خانات التعديل
        EditText NeweditTextTitle = findViewById(R.id.NeweditTextTitle);
        EditText NeweditTextDec = findViewById(R.id.NeweditTextDec);

        // --- Database ---
        long id_data_in_table = intent_in.getLongExtra("id_data_in_table", 0);

        // تشغيل الداتا والاستعلام بواسطة ID
        dbHelper = new MyDatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The long id is joined straight into the SQL text, so id 7 gives "SELECT * FROM words
        // WHERE _id = 7". Because _id is the primary key, at most one row comes back.
        Cursor cursor = database.rawQuery("SELECT * FROM words WHERE _id = " + id_data_in_table, null);

        // جلب البيانات من قاعدة البيانات
        if (cursor != null && cursor.moveToFirst()) {

            // جلب العنوان ومقال
            String getIDTitle = cursor.getString(cursor.getColumnIndexOrThrow(MyDatabaseHelper.COLUMN_NAME));
            String getIDDec = cursor.getString(cursor.getColumnIndexOrThrow(MyDatabaseHelper.COLUMN_DEC));

            NeweditTextTitle.setText(getIDTitle);
            NeweditTextDec.setText(getIDDec);
        }
        // Only the cursor is closed here. The database stays open until onDestroy because the click
        // listener below updates through it.
        if (cursor != null) {
            cursor.close();
        }


        // تحديد زر التعديل
        Button ButtonEdite = findViewById(R.id.ButtonAddEdite);
        // Shared across taps. Both keys are overwritten on each save, so every update writes the
        // current text of both fields.
        ContentValues values = new ContentValues();

        ButtonEdite.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(NeweditTextTitle.getText())
                    &&
                    !TextUtils.isEmpty(NeweditTextDec.getText())) {


                // جلب ما كتبه المستخدم
                values.put(MyDatabaseHelper.COLUMN_NAME, NeweditTextTitle.getText().toString());
                values.put(MyDatabaseHelper.COLUMN_DEC, NeweditTextDec.getText().toString());


                // اضافة التعديل للجدول الاصلي
                database.update(MyDatabaseHelper.TABLE_NAME,
                        values,
                        "_id = ?",
                        new String[]{String.valueOf(id_data_in_table)});

                Toast.makeText(this, "تم التعديل", Toast.LENGTH_SHORT).show();

                // إلغاء الشاشة الحالية والذهاب للواجهة الرئيسية
                finish();
                // finish() does not end this lambda, so startActivity still runs and opens a new
                // MainActivity.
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
