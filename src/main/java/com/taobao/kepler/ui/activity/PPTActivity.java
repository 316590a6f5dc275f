package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.NamedUrl;
import com.taobao.kepler.widget.nav.KNavBar;

import java.util.ArrayList;

/**
 * This screen pages through image URLs passed under RAW_URL_LIST, with one fragment per image and
 * a "position / total" counter.
 */
public class PPTActivity extends ZtcBaseActivity {
    public static final String RAW_URL_LIST = "raw_url_list";
    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @BindView(R.id.container)
    ViewPager mViewPager;

    int pos;

    public ArrayList<String> rawData = new ArrayList<>();
    public ArrayList<NamedUrl> data = new ArrayList<>();

    @BindView(R.id.toolbar)
    KNavBar toolbar;

    /**
     * The list order becomes the page order. The activity reads this extra unconditionally, so it
     * should be started through here.
     */
    public static void launchActivity(Activity activity, ArrayList<String> rawData) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RAW_URL_LIST, rawData);
        intent.setClass(activity, PPTActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppt);
        ButterKnife.bind(this);
        // The list must be present. Each URL gets a generated name, such as "Image0" and "Image1",
        // which is used as its page title.
        rawData = getIntent().getStringArrayListExtra(RAW_URL_LIST);
        for (int i = 0; i < rawData.size(); i++) {
            NamedUrl item = new NamedUrl();
            item.setName("Image" + i);
            item.setUrl(rawData.get(i));
            data.add(item);
        }
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(pos);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_IMG_TITLE = "image_title";
        private static final String ARG_IMG_URL = "image_url";
        private static final String ARG_TOTAL_SIZE = "total_size";

        int pos;
        String name;
        String url;
        private int totalSize;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, String title, String url, int totalSize) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_IMG_TITLE, title);
            args.putString(ARG_IMG_URL, url);
            args.putInt(ARG_TOTAL_SIZE, totalSize);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Fields are read back whenever arguments are set, not only in newInstance, so any path
         * through setArguments refills them before onCreateView.
         */
        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            pos = args.getInt(ARG_SECTION_NUMBER);
            name = args.getString(ARG_IMG_TITLE);
            url = args.getString(ARG_IMG_URL);
            totalSize = args.getInt(ARG_TOTAL_SIZE);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_ppt, container, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.detail_image);
            // thumbnail(0.1f) first shows a one-tenth-size load of the same URL until the full
            // image arrives.
            Glide.with(getActivity()).load(url).thumbnail(0.1f).into(imageView);
            TextView indexer = (TextView) rootView.findViewById(R.id.indexer);
            // pos is zero-based, so the first of five images reads "1 / 5".
            indexer.setText((pos + 1) + " / " + totalSize);
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding
     * to one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<NamedUrl> data = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<NamedUrl> data) {
            super(fm);
            // This holds the activity's own list, not a copy; getCount and getItem read it
            // directly.
            this.data = data;
        }

        /**
         * Every fragment gets data.size() as its total for the counter.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class above).
            return PlaceholderFragment.newInstance(position, data.get(position).getName(), data.get(position).getUrl(), data.size());
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }
    }
}
