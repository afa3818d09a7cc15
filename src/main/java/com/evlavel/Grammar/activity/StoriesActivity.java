/*
 * Lists the stories of one category, or the favourites, in a RecyclerView above a banner ad. The
 * category name arrives as the toolbar_title extra and also serves as the title. When it equals
 * the favorite string the favourite query runs, otherwise the category query. onResume refreshes
 * the adapter's ads and shows the not-found layout when the list is empty.
 */
package com.evlavel.Grammar.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evlavel.Grammar.App;
import com.evlavel.Grammar.R;
import com.evlavel.Grammar.adapters.StoriesListAdapter;
import com.evlavel.Grammar.helper.MyDatabase;
import com.evlavel.Grammar.model.Story;

import java.util.ArrayList;

public class StoriesActivity extends AppCompatActivity {
    @BindView(R.id.storiesRV)
    RecyclerView recyclerView;
    String category;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    MyDatabase database;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    StoriesListAdapter storiesListAdapter;
    ArrayList<Story> storyArrayList;

    @BindView(R.id.lyt_not_found)
    LinearLayout errorLayout;

    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        ButterKnife.bind(this);
        // Must not be null: it is shown as the title and compared with equals below.
        category = getIntent().getStringExtra("toolbar_title");
        setSupportActionBar(toolbar);
        toolbarTitle.setText(category);
        storyArrayList = new ArrayList<>();
        database = new MyDatabase(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that the adapter's contents do not change its own size, so item
        // changes skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        if (category.equals(getString(R.string.favorite))) {
            storyArrayList = database.getFavouriteStories();
        } else {
            storyArrayList = database.getCategoryStories(category);
        }
        storiesListAdapter = new StoriesListAdapter(this, storyArrayList);
        recyclerView.setAdapter(storiesListAdapter);
        setupAds();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (storiesListAdapter != null) {
            // Called on every resume, not only after creation, so the adapter's ads are refreshed
            // each time the screen returns.
            storiesListAdapter.setAdMob();
        }
        // e.g. a category with 0 stories shows errorLayout, and any other count hides it.
        if (storyArrayList.size() == 0)
            errorLayout.setVisibility(View.VISIBLE);
        else errorLayout.setVisibility(View.GONE);
    }

    public void setupAds() {
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build());
        adView.setVisibility(View.VISIBLE);
    }

}
