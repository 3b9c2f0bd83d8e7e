/*
 * Runs an onboarding pager of two video pages. Each page is built as a swipe screen whose video
 * URL is the German clip when the device language is German and the English clip otherwise. The
 * next button advances one page with a smooth scroll. On the last page it finishes with RESULT_OK,
 * so the caller can tell that onboarding was completed. The page-change callbacks are registered
 * but do nothing.
 */
package com.elnezo.android.activities.user.multi_page_getting_started;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDAppCompatActivity;
import com.elnezo.android.databinding.ActivityMulitPageGettingStartedBinding;

import java.util.ArrayList;
import java.util.Locale;

public class MultiPageGettingStartedActivity extends FDAppCompatActivity implements ViewPager.OnPageChangeListener {

    private static final String CREATE_FIELD_URL_GER = "https://media.fieldapp.example/mobile-app-content/onboarding-android-create-field-de.mp4";
    private static final String CREATE_FIELD_URL_EN = "https://media.fieldapp.example/mobile-app-content/onboarding-android-create-field-en.mp4";
    private static final String CREATE_ACTIVITY_URL_GER = "https://media.fieldapp.example/mobile-app-content/onboarding-android-activity-de.mp4";
    private static final String CREATE_ACTIVITY_URL_EN = "https://media.fieldapp.example/mobile-app-content/onboarding-android-activity-en.mp4";

    private GettingStartedVideoAdapter adapter;
    private ActivityMulitPageGettingStartedBinding binding;


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * show next page, or close activity if last page is shown
     *
     * @param view clicked button view
     */
    private void onNextButtonClick(View view) {
        next();
    }

    /**
     * With two pages the last index is 1: from page 0 it scrolls to page 1, and from page 1 it
     * sets RESULT_OK and finishes.
     */
    public void next() {
        int page = binding.viewPager.getCurrentItem();
        if (page != adapter.getCount() - 1) { // prüfe ob letzte seite noch nicht angezeigt wird
            binding.viewPager.setCurrentItem(page + 1, true); // blättere auf nächste seite
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mulit_page_getting_started); // set layout
        // getLanguage gives the language code without the region, so every German locale yields
        // "de".
        String language = Locale.getDefault().getLanguage();

        // Collect swipe screens
        ArrayList<GettingStartedVideoSwipeScreen> _swipeScreens = new ArrayList<>();
        // The fallback drawable is the English variant for both languages; only the video URL
        // changes with the language.
        _swipeScreens.add(new GettingStartedVideoSwipeScreen(R.string.onboarding_create_fields_title, R.drawable.onboarding_android_create_field_en, (language.equals("de")) ? CREATE_FIELD_URL_GER : CREATE_FIELD_URL_EN));
        _swipeScreens.add(new GettingStartedVideoSwipeScreen(R.string.onboarding_create_activities_title, R.drawable.onboarding_android_activity_en, (language.equals("de")) ? CREATE_ACTIVITY_URL_GER : CREATE_ACTIVITY_URL_EN));

        adapter = new GettingStartedVideoAdapter(getSupportFragmentManager(), _swipeScreens);

        binding.viewPager.addOnPageChangeListener(this);
        binding.viewPager.setAdapter(adapter);
        // Reports the starting page to the selection callback, because setting the adapter does
        // not fire that callback for the initial item.
        onPageSelected(binding.viewPager.getCurrentItem());
        binding.nextButton.setOnClickListener(this::onNextButtonClick);

        getSupportActionBar().hide();
    }
}
