/*
 * Binds a list of Story objects to RecyclerView rows, each showing the story title over a JPEG
 * read from the app assets. Tapping a row stores its story in _story. It then either shows the
 * interstitial ad loaded in the constructor or, if that ad has not loaded, opens ReaderActivity at
 * once. When a shown ad closes, its listener opens the reader with the same stored story.
 */
package com.evlavel.Grammar.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evlavel.Grammar.App;
import com.evlavel.Grammar.R;
import com.evlavel.Grammar.activity.ReaderActivity;
import com.evlavel.Grammar.model.Story;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StoriesListAdapter extends RecyclerView.Adapter<StoriesListAdapter.ViewHolder> {

    /**
     * Created and loaded once by setAdMob from the constructor, then shared by every row's click
     * handler.
     */
    InterstitialAd interstitialAd;
    private Activity context;
    private ArrayList<Story> data;
    /**
     * Kept in a field because gotoReader may run later from the ad's close callback rather than
     * from the click itself.
     */
    private Story _story;

    public StoriesListAdapter(Activity context, ArrayList<Story> data) {
        this.context = context;
        this.data = data;
        setHasStableIds(true);
        setAdMob();
    }

    @NonNull
    @Override
    public StoriesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        final Story story = data.get(i);

        viewHolder.title.setText(story.getTitle());

        AssetManager assetManager = context.getAssets();
        try {
            // The path is built from the trimmed image name, e.g. " sky" gives
            // category_images/sky.jpg; if the file cannot be opened, the IOException is ignored
            // and the row shows only its title.
            InputStream is = assetManager.open("category_images/" + data.get(i).getImage().trim() + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            viewHolder.background.setImageBitmap(bitmap);
        } catch (IOException e) {
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the ad is shown, so that onAdClosed opens the story that was tapped.
                _story = story;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    gotoReader();
                }
            }
        });
    }

    /**
     * Reads _story, so a click must set it first.
     */
    private void gotoReader() {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("story", _story);
        context.startActivity(intent);
    }

    public void setAdMob() {

        interstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the interstitial string resource, and App.extras is attached
        // to the request as AdMob network extras.
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, App.extras)
                .build();
        interstitialAd.loadAd(adRequest);

        // Closing a shown ad is the only way a row tap reaches the reader once the ad has loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                gotoReader();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for a row at
        // the same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView background;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.titleTv);
            background = v.findViewById(R.id.bgImage);
        }
    }
}
