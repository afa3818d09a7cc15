/*
 * Builds the launch screen in code, with no layout file: one list row per category name read from
 * MyDatabase, then the localized favorite string as the last row. Tapping a row starts
 * StoriesActivity and passes that row's text as the toolbar_title extra, so the next screen
 * receives a display name, not an id.
 */
package com.evlavel.Grammar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlavel.Grammar.R;
import com.evlavel.Grammar.helper.MyDatabase;
import com.evlavel.Grammar.model.Category;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click listener can read it; its order is the adapter's order, so the
        // clicked position indexes it directly.
        final ArrayList<String> names = new ArrayList<>();
        for (Category category : new MyDatabase(this).getCategories())
            names.add(category.getCategory());
        names.add(getString(R.string.favorite));

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, StoriesActivity.class);
                intent.putExtra("toolbar_title", names.get(position));
                startActivity(intent);
            }
        });
        setContentView(listView);
    }
}
