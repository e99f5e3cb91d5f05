/*
 * Shows a list of glass sizes in millilitres and turns a tap into the amount the home screen adds.
 * Each item binds its image and its label from two parallel lists at the same position. A tap
 * resets every visible glass to its plain image and marks the tapped one with its selected image.
 * It then writes the amount and the matching add-button image into HomeActivity's static state.
 * Some positions first show an interstitial ad through the ads manager if one is already loaded.
 */
package com.ellalio.waterdrinkreminder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.waterdrinkreminder.R;
import com.ellalio.waterdrinkreminder.model.AdsManager_WatreDrinkReminder;
import com.ellalio.waterdrinkreminder.model.GlassImageIds;
import com.ellalio.waterdrinkreminder.model.GlassSize;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;

import java.util.ArrayList;

public class GlassMlAdapter extends RecyclerView.Adapter<GlassMlAdapter.GlassViewHolder>{

    /**
     * Used as the context for showing the interstitial ads.
     */
    private Context mContext;
    private ArrayList<GlassImageIds> glassImagesIds;
    private ArrayList<GlassSize> glassSize;
    private Dialog mDialog;

    public GlassMlAdapter(Context mContext,ArrayList<GlassImageIds> glassImagesIds, ArrayList<GlassSize> glassSize,Dialog dialog) {
        this.mContext = mContext;
        this.glassImagesIds = glassImagesIds;
        this.glassSize = glassSize ;
        this.mDialog = dialog;
    }

    @Override
    public GlassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.glass_list_item, parent, false);
        return new GlassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlassViewHolder holder, int position) {
        // The image and the size label are read at the same index, so both lists must stay in the
        // same order.
        holder.mGlassImageView.setBackgroundResource(glassImagesIds.get(position).getGlassImageId());

        holder.mGlassSizeTextView.setText(glassSize.get(position).getGlassImageSize());
    }

    @Override
    public int getItemCount() {
        // The count comes from the image list alone, so the size list must be at least as long, or
        // binding throws.
        return glassImagesIds.size();
    }

    public class GlassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mGlassImageView;
        private TextView mGlassSizeTextView;
        /**
         * Set only by taps on positions 2 to 5; taps on 0 and 1 leave the previous value, which
         * starts at 0.
         */
        int selectedId;

        public GlassViewHolder(View itemView) {
            super(itemView);

            mGlassImageView = itemView.findViewById(R.id.imageView_glass);
            mGlassSizeTextView = itemView.findViewById(R.id.textView_size);

            // The whole item view is the tap target, not just the image.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            HomeActivity.main_container.invalidate();
            // This returns NO_POSITION (-1) while the item is being removed or laid out. No branch
            // then matches, and the tap sets no amount.
            int position = getAdapterPosition();
            // Every glass shown gets its plain image back, so only the tapped one looks selected.
            RecyclerView list = (RecyclerView) itemView.getParent();
            // Only children attached to the RecyclerView are reset here; glasses scrolled off
            // screen get their plain image back from onBindViewHolder when they are rebound.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                child.findViewById(R.id.imageView_glass).setBackgroundResource(glassImagesIds.get(list.getChildAdapterPosition(child)).getGlassImageId());
            }
            // Positions map to amounts as 0→100, 1→150, 2→250, 3→350, 4→400 and 5→500 ml; any
            // other position sets nothing. The ad check runs first, but the amount is set whether
            // or not an ad was shown.
            if (position == 0){
                if (AdsManager_WatreDrinkReminder.getInstance().mInterstitialAd.isLoaded()){
                    AdsManager_WatreDrinkReminder.getInstance().ShowAdmobInterstitalAds(mContext);
                }
                // Kept in a static field of HomeActivity, so the choice stays until the next tap
                // in either list overwrites it.
                HomeActivity.addWaterAmont = 100;
                mGlassImageView.setBackgroundResource(R.drawable.one_hundred_ml_glass_selected);
                // getInstace() must return the running HomeActivity, so this adapter only works
                // while that screen exists.
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_100_ml);


            }
            // Unlike positions 0, 3 and 5, this size shows no ad.
            if (position ==  1){

                HomeActivity.addWaterAmont = 150;
                mGlassImageView.setBackgroundResource(R.drawable.one_hundred_fifty_ml_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_150ml);


            }
            // Checks the manager's other interstitial ad rather than the one used for positions 0,
            // 3 and 5.
            if (position == 2){
                if (AdsManager_WatreDrinkReminder.getInstance().facebook_intersialAd.isAdLoaded()){
                    AdsManager_WatreDrinkReminder.getInstance().ShowFacebookInterstitalAds(mContext);
                }
                HomeActivity.addWaterAmont = 250;
                mGlassImageView.setBackgroundResource(R.drawable.two_hundred_fifty_ml_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_250ml);
                selectedId = position;



            }
            // Tapping 350 ml shows the same interstitial ad as positions 0 and 5 when it is
            // loaded.
            if (position == 3){
                if (AdsManager_WatreDrinkReminder.getInstance().mInterstitialAd.isLoaded()){
                    AdsManager_WatreDrinkReminder.getInstance().ShowAdmobInterstitalAds(mContext);
                }
                HomeActivity.addWaterAmont = 350;
                mGlassImageView.setBackgroundResource(R.drawable.three_hundred_fifty_ml_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_350_ml);
                selectedId = position;



            }
            // Tapping 400 ml shows no ad.
            if (position == 4){

                HomeActivity.addWaterAmont = 400;
                mGlassImageView.setBackgroundResource(R.drawable.four_hundred_ml_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_400_ml);
                selectedId = position;



            }
            if (position == 5){
                if (AdsManager_WatreDrinkReminder.getInstance().mInterstitialAd.isLoaded()){
                    AdsManager_WatreDrinkReminder.getInstance().ShowAdmobInterstitalAds(mContext);
                }
                HomeActivity.addWaterAmont = 500;
                mGlassImageView.setBackgroundResource(R.drawable.five_hundred_ml_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_500_ml);
                selectedId = position;



            }

        }

        /**
         * Restores the 100 ml plain image only when selectedId is 0, and shows that value in a
         * toast.
         */
        private void restGlassToNormal() {
            if (selectedId == 0){
                mGlassImageView.setBackgroundResource(R.drawable.one_hundred_ml_glass);
                Toast.makeText(mContext,""+selectedId,Toast.LENGTH_SHORT).show();

            }

        }
    }

}
