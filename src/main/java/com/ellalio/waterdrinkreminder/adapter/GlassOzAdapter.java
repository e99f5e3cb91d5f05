/*
 * Shows a list of glass sizes in ounces and turns a tap into the amount the home screen adds.
 * Items bind their image and label from two parallel lists by position. A tap first shows the
 * adapter position in a toast, then resets the visible glasses to their plain images. It
 * highlights the tapped glass and writes the whole-ounce amount and the matching add-button image
 * into HomeActivity's static state. No ads are shown here.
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
import com.ellalio.waterdrinkreminder.model.GlassImageIds;
import com.ellalio.waterdrinkreminder.model.GlassSize;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;

import java.util.ArrayList;

public class GlassOzAdapter extends RecyclerView.Adapter<GlassOzAdapter.GlassViewHolder> {
    private Context mContext;
    private ArrayList<GlassImageIds> glassImagesIds;
    private ArrayList<GlassSize> glassSize;
    private Dialog mDialog;

    /**
     * The two lists are read in parallel by position, and the item count follows glassImageIds
     * alone.
     */
    public GlassOzAdapter(Context context, ArrayList<GlassImageIds> glassImageIds, ArrayList<GlassSize> sizeArrayList, Dialog dialog) {
        mContext = context;
        glassImagesIds = glassImageIds;
        glassSize = sizeArrayList;
        mDialog = dialog;
    }


    @Override
    public GlassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.glass_list_item, parent, false);
        return new GlassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlassViewHolder holder, int position) {
        // The image and the size label come from the same index in the two lists.
        holder.mGlassImageView.setBackgroundResource(glassImagesIds.get(position).getGlassImageId());

        holder.mGlassSizeTextView.setText(glassSize.get(position).getGlassImageSize());

    }

    @Override
    public int getItemCount() {
        // If the size list is shorter than the image list, binding the extra positions throws.
        return glassImagesIds.size();
    }

    public class GlassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mGlassImageView;
        private TextView mGlassSizeTextView;

        public GlassViewHolder(View itemView) {
            super(itemView);

            mGlassImageView = itemView.findViewById(R.id.imageView_glass);
            mGlassSizeTextView = itemView.findViewById(R.id.textView_size);

            // Each whole item view is clickable.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This is NO_POSITION (-1) during removal or layout. Then only the toast and the reset
            // below run, and no amount is set.
            int position = getAdapterPosition();
            // The toast shows the raw adapter position, for example 2 for the third glass.
            Toast.makeText(mContext,""+position,Toast.LENGTH_SHORT).show();
            // Every glass shown gets its plain image back, so only the tapped one looks selected.
            RecyclerView list = (RecyclerView) itemView.getParent();
            // Only attached children are reset; glasses off screen are reset by onBindViewHolder
            // when they scroll back.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                child.findViewById(R.id.imageView_glass).setBackgroundResource(glassImagesIds.get(list.getChildAdapterPosition(child)).getGlassImageId());
            }

            // Positions map to whole ounces as 0→3, 1→5, 2→8, 3→11, 4→15 and 5→20; any other
            // position leaves the amount unchanged.
            if (position == 0){
                // Written to the same static field the millilitre list uses, so the last tap in
                // either list decides the amount.
                HomeActivity.addWaterAmont = 3;
                mGlassImageView.setBackgroundResource(R.drawable.three_oz_glass_selected);
                // getInstace() must return the running HomeActivity, or this line throws.
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_3_3_oz);

            }
            if (position ==  1){

                HomeActivity.addWaterAmont = 5;
                mGlassImageView.setBackgroundResource(R.drawable.five_oz_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_5_1_oz);




            }
            if (position == 2){

                HomeActivity.addWaterAmont = 8;
                mGlassImageView.setBackgroundResource(R.drawable.eight_oz_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_8_4_oz);


            }
            if (position == 3){

                HomeActivity.addWaterAmont = 11;
                mGlassImageView.setBackgroundResource(R.drawable.eleven_oz_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_11_8_oz);
            }
            // Tapping 15 oz stores 15 and swaps the add button to its 15 oz image.
            if (position == 4){

                HomeActivity.addWaterAmont = 15;
                mGlassImageView.setBackgroundResource(R.drawable.fifteen_oz_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_15_2_oz);
            }
            if (position == 5){

                // Position 5 is the largest glass in this list; any position past it sets nothing.
                HomeActivity.addWaterAmont = 20;
                mGlassImageView.setBackgroundResource(R.drawable.twenty_oz_glass_selected);
                HomeActivity.getInstace().addWater.setImageResource(R.drawable.add_20_3_oz);
            }

        }
    }

}
