/*
 * Shows a dialog for choosing a glass size in ounces, with six glasses in a three-column grid.
 * onCreateView inflates the same layout as the milliliter dialog and fills parallel lists of
 * drawables and "oz" labels. It then passes both lists and the hosting dialog to GlassOzAdapter.
 * The two lists must keep the same order so each position pairs an image with its label.
 */
package com.ellalio.waterdrinkreminder.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.waterdrinkreminder.R;
import com.ellalio.waterdrinkreminder.adapter.GlassOzAdapter;
import com.ellalio.waterdrinkreminder.model.GlassImageIds;
import com.ellalio.waterdrinkreminder.model.GlassSize;

import java.util.ArrayList;

public class SelectGlassOzFragment extends DialogFragment {

    ArrayList<GlassImageIds> mGlassImageIds = new ArrayList<>();
    ArrayList<GlassSize> mGlassSizes = new ArrayList<>();

    RecyclerView mRecyclerView;
    GlassOzAdapter mGlassAdapter;
    private Button okButton;

    public SelectGlassOzFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fraglayout, container);

        mRecyclerView = view.findViewById(R.id.rv_glass_list);
        okButton = view.findViewById(R.id.button_ok);


        // Ounce drawables in ascending size. Position i here pairs with label i in the size list.
        mGlassImageIds.add(new GlassImageIds(R.drawable.three_oz_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.five_oz_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.eight_oz_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.eleven_oz_glass));

        mGlassImageIds.add(new GlassImageIds(R.drawable.fifteen_oz_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.twenty_oz_glass));

        // Labels run from 3 oz to 20 oz, matching the six drawables above one to one.
        mGlassSizes.add(new GlassSize("3 oz"));
        mGlassSizes.add(new GlassSize("5 oz"));
        mGlassSizes.add(new GlassSize("8 oz"));
        mGlassSizes.add(new GlassSize("11 oz"));

        mGlassSizes.add(new GlassSize("15 oz"));
        mGlassSizes.add(new GlassSize("20 oz"));

        // This is the hosting dialog, passed to the adapter together with the lists.
        Dialog dialog = this.getDialog();

        // With three columns, the six entries fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mGlassAdapter = new GlassOzAdapter(getActivity(), mGlassImageIds, mGlassSizes, dialog);
        mRecyclerView.setAdapter(mGlassAdapter);

        getDialog().setTitle("Glass Size");
        // Outside touches do not cancel the dialog. It closes through the OK button.
        getDialog().setCanceledOnTouchOutside(false);

        okButton.setOnClickListener(v -> getDialog().dismiss());

        return view;
    }

}
