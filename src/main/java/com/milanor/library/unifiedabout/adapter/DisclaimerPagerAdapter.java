/*
 * Supplies the three pages of the disclaimer pager, a disclaimer, a security and a privacy
 * fragment in that order, with matching tab titles from string resources. getCount fixes the page
 * count at three, so positions 0 to 2 are the only ones the pager asks for. The default branches
 * map any other position back to the disclaimer page.
 */
package com.milanor.library.unifiedabout.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.milanor.library.unifiedabout.StringRes;
import com.milanor.library.unifiedabout.fragment.DisclaimerFragment;
import com.milanor.library.unifiedabout.fragment.PrivacyFragment;
import com.milanor.library.unifiedabout.fragment.SecurityFragment;

public class DisclaimerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem and getPageTitle.
     */
    final int PAGE_COUNT = 3;
    private final Context context;
    private final int buttonBg;

    public DisclaimerPagerAdapter(Context context, FragmentManager fm, int buttonbg) {
        super(fm);
        this.context=context;
        this.buttonBg=buttonbg;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls this only when the
        // manager holds no fragment for the position yet.
        Fragment f;

        switch (position) {
            case 0:
                f= new DisclaimerFragment();
                break;
            case 1:
                f= new SecurityFragment();
                break;
            case 2:
                f = new PrivacyFragment();
                // Only the privacy page receives the button background value.
                Bundle args = new Bundle();
                args.putInt("buttonbg", buttonBg);
                f.setArguments(args);
                break;
            default:
                f = new DisclaimerFragment();
        }

        return f;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String s;

        switch (position) {
            case 0:
                s = context.getString(StringRes.disclaimer_disclaimer);
                break;
            case 1:
                s = context.getString(StringRes.disclaimer_security);
                break;
            case 2:
                s = context.getString(StringRes.disclaimer_privacy);
                break;
            default:
                s = context.getString(StringRes.disclaimer_disclaimer);
        }

        return s;
    }
}
