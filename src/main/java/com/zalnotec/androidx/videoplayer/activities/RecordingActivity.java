/*
 * Declares an activity that adds nothing to base.BaseActivity.
 */
package com.zalnotec.androidx.videoplayer.activities;

public class RecordingActivity extends base.BaseActivity {
}
