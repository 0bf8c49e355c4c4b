package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.roughike.bottombar.BottomBar;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.service.BleService;
import com.branolin.alphaapp.ui.fragment.DeviceFragment;
import com.branolin.alphaapp.ui.fragment.MyFragment;

/**
 * Main screen: the device page and the my page in a ViewPager, switched by the bottom navigation.
 * Once the location and storage permissions are granted it starts BleService.
 */
public class DashboardActivity extends BaseActivity {

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.bottomNavigation)
    BottomNavigationViewEx mBottomNavigationViewEx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);

        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching navigation item.
                mBottomNavigationViewEx.setCurrentItem(position);
            }
        });
        mBottomNavigationViewEx.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                mViewPager.setCurrentItem(item.getItemId() == R.id.action_my ? 1 : 0);
                return true;
            }
        });

        DashboardActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    /**
     * Called by the dispatcher once the permissions are granted.
     */
    void getPermission() {
        startService(new Intent(this, BleService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DashboardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Page 0 is the device page and page 1 the my page, in the order of the navigation menu.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private Fragment[] mFragments = {DeviceFragment.newInstance(), MyFragment.newInstance()};

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
