/*
 * Shows the result screen after a memory boost. The percent and size passed in the launching
 * intent are formatted into two text views, and the header is tinted with the blue background
 * colour. Both the on-screen back button and the system back key finish the activity. All setup
 * happens once in onCreate; onResume and onDestroy add nothing beyond the superclass.
 */
package com.fendenor.idocleaner.ui.activity.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.vellatia.wifipoint.R;

public class BoostResultAdActivity2 extends Activity{
    private final static String TAG = "BoostResultAdActivity2";
    private static final boolean DEBUG = false;

    private LinearLayout headerLayout;
    private TextView percentText;
    private TextView sizeText;
    private int memorySize;
    private int memoryPercent;
    private MaterialRippleLayout rippleLayoutOne;
    private MaterialRippleLayout rippleLayoutTwo;
    private MaterialRippleLayout backButton;
    private ViewGroup adContainer;
    private long timestamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_result_ad2);

        // Both extras default to 0 when the intent lacks them, so the screen then reports a 0
        // percent and 0 size result rather than failing.
        memorySize = getIntent().getIntExtra("boost_memory_size", 0);
        memoryPercent = getIntent().getIntExtra("boost_memory_percent", 0);

        percentText = (TextView)findViewById(R.id.boost_percent_ad);
        sizeText = (TextView)findViewById(R.id.boost_size_ad);

        // The ints fill format arguments in the string resources; e.g. a boost_memory_percent of
        // 35 becomes the argument of accelerate_success.
        percentText.setText(getString(R.string.accelerate_success, memoryPercent));
        sizeText.setText(getString(R.string.success_clean_up_memory, memorySize));

        backButton = (MaterialRippleLayout)findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headerLayout = (LinearLayout)findViewById(R.id.layout_header);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.color_bg_blue));

        adContainer = (ViewGroup)findViewById(R.id.ad_container);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Calls finish directly, giving the same exit as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
