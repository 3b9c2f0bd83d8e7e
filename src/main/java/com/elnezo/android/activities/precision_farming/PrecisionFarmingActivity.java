/*
 * Runs a four-step wizard (select fields, create zones, application map settings, send), with a
 * PageManager that places each page into R.id.page_fragment and a previous/next bar that moves
 * between pages. Button clicks only ask the page manager for the neighbouring page. The page
 * manager reports back through onPageSet, where the dots, title and button states are set, and
 * through onPageSuccessfully, which enables Next. Activity results are forwarded to the page
 * manager so that its pages can receive them.
 */
package com.elnezo.android.activities.precision_farming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.FDFragmentAppCompatActivity;
import com.elnezo.android.activities.precision_farming.util.PageManager;
import com.elnezo.android.activities.precision_farming.util.PreviousNextBar;
import com.elnezo.android.databinding.ActivityPrecisionFarmingBinding;
import com.elnezo.android.util.FDTextUtils;

public class PrecisionFarmingActivity extends FDFragmentAppCompatActivity implements PreviousNextBar.OnButtonClickListener, PageManager.IPageListener {

    private ActivityPrecisionFarmingBinding binding;
    private PageManager pageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_precision_farming);

        binding.previousNextBar.setOnButtonClickListener(this);

        // init page manager
        pageManager = new PageManager(getSupportFragmentManager(), R.id.page_fragment);
        // The listener is registered before the first setPage, so any callback that call triggers
        // already reaches this activity.
        pageManager.sePageListener(this);
        pageManager.setPage(PageManager.Page.SELECT_FIELD);
        binding.previousNextBar.setPreviousEnabled(false);
    }


    /**
     * Pass the activity result to the page manager
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPreviousClicked() {
        // Each page goes back exactly one step; on the first page Previous does nothing.
        switch (pageManager.getPage()) {
            case SELECT_FIELD:
                break;
            case SELECT_ZONE:
                pageManager.setPage(PageManager.Page.SELECT_FIELD);
                break;
            case SELECT_SETTINGS:
                pageManager.setPage(PageManager.Page.SELECT_ZONE);
                break;
            case SEND_APPLICATION_MAP:
                pageManager.setPage(PageManager.Page.SELECT_SETTINGS);
                break;
        }
    }

    @Override
    public void onNextCLicked() {
        // Each page moves forward exactly one step; on the last page Next does nothing.
        switch (pageManager.getPage()) {
            case SELECT_FIELD:
                pageManager.setPage(PageManager.Page.SELECT_ZONE);
                break;
            case SELECT_ZONE:
                pageManager.setPage(PageManager.Page.SELECT_SETTINGS);
                break;
            case SELECT_SETTINGS:
                pageManager.setPage(PageManager.Page.SEND_APPLICATION_MAP);
                break;
            case SEND_APPLICATION_MAP:
                break;
        }
    }

    @Override
    public void onPageSuccessfully(PageManager.Page page) {
        // Next is enabled whichever page reports success; pages that start with Next disabled,
        // such as field selection and settings, depend on this call to continue.
        binding.previousNextBar.setNextEnabled(true);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress bar takes up no layout space.
     */
    public void showProgressBar(boolean show) {
        if (show) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void setPageDots(int index) {
        // The dot text is built from the total page count and the current index, for example index
        // 2 of 4 for the settings page.
        binding.dots.setText(FDTextUtils.getDots(getApplicationContext(), pageManager.getPageCount(), index));
    }

    @Override
    public void onPageSet(PageManager.Page page) {
        // Visibility is restored here as well as enablement, because going back from the send
        // page, which hides Next, or to the zone page after the field page, which hides Previous,
        // must show the buttons again.
        switch (page) {
            case SELECT_FIELD:
                setPageDots(0);
                binding.previousNextBar.setPreviousEnabled(false);
                binding.previousNextBar.setPreviousVisible(false);
                binding.previousNextBar.setNextEnabled(false);
                setTitle(R.string.pf_page_title_select_fields);
                break;
            case SELECT_ZONE:
                setPageDots(1);
                binding.previousNextBar.setPreviousEnabled(true);
                binding.previousNextBar.setPreviousVisible(true);
                binding.previousNextBar.setNextEnabled(true);
                setTitle(R.string.pf_page_title_create_zones);
                break;
            case SELECT_SETTINGS:
                setPageDots(2);
                binding.previousNextBar.setPreviousEnabled(true);
                // Next starts disabled on the settings page until onPageSuccessfully enables it.
                binding.previousNextBar.setNextEnabled(false);
                binding.previousNextBar.setNextVisible(true);
                setTitle(R.string.pf_page_title_create_application_map);
                break;
            case SEND_APPLICATION_MAP:
                setPageDots(3);
                binding.previousNextBar.setPreviousEnabled(true);
                // Next is hidden on the last page; onNextCLicked does nothing there in any case.
                binding.previousNextBar.setNextVisible(false);
                setTitle(R.string.pf_page_title_send_application_map);
                break;
        }
    }
}
