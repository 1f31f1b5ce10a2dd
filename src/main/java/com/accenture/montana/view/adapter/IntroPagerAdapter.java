/*
 * Supplies a view pager with four intro pages, each an IntroFragment built from a matching title
 * string, description string and image resource; the number of pages shown comes from the shared
 * static pageCount.
 */
package com.accenture.montana.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.accenture.montana.view.fragment.IntroFragment;
import com.intralot.montana.app.android.R;

public class IntroPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in getItem(int). It is static and not final, so one change affects
     * every instance.
     */
    private static int pageCount =4;

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when no fragment exists yet for a position, so each
        // case builds a new fragment; positions outside 0 to 3 fall through to null.
        switch (position) {
            case 0:
                return IntroFragment.newInstance(R.string.intro_title_1, R.string.intro_desc_1, R.drawable.image_intro_1);
            case 1:
                return IntroFragment.newInstance(R.string.intro_title_2, R.string.intro_desc_2, R.drawable.image_intro_2);
            case 2:
                return IntroFragment.newInstance(R.string.intro_title_3, R.string.intro_desc_3, R.drawable.image_intro_3);
            case 3:
                return IntroFragment.newInstance(R.string.intro_title_4, R.string.intro_desc_4, R.drawable.image_intro_4);

        }
        return null;
    }
}
