/*
 * Shows one intro page with a title, a description and an image, each given as a resource id.
 * newInstance stores the three ids in the argument bundle, onCreate reads them into fields, and
 * onCreateView binds the views and fills them from those fields. Because the ids travel in the
 * arguments, they are still there when the fragment is re-created.
 */
package com.accenture.montana.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.intralot.montana.app.android.R;
import com.squareup.picasso.Picasso;

public class IntroFragment extends Fragment {
    @BindView(R.id.imageview_intro_image)
    ImageView introImageView;
    @BindView(R.id.textview_intro_title)
    TextView introTitleTextView;
    @BindView(R.id.textview_intro_desc)
    TextView introDescTextView;

    /**
     * Resource ids read from the arguments; a key missing from the bundle reads as 0.
     */
    private int titleRes;
    private int descRes;
    private int imageRes;

    /**
     * Builds an intro page from three resource ids. The keys put here must match the ones read
     * back in onCreate().
     */
    public static IntroFragment newInstance(final int titleRes,
                                            final int descRes,
                                            final int imageRes) {
        final IntroFragment introFragment = new IntroFragment();

        Bundle args = new Bundle();
        args.putInt("titleRes", titleRes);
        args.putInt("descRes", descRes);
        args.putInt("imageRes", imageRes);
        introFragment.setArguments(args);

        return introFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the fragment to be created through newInstance; otherwise getArguments() returns
        // null and this line throws.
        titleRes = getArguments().getInt("titleRes");
        descRes = getArguments().getInt("descRes");
        imageRes = getArguments().getInt("imageRes");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro, container, false);

        // Binding must come before the setText calls below, since the view fields are null until
        // it runs.
        ButterKnife.bind(this, view);

        introTitleTextView.setText(titleRes);
        introDescTextView.setText(descRes);

        // Picasso loads the drawable into the ImageView in the background, so the view is returned
        // before the image appears.
        Picasso.with(getActivity())
                .load(imageRes)
                .into(introImageView);

        return view;
    }
}
