/*
 * Shows a dialog for choosing a glass size in milliliters, with six glasses in a three-column
 * grid. onCreateView inflates the layout, fills two lists of images and size labels in the same
 * order, and hands both lists and the hosting dialog to GlassMlAdapter. The lists must stay
 * aligned by index, so entry i of each describes the same glass. The OK button closes the dialog.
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
import com.ellalio.waterdrinkreminder.adapter.GlassMlAdapter;
import com.ellalio.waterdrinkreminder.model.GlassImageIds;
import com.ellalio.waterdrinkreminder.model.GlassSize;

import java.util.ArrayList;

public class SelectGlassMlFragment extends DialogFragment {

    ArrayList<GlassImageIds> mGlassImageIds = new ArrayList<>();
    ArrayList<GlassSize> mGlassSizes = new ArrayList<>();

    RecyclerView mRecyclerView;
    GlassMlAdapter mGlassAdapter;
    private Button okButton;

    public SelectGlassMlFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fraglayout, container);

        mRecyclerView = view.findViewById(R.id.rv_glass_list);
        okButton = view.findViewById(R.id.button_ok);

        // Image order here must match the label order below: index 0 is the 100 ml glass, and
        // index 5 is the 500 ml glass.
        mGlassImageIds.add(new GlassImageIds(R.drawable.one_hundred_ml_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.one_hundred_fifty_ml_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.two_hundred_fifty_ml_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.three_hundred_fifty_ml_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.four_hundred_ml_glass));
        mGlassImageIds.add(new GlassImageIds(R.drawable.five_hundred_ml_glass));


        // Labels are plain display strings whose positions match the drawables added above.
        mGlassSizes.add(new GlassSize("100 ml"));
        mGlassSizes.add(new GlassSize("150 ml"));
        mGlassSizes.add(new GlassSize("250 ml"));
        mGlassSizes.add(new GlassSize("350 ml"));
        mGlassSizes.add(new GlassSize("400 ml"));
        mGlassSizes.add(new GlassSize("500 ml"));

        // This is the dialog this fragment is shown in. The adapter receives it alongside the two
        // lists.
        Dialog dialog = this.getDialog();

        // Three columns for six items give two full rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mGlassAdapter = new GlassMlAdapter(getActivity(), mGlassImageIds, mGlassSizes, dialog);
        mRecyclerView.setAdapter(mGlassAdapter);

        getDialog().setTitle("Glass Size");
        // Touches outside the dialog do not cancel it. The OK button's listener below dismisses
        // it.
        getDialog().setCanceledOnTouchOutside(false);

        okButton.setOnClickListener(v -> getDialog().dismiss());

        return view;
    }

}
