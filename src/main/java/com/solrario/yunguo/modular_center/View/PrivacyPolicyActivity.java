/*
 * Reuses the service agreement screen whole and swaps only the two resources it shows: the privacy
 * policy's title and text.
 */
package com.solrario.yunguo.modular_center.View;

import com.solrario.yunguo.R;

/**
 * The privacy policy: a titled page of text, like the service agreement.
 */
public class PrivacyPolicyActivity extends ServiceContractActivity {

    @Override
    protected int titleRes() {
        return R.string.privacy_policy_title;
    }

    @Override
    protected int textRes() {
        return R.string.privacy_policy_text;
    }
}
